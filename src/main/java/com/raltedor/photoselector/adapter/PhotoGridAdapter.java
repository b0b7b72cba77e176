/*
 * Shows album photos as a square grid, optionally with a camera cell at adapter position 0 that
 * shifts every photo down one place; photoIndex maps adapter positions back to indexes in the
 * photos list. A tap on the check view goes through onCheck. A tap on the image also goes through
 * onCheck, unless preview is enabled and a photo listener is set. onCheck asks the item-check
 * listener before it toggles the photo in selectedPhotos. Both lists belong to the caller and are
 * read at bind time, so the caller must notify the adapter after changing them.
 */
package com.raltedor.photoselector.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.raltedor.photoselector.R;
import com.raltedor.photoselector.entity.Photo;
import com.raltedor.photoselector.event.OnItemCheckListener;
import com.raltedor.photoselector.event.OnPhotoClickListener;
import com.raltedor.photoselector.event.Selectable;
import com.raltedor.photoselector.utils.AndroidLifecycleUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 照片墙：第一格可为拍照，其余为相册图片；点勾选中或取消，点图片预览
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> implements Selectable {

    private static final int TYPE_CAMERA = 100;
    private static final int TYPE_PHOTO = 101;

    private final List<Photo> photos;
    private final List<Photo> selectedPhotos;
    private final boolean showCamera;
    private final boolean previewEnable;
    /**
     * Side length in pixels of every square cell, also used as the Glide override size.
     */
    private final int imageSize;

    private OnItemCheckListener onItemCheckListener;
    private OnPhotoClickListener onPhotoClickListener;
    private View.OnClickListener onCameraClickListener;

    /**
     * selectedPhotos is kept and changed in place.
     */
    public PhotoGridAdapter(Context context, List<Photo> photos, List<Photo> selectedPhotos,
                            boolean showCamera, boolean previewEnable, int columnNumber) {
        this.photos = photos;
        this.selectedPhotos = selectedPhotos;
        this.showCamera = showCamera;
        this.previewEnable = previewEnable;
        // For example, 1080 px of screen width over 3 columns gives 360 px cells. A column count
        // of 0 or less counts as 1, so there is no division by zero.
        this.imageSize = context.getResources().getDisplayMetrics().widthPixels / Math.max(1, columnNumber);
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    public void setOnCameraClickListener(View.OnClickListener onCameraClickListener) {
        this.onCameraClickListener = onCameraClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the camera cell, and only when showCamera is on.
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        return photos.size() + (showCamera ? 1 : 0);
    }

    /**
     * 图片在 photos 中的位置
     */
    public int photoIndex(int adapterPosition) {
        // With the camera cell shown, adapter position 3 maps to photos index 2, and the camera at
        // position 0 maps to -1. Callers therefore check the view type before indexing.
        return showCamera ? adapterPosition - 1 : adapterPosition;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_CAMERA) {
            View view = inflater.inflate(R.layout.selector_item_camera, parent, false);
            // The camera cell is squared as a whole, while a photo cell squares only its image
            // view.
            setSquare(view);
            final PhotoViewHolder holder = new PhotoViewHolder(view);
            view.setOnClickListener(v -> {
                if (onCameraClickListener != null) {
                    onCameraClickListener.onClick(v);
                }
            });
            return holder;
        }
        View view = inflater.inflate(R.layout.selector_item_photo, parent, false);
        final PhotoViewHolder holder = new PhotoViewHolder(view);
        setSquare(holder.ivPhoto);
        // The position is read at click time rather than captured here, because recycled holders
        // move to other positions.
        holder.vSelected.setOnClickListener(v -> onCheck(holder.getLayoutPosition()));
        holder.ivPhoto.setOnClickListener(v -> {
            int position = holder.getLayoutPosition();
            // NO_POSITION is reported while the holder is being removed or has not been laid out
            // yet.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Without preview or a photo listener, tapping the image toggles selection just like
            // the check view.
            if (previewEnable && onPhotoClickListener != null) {
                onPhotoClickListener.onClick(v, position, showCamera);
            } else {
                onCheck(position);
            }
        });
        return holder;
    }

    private void setSquare(View view) {
        // Inflating with a parent and attachToRoot false gives the view layout params, so this is
        // not null.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = imageSize;
        params.height = imageSize;
        view.setLayoutParams(params);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // The camera cell has nothing to bind.
        if (getItemViewType(position) != TYPE_PHOTO) {
            return;
        }
        Photo photo = photos.get(photoIndex(position));
        Context context = holder.ivPhoto.getContext();
        // Glide is only used when AndroidLifecycleUtils.canLoadImage allows it. The selected state
        // below is set in either case.
        if (AndroidLifecycleUtils.canLoadImage(context)) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .dontAnimate()
                    .override(imageSize, imageSize)
                    .placeholder(R.drawable.selector_ic_photo_black_48dp)
                    .error(R.drawable.selector_ic_broken_image_black_48dp);
            // The half-size thumbnail is shown first, then replaced by the full request.
            Glide.with(context)
                    .load(Uri.fromFile(new File(photo.getOriginalPath())))
                    .apply(options)
                    .thumbnail(0.5f)
                    .into(holder.ivPhoto);
        }
        // Selection matches by Photo.equals, that is by original path, so a separate Photo object
        // with the same path shows as selected.
        boolean selected = isSelected(photo);
        holder.vSelected.setSelected(selected);
        holder.ivPhoto.setSelected(selected);
    }

    /**
     * 点勾：监听同意后切换选中。The listener gets the count the selection would have after the
     * change.
     */
    public void onCheck(int position) {
        if (position == RecyclerView.NO_POSITION || getItemViewType(position) != TYPE_PHOTO) {
            return;
        }
        Photo photo = photos.get(photoIndex(position));
        boolean isEnable = true;
        if (onItemCheckListener != null) {
            // The listener sees the count after the toggle. With 2 selected, tapping an unselected
            // photo passes 3 and tapping a selected one passes 1. Returning false leaves the
            // selection and the cell unchanged.
            isEnable = onItemCheckListener.onItemCheck(position, photo,
                    getSelectedItemCount() + (isSelected(photo) ? -1 : 1));
        }
        if (isEnable) {
            toggleSelection(photo);
            // Only this cell is rebound, to refresh its check state.
            notifyItemChanged(position);
        }
    }

    @Override
    public void toggleSelection(Photo photo) {
        // indexOf also uses equals on the original path, so the stored object is removed even when
        // a different instance is passed.
        int index = selectedPhotos.indexOf(photo);
        if (index >= 0) {
            selectedPhotos.remove(index);
        } else {
            selectedPhotos.add(photo);
        }
    }

    @Override
    public void clearSelection() {
        // Does not notify the adapter, so the caller must refresh the grid.
        selectedPhotos.clear();
    }

    @Override
    public int getSelectedItemCount() {
        return selectedPhotos.size();
    }

    @Override
    public boolean isSelected(Photo photo) {
        return selectedPhotos.contains(photo);
    }

    /**
     * 当前选中的图片（同一个列表，改动即改变选中）
     */
    public List<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }

    /**
     * 当前选中的图片（副本），按选中顺序
     */
    public ArrayList<Photo> getSelectedPhotoPaths() {
        // A new list, so later toggles do not change it; the Photo objects inside are the same
        // ones.
        return new ArrayList<>(selectedPhotos);
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private View vSelected;

        PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            vSelected = itemView.findViewById(R.id.v_selected);
        }
    }
}
