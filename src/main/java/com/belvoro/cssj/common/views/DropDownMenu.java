/*
 * Stacks a fixed-height tab row, a thin divider and a container that takes the remaining height.
 * setDropDownMenu must run before any menu can show, because it creates the tabs and adds the
 * content view, a mask and a popup frame to the container in that order, so later children draw on
 * top. Tab i opens popup child i. switchMenu shows that popup with the mask and marks the tab,
 * while closeMenu hides both and sets current_tab_position back to -1, which isShowing and
 * setTabText read. resetTabText restores labels from the saved copy.
 */
package com.belvoro.cssj.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉筛选菜单：顶部一排标签，点标签在内容上方弹出对应的菜单 View(下面盖一层半透明遮罩)，
 * 再点同一标签或点遮罩收起。
 */
public class DropDownMenu extends LinearLayout {
    private static final int TEXT_SELECTED_COLOR = 0xFF1E6FD9;
    private static final int TEXT_UNSELECTED_COLOR = 0xFF333333;
    private static final int MASK_COLOR = 0x88888888;
    private static final int DIVIDER_COLOR = 0xFFE5E5E5;
    private static final int MENU_TEXT_SIZE = 14;
    private static final int TAB_HEIGHT = 44;
    /**
     * 菜单最多占屏幕高度的比例
     */
    private static final float MENU_HEIGHT_PERCENT = 0.5f;

