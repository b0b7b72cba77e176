/*
 * Turns a list of SinglePage entries into ViewPager pages. Each position gets either the entry's
 * own custom fragment or a PageFragment showing the entry's background drawable. The list is read
 * by position on every call, so it must not change order or size while the pager uses it.
 */
package com.belvoro.cssj.guide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter
{

    /**
     * Each entry's index is its page position, and its size is the page count. Every lookup
     * assumes the position is in range.
     */
    private List<SinglePage> mGuideContent;

    private Context mCtx;

    FragmentTabAdapter(FragmentActivity ctx, List<SinglePage> content)
    {
        super(ctx.getSupportFragmentManager());
        mCtx = ctx;
        mGuideContent = content;
    }

    @Override
    public Fragment getItem(int position)
    {
        SinglePage page = mGuideContent.get(position);
        // A custom fragment takes priority, and mBackground is then ignored for this page.
        if (page.mCustomFragment != null)
        {
            return page.mCustomFragment;
        }

        // Fragment.instantiate builds the fragment through its no-argument constructor. This is
        // the same way the FragmentManager recreates it later.
        PageFragment fragment = (PageFragment) Fragment.instantiate(mCtx, PageFragment.class.getName());
        if (page.mBackground != null)
        {
            // The background is kept only in a field; instantiateItem sets it again on a
            // PageFragment recreated from saved state.
            fragment.setBg(page.mBackground);
        }

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // FragmentPagerAdapter reuses a fragment the FragmentManager already holds for this
        // position and calls getItem only when none exists. A reused PageFragment would otherwise
        // have no background.
        Object item = super.instantiateItem(container, position);
        SinglePage page = mGuideContent.get(position);
        if (item instanceof PageFragment && page.mBackground != null)
        {
            ((PageFragment) item).setBg(page.mBackground);
        }
        return item;
    }

    @Override
    public int getCount()
    {
        return mGuideContent.size();
    }

    /**
     * Shows one ImageView whose background is whatever setBg stored.
     * With none, the page is an empty view.
     */
    public static final class PageFragment extends Fragment
    {

        private Drawable mBg;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            ImageView imageView = new ImageView(getActivity());
            if (mBg != null)
            {
                imageView.setBackground(mBg);
            }
            return imageView;
        }

        /**
         * Stores the drawable for onCreateView and, if the view already exists, applies it at
         * once. This lets it be called before or after the view is created.
         */
        public void setBg(Drawable bg)
        {
            mBg = bg;
            if (getView() != null)
            {
                getView().setBackground(bg);
            }
        }
    }

}
