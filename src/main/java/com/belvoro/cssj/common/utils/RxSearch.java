/*
 * Turns a SearchView's typing into an Observable of query text that ends when the user submits.
 */
package com.belvoro.cssj.common.utils;

import android.support.v7.widget.SearchView;
import android.view.inputmethod.EditorInfo;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * @description: 搜索栏输入监听
 */
public class RxSearch {

    public static Observable<String> fromSearchView(final SearchView searchView) {
        // Seeded with "", so a subscriber first gets "" and then the latest text.
        final BehaviorSubject<String> subject = BehaviorSubject.create("");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting completes the stream without emitting the submitted query, and text
                // typed later is no longer delivered.
                subject.onCompleted();
                searchView.clearFocus();
                searchView.onActionViewCollapsed();
                searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH); // 软键盘右下角的文字,监听到后你可以把键盘收起
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                subject.onNext(newText);
                return true;
            }
        });
        return subject;
    }

}
