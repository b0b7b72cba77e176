/*
 * Draws a vertical picker from a WheelViewAdapter, painting item views straight onto the canvas
 * rather than holding them as children. Its state is the selected index currentItem, a pixel shift
 * scrollingOffset kept within half a row, and a row height measured from the first item. Drags
 * feed doScroll, which turns the built-up shift into whole-row steps through setCurrentItem. On
 * release a tap selects a row, a fast swipe starts a Scroller fling, and anything else animates
 * back to center; computeScroll feeds the animation into the same doScroll. Adapter data changes
 * arrive through a DataSetObserver.
 */
package com.belvoro.cssj.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.belvoro.cssj.common.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮视图：当前项居中，上下各显示 visibleItems / 2 项；拖动、甩动或点击上下项都会改变当前项，
 * 每次改变都回调 OnWheelChangedListener。
 */
public class WheelView extends View {
    /**
     * 默认显示的行数
     */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /**
     * 没有项目可量时的行高(dp)
     */
    private static final int DEF_ITEM_HEIGHT = 40;
    /**
     * 回到居中位置的动画时长(ms)
     */
    private static final int JUSTIFY_DURATION = 200;

    private WheelViewAdapter viewAdapter;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * setCurrentItem, doScroll and invalidateWheel all clamp it into 0..count-1, or to 0 when
     * there is no data.
     */
    private int currentItem = 0;
    /**
     * Zero means not measured yet; getItemHeight fills it and invalidateWheel resets it so a new
     * first item is measured again.
     */
    private int itemHeight = 0;
    // 当前项相对中心的偏移，向下为正
    private int scrollingOffset = 0;

    private Scroller scroller;
    /**
     * Scroller Y already passed to doScroll; fling and justify both start from 0, so each
     * computeScroll hands on only the newly covered pixels.
     */
    private int lastScrollY;
    private VelocityTracker velocityTracker;
    /**
     * Moved forward by whole-pixel deltas rather than set to the event Y, so fractions carry into
     * the next move: a 2.7 px move scrolls 2 px and keeps 0.7 px.
     */
    private float lastTouchY;
    private float downY;
    /**
     * While set, computeScroll does not start justify, so the wheel is not pulled back under the
     * finger.
     */
    private boolean isTouching;
    private int touchSlop;
    private int minFlingVelocity;

