/*
 * Shows a pager of photos taken from a PhotoPreviewConfig and hands the resulting list back to the
 * caller. The config starts as a default, is replaced by the intent extra when present, and by
 * saved state after recreation. The toolbar's right image deletes the current photo, offering undo
 * or asking for confirmation on the last one. An item action on an http URL offers to save that
 * image. Leaving by the back arrow or by Back sets RESULT_OK with the remaining photos under
 * "selected_photos".
 */
package com.raltedor.photoselector;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.raltedor.photoselector.config.PhotoPreviewConfig;
import com.raltedor.photoselector.entity.Photo;
import com.raltedor.photoselector.fragment.ImagePreviewFragment;
import com.raltedor.photoselector.utils.SaveImage2Gallery;
import com.belvoro.cssj.common.views.CommonToolbar;

public class PhotoPreviewActivity extends AppCompatActivity {
    private ImagePreviewFragment pagerFragment;
    private CommonToolbar toolbar;

    private PhotoPreviewConfig config;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under the same key that onCreate reads back after recreation.
        outState.putSerializable("preview_config", config);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selector_activity_photo_pager);

        // This default survives whenever the intent extras lack "preview_config".
        config = PhotoPreviewConfig.ofDefaultConfig();

        if (this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey("preview_config")){
            config = (PhotoPreviewConfig) this.getIntent().getExtras().getSerializable("preview_config");
        }

        // Saved state takes precedence over both the default and the intent extra.
        if (savedInstanceState != null) {
            this.config = (PhotoPreviewConfig) savedInstanceState.getSerializable("preview_config");
        }

        if (pagerFragment == null) {
            // The fragment is declared in the layout, so it is looked up by id instead of being
            // added by a transaction.
            pagerFragment = (ImagePreviewFragment) getSupportFragmentManager().findFragmentById(R.id.photoPagerFragment);
        }

        // getShowPositionPhoto gives the page the pager opens on.
        pagerFragment.setPhotos(config.getSelectedImages(), config.getShowPositionPhoto());

        // 网络图片弹出保存对话框
        pagerFragment.getPhotoPagerAdapter().setOnItemCheckListener((position, view, url) -> {
            // Only URLs starting with "http" (https included) get the save dialog and count as
            // handled; local paths return false.
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("http")) {
                    saveDialog(view);
                    return true;
                }
            }

            return false;
        });

        toolbar = findViewById(R.id.commonToolbar);

        // A zero resource id, colour or size means unset, so each override applies only when
        // configured.
        if (config.getToolBarBackImageResourceId()!=0){
            toolbar.setLeftImageResource(config.getToolBarBackImageResourceId());
        }

        if (config.getToolBarTitleText()!=0){
            toolbar.setTitleContent(config.getToolBarTitleText());
        }

        if (!TextUtils.isEmpty(config.getToolBarTitleTextContent())){
            toolbar.setTitleContent(config.getToolBarTitleTextContent());
        }

        if (config.getToolBarTitleTextColor()!=0){
            toolbar.setTitleColor(config.getToolBarTitleTextColor());
        }
        if (config.getToolBarTitleTextSize()!=0){
            toolbar.setTitleSize(config.getToolBarTitleTextSize());
        }

        if (config.getToolBarRightImageResourceId()!=0){
            toolbar.setRightImageResource(config.getToolBarRightImageResourceId());
        }

        if (toolbar != null) {
            // When deletion is enabled, the configured icon is shown, or the default delete icon
            // if none is set; otherwise the right image is hidden.
            if (config.isShowDeleteButton()) {
                if (config.getDeleteButtonImageResourceId() != 0){
                    toolbar.setRightImageResource(config.getDeleteButtonImageResourceId());
                }else{
                    toolbar.setRightImageResource(R.drawable.selector_delete);
                }
            } else {
                toolbar.setRightImageButtonVisible(false);
            }

            toolbar.setLeftImageButtonClick(v -> exit());
        }

        (this.findViewById(R.id.rightImg)).setOnClickListener(v -> {
            // The index is captured before removal so that undo can put the photo back in the same
            // slot.
            int index = pagerFragment.getCurrentItem();

            final Photo item = pagerFragment.getPaths().get(index);

            Snackbar snackbar;

            // 删除当前图片
            if (pagerFragment.getView() != null) {
                snackbar = Snackbar.make(pagerFragment.getView(), R.string.selector_deleted_a_photo, Snackbar.LENGTH_LONG);
                // With one photo left, confirming removes it and leaves through onBackPressed, so
                // the caller gets an empty list; cancelling keeps it.
                if (pagerFragment.getPaths().size()<=1){
                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                    builder.setTitle(R.string.selector_confirm_to_delete)
                           .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                               dialog.dismiss();
                               pagerFragment.getPaths().remove(index);

                               if (pagerFragment.getViewPager().getAdapter() != null) {
                                   pagerFragment.getViewPager().getAdapter().notifyDataSetChanged();
                               }
                               onBackPressed();
                           })
                           .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                           .show();
                }else{
                    // With more than one photo, deletion happens at once and the snackbar offers
                    // undo.
                    snackbar.show();
                    pagerFragment.getPaths().remove(index);
                    if (pagerFragment.getViewPager().getAdapter() != null) {
                        pagerFragment.getViewPager().getAdapter().notifyDataSetChanged();
                    }
                }

                // Undo reinserts the photo at its old index, or appends it when the list is empty;
                // deleting index 2 of 5 puts it back at 2 and scrolls there.
                snackbar.setAction(R.string.selector_undo, v12 -> {
                    if (pagerFragment.getPaths().size() > 0) {
                        pagerFragment.getPaths().add(index, item);
                    } else {
                        pagerFragment.getPaths().add(item);
                    }

                    pagerFragment.getViewPager().getAdapter().notifyDataSetChanged();
                    pagerFragment.getViewPager().setCurrentItem(index, true);
                });
            }
        });

        // The title is refreshed on every scroll callback, so it follows the page during a swipe
        // as well as after it.
        pagerFragment.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                updateActionBarTitle();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // exit sets the result before the default Back handling, so Back also reports the
        // remaining photos as RESULT_OK.
        exit();

        super.onBackPressed();
    }

    /**
     * 保存网络图片dialog
     *
     * @param imageView ImageView
     */
    private void saveDialog(final ImageView imageView) {

        new AlertDialog.Builder(this)
                .setTitle(R.string.selector_save_image)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();

                    // The image is saved from the view's drawing cache, that is, the bitmap
                    // currently displayed, without downloading it again.
                    imageView.setDrawingCacheEnabled(true);

                    Bitmap bm = imageView.getDrawingCache();

                    SaveImage2Gallery.saveImageToGallery(imageView.getContext(), bm);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * 退出预览界面
     */
    private void exit() {
        Intent intent = new Intent();
        // Returns the list as it stands after any deletions, with RESULT_OK even when nothing
        // changed.
        intent.putExtra("selected_photos", pagerFragment.getPaths());
        setResult(RESULT_OK, intent);
        finish();
    }

    public void updateActionBarTitle() {
        // The position is 1-based: the first of 5 photos shows as 1 with a total of 5.
        toolbar.setTitleContent(getString(R.string.selector_image_index,pagerFragment.getViewPager().getCurrentItem() + 1,pagerFragment.getPaths().size()));
    }

}
