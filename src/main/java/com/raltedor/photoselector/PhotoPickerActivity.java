/*
 * Hosts the photo picker fragment under a toolbar and turns taps on the toolbar into the picker's
 * finishing actions. Configs for picking, cropping and compressing come from the intent extras,
 * are replaced by saved state after recreation, and are saved again in onSaveInstanceState. The
 * right toolbar button launches a crop, compresses the selection, or hands back through the
 * fragment. The grid's check listener enforces single selection or the maximum count and keeps the
 * count on the done label current. A preview fragment can replace the picker and is popped from
 * the back stack on Back.
 */
package com.raltedor.photoselector;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.raltedor.photoselector.config.CompressConfig;
import com.raltedor.photoselector.config.CropConfig;
import com.raltedor.photoselector.config.PhotoPickerConfig;
import com.raltedor.photoselector.entity.Photo;
import com.raltedor.photoselector.entity.PhotoResult;
import com.raltedor.photoselector.fragment.ImagePreviewFragment;
import com.raltedor.photoselector.fragment.PhotoPickerFragment;
import com.raltedor.photoselector.utils.CachePathUtils;
import com.raltedor.photoselector.utils.IntentUtils;
import com.raltedor.photoselector.utils.UriParseUtils;
import com.belvoro.cssj.common.views.CommonToolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * PhotoPickerFragment包装类
 */

public class PhotoPickerActivity extends AppCompatActivity {

    private PhotoPickerFragment pickerFragment;
    private ImagePreviewFragment imagePreviewFragment;
    private CommonToolbar toolbar;

    private PhotoPickerConfig pickerConfig;
    private CropConfig cropConfig;
    private CompressConfig compressConfig;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys match the ones read in onCreate, so the configs, including the original path
        // stored before cropping, survive recreation.
        outState.putSerializable("picker_config", pickerConfig);
        outState.putSerializable("crop_config", cropConfig);
        outState.putSerializable("compress_config", compressConfig);
        super.onSaveInstanceState(outState);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read first and saved state afterwards, so after recreation the saved copies
        // win over the launch values.
        if(this.getIntent().getExtras() != null) {
            this.pickerConfig = (PhotoPickerConfig) this.getIntent().getExtras().getSerializable("picker_config");
            this.cropConfig = (CropConfig) this.getIntent().getExtras().getSerializable("crop_config");
            this.compressConfig = (CompressConfig) this.getIntent().getExtras().getSerializable("compress_config");
        }

        if (savedInstanceState != null) {
            this.pickerConfig = (PhotoPickerConfig) savedInstanceState.getSerializable("picker_config");
            this.cropConfig = (CropConfig) savedInstanceState.getSerializable("crop_config");
            this.compressConfig = (CompressConfig) savedInstanceState.getSerializable("compress_config");
        }

        setContentView(R.layout.selector_activity_photo_picker);

        toolbar = findViewById(R.id.commonToolbar);
        toolbar.setTitleContent(R.string.selector_title);
        toolbar.setLeftImageButtonClick(v -> finish());

        // A zero id or colour means unset, so each toolbar override applies only when configured;
        // string title and right text are applied after their resource forms and take precedence
        // when non-empty.
        if (pickerConfig.getToolBarBackImageResourceId()!=0){
            toolbar.setLeftImageResource(pickerConfig.getToolBarBackImageResourceId());
        }

        if (pickerConfig.getToolBarTitleText()!=0){
            toolbar.setTitleContent(pickerConfig.getToolBarTitleText());
        }

        if (!TextUtils.isEmpty(pickerConfig.getToolBarTitleTextContent())){
            toolbar.setTitleContent(pickerConfig.getToolBarTitleTextContent());
        }

        if (pickerConfig.getToolBarTitleTextColor()!=0){
            toolbar.setTitleColor(pickerConfig.getToolBarTitleTextColor());
        }

        if (pickerConfig.getToolBarRightText()!=0){
            toolbar.setRightText(pickerConfig.getToolBarRightText());
        }

        if (!TextUtils.isEmpty(pickerConfig.getToolBarRightTextContent())){
            toolbar.setRightText(pickerConfig.getToolBarRightTextContent());
        }

        if (pickerConfig.getToolBarRightTextColor()!=0){
            toolbar.setRightColor(pickerConfig.getToolBarRightTextColor());
        }

