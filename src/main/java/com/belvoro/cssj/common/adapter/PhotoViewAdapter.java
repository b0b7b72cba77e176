/*
 * Binds a RecyclerView grid of Photo items, one image cell per photo, plus an optional trailing
 * add cell. getItemCount and getItemViewType together decide whether that add cell exists: it
 * appears only when hasAddIcon is set and the photo count differs from maxSize. onCreateViewHolder
 * picks a layout by view type, and onBindViewHolder loads an image only into photo cells. The
 * adapter keeps the caller's list, so changes to that list show up after the usual notify calls.
 */
package com.belvoro.cssj.common.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.raltedor.photoselector.entity.Photo;
import com.raltedor.photoselector.utils.AndroidLifecycleUtils;
import com.belvoro.cssj.common.R;

import java.io.File;
import java.util.ArrayList;

/**
 * PhotoAdapter for Photo items: a grid of picked or server photos, with an add cell (view type
 * 1) at the end until maxSize photos are shown.
 */
public class PhotoViewAdapter extends RecyclerView.Adapter<PhotoViewAdapter.PhotoViewHolder> {

    /**
     * View-type values that getItemViewType returns and that onCreateViewHolder and
     * onBindViewHolder branch on.
     */
    private static final int TYPE_PHOTO = 2;
    public static final int TYPE_ADD = 1;

    private Context mContext;
    private LayoutInflater inflater;

    private ArrayList<Photo> photos;
    private boolean hasAddIcon = true;
    /**
     * Stays Integer.MAX_VALUE when the constructor taking only hasAddIcon is used, so the add cell
     * is then never hidden for reaching a limit.
     */
    private int maxSize = Integer.MAX_VALUE;

    /**
     * hasAddIcon keeps its default of true here, so this constructor always shows an add cell
     * until maxSize photos are present.
     */
    public PhotoViewAdapter(Context context, ArrayList<Photo> photos, int maxSize) {
        this.photos = photos;
        this.mContext = context;
        this.maxSize = maxSize;
        inflater = LayoutInflater.from(mContext);
    }

    public PhotoViewAdapter(Context context, ArrayList<Photo> photos, boolean hasAddIcon) {
        this.photos = photos;
        this.mContext = context;
        this.hasAddIcon = hasAddIcon;
        inflater = LayoutInflater.from(mContext);
    }

    public PhotoViewAdapter(Context context, ArrayList<Photo> photos, boolean hasAddIcon, int maxSize) {
        this.photos = photos;
        this.mContext = context;
        this.hasAddIcon = hasAddIcon;
        this.maxSize = maxSize;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The add layout is inflated only when add cells are enabled and the type is TYPE_ADD;
        // every other case gets the photo layout.
        if (hasAddIcon && viewType == TYPE_ADD) {
            view = inflater.inflate(R.layout.photo_item_add, parent, false);
        } else {
            view = inflater.inflate(R.layout.selector_item_photo, parent, false);
        }
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // Only photo cells read from photos. The add cell sits at position photos.size(), which
        // would be past the end of the list.
        if (getItemViewType(position) == TYPE_PHOTO) {
            String path = photos.get(position).getOriginalPath();
            Uri uri;
            // Any path beginning with "http" (https included) is parsed as a web URI; every other
            // path is wrapped as a local file.
            if (path.startsWith("http")) {
                uri = Uri.parse(path);
            } else {
                uri = Uri.fromFile(new File(path));
            }
            // The Glide request is skipped whenever AndroidLifecycleUtils.canLoadImage returns
            // false for the image view's context.
            if (AndroidLifecycleUtils.canLoadImage(holder.ivPhoto.getContext())) {
                RequestOptions options = new RequestOptions();
                options.centerCrop()
                        .placeholder(R.drawable.selector_ic_photo_black_48dp)
                        .error(R.drawable.selector_ic_broken_image_black_48dp);

                // thumbnail(0.1f) first shows a one-tenth-size version while the full image loads.
                // centerCrop fills the cell, and the two drawables cover the loading and failed
                // states.
                Glide.with(mContext)
                        .load(uri)
                        .apply(options)
                        .thumbnail(0.1f)
                        .into(holder.ivPhoto);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (hasAddIcon) {
            // Example with maxSize 9: three photos give 4 cells, the last being the add cell,
            // while nine photos give exactly 9 cells and no add cell.
            return (photos.size() != maxSize) ? photos.size() + 1 : photos.size();
        } else {
            return photos.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (hasAddIcon) {
            // Matches the count above. With maxSize 9 and three photos, position 3 is TYPE_ADD and
            // positions 0 to 2 are TYPE_PHOTO.
            return position == photos.size() && position != maxSize ? TYPE_ADD : TYPE_PHOTO;
        } else {
            return TYPE_PHOTO;
        }
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;

        PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            // The v_selected view is looked up by id, and when the inflated layout contains it, it
            // is set GONE so the cell shows just the image.
            View vSelected = itemView.findViewById(R.id.v_selected);
            if (vSelected != null) {
                vSelected.setVisibility(View.GONE);
            }
        }
    }
}
