/*
 * Builds and at once shows a centered, wrap-content dialog with two certification choices and a
 * cancel icon, and passes the tapped choice to a caller-supplied listener. The dialog is shown
 * from the constructor, so each new instance opens one dialog. Each option closes the dialog first
 * and then calls the matching listener method if a listener was given; the cancel icon only closes
 * it.
 */
package com.belvoro.cssj.personal.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvoro.cssj.common.views.BottomDialog;
import com.belvoro.cssj.personal.R;

/**
 *  认证popwinodw帮助类
 */
public class AuthenBiz {

    private Activity context;

    private OnSelectedResultListener listener;

    /**
     * The dialog is shown during construction, so the activity must be able to display a dialog at
     * the moment this object is created.
     */
    public AuthenBiz(Activity context, OnSelectedResultListener listener){
        this.context = context;
        this.listener = listener;
        initPopWindow();
    }

    private void initPopWindow(){
        final BottomDialog.Builder builder = new BottomDialog.Builder(context);

        builder.setContentView(R.layout.dialog_certified);
        builder.setGravity(Gravity.CENTER);
        builder.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        final BottomDialog dialog = builder.create();
        dialog.show();

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        View contentView = dialog.getContentView();

        LinearLayout subAccountLayout = contentView.findViewById(R.id.subAccount);       //子帐号认证
        LinearLayout personLayout = contentView.findViewById(R.id.person);               //个人用户
        ImageView cancelView = contentView.findViewById(R.id.cancel);                   //取消


        // Dismissing before calling back means the listener runs with the dialog already closed;
        // with a null listener a tap only closes it.
        subAccountLayout.setOnClickListener(v -> {
            dialog.dismiss();

            if (null != listener){
                listener.subAccount();
            }
        });

        personLayout.setOnClickListener(v -> {
            dialog.dismiss();

            if (null != listener){
                listener.person();
            }
        });

        cancelView.setOnClickListener(v -> {
            dialog.dismiss();

        });
    }


    public interface OnSelectedResultListener{
        void subAccount();
        void person();
    }

}