        (this.findViewById(R.id.rightTv)).setOnClickListener(v -> {
            // Cropping applies only when at most one photo may be picked and cropping is on; with
            // any selection size other than one, the tap does nothing.
            if (pickerConfig.getPhotoSelectMaxCount() <= 1 && pickerConfig.isOpenCropPhoto()) {
                ArrayList<Photo> photos = pickerFragment.getPhotoGridAdapter().getSelectedPhotoPaths();
                if (pickerFragment != null && photos != null) {
                    if (photos.size() == 1) {
                        // 裁剪单张图片
                        Uri outUri = Uri.fromFile(CachePathUtils.getCropCacheFile(getActivity(), cropConfig.getCacheDir()));
                        cropConfig.setCacheDir(CachePathUtils.getCropCacheFile(getActivity(), cropConfig.getCacheDir()).getAbsolutePath());
                        Photo photo = photos.get(0);
                        String photoPath = photo.getOriginalPath();
                        Uri sourceUri = null;
                        // From Android 6.0 on, the source URI comes from UriParseUtils instead of
                        // a plain file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            sourceUri = UriParseUtils.getUriForFile(getActivity(), new File(photoPath));
                        } else {
                            sourceUri = Uri.fromFile(new File(photoPath));
                        }
                        // 保存裁剪图片原地址
                        pickerConfig.setOriginalPath(photoPath);
                        // Started from the fragment with request code 1003, so the crop result is
                        // delivered to the fragment's onActivityResult.
                        pickerFragment.startActivityForResult(IntentUtils.getCropIntent(cropConfig, sourceUri, outUri), 1003);
                    }
                }
            } else {
                if (pickerConfig.isOpenCompress()) {
                    // The selected photos are wrapped in a PhotoResult and passed to the fragment
                    // for compression.
                    pickerFragment.compress(PhotoResult.with(pickerFragment.getPhotoGridAdapter().getSelectedPhotoPaths()));
                } else {
                    pickerFragment.goBack(null);
                }
            }
        });

        // Preselected images show their count against the maximum on the done label before any
        // tap.
        if (pickerConfig.getSelectedImages() != null && pickerConfig.getSelectedImages().size() > 0) {
            toolbar.setRightText(getString(R.string.selector_done_with_count, pickerConfig.getSelectedImages().size(),pickerConfig.getPhotoSelectMaxCount()));
        }

        // After recreation the fragment manager has restored the picker under "tag", so a second
        // one is not added.
        pickerFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentByTag("tag");

        if (pickerFragment == null) {
            pickerFragment = PhotoPickerFragment.newInstance(pickerConfig,cropConfig,compressConfig);

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, pickerFragment, "tag")
                    .commit();

            // Runs the commit now instead of later, so the fragment is added before its adapter is
            // used below.
            getSupportFragmentManager().executePendingTransactions();
        }

        // Returning true accepts the check; returning false rejects it.
        pickerFragment.getPhotoGridAdapter().setOnItemCheckListener((position, photo, selectedItemCount) -> {
            // Single mode: if photo A is selected and B is tapped, B is not in the list, so the
            // list is cleared and redrawn and the label shows a count of 1; the count is clamped
            // to 1 in any case.
            if (pickerConfig.getPhotoSelectMaxCount() <= 1) {
                if (selectedItemCount > 1) {
                    selectedItemCount = 1;
                }
                List<Photo> photos = pickerFragment.getPhotoGridAdapter().getSelectedPhotos();
                if (!photos.contains(photo)) {
                    photos.clear();
                    pickerFragment.getPhotoGridAdapter().notifyDataSetChanged();
                }
                toolbar.setRightText(getString(R.string.selector_done_with_count, selectedItemCount,pickerConfig.getPhotoSelectMaxCount()));
            } else {
                // For example, with a maximum of 9, a tenth tap gives a count of 10 > 9, so a
                // toast is shown and the check is rejected.
                if (selectedItemCount > pickerConfig.getPhotoSelectMaxCount()) {
                    Toast.makeText(getActivity(), getString(R.string.selector_over_max_count_tips,pickerConfig.getPhotoSelectMaxCount()), Toast.LENGTH_LONG).show();
                    return false;
                }

                toolbar.setRightText(getString(R.string.selector_done_with_count, selectedItemCount, pickerConfig.getPhotoSelectMaxCount()));
            }

            return true;
        });
    }

    @Override
    public void onBackPressed() {
        // While the preview is visible, Back pops the preview off the back stack and returns to
        // the picker instead of finishing the activity.
        if (imagePreviewFragment != null && imagePreviewFragment.isVisible()) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 添加图片预览界面
     * @param imagePreviewFragment
     */
    public void addImagePagerFragment(ImagePreviewFragment imagePreviewFragment) {
        this.imagePreviewFragment = imagePreviewFragment;
        // Added to the back stack so that the pop in onBackPressed restores the picker; the
        // reference is kept for the visibility check there.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, this.imagePreviewFragment).addToBackStack(null).commit();
    }

    /**
     * Returns this activity; the click handlers use it as their Context.
     */
    public PhotoPickerActivity getActivity() {
        return this;
    }
}
