/*
 * Pages through a list of photos, one full-size image per page, loading each with Glide from
 * either an http URL or a local file. The page view is both added to the container and returned as
 * the page key, which isViewFromObject relies on. A long press hands the position, ImageView and
 * path to the long-press listener. getItemPosition forces every page to be rebuilt whenever the
 * data set changes.
 */
package com.raltedor.photoselector.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.raltedor.photoselector.R;
import com.raltedor.photoselector.entity.Photo;
import com.raltedor.photoselector.event.OnItemLongPressListener;
import com.raltedor.photoselector.utils.AndroidLifecycleUtils;

import java.io.File;
import java.util.List;

/**
 * 大图预览，一页一张；长按把图片和地址交给监听（预览页用来保存网络图片）
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private final List<Photo> paths;
    private OnItemLongPressListener onItemLongPressListener;

    public PhotoPagerAdapter(List<Photo> paths) {
        this.paths = paths;
    }

    /**
     * Despite its name, this stores the long-press listener used by every page.
     */
    public void setOnItemCheckListener(OnItemLongPressListener onItemLongPressListener) {
        this.onItemLongPressListener = onItemLongPressListener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final Context context = container.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.selector_picker_item_pager, container, false);
        final ImageView imageView = itemView.findViewById(R.id.iv_pager);

        final String path = paths.get(position).getOriginalPath();
        // Paths starting with http are loaded as URLs and everything else as a local file. A null
        // path becomes an empty file name, so Glide shows the error drawable instead of throwing.
        Uri uri = path != null && path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path == null ? "" : path));
        if (AndroidLifecycleUtils.canLoadImage(context)) {
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .fitCenter()
                    .placeholder(R.drawable.selector_ic_photo_black_48dp)
                    .error(R.drawable.selector_ic_broken_image_black_48dp);
            Glide.with(context)
                    .load(uri)
                    .apply(options)
                    .thumbnail(0.1f)
                    .into(imageView);
        }

        // Without a listener this returns false, so the long press is not consumed.
        imageView.setOnLongClickListener(v -> onItemLongPressListener != null
                && onItemLongPressListener.onItemLongPressListener(position, imageView, path));

        // The page view is returned as its own key, and isViewFromObject compares against it.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        // Clears the Glide request on the removed page's image so its load and bitmap are
        // released.
        if (AndroidLifecycleUtils.canLoadImage(container.getContext())) {
            Glide.with(container.getContext()).clear((View) itemView.findViewById(R.id.iv_pager));
        }
    }

    /**
     * 删除图片后所有页重新生成
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-instantiate every page on
        // notifyDataSetChanged, so pages after a deleted photo show the right image.
        return POSITION_NONE;
    }
}
