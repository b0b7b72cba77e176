/*
 * Sets up a SearchView that starts collapsed to an icon and forwards debounced query text to a
 * SearchListener. Instances come only from Builder.build(), which insists on a SearchView. The
 * caller must then call search() to apply the view settings and attach the click handler. Nothing
 * reaches the listener until the user taps the search icon, because that tap is what subscribes to
 * the query stream.
 */
package com.belvoro.cssj.common;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.belvoro.cssj.common.listener.SearchListener;
import com.belvoro.cssj.common.utils.RxSearch;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 搜索框
 */

public class SearchViewBuilder {

    private SearchView searchView;
    /**
     * May be null, in which case queries are received but dropped.
     */
    private SearchListener listener;

    private SearchViewBuilder(SearchView searchView, SearchListener listener) {
        this.searchView = searchView;
        this.listener = listener;
    }

    public void search() {
        searchView.setIconifiedByDefault(true); // 设置SearchView默认为图标
        searchView.setSubmitButtonEnabled(false); // 不显示提交按钮
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setIconified(true); // 收起为图标
        searchView.setFocusable(true);
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("请输入助记码");
        // search_src_text is the appcompat id of the SearchView's inner EditText, fetched here
        // only to set its text size to 15.
        final EditText editText = (EditText) searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        editText.setTextSize(15.0F);
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce passes a query on only after 500 ms with no newer text, so quickly
                // typing "abc" reaches the listener once as "abc" rather than three times;
                // observeOn then delivers it on the main thread so the listener can update views.
                RxSearch.fromSearchView(searchView)
                        .debounce(500, TimeUnit.MILLISECONDS)// 建议加上防抖，这样不会重复搜索；
                        .filter(new Func1<String, Boolean>() {
                            @Override
                            public Boolean call(String s) {
                                return true;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                if (listener != null) {
                                    listener.searchAction(s);
                                }
                            }
                        });
            }
        });
    }

    public static class Builder {
        private SearchView searchView;
        private SearchListener listener;

        public Builder() {
        }

        public Builder searchView(SearchView val) {
            searchView = val;
            return this;
        }

        public Builder listener(SearchListener val) {
            listener = val;
            return this;
        }

        /**
         * Throws NullPointerException when no SearchView was given; the listener may be left
         * unset.
         */
        public SearchViewBuilder build() {
            if (searchView == null) {
                throw new NullPointerException("searchView == null");
            }

            SearchViewBuilder searchViewBuilder = new SearchViewBuilder(searchView, listener);

            return searchViewBuilder;
        }
    }

}
