/*
 * Shows toasts in two ways that share one static Toast, so showing a new toast first cancels the
 * one still on screen. The static show overloads format or look up text and display a plain toast
 * on the application context. The Builder collects options for a custom-layout toast, and its
 * show() constructs a ToastUtils whose constructor displays the toast at once. isShowToast, read
 * from UtilsManager when the class loads, gates both ways.
 */
package com.raltedor.utils.show;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.raltedor.utils.UtilsManager;

/**
 * ToastUtil 统一管理Toast,可以即时修改show的字
 */

public class ToastUtils {

    public static boolean isShowToast = UtilsManager.isToastShow();

    private Context context;
    private Object message;
    private int duration;
    private int gravity;
    private int viewLayout, textViewId, textSize, textColor;
    private ViewListener listener;

    /**
     * 获取构建者
     */
    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public ToastUtils(Builder builder) {
        this.context = builder.context;
        this.message = builder.message;
        this.duration = builder.duration;
        this.gravity = builder.gravity;
        this.viewLayout = builder.viewLayout;
        this.textViewId = builder.textViewId;
        this.textSize = builder.textSize;
        this.textColor = builder.textColor;
        this.listener = builder.listener;
        // Building is showing: the toast appears during construction, before Builder.show()
        // returns the instance.
        startWork();
    }

    /**
     * Holds the last toast shown by either path so the next one can cancel it.
     */
    private static Toast toast;

    public static void show(Context context, int resId) {
        if (isShowToast)
            show(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration) {
        if (isShowToast)
            show(context, context.getResources().getText(resId), duration);
    }

    public static void show(Context context, CharSequence text) {
        if (isShowToast)
            show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text, int duration) {
        if (isShowToast) {
            if (null != toast) {
                toast.cancel();
                toast = null;
            }
            // The application context keeps the toast from holding a reference to a short-lived
            // activity context.
            toast = Toast.makeText(context.getApplicationContext(), text, duration);
            toast.show();
        }
    }

    /**
     * Overload choice matters here. A call like show(ctx, id, 5) matches the fixed-arity
     * show(Context, int, int) first, so 5 becomes the duration, not a format argument. Likewise, a
     * lone String goes to the CharSequence overload and is not formatted.
     */
    public static void show(Context context, int resId, Object... args) {
        if (isShowToast)
            show(context, String.format(context.getResources().getString(resId), args), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String format, Object... args) {
        // For example, show(ctx, "%d left", 3) displays 3 left.
        if (isShowToast)
            show(context, String.format(format, args), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration, Object... args) {
        if (isShowToast)
            show(context, String.format(context.getResources().getString(resId), args), duration);
    }

    public static void show(Context context, String format, int duration, Object... args) {
        if (isShowToast)
            show(context, String.format(format, args), duration);
    }

    private void startWork() {
        if (null == context) {
            return;
        }
        // The previous toast is cancelled even when viewLayout is 0, and in that case nothing new
        // is shown.
        if (isShowToast) {
            if (null != toast) {
                toast.cancel();
                toast = null;
            }
            if (viewLayout != 0) {
                View view = LayoutInflater.from(context).inflate(viewLayout, null);
                toast = new Toast(context);
                // Text is applied only when both a message and a text view id are set. An Integer
                // is read as a string resource id and a String as literal text; any other type
                // leaves the layout's text as it is.
                if (null != message && textViewId != 0) {
                    TextView textView = view.findViewById(textViewId);
                    // Zero means not set throughout: size 0 keeps the layout's size, color 0 keeps
                    // its color, gravity 0 keeps the default position, and duration 0 becomes
                    // LENGTH_SHORT. textSize is in dip and textColor is a color resource id.
                    if (textSize != 0) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                    }
                    if (textColor != 0) {
                        textView.setTextColor(context.getResources().getColor(textColor));
                    }
                    if (message instanceof Integer) {
                        textView.setText((Integer) message);
                    } else if (message instanceof String) {
                        textView.setText((String) message);
                    }
                }
                if (gravity != 0) {
                    toast.setGravity(gravity, 0, 0);
                }
                toast.setDuration(duration == 0 ? Toast.LENGTH_SHORT : duration);
                toast.setView(view);
                if (null != listener) {
                    // The listener runs after text and styling, just before show, so it can adjust
                    // the inflated view further.
                    listener.listener(view);
                }
                toast.show();
            }
        }
    }

    public interface ViewListener {
        void listener(View view);
    }

    /**
     * 构建者
     */
    public static final class Builder {
        private Context context;
        private Object message;
        private int duration;
        private int gravity;
        private int viewLayout, textViewId, textSize, textColor;
        private ViewListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Object类型的message可区分String和int类型
         *
         * @param message String 或 int(String.xml id)
         */
        public Builder message(Object message) {
            this.message = message;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder viewLayout(int viewLayout) {
            this.viewLayout = viewLayout;
            return this;
        }

        public Builder textViewId(int textViewId) {
            this.textViewId = textViewId;
            return this;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder listener(ViewListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builder显式
         */
        public ToastUtils show() {
            return new ToastUtils(this);
        }
    }
}
