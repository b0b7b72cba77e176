/*
 * Hosts the photo grid. It reads JPEG and PNG images (plus GIF when enabled) from the media store
 * on a background thread and lets the user select, shoot or preview them. The hosting Activity
 * then finishes with an ArrayList<Photo> under "selected_photos". Configs come from the arguments,
 * with defaults filling any that are missing. The selection lives in the grid adapter and survives
 * recreation through saved state. Camera and crop leave through startActivityForResult and return
 * in onActivityResult, and a crop result flows through finishWith and compress into goBack, the
 * only place here that sets the result and finishes.
 */
package com.raltedor.photoselector.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.raltedor.photoselector.PhotoPickerActivity;
import com.raltedor.photoselector.R;
import com.raltedor.photoselector.adapter.PhotoGridAdapter;
import com.raltedor.photoselector.compress.CompressImageImpl;
import com.raltedor.photoselector.config.CompressConfig;
import com.raltedor.photoselector.config.CropConfig;
import com.raltedor.photoselector.config.PhotoPickerConfig;
import com.raltedor.photoselector.config.PhotoPreviewConfig;
import com.raltedor.photoselector.entity.Photo;
import com.raltedor.photoselector.entity.PhotoResult;
import com.raltedor.photoselector.event.CompressImage;
import com.raltedor.photoselector.utils.CachePathUtils;
import com.raltedor.photoselector.utils.IntentUtils;
import com.raltedor.photoselector.utils.UriParseUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 照片墙：读取相册图片，选择、拍照、预览、裁剪结果和压缩，选好后把 "selected_photos" 返回给调用页面
 */
public class PhotoPickerFragment extends Fragment {

    /**
     * REQUEST_CROP is also checked in the startActivityForResult override, which falls back when
     * cropping cannot start.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_STORAGE = 1002;
    private static final int REQUEST_CROP = 1003;

    private PhotoPickerConfig pickerConfig;
    private CropConfig cropConfig;
    private CompressConfig compressConfig;

    private final ArrayList<Photo> photos = new ArrayList<>();
    private PhotoGridAdapter photoGridAdapter;
    /**
     * Set only after a successful load, so a recreated view does not append the album a second
     * time.
     */
    private boolean loaded;
    // 拍照图片的保存路径
    private String cameraPath;
    private ProgressDialog compressDialog;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The configs travel as Serializable arguments, and any null one is replaced with its default
     * in onCreate.
     */
    public static PhotoPickerFragment newInstance(PhotoPickerConfig pickerConfig, CropConfig cropConfig, CompressConfig compressConfig) {
        PhotoPickerFragment fragment = new PhotoPickerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("picker_config", pickerConfig);
        bundle.putSerializable("crop_config", cropConfig);
        bundle.putSerializable("compress_config", compressConfig);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            pickerConfig = (PhotoPickerConfig) args.getSerializable("picker_config");
            cropConfig = (CropConfig) args.getSerializable("crop_config");
            compressConfig = (CompressConfig) args.getSerializable("compress_config");
        }
        if (pickerConfig == null) {
            pickerConfig = PhotoPickerConfig.getDefaultConfig();
        }
        if (cropConfig == null) {
            cropConfig = CropConfig.getDefaultConfig();
        }
        if (compressConfig == null) {
            compressConfig = CompressConfig.getDefaultConfig();
        }

