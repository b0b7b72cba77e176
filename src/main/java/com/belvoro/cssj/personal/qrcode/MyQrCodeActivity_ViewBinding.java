/*
 * Connects MyQrCodeActivity to its layout. The constructor finds the toolbar, name text, avatar
 * and QR image by id and stores them in the activity's fields. It also routes the save and share
 * buttons to the activity's save() and share() through DebouncingOnClickListener. unBind clears
 * the four fields so the activity no longer refers to the views.
 */
package com.belvoro.cssj.personal.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;

public class MyQrCodeActivity_ViewBinding implements UnBinder<MyQrCodeActivity> {

    @Override
    public void unBind(MyQrCodeActivity target) {
        target.toolbar = null;
        target.nameTv = null;
        target.header = null;
        target.codeImg = null;
    }

    public MyQrCodeActivity_ViewBinding(final MyQrCodeActivity target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.nameTv = (TextView) source.findViewById(R.id.name);
        target.header = (ImageView) source.findViewById(R.id.header);
        target.codeImg = (ImageView) source.findViewById(R.id.codeImg);

        // The save and share buttons get no fields, only listeners; target is final so the
        // anonymous listeners can capture it.
        source.findViewById(R.id.save).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save();
            }
        });

        source.findViewById(R.id.share).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });

    }
}
