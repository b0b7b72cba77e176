/*
 * Shows a looping image carousel. With more than one item, the pager reports data size times
 * LOOP_FACTOR pages, maps each page back to an item with modulo, and starts in the middle round so
 * swiping works both ways. setData copies the list, rebuilds the pages and dots, and jumps to the
 * middle. Auto-play is a self-reposting Runnable that runs only while isAutoPlay is set. It pauses
 * on touch-down, is rescheduled on touch-up or cancel, is cancelled on detach and restarts on
 * attach.
 */
package com.belvoro.cssj.common.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：ViewPager 循环翻页，底部圆点指示，startAutoPlay 后自动翻页(手指按住时暂停)。
 * 每页是一个 ImageView，图片由 XBannerAdapter.loadBanner 加载。
 */
public class XBanner2<T> extends RelativeLayout {
    /**
     * 自动翻页间隔(ms)
     */
    private static final int AUTO_PLAY_INTERVAL = 3000;
    /**
     * 循环页数为数据条数的倍数，从中间开始(ViewPager 跳页时逐页计算偏移，不能用太大的页数)
     */
    private static final int LOOP_FACTOR = 100;
    private static final int POINT_SELECTED_COLOR = 0xFFFFFFFF;
    private static final int POINT_NORMAL_COLOR = 0x80FFFFFF;

    private ViewPager viewPager;
    private LinearLayout pointContainer;
    /**
     * Always a private copy and never null, replaced on each setData.
     */
    private List<T> datas = new ArrayList<>();
    private XBannerAdapter<T> mAdapter;
    private OnItemClickListener onItemClickListener;
    // startAutoPlay 之后、stopAutoPlay 之前为 true
    private boolean isAutoPlay;
    private float density;

    /**
     * Advances one page with animation and reposts itself. On the last page of the loop it jumps
     * back to the middle round without animation. That shows the same item a forward step would,
     * because the page count and the middle are both multiples of the data size. The repost stops
     * once isAutoPlay is false or there is at most one item.
     */
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (isAutoPlay && datas.size() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= viewPager.getAdapter().getCount()) {
                    viewPager.setCurrentItem(getMiddle(), false);
                } else {
                    viewPager.setCurrentItem(next, true);
                }
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public XBanner2(Context context) {
        this(context, null);
    }

    public XBanner2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The dots follow the real index: page 152 with 3 items lights dot 2.
                switchPoint(getRealPosition(position));
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        pointContainer = new LinearLayout(context);
        pointContainer.setOrientation(LinearLayout.HORIZONTAL);
        pointContainer.setGravity(Gravity.CENTER);
        LayoutParams pointParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        // The dots sit 8dp above the bottom edge, drawn over the pager.
        pointParams.bottomMargin = dp(8);
        addView(pointContainer, pointParams);
    }

    /**
     * 设置数据(null 视为空)，回到第一页
     */
    public void setData(List<T> models) {
        datas = models == null ? new ArrayList<>() : new ArrayList<>(models);
        // Notifies first so the pager's count matches the new data before setCurrentItem. Because
        // getItemPosition returns POSITION_NONE, every existing page is rebuilt.
        viewPager.getAdapter().notifyDataSetChanged();
        initPoints();
        // For example, 4 items start at page 200 of 400, which shows item 0.
        viewPager.setCurrentItem(getMiddle(), false);
        // Colours the first dot directly instead of relying on the page-change listener.
        switchPoint(0);
        // Restarts the timer so a new list gets a full interval before its first flip.
        if (isAutoPlay) {
            startAutoPlay();
        }
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setmAdapter(XBannerAdapter<T> mAdapter) {
        this.mAdapter = mAdapter;
        // Pages built while no adapter was set have no image, so notifying rebuilds them through
        // instantiateItem.
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void startAutoPlay() {
        // Removed first so repeated calls never queue a second chain of the task.
        removeCallbacks(autoPlayTask);
        isAutoPlay = true;
        postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
    }

    public void stopAutoPlay() {
        isAutoPlay = false;
        removeCallbacks(autoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While a finger is down the task is removed. On lift or cancel the full interval starts
        // again, so a swipe is not followed by an immediate flip.
        if (isAutoPlay) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    removeCallbacks(autoPlayTask);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    removeCallbacks(autoPlayTask);
                    postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels pending posts on detach but keeps isAutoPlay, so onAttachedToWindow can resume
        // playback.
        removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoPlay) {
            startAutoPlay();
        }
    }

    /**
     * 中间那一轮的第一页，向左向右都能翻
     */
    private int getMiddle() {
        // The first page of the middle round, for example 250 for 5 items. It is 0 for one item or
        // none, where there is no loop.
        return datas.size() > 1 ? datas.size() * (LOOP_FACTOR / 2) : 0;
    }

    private int getRealPosition(int position) {
        // Guards the modulo against division by zero when there is no data.
        return datas.isEmpty() ? 0 : position % datas.size();
    }

    private void initPoints() {
        pointContainer.removeAllViews();
        // A single item or none gets no dots.
        if (datas.size() <= 1) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            pointContainer.addView(point, params);
        }
    }

    private void switchPoint(int current) {
        for (int i = 0; i < pointContainer.getChildCount(); i++) {
            // Builds a new oval for each dot on every call; only the dot at current gets
            // POINT_SELECTED_COLOR.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? POINT_SELECTED_COLOR : POINT_NORMAL_COLOR);
            pointContainer.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(float value) {
        return (int) (value * density + 0.5f);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        /**
         * For example, 3 items give 300 pages, one item gives 1 and no items give 0.
         */
        @Override
        public int getCount() {
            // 多于一张时循环
            return datas.size() > 1 ? datas.size() * LOOP_FACTOR : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The real index is captured once per page, so the click callback and loadBanner both
            // get the item index, not the page index.
            final int realPosition = getRealPosition(position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(XBanner2.this, realPosition);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Without an adapter the page stays blank until setmAdapter triggers a rebuild.
            if (mAdapter != null) {
                mAdapter.loadBanner(XBanner2.this, imageView, realPosition, datas.get(realPosition));
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // 数据变了就重建所有页
            return POSITION_NONE;
        }
    }

    /**
     * 加载每一页的图片
     */
    public interface XBannerAdapter<T> {
        void loadBanner(XBanner2 banner, View view, int position, T model);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner2 banner, int position);
    }
}
