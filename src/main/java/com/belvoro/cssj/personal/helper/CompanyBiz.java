/*
 * Shows a bottom dialog with share, exit and cancel rows as soon as an instance is built, and
 * reports share or exit taps to an optional listener. The canExit flag decides whether the exit
 * row is made visible, and each row dismisses the dialog before any callback runs.
 */
package com.belvoro.cssj.personal.helper;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.belvoro.cssj.common.views.BottomDialog;
import com.belvoro.cssj.personal.R;

/**
 *  公司主页弹窗帮助类
 */
public class CompanyBiz {

    private Activity context;

    private OnSelectedResultListener listener;

    /**
     * Only read while the constructor builds the dialog.
     */
    private boolean canExit;

    public CompanyBiz(Activity context, OnSelectedResultListener listener, boolean canExit){
        this.context = context;
        this.listener = listener;
        this.canExit = canExit;
        initPopWindow();
    }

    private void initPopWindow(){
        final BottomDialog.Builder builder = new BottomDialog.Builder(context);

        builder.setContentView(R.layout.pop_button);
        final BottomDialog dialog = builder.create();
        dialog.show();

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);


        View contentView = dialog.getContentView();

        LinearLayout shareLayout = contentView.findViewById(R.id.share);
        LinearLayout exitLayout = contentView.findViewById(R.id.exit);
        // When canExit is false, the exit row keeps whatever visibility the layout gives it, and
        // its click listener is still attached.
        if (canExit){
            exitLayout.setVisibility(View.VISIBLE);
        }

        LinearLayout cancelLayout = contentView.findViewById(R.id.cancel);

        shareLayout.setOnClickListener(v -> {
            dialog.dismiss();

            if (null != listener){
                listener.share();
            }
        });

        // Same order as share: dismiss first, then notify only if a listener exists.
        exitLayout.setOnClickListener(v -> {
            dialog.dismiss();

            if (null != listener){
                listener.exit();
            }
        });

        cancelLayout.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }




    public interface OnSelectedResultListener{
        void share();
        void exit();
    }

}
