package com.belvoro.cssj.guide;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide screen: the pages from buildGuideContent in a full-screen ViewPager, with a row of dots
 * at the bottom when drawDot is true. The views are built here, so no layout is needed.
 */
public abstract class AbsGuideActivity extends FragmentActivity
{

    private List<ImageView> mDots = new ArrayList<>();

    private Bitmap mDotDefault;

    private Bitmap mDotSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        FrameLayout root = new FrameLayout(this);
        ViewPager pager = new ViewPager(this);
        // FragmentPagerAdapter tags its fragments with the pager id, so the pager needs a real id.
        pager.setId(getPagerId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        List<SinglePage> pages = buildGuideContent();
        pager.setAdapter(new FragmentTabAdapter(this, pages));

        if (drawDot() && pages.size() > 1)
        {
            root.addView(buildDots(pages.size()), dotsParams());
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
            {
                @Override
                public void onPageSelected(int position)
                {
                    selectDot(position);
                }
            });
            selectDot(0);
        }

        setContentView(root);
    }

    private LinearLayout buildDots(int count)
    {
        mDotDefault = dotDefault();
        mDotSelected = dotSelected();
        LinearLayout dotLayout = new LinearLayout(this);
        dotLayout.setOrientation(LinearLayout.HORIZONTAL);
        dotLayout.setGravity(Gravity.CENTER);
        int margin = dp(4);
        for (int i = 0; i < count; i++)
        {
            ImageView dot = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            dotLayout.addView(dot, params);
            mDots.add(dot);
        }
        return dotLayout;
    }

    private FrameLayout.LayoutParams dotsParams()
    {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(30);
        return params;
    }

    private void selectDot(int position)
    {
        for (int i = 0; i < mDots.size(); i++)
        {
            mDots.get(i).setImageBitmap(i == position ? mDotSelected : mDotDefault);
        }
    }

    private int dp(int value)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The pages in order; a page with a custom fragment shows that fragment.
     */
    public abstract List<SinglePage> buildGuideContent();

    /**
     * Whether the page dots are drawn.
     */
    public abstract boolean drawDot();

    public abstract Bitmap dotDefault();

    public abstract Bitmap dotSelected();

    /**
     * The id given to the ViewPager.
     */
    public abstract int getPagerId();
}
