/*
 * Assigns the eight header and tab views of MySeekCarDetailActivity from the given root by id, and
 * unBind nulls the same eight fields. No listeners are set here. The activity registers itself as
 * click listener in onCreate, right after ButterKnife.bind, so these fields must already be filled
 * by then.
 */
package com.belvoro.cssj.personal.my_seek;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.personal.R;

/**
 * Description : MySeekCarDetailActivity_ViewBinding
 */
public class MySeekCarDetailActivity_ViewBinding implements UnBinder<MySeekCarDetailActivity> {

    public MySeekCarDetailActivity_ViewBinding(MySeekCarDetailActivity target, View view) {

        // Each id must exist in activity_my_seek_car_detail. Otherwise the field stays null and
        // the later setOnClickListener or setSelected call in onCreate throws.
        target.detailRL = view.findViewById(R.id.detailRL);
        target.aboutRL = view.findViewById(R.id.aboutRL);
        target.leftImg = view.findViewById(R.id.leftImg);
        target.share = view.findViewById(R.id.share);
        target.detailImg = view.findViewById(R.id.detailImg);
        target.detailLine = view.findViewById(R.id.detailLine);
        target.aboutImg = view.findViewById(R.id.aboutImg);
        target.aboutLine = view.findViewById(R.id.aboutLine);
    }

    @Override
    public void unBind(MySeekCarDetailActivity target) {

        // Only the references are dropped; the activity stays registered as click listener on the
        // views.
        target.detailRL = null;
        target.aboutRL = null;
        target.leftImg = null;
        target.share = null;
        target.detailImg = null;
        target.detailLine = null;
        target.aboutImg = null;
        target.aboutLine = null;

    }
}