        // Saved state wins over the configured pre-selection, so choices made before recreation
        // are not reset.
        ArrayList<Photo> selected = new ArrayList<>();
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("camera_path");
            ArrayList<Photo> saved = (ArrayList<Photo>) savedInstanceState.getSerializable("selected_photos");
            if (saved != null) {
                selected.addAll(saved);
            }
        } else if (pickerConfig.getSelectedImages() != null) {
            // 已选的图片（含网络图片）保留原对象，上传状态不丢
            selected.addAll(pickerConfig.getSelectedImages());
        }

        // 由 Activity 在 onCreate 中取用，所以在这里创建
        photoGridAdapter = new PhotoGridAdapter(getActivity(), photos, selected,
                pickerConfig.isShowCamera(), pickerConfig.isOpenPhotoPreview(), pickerConfig.getShowColumnCount());
        photoGridAdapter.setOnCameraClickListener(v -> openCamera());
        // The listener gets an adapter position, and photoIndex removes the camera offset before
        // previewing.
        photoGridAdapter.setOnPhotoClickListener((v, position, showCamera) -> preview(photoGridAdapter.photoIndex(position)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.selector_picker_fragment_photo_picker, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_photos);
        // Uses the same minimum of one column as the adapter's cell size calculation.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), Math.max(1, pickerConfig.getShowColumnCount())));
        recyclerView.setAdapter(photoGridAdapter);
        if (!loaded) {
            loadPhotos();
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_path", cameraPath);
        // A copy of the current selection is saved, so the Photos restored in onCreate are new
        // objects.
        outState.putSerializable("selected_photos", photoGridAdapter.getSelectedPhotoPaths());
    }

    public PhotoGridAdapter getPhotoGridAdapter() {
        return photoGridAdapter;
    }

    /**
     * 后台读取相册图片（新的在前），读完回到主线程显示
     */
    private void loadPhotos() {
        // Called from onCreateView, so the Activity is present. Only the application context
        // reaches the worker thread.
        final Context context = getActivity().getApplicationContext();
        final boolean showGif = pickerConfig.isShowGif();
        new Thread(() -> {
            final List<Photo> result = new ArrayList<>();
            boolean denied = false;
            // Without GIF this is "mime_type=? or mime_type=?" with two arguments, and with GIF a
            // third clause and argument are added.
            String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?"
                    + (showGif ? " or " + MediaStore.Images.Media.MIME_TYPE + "=?" : "");
            String[] selectionArgs = showGif ? new String[]{"image/jpeg", "image/png", "image/gif"}
                    : new String[]{"image/jpeg", "image/png"};
            try {
                Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                        selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
                if (cursor != null) {
                    try {
                        int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        while (cursor.moveToNext()) {
                            String path = cursor.getString(dataIndex);
                            if (!TextUtils.isEmpty(path)) {
                                result.add(Photo.with(path));
                            }
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } catch (SecurityException e) {
                denied = true;
            }
            final boolean needPermission = denied;
            mainHandler.post(() -> {
                // The fragment may have been detached while the query ran, so nothing is touched
                // then.
                if (!isAdded()) {
                    return;
                }
                if (needPermission) {
                    // The answer arrives in onRequestPermissionsResult, which restarts loadPhotos
                    // when it is granted.
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
                    return;
                }
                loaded = true;
                // 拍照加入的图片留在最前
                photos.addAll(result);
                photoGridAdapter.notifyDataSetChanged();
            });
        }, "photo-load").start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_STORAGE) {
            return;
        }
        // An empty grantResults (a cancelled dialog) counts as denied, and the grid stays empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else if (getActivity() != null) {
            Toast.makeText(getActivity(), "没有读取相册的权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 预览照片墙中第 index 张
     */
    private void preview(int index) {
        if (!(getActivity() instanceof PhotoPickerActivity)) {
            return;
        }
        PhotoPreviewConfig config = PhotoPreviewConfig.ofDefaultConfig();
        // 预览页关闭时会清空它的列表，所以给一份副本
        config.setSelectedImages(new ArrayList<>(photos));
        // This is an index into photos, already corrected for the camera cell.
        config.setShowPositionPhoto(index);
        config.setShowDeleteButton(false);
        ((PhotoPickerActivity) getActivity()).addImagePagerFragment(ImagePreviewFragment.newInstance(config));
    }

    private void openCamera() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        File file = CachePathUtils.getCameraCacheFile(activity);
        Intent intent = IntentUtils.getCaptureIntent(UriParseUtils.getUriForFile(activity, file));
        // With no camera app, a toast is shown and cameraPath keeps its previous value.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set only once the intent can be handled, just before leaving for the camera.
        cameraPath = file.getAbsolutePath();
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 设备没有裁剪应用（或图片不能交给它）时不裁剪，以原图作为裁剪结果
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Other request codes pass straight through; only crop gets the fallback below.
        if (requestCode != REQUEST_CROP) {
            super.startActivityForResult(intent, requestCode);
            return;
        }
        if (getActivity() != null && intent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                super.startActivityForResult(intent, requestCode);
                return;
            } catch (RuntimeException e) {
                // 如 7.0 起不能把 file:// 地址交给其他应用
            }
        }
        // Without a usable crop app, the original image stands in as its own crop result and the
        // picker finishes right away.
        Photo photo = cropTarget();
        if (photo != null) {
            photo.setCropPath(photo.getOriginalPath());
            finishWith(photo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or crop leaves everything unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            onCameraResult();
        } else if (requestCode == REQUEST_CROP) {
            onCropResult();
        }
    }

    private void onCameraResult() {
        // A missing or zero-length file means the camera saved nothing.
        if (TextUtils.isEmpty(cameraPath) || !new File(cameraPath).exists() || new File(cameraPath).length() == 0) {
            return;
        }
        Photo photo = Photo.with(cameraPath);
        // Cleared so a later result cannot add the same file again.
        cameraPath = null;
        // Inserted at index 0, which is adapter position 1 when the camera cell is shown.
        photos.add(0, photo);
        photoGridAdapter.notifyDataSetChanged();
        // 新拍的照片按点勾处理，受最多张数限制
        photoGridAdapter.onCheck(pickerConfig.isShowCamera() ? 1 : 0);
    }

    private void onCropResult() {
        Photo photo = cropTarget();
        if (photo == null) {
            return;
        }
        // Activity 开始裁剪时把本次裁剪文件路径记在 cropConfig 中
        File cropFile = CachePathUtils.getCropCacheFile(getActivity(), cropConfig.getCacheDir());
        // A missing or empty file means the crop app returned OK without producing output.
        if (!cropFile.exists() || cropFile.length() == 0) {
            Toast.makeText(getActivity(), "裁剪图片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        photo.setCropPath(cropFile.getAbsolutePath());
        finishWith(photo);
    }

    /**
     * 正在裁剪的图片：选中的那一张，或 Activity 记下的原图
     */
    private Photo cropTarget() {
        List<Photo> selected = photoGridAdapter.getSelectedPhotos();
        // With exactly one photo selected, that photo is the crop target. Otherwise the target
        // comes from the configured original path, or null when there is none.
        if (selected.size() == 1) {
            return selected.get(0);
        }
        return TextUtils.isEmpty(pickerConfig.getOriginalPath()) ? null : Photo.with(pickerConfig.getOriginalPath());
    }

    private void finishWith(Photo photo) {
        // With compression on, the result returns after compress finishes; otherwise it returns at
        // once as a one-item list.
        if (pickerConfig.isOpenCompress()) {
            compress(PhotoResult.with(photo));
        } else {
            ArrayList<Photo> result = new ArrayList<>(1);
            result.add(photo);
            goBack(result);
        }
    }

    /**
     * 压缩后返回；压缩失败的图片保留原图返回
     */
    public void compress(PhotoResult result) {
        final ArrayList<Photo> images = result.getImages();
        // With nothing to compress, or no Activity, it returns right away; goBack turns a null
        // list into the current selection.
        if (images == null || images.isEmpty() || getActivity() == null) {
            goBack(images);
            return;
        }
        // The dialog cannot be cancelled, so the user waits for the callback, which always arrives
        // on the main thread.
        if (pickerConfig.isShowCompressDialog()) {
            compressDialog = new ProgressDialog(getActivity());
            compressDialog.setMessage("图片处理中...");
            compressDialog.setCancelable(false);
            compressDialog.show();
        }
        CompressImage compressImage = CompressImageImpl.of(getActivity(), compressConfig, images, new CompressImage.CompressListener() {
            @Override
            public void onCompressSuccess(ArrayList<Photo> images) {
                dismissCompressDialog();
                goBack(images);
            }

            @Override
            public void onCompressFailed(ArrayList<Photo> images, String error) {
                dismissCompressDialog();
                goBack(images);
            }
        });
        compressImage.compress();
    }

    private void dismissCompressDialog() {
        if (compressDialog != null && compressDialog.isShowing()) {
            compressDialog.dismiss();
        }
        // Nulled so the call from onDestroy after a finished compression does nothing.
        compressDialog = null;
    }

    /**
     * 返回选择结果；photos 为 null 时返回当前选中的图片
     */
    public void goBack(ArrayList<Photo> photos) {
        Activity activity = getActivity();
        // A missing or finishing Activity means a result was already set or the page is gone, so
        // nothing is sent twice.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("selected_photos", photos != null ? photos : photoGridAdapter.getSelectedPhotoPaths());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onDestroy() {
        // Closes a dialog that is still showing if the fragment dies during compression. The later
        // callback then finds no Activity in goBack.
        dismissCompressDialog();
        super.onDestroy();
    }
}
