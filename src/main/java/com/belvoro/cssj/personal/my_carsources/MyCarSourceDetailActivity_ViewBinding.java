/*
 * Fills the detail screen's nine view fields from the inflated layout by id. It sets no listeners,
 * because the activity registers itself as the click listener for its clickable views in onCreate.
 * unBind sets each of those nine fields back to null.
 */
package com.belvoro.cssj.personal.my_carsources;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.personal.R;

public class MyCarSourceDetailActivity_ViewBinding implements UnBinder<MyCarSourceDetailActivity> {

    public MyCarSourceDetailActivity_ViewBinding(final MyCarSourceDetailActivity target, View source) {
        target.detailRL = (RelativeLayout) source.findViewById(R.id.detailRL);
        target.aboutRL = (RelativeLayout) source.findViewById(R.id.aboutRL);
        target.leftImg = (ImageButton) source.findViewById(R.id.leftImg);
        target.share = (ImageButton) source.findViewById(R.id.share);
        target.feedback = (ImageButton) source.findViewById(R.id.feedback);
        target.detailImg = (ImageView) source.findViewById(R.id.detailImg);
        // The two indicator lines are held as plain View, so no cast is needed for them.
        target.detailLine = source.findViewById(R.id.detailLine);
        target.aboutImg = (ImageView) source.findViewById(R.id.aboutImg);
        target.aboutLine = source.findViewById(R.id.aboutLine);
    }

    @Override
    public void unBind(MyCarSourceDetailActivity target) {
        target.detailRL = null;
        target.aboutRL = null;
        target.leftImg = null;
        target.share = null;
        target.feedback = null;
        target.detailImg = null;
        target.detailLine = null;
        target.aboutImg = null;
        target.aboutLine = null;
    }
}