    // 顶部标签
    private LinearLayout tabMenuView;
    // 标签下面的容器，依次放内容、遮罩、弹出菜单
    private FrameLayout containerView;
    /**
     * Holds each popup view as a child at the same index as its tab. It stays null until
     * setDropDownMenu runs, which is why switchMenu and closeMenu check it.
     */
    private FrameLayout popupMenuViews;
    /**
     * Covers the content below the popup, and a click on it closes the menu.
     */
    private View maskView;
    private List<String> tabTexts = new ArrayList<>();
    // 当前打开的标签，-1 为收起
    private int current_tab_position = -1;
    private float density;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        density = getResources().getDisplayMetrics().density;

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(0xFFFFFFFF);
        // The tab row height is TAB_HEIGHT dp rounded to pixels, for example 132px at density 3.
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(TAB_HEIGHT)));

        View underLine = new View(context);
        underLine.setBackgroundColor(DIVIDER_COLOR);
        // Math.max keeps the divider visible where 0.5dp would round down to 0px. For example, at
        // density 0.75 dp gives 0.875, which truncates to 0.
        addView(underLine, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f))));

        containerView = new FrameLayout(context);
        // Zero height with weight 1 lets the container fill whatever height remains below the tabs
        // and the divider.
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * 初始化菜单：标签文字与弹出菜单一一对应，contentView 是菜单下方的内容
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Checked before any view is touched, so a size mismatch leaves the current menu as it
        // was.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal popupViews.size()");
        }
        this.tabTexts = new ArrayList<>(tabTexts);
        // Reset because the old tabs are about to be removed, and an old index would point at a
        // tab that no longer exists.
        current_tab_position = -1;
        tabMenuView.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i));
        }

        containerView.removeAllViews();
        // A view can have only one parent, so the content and each popup are detached from any
        // previous parent before addView.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        containerView.addView(contentView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        maskView = new View(getContext());
        maskView.setBackgroundColor(MASK_COLOR);
        maskView.setOnClickListener(v -> closeMenu());
        maskView.setVisibility(GONE);
        // Added after the content so it draws over it; the popup frame added next draws over both.
        containerView.addView(maskView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        // The popup frame height is half the screen height in pixels (1920 gives 960), regardless
        // of this view's own height. Each popup wraps its content inside that frame.
        int menuHeight = (int) (getResources().getDisplayMetrics().heightPixels * MENU_HEIGHT_PERCENT);
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, menuHeight));
        for (View popupView : popupViews) {
            if (popupView.getParent() != null) {
                ((ViewGroup) popupView.getParent()).removeView(popupView);
            }
            // Every popup starts hidden, and switchMenu shows one at a time by index.
            popupView.setVisibility(GONE);
            popupView.setBackgroundColor(0xFFFFFFFF);
            popupMenuViews.addView(popupView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private void addTab(String text) {
        TextView tab = new TextView(getContext());
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, MENU_TEXT_SIZE);
        tab.setPadding(dp(5), 0, dp(5), 0);
        tab.setText(text);
        tab.setCompoundDrawablePadding(dp(4));
        setTabState(tab, false);
        // The click passes the tab view itself, and its child index in tabMenuView is the menu
        // index.
        tab.setOnClickListener(this::switchMenu);
        tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private void setTabState(TextView tab, boolean selected) {
        tab.setTextColor(selected ? TEXT_SELECTED_COLOR : TEXT_UNSELECTED_COLOR);
        // A new arrow drawable is built on each state change, pointing up when selected. Compound
        // drawables need explicit bounds, which are 8x5dp here.
        Drawable arrow = new ArrowDrawable(selected ? TEXT_SELECTED_COLOR : 0xFF999999, selected);
        arrow.setBounds(0, 0, dp(8), dp(5));
        tab.setCompoundDrawables(null, null, arrow, null);
    }

    /**
     * 点标签：已打开的再点收起，否则打开这一项并收起其它项
     */
    private void switchMenu(View target) {
        // There is nothing to show until setDropDownMenu has built the popup frame.
        if (popupMenuViews == null) {
            return;
        }
        int index = tabMenuView.indexOfChild(target);
        if (index == current_tab_position) {
            closeMenu();
            return;
        }
        // Relies on tab i and popup child i sharing an index, since setDropDownMenu adds both with
        // the same count and order.
        for (int i = 0; i < tabMenuView.getChildCount(); i++) {
            setTabState((TextView) tabMenuView.getChildAt(i), i == index);
            popupMenuViews.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        current_tab_position = index;
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
    }

    /**
     * 改当前打开的标签的文字
     */
    public void setTabText(String text) {
        if (current_tab_position != -1) {
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setText(text);
        }
    }

    /**
     * 所有标签恢复为初始文字
     */
    public void resetTabText() {
        // Bounded by both counts, so a mismatch between the tab row and the saved labels cannot
        // index past either one.
        for (int i = 0; i < tabMenuView.getChildCount() && i < tabTexts.size(); i++) {
            ((TextView) tabMenuView.getChildAt(i)).setText(tabTexts.get(i));
        }
    }

    public boolean isShowing() {
        return current_tab_position != -1;
    }

    public void closeMenu() {
        // Returns the open tab's arrow and colour to the unselected state and hides its popup
        // before clearing the index.
        if (current_tab_position != -1) {
            setTabState((TextView) tabMenuView.getChildAt(current_tab_position), false);
            popupMenuViews.getChildAt(current_tab_position).setVisibility(GONE);
            current_tab_position = -1;
        }
        // Runs even when no tab is open, so once the menu is built, any call leaves the frame and
        // mask hidden. Before setDropDownMenu both are null and this step is skipped.
        if (popupMenuViews != null) {
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 8dp at density 2.625 is 21.0 + 0.5, which truncates to 21.
        return (int) (value * density + 0.5f);
    }

    /**
     * 标签右边的小三角，打开时朝上
     */
    private static class ArrowDrawable extends Drawable {
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Path path = new Path();
        private boolean up;

        ArrowDrawable(int color, boolean up) {
            paint.setColor(color);
            this.up = up;
        }

        @Override
        public void draw(Canvas canvas) {
            // The triangle fills its bounds. Pointing up, its base runs along the bottom edge with
            // the apex at top center; pointing down is the mirror image.
            float l = getBounds().left, t = getBounds().top, r = getBounds().right, b = getBounds().bottom;
            path.reset();
            if (up) {
                path.moveTo(l, b);
                path.lineTo(r, b);
                path.lineTo((l + r) / 2, t);
            } else {
                path.moveTo(l, t);
                path.lineTo(r, t);
                path.lineTo((l + r) / 2, b);
            }
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
