/*
 * Shows photo paths in a RecyclerView with an optional trailing add tile. getItemCount and
 * getItemViewType together decide whether that tile exists: it sits at index photoPaths.size()
 * only while the list is shorter than maxSize. onCreateViewHolder inflates the layout for the
 * chosen type, and onBindViewHolder loads images only into photo cells. The adapter keeps the
 * caller's list reference, so the caller edits that list and then notifies the adapter.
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
import com.raltedor.photoselector.utils.AndroidLifecycleUtils;
import com.belvoro.cssj.common.R;

import java.io.File;
import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    private static final int TYPE_PHOTO = 2;
    public static final int TYPE_ADD = 1;

    private Context mContext;
    private LayoutInflater inflater;

    private ArrayList<String> photoPaths;
    private boolean hasAddIcon = true;
    /**
     * Defaults to no cap, so with the add tile enabled it stays visible unless a constructor sets
     * maxSize.
     */
    private int maxSize = Integer.MAX_VALUE;

    public PhotoAdapter(Context context, ArrayList<String> photoPaths) {
        this.photoPaths = photoPaths;
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public PhotoAdapter(Context context, ArrayList<String> photoPaths, int maxSize) {
        this.photoPaths = photoPaths;
        this.mContext = context;
        this.maxSize = maxSize;
        inflater = LayoutInflater.from(mContext);
    }

    public PhotoAdapter(Context context, ArrayList<String> photoPaths, boolean hasAddIcon) {
        this.photoPaths = photoPaths;
        this.mContext = context;
        this.hasAddIcon = hasAddIcon;
        inflater = LayoutInflater.from(mContext);
    }

    public PhotoAdapter(Context context, ArrayList<String> photoPaths, boolean hasAddIcon, int maxSize) {
        this.photoPaths = photoPaths;
        this.mContext = context;
        this.hasAddIcon = hasAddIcon;
        this.maxSize = maxSize;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Without the add tile, every cell uses the photo layout whatever the viewType.
        if (hasAddIcon) {
            switch (viewType) {
                case TYPE_PHOTO:
                    view = inflater.inflate(R.layout.selector_item_photo, parent, false);
                    break;
                case TYPE_ADD:
                    view = inflater.inflate(R.layout.photo_item_add, parent, false);
                    break;
            }
        } else {
            view = inflater.inflate(R.layout.selector_item_photo, parent, false);
        }

        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // Add tiles need no binding because their layout is static.
        if (getItemViewType(position) == TYPE_PHOTO) {
            Uri uri;
            // Paths starting with http are parsed as remote URIs, and any other path is treated as
            // a local file and wrapped as a file URI.
            if (photoPaths.get(position).startsWith("http")) {
                uri = Uri.parse(photoPaths.get(position));
            } else {
                uri = Uri.fromFile(new File(photoPaths.get(position)));
            }
            // Loading is skipped when AndroidLifecycleUtils says the holder's context cannot load
            // images. The 0.1 thumbnail shows a tenth-size version first while the full image
            // loads.
            if (AndroidLifecycleUtils.canLoadImage(holder.ivPhoto.getContext())) {
                RequestOptions options = new RequestOptions();
                options.centerCrop()
                        .placeholder(R.drawable.selector_ic_photo_black_48dp)
                        .error(R.drawable.selector_ic_broken_image_black_48dp);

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
            // With maxSize 9, three paths give 4 items (photos at 0 to 2, add tile at 3), while
            // nine paths give 9 items and no add tile.
            return (photoPaths.size() != maxSize) ? photoPaths.size() + 1 : photoPaths.size();
        } else {
            return photoPaths.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (hasAddIcon) {
            // Kept consistent with getItemCount. With three paths and maxSize 9, position 3 is
            // TYPE_ADD. With nine paths, position 9 is never requested, and the maxSize check
            // would make it a photo anyway.
            return position == photoPaths.size() && position != maxSize ? TYPE_ADD : TYPE_PHOTO;
        } else {
            return TYPE_PHOTO;
        }
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private View vSelected;

        PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            // The shared photo layout may include a selection marker, which is hidden because this
            // grid has no selection; layouts without it also work, thanks to the null check.
            vSelected = itemView.findViewById(R.id.v_selected);

            if (vSelected != null) {
                vSelected.setVisibility(View.GONE);
            }
        }
    }
}
