/*
 * Shows a list of photos in a swipeable ViewPager, opening at a chosen page. newInstance stores a
 * PhotoPreviewConfig in the arguments under "preview_config". onCreate reads back the config's
 * selected photos and start position and builds the pager adapter on that list. onCreateView
 * attaches the adapter and moves to the position. setPhotos later refills that same list object
 * and then notifies the pager.
 */
package com.raltedor.photoselector.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltedor.photoselector.R;
import com.raltedor.photoselector.adapter.PhotoPagerAdapter;
import com.raltedor.photoselector.config.PhotoPreviewConfig;
import com.raltedor.photoselector.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewFragment extends Fragment {

    private ViewPager mViewPager;
    private PhotoPagerAdapter mPagerAdapter;
    private ArrayList<Photo> paths;
    private PhotoPreviewConfig config;
    /**
     * Start page until the view exists; after that, the pager's own current item is the live
     * value, as getCurrentItem reads it.
     */
    private int currentItem = 0;

    public static ImagePreviewFragment newInstance(PhotoPreviewConfig config) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("preview_config", config);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs onCreateView to have run, since it uses mViewPager directly; setPhotos(list of four,
     * 2) refills paths with four photos and shows the third.
     */
    public void setPhotos(List<Photo> photos, int showPosition) {
        // Clearing and adding keeps the list object the adapter was built with, rather than
        // swapping in a new one.
        paths.clear();
        paths.addAll(photos);
        currentItem = showPosition;
        // The pager learns the new count before it moves, since moving lays out its pages.
        if (mViewPager.getAdapter() != null) {
            mViewPager.getAdapter().notifyDataSetChanged();
        }
        mViewPager.setCurrentItem(showPosition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts as an empty list, so paths is non-null even without arguments or a config.
        paths = new ArrayList<>();
        if (getArguments() != null) {
            config = (PhotoPreviewConfig) getArguments().getSerializable("preview_config");
            paths.clear();
            if (config != null) {
                // Takes the config's own list, or a fresh empty one when none was set; the adapter
                // below is built on whichever list paths holds at that point.
                paths = config.getSelectedImages();
                currentItem = config.getShowPositionPhoto();
            }
        }
        mPagerAdapter = new PhotoPagerAdapter(paths);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.selector_picker_fragment_image_pager, container, false);
        mViewPager = (ViewPager) rootView.findViewById(R.id.vp_photos);
        // The adapter is set before setCurrentItem, because the pager cannot move to a page while
        // it has no adapter.
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(currentItem);
        // Keeps up to five pages on each side of the current one alive, so swiping nearby does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(5);
        return rootView;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public ArrayList<Photo> getPaths() {
        return paths;
    }

    public int getCurrentItem() {
        // Reads the pager rather than currentItem, so it reflects swipes; it needs the view to
        // exist.
        return mViewPager.getCurrentItem();
    }

    public PhotoPagerAdapter getPhotoPagerAdapter() {
        return mPagerAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the list in place, so any other holder of the same list object sees it empty;
        // getPaths returns null afterwards.
        paths.clear();
        paths = null;
        config = null;
        if (mViewPager != null) {
            mViewPager.setAdapter(null);
        }
    }
}