    /**
     * Views from the last draw, indexed by draw slot and offered back to the adapter as
     * convertView so it can reuse them.
     */
    private List<View> itemViews = new ArrayList<>();
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    /**
     * Copied before each notification, so a listener may remove itself during its callback.
     */
    private List<OnWheelChangedListener> changingListeners = new LinkedList<>();

    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel();
        }

        @Override
        public void onInvalidated() {
            invalidateWheel();
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        int[] colors = {0xEEFFFFFF, 0x00FFFFFF};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
    }

    /**
     * 设置适配器，当前项超出新数据范围时退回到范围内(不回调)
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        scroller.forceFinished(true);
        scrollingOffset = 0;
        invalidateWheel();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * 设置显示几行
     */
    public void setVisibleItems(int count) {
        // Not checked; onMeasure multiplies the row height by it and onDraw uses it to pick how
        // many rows to draw.
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置当前项，索引越界时取最近的一项；改变时回调监听器
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // With no data the call is ignored and currentItem is left as it is.
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private void invalidateWheel() {
        int count = getItemsCount();
        // Clamps without notifying listeners: currentItem 7 with data shrunk to 5 items becomes 4,
        // and becomes 0 when the data is empty.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        // Forces getItemHeight to measure again, since the first item may have changed.
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * 行高取第一项的高度
     */
    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        int height = 0;
        if (getItemsCount() > 0) {
            // Built with no convertView or parent and measured unconstrained only to read its
            // height; this view is never drawn.
            View first = viewAdapter.getItem(0, null, null);
            if (first != null) {
                first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = first.getMeasuredHeight();
            }
        }
        if (height <= 0) {
            // Falls back to 40 dp, e.g. 120 px at density 3.
            height = (int) (DEF_ITEM_HEIGHT * getResources().getDisplayMetrics().density);
        }
        // 没有数据时不缓存，等有数据后重新量
        if (getItemsCount() > 0) {
            itemHeight = height;
        }
        return height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth = (int) (80 * getResources().getDisplayMetrics().density);
        int width = resolveSize(minWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int h = getItemHeight();
        int center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        if (count > 0) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            // Rows drawn on each side of the current one: 600 px tall with 120 px rows and five
            // visible gives 5 / 2 + 1 = 3, one extra to cover the row sliding in while scrolling;
            // a view taller than visibleItems rows uses its own row count.
            int half = Math.max(visibleItems, getHeight() / h) / 2 + 1;
            // Counts only rows actually drawn, so views are reused by on-screen order, not by item
            // index.
            int slot = 0;
            for (int i = currentItem - half; i <= currentItem + half; i++) {
                if (i < 0 || i >= count) {
                    continue;
                }
                View convertView = slot < itemViews.size() ? itemViews.get(slot) : null;
                View item = viewAdapter.getItem(i, convertView, null);
                if (item == null) {
                    continue;
                }
                if (item.getLayoutParams() == null) {
                    // 项目不挂在任何父布局上，TextView 改文字时要读 LayoutParams
                    item.setLayoutParams(new ViewGroup.LayoutParams(width, h));
                }
                if (slot < itemViews.size()) {
                    itemViews.set(slot, item);
                } else {
                    itemViews.add(item);
                }
                slot++;
                // The items have no parent, so they must be measured and laid out here before each
                // draw.
                item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                item.layout(0, 0, width, h);
                // E.g. center 300, row 120, current 4, item 5 and offset 30 give 300 - 60 + 120 +
                // 30 = 390.
                int top = center - h / 2 + (i - currentItem) * h + scrollingOffset;
                canvas.save();
                canvas.translate(getPaddingLeft(), top);
                item.draw(canvas);
                canvas.restore();
            }
        }
        // 上下渐隐，中间一行上下画线
        topShadow.setBounds(0, 0, getWidth(), center - h / 2);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, center + h / 2, getWidth(), getHeight());
        bottomShadow.draw(canvas);
        canvas.drawLine(0, center - h / 2, getWidth(), center - h / 2, linePaint);
        canvas.drawLine(0, center + h / 2, getWidth(), center + h / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are still consumed when disabled or empty, so the parent does not handle them
        // either.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scroller.forceFinished(true);
                isTouching = true;
                lastTouchY = event.getY();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (event.getY() - lastTouchY);
                if (delta != 0) {
                    doScroll(delta);
                    lastTouchY += delta;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Only ACTION_UP within the touch slop counts as a tap; a cancel never selects.
                if (event.getAction() == MotionEvent.ACTION_UP
                        && Math.abs(event.getY() - downY) < touchSlop) {
                    // 点击：选中被点的那一项
                    int items = Math.round((event.getY() - getHeight() / 2f) / getItemHeight());
                    scrollingOffset = 0;
                    setCurrentItem(currentItem + items);
                    invalidate();
                } else if (Math.abs(velocity) > minFlingVelocity) {
                    lastScrollY = 0;
                    // Starts from 0 with a near-unbounded range; computeScroll stops it once the
                    // wheel hits an end. A downward swipe gives positive velocity and moves toward
                    // earlier items.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    postInvalidate();
                } else {
                    justify();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 按像素滚动，越过半行就切换当前项；两端最多越出半行
     */
    private void doScroll(int delta) {
        // E.g. row 120, current 5 of 10, offset 0 and delta +70: 70 rounds to one step, current
        // becomes 4 and offset 70 - 120 = -50. At item 0 a delta of +100 cannot step, so the
        // offset is cut to 60.
        int h = getItemHeight();
        int count = getItemsCount();
        scrollingOffset += delta;
        // A positive offset means the content moved down, bringing earlier items to the center.
        int steps = Math.round(scrollingOffset / (float) h);
        int pos = currentItem - steps;
        if (pos < 0) {
            steps = currentItem;
            pos = 0;
        } else if (pos > count - 1) {
            steps = currentItem - (count - 1);
            pos = count - 1;
        }
        int offset = scrollingOffset - steps * h;
        if (pos != currentItem) {
            // A drag crossing several rows at once fires one callback with the old and new index.
            setCurrentItem(pos);
        }
        // Mid-list, rounding already keeps the offset within half a row; at the ends this clamp
        // limits the overshoot.
        scrollingOffset = Math.max(-h / 2, Math.min(h / 2, offset));
        invalidate();
    }

    /**
     * 滚回到当前项居中
     */
    private void justify() {
        if (scrollingOffset != 0) {
            lastScrollY = 0;
            // Summed through doScroll, the animated deltas bring the offset to 0; e.g. an offset
            // of 40 scrolls from 0 to -40.
            scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
            postInvalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            int count = getItemsCount();
            // doScroll caps the offset at half a row, so reaching that cap at an end means the
            // fling can move no further.
            int limit = getItemHeight() / 2;
            if ((currentItem == 0 && scrollingOffset >= limit)
                    || (currentItem == count - 1 && scrollingOffset <= -limit)) {
                // 甩到头了
                scroller.forceFinished(true);
            }
            postInvalidate();
        } else if (!isTouching && scrollingOffset != 0) {
            justify();
        }
    }
}
