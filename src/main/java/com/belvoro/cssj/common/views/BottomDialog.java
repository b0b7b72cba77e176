/*
 * Builds a Dialog pinned to a screen edge, by default the bottom at full width, wrapping a content
 * view. Builder collects the layout, gravity, width and animation choice. create makes the Dialog,
 * sets up its window, shows it, and hands the Dialog and content view to a BottomDialog whose
 * methods just forward to that Dialog.
 */
package com.belvoro.cssj.common.views;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.belvoro.cssj.common.R;

public class BottomDialog {

    private Dialog dialog;
    private View contentView;

    /**
     * Only Builder.create makes instances, so the dialog field is set before any forwarding method
     * runs.
     */
    private BottomDialog() {

    }

    public View getContentView() {
        return contentView;
    }

    public void setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private Context context;
        private int layoutId;
        private Dialog dialog;
        private View contentView;
        private int gravity;
        private boolean hasAnimation = true;
        private int width;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Inflated with no parent, so the root's layout_ attributes are dropped; getContentView is
         * the way to reach child views.
         */
        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            this.contentView = LayoutInflater.from(context).inflate(this.layoutId, null);
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setHasAnimation(boolean hasAnimation) {
            this.hasAnimation = hasAnimation;
            return this;
        }

        /**
         * Zero, the default, means Gravity.BOTTOM in create.
         */
        public Builder setGravity(int gravity) {
            this.gravity =gravity;
            return this;
        }
        /**
         * Zero, the default, means MATCH_PARENT; any other value is used as the window width in
         * pixels.
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * Each call makes and shows a new Dialog, so a second call puts up a second one.
         */
        public BottomDialog create() {
            BottomDialog dialog = new BottomDialog();
            this.dialog = new Dialog(context, R.style.ActionDialogStyle);
            Window window = this.dialog.getWindow();
            if (gravity == 0) {
                window.setGravity(Gravity.BOTTOM);
            }else{
                window.setGravity(gravity);
            }
            if (hasAnimation) {
                window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            }
            // Removing the decor padding lets the content reach the window edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = 0;
            layoutParams.y = 0;
            if (width == 0) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.width = width;
            }
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            Log.i("BottomDialog", "width = " + layoutParams.width);
            Log.i("BottomDialog", "height = " + layoutParams.height);
            layoutParams.alpha = 9f;
            window.setAttributes(layoutParams);
            // A content view must be set before this call; the dialog is already showing when
            // create returns.
            this.dialog.setContentView(contentView);
            this.dialog.show();
            dialog.dialog = this.dialog;
            dialog.contentView = this.contentView;
            return dialog;
        }
    }
}
