/*
 * Connects SeekCarSearchActivity to its layout. The constructor looks up searchEt and hiddenRL by
 * id and sends clicks on searchTv, leftImg and clear to the activity's search, back and clear
 * methods. unBind nulls only the two view fields and leaves the three click listeners on their
 * views.
 */
package com.belvoro.cssj.others.search;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.others.R;

public class SeekCarSearchActivity_ViewBinding implements UnBinder<SeekCarSearchActivity> {
    public SeekCarSearchActivity_ViewBinding(final SeekCarSearchActivity target, View view) {
        target.searchEt = (EditText) view.findViewById(R.id.searchEt);
        target.hiddenRL = (RelativeLayout) view.findViewById(R.id.hiddenRL);
        // search gets the clicked view so it can close the soft keyboard from it.
        view.findViewById(R.id.searchTv).setOnClickListener(
            new DebouncingOnClickListener(){
                @Override
                public void doClick(View clickView) {
                  target.search(clickView);
                }
            });
        view.findViewById(R.id.leftImg).setOnClickListener(
            new DebouncingOnClickListener(){
                @Override
                public void doClick(View clickView) {
                  target.back();
                }
            });
        view.findViewById(R.id.clear).setOnClickListener(
            new DebouncingOnClickListener(){
                @Override
                public void doClick(View clickView) {
                  target.clear();
                }
            });
    }

    @Override
    public void unBind(SeekCarSearchActivity target) {
        // Once these are null, anything in the activity that touches searchEt or hiddenRL, such as
        // initDatas, would throw.
        target.searchEt = null;
        target.hiddenRL = null;
    }
}
