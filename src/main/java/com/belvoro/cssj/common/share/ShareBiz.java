/*
 * Shows a bottom dialog that offers three share targets plus a cancel row, opened as soon as the
 * object is built. Each target dismisses the dialog first and then calls the matching
 * OnSelectedResultListener method if a listener was given; cancel only dismisses.
 */
package com.belvoro.cssj.common.share;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvoro.cssj.common.R;
import com.belvoro.cssj.common.views.BottomDialog;

public class ShareBiz {
    private Activity context;
    private OnSelectedResultListener listener;

    public ShareBiz(Activity context, OnSelectedResultListener listener) {
        this.context = context;
        this.listener = listener;
        initPopWindow();
    }

    private void initPopWindow() {
        BottomDialog.Builder builder = new BottomDialog.Builder(context);
        builder.setContentView(R.layout.pop_share);
        final BottomDialog dialog = builder.create();
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View contentView = dialog.getContentView();
        TextView wx_quan = (TextView) contentView.findViewById(R.id.wx_quan);
        TextView wx = (TextView) contentView.findViewById(R.id.wx);
        TextView qq = (TextView) contentView.findViewById(R.id.qq);
        LinearLayout cancel = (LinearLayout) contentView.findViewById(R.id.cancel);

        // Dismissal comes before the callback, so the dialog is already closing when the listener
        // acts; a null listener makes the tap a plain dismiss.
        wx_quan.setOnClickListener(view -> {
            dialog.dismiss();
            if (null != listener) {
                listener.wx_quan();
            }
        });
        wx.setOnClickListener(view -> {
            dialog.dismiss();
            if (null != listener) {
                listener.wx();
            }
        });
        qq.setOnClickListener(view -> {
            dialog.dismiss();
            if (null != listener) {
                listener.qq();
            }
        });
        cancel.setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * There is one method per target view: wx_quan, wx and qq each map to the view with the same
     * id.
     */
    public interface OnSelectedResultListener {
        void wx_quan();
        void wx();
        void qq();
    }
}
