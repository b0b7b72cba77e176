/*
 * Builds the load-more footer in code instead of from a layout resource: a 40dp frame holding a
 * spinner-plus-text row and a retry text. Their generated ids are reported to the LoadMoreView
 * base class through the id getters. No load-end view is built, and its id getter returns 0.
 */
package com.belvoro.cssj.common.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * 一次性加载完的列表用的加载更多底部：只有“加载中”和“加载失败”，没有“没有更多数据”一行，
 * 所以 loadMoreEnd 之后底部整行不再显示。
 */
public class CustomLoadMoreView extends LoadMoreView {
    /**
     * Ids are generated per instance, so each footer's loading and fail views get ids distinct
     * from each other's.
     */
    private final int loadingViewId = View.generateViewId();
    private final int loadFailViewId = View.generateViewId();

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        // 40dp is converted to pixels and truncated, so density 2.75 gives 110.
        int height = (int) (40 * context.getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        LinearLayout loading = new LinearLayout(context);
        loading.setId(loadingViewId);
        loading.setGravity(Gravity.CENTER);
        loading.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        loading.addView(createText(context, "正在加载中..."));
        // The loading row and the fail text both fill the same frame and overlap, so only their
        // visibility decides which one is seen.
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView fail = createText(context, "加载失败，请点我重试");
        fail.setId(loadFailViewId);
        root.addView(fail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    /**
     * Shared by both states: centered grey text with the given content.
     */
    private TextView createText(Context context, String content) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFF999999);
        textView.setText(content);
        return textView;
    }

    @Override
    public int getLayoutId() {
        // 布局在 createView 里用代码生成
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return loadingViewId;
    }

    @Override
    protected int getLoadFailViewId() {
        return loadFailViewId;
    }

    @Override
    protected int getLoadEndViewId() {
        return 0;
    }
}
