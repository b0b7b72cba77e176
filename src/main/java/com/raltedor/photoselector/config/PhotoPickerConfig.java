/*
 * Holds every setting for the photo picker screen and launches PhotoPickerActivity with them. A
 * caller gets a Builder from builder(), chains setters that write straight into one private
 * PhotoPickerConfig, then calls one of the start overloads. getIntent packs that config, plus the
 * Builder's own crop and compress configs, into a Bundle as Serializable extras. The Builder
 * always has crop and compress configs, starting from their defaults, so the activity receives all
 * three extras even if the caller never set crop or compression. All settings must be made before
 * start, because each start call builds and sends the Intent at once.
 */
package com.raltedor.photoselector.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.raltedor.photoselector.PhotoPickerActivity;
import com.raltedor.photoselector.entity.Photo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable so that the whole object, including its selected Photo list and nested
 * CropConfig and CompressConfig, can travel as a Bundle extra.
 */
public class PhotoPickerConfig implements Serializable {
  /**
   * Used by the start overloads that take no request code; the overloads that take one overwrite
   * this field first, so the stored value and the request code sent always match.
   */
  private int requestCode = 233;
  /**
   * The Builder has no setter for this field; only the instance setter can change it.
   */
  private String originalPath;
  private String cacheDir;
  // 标题返回按钮图标
  private int toolBarBackImageResourceId;
  // 标题栏标题
  private int toolBarTitleText;
  /**
   * The title can be given as a resource id or as a string; both are stored side by side and this
   * class does not pick between them.
   */
  private String toolBarTitleTextContent;
  private int toolBarTitleTextColor;
  private int toolBarTitleTextSize;
  // 标题栏右按钮
  private int toolBarRightText;
  /**
   * Kept alongside toolBarRightText in the same way as the title pair, with no precedence chosen
   * here.
   */
  private String toolBarRightTextContent;
  private int toolBarRightTextColor;
  private int toolBarRightTextSize;
  // 底部文字
  private int bottomText;
  /**
   * Same id-or-string pair as the title, for the bottom text.
   */
  private String bottomTextContent;
  private int bottomTextColor;
  private int bottomTextSize;
  // 图片最大选择数量(默认9张)
  private int photoSelectMaxCount = 9;
  // 照片墙每行显示个数
  private int showColumnCount = 3;
  // 是否显示gif图
  private boolean showGif;
  // 是否显示相机
  private boolean showCamera = true;
  // 是否显示图片压缩loading
  private boolean showCompressDialog = true;
  // 是否开启图片裁剪
  private boolean openCropPhoto;
  // 是否开启图片预览
  private boolean openPhotoPreview = true;
  // 已选择的图片
  private ArrayList<Photo> selectedImages;
  // 裁剪配置参数
  private CropConfig cropConfig;
  // 是否开启压缩功能
  private boolean openCompress;
  // 压缩配置参数
  private CompressConfig compressConfig;

  /**
   * Private, so instances come only from getDefaultConfig or from the Builder.
   */
  private PhotoPickerConfig() {
  }

  /**
   * Returns a new instance with the field defaults: request code 233, up to 9 photos, 3 columns,
   * camera, compress dialog and preview on. Crop and compress configs are left null.
   */
  public static PhotoPickerConfig getDefaultConfig() {
    return new PhotoPickerConfig();
  }

  public int getRequestCode() {
    return requestCode;
  }

  public void setRequestCode(int requestCode) {
    this.requestCode = requestCode;
  }

  public String getOriginalPath() {
    return originalPath;
  }

  public void setOriginalPath(String originalPath) {
    this.originalPath = originalPath;
  }

  public String getCacheDir() {
    return cacheDir;
  }

  public void setCacheDir(String cacheDir) {
    this.cacheDir = cacheDir;
  }

  public int getToolBarBackImageResourceId() {
    return toolBarBackImageResourceId;
  }

  public void setToolBarBackImageResourceId(int toolBarBackImageResourceId) {
    this.toolBarBackImageResourceId = toolBarBackImageResourceId;
  }

  public int getToolBarTitleText() {
    return toolBarTitleText;
  }

  public void setToolBarTitleText(int toolBarTitleText) {
    this.toolBarTitleText = toolBarTitleText;
  }

  public String getToolBarTitleTextContent() {
    return toolBarTitleTextContent;
  }

  public void setToolBarTitleTextContent(String toolBarTitleTextContent) {
    this.toolBarTitleTextContent = toolBarTitleTextContent;
  }

  public int getToolBarTitleTextColor() {
    return toolBarTitleTextColor;
  }

  public void setToolBarTitleTextColor(int toolBarTitleTextColor) {
    this.toolBarTitleTextColor = toolBarTitleTextColor;
  }

  public int getToolBarTitleTextSize() {
    return toolBarTitleTextSize;
  }

  public void setToolBarTitleTextSize(int toolBarTitleTextSize) {
    this.toolBarTitleTextSize = toolBarTitleTextSize;
  }

  public int getToolBarRightText() {
    return toolBarRightText;
  }

  public void setToolBarRightText(int toolBarRightText) {
    this.toolBarRightText = toolBarRightText;
  }

  public String getToolBarRightTextContent() {
    return toolBarRightTextContent;
  }

  public void setToolBarRightTextContent(String toolBarRightTextContent) {
    this.toolBarRightTextContent = toolBarRightTextContent;
  }

  public int getToolBarRightTextColor() {
    return toolBarRightTextColor;
  }

  public void setToolBarRightTextColor(int toolBarRightTextColor) {
    this.toolBarRightTextColor = toolBarRightTextColor;
  }

  public int getToolBarRightTextSize() {
    return toolBarRightTextSize;
  }

  public void setToolBarRightTextSize(int toolBarRightTextSize) {
    this.toolBarRightTextSize = toolBarRightTextSize;
  }

  public int getBottomText() {
    return bottomText;
  }

  public void setBottomText(int bottomText) {
    this.bottomText = bottomText;
  }

  public String getBottomTextContent() {
    return bottomTextContent;
  }

  public void setBottomTextContent(String bottomTextContent) {
    this.bottomTextContent = bottomTextContent;
  }

  public int getBottomTextColor() {
    return bottomTextColor;
  }

  public void setBottomTextColor(int bottomTextColor) {
    this.bottomTextColor = bottomTextColor;
  }

  public int getBottomTextSize() {
    return bottomTextSize;
  }

  public void setBottomTextSize(int bottomTextSize) {
    this.bottomTextSize = bottomTextSize;
  }

  public int getPhotoSelectMaxCount() {
    return photoSelectMaxCount;
  }

  public void setPhotoSelectMaxCount(int photoSelectMaxCount) {
    this.photoSelectMaxCount = photoSelectMaxCount;
  }

  public int getShowColumnCount() {
    return showColumnCount;
  }

  public void setShowColumnCount(int showColumnCount) {
    this.showColumnCount = showColumnCount;
  }

  public boolean isShowGif() {
    return showGif;
  }

  public void setShowGif(boolean showGif) {
    this.showGif = showGif;
  }

  public boolean isShowCamera() {
    return showCamera;
  }

  public void setShowCamera(boolean showCamera) {
    this.showCamera = showCamera;
  }

  public boolean isShowCompressDialog() {
    return showCompressDialog;
  }

  public void setShowCompressDialog(boolean showCompressDialog) {
    this.showCompressDialog = showCompressDialog;
  }

  public boolean isOpenCropPhoto() {
    return openCropPhoto;
  }

  public void setOpenCropPhoto(boolean openCropPhoto) {
    this.openCropPhoto = openCropPhoto;
  }

  /**
   * Returns the stored list itself, so changes made through it change this config.
   */
  public ArrayList<Photo> getSelectedImages() {
    return selectedImages;
  }

  /**
   * Stores the given list itself; a later change to that list by the caller shows up here.
   */
  public void setSelectedImages(ArrayList<Photo> selectedImages) {
    this.selectedImages = selectedImages;
  }

  public boolean isOpenPhotoPreview() {
    return openPhotoPreview;
  }

  public void setOpenPhotoPreview(boolean openPhotoPreview) {
    this.openPhotoPreview = openPhotoPreview;
  }

  public CropConfig getCropConfig() {
    return cropConfig;
  }

  public boolean isOpenCompress() {
    return openCompress;
  }

  public void setOpenCompress(boolean openCompress) {
    this.openCompress = openCompress;
  }

  public void setCropConfig(CropConfig cropConfig) {
    this.cropConfig = cropConfig;
  }

  public CompressConfig getCompressConfig() {
    return compressConfig;
  }

  public void setCompressConfig(CompressConfig compressConfig) {
    this.compressConfig = compressConfig;
  }

  /**
   * Fluent builder that fills one PhotoPickerConfig and keeps the crop and compress configs that
   * are sent as separate extras.
   */
  public static class Builder {
    private PhotoPickerConfig config;
    /**
     * Begins as CropConfig.getDefaultConfig(), so the "crop_config" extra is never null even when
     * setCropConfig is not called.
     */
    private CropConfig cropConfig;
    private CompressConfig compressConfig;

    /**
     * Private; callers obtain a Builder through PhotoPickerConfig.builder().
     */
    private Builder() {
      config = new PhotoPickerConfig();
      cropConfig = CropConfig.getDefaultConfig();
      compressConfig = CompressConfig.getDefaultConfig();
    }

    public Builder setRequestCode(int requestCode) {
      config.setRequestCode(requestCode);
      return this;
    }

    public Builder setCacheDir(String cacheDir) {
      config.setCacheDir(cacheDir);
      return this;
    }

    public Builder setToolBarBackImageResourceId(int toolBarBackImageResourceId) {
      config.setToolBarBackImageResourceId(toolBarBackImageResourceId);
      return this;
    }

    public Builder setToolBarTitleText(int toolBarTitleText) {
      config.setToolBarTitleText(toolBarTitleText);
      return this;
    }

    public Builder setToolBarTitleTextContent(String toolBarTitleTextContent) {
      config.setToolBarTitleTextContent(toolBarTitleTextContent);
      return this;
    }

    public Builder setToolBarTitleTextColor(int toolBarTitleTextColor) {
      config.setToolBarTitleTextColor(toolBarTitleTextColor);
      return this;
    }

    public Builder setToolBarTitleTextSize(int toolBarTitleTextSize) {
      config.setToolBarTitleTextSize(toolBarTitleTextSize);
      return this;
    }

    public Builder setToolBarRightText(int toolBarRightText) {
      config.setToolBarRightText(toolBarRightText);
      return this;
    }

    public Builder setToolBarRightTextContent(String toolBarRightTextContent) {
      config.setToolBarRightTextContent(toolBarRightTextContent);
      return this;
    }

    public Builder setToolBarRightTextColor(int toolBarRightTextColor) {
      config.setToolBarRightTextColor(toolBarRightTextColor);
      return this;
    }

    public Builder setToolBarRightTextSize(int toolBarRightTextSize) {
      config.setToolBarRightTextSize(toolBarRightTextSize);
      return this;
    }

    public Builder setBottomText(int bottomText) {
      config.setBottomText(bottomText);
      return this;
    }

    public Builder setBottomTextContent(String bottomTextContent) {
      config.setBottomTextContent(bottomTextContent);
      return this;
    }

    public Builder setBottomTextColor(int bottomTextColor) {
      config.setBottomTextColor(bottomTextColor);
      return this;
    }

    public Builder setBottomTextSize(int bottomTextSize) {
      config.setBottomTextSize(bottomTextSize);
      return this;
    }

    public Builder setPhotoSelectMaxCount(int photoSelectMaxCount) {
      config.setPhotoSelectMaxCount(photoSelectMaxCount);
      return this;
    }

    public Builder setShowColumnCount(int showColumnCount) {
      config.setShowColumnCount(showColumnCount);
      return this;
    }

    public Builder setShowGif(boolean showGif) {
      config.setShowGif(showGif);
      return this;
    }

    public Builder setShowCamera(boolean showCamera) {
      config.setShowCamera(showCamera);
      return this;
    }

    public Builder setShowCompressDialog(boolean showCompressDialog) {
      config.setShowCompressDialog(showCompressDialog);
      return this;
    }

    public Builder setOpenCropPhoto(boolean openCropPhoto) {
      config.setOpenCropPhoto(openCropPhoto);
      return this;
    }

    public Builder setSelectedImages(ArrayList<Photo> selectedImages) {
      config.setSelectedImages(selectedImages);
      return this;
    }

    public Builder setOpenPhotoPreview(boolean openPhotoPreview) {
      config.setOpenPhotoPreview(openPhotoPreview);
      return this;
    }

    public Builder setOpenCompress(boolean openCompress) {
      config.setOpenCompress(openCompress);
      return this;
    }

    /**
     * A null argument keeps the current crop config. For example, setCropConfig(null) on a new
     * Builder still writes the default CropConfig into config, so after any call the config's crop
     * field is set.
     */
    public Builder setCropConfig(CropConfig cropConfig) {
      if (cropConfig != null) {
        this.cropConfig = cropConfig;
      }
      config.setCropConfig(this.cropConfig);
      return this;
    }

    /**
     * Same null rule as setCropConfig. Passing null stores the Builder's current compress config,
     * the default unless replaced earlier.
     */
    public Builder setCompressConfig(CompressConfig compressConfig) {
      if (compressConfig != null) {
        this.compressConfig = compressConfig;
      }
      config.setCompressConfig(this.compressConfig);
      return this;
    }

    /**
     * Sends the config's current request code: 233 unless setRequestCode was called before.
     */
    public void start(Activity context) {
      start(context, config.getRequestCode());
    }

    /**
     * The code is stored before the Intent is built, so the serialized config carries the same
     * code the activity result will come back with.
     */
    public void start(Activity context, int requestCode) {
      config.setRequestCode(requestCode);
      context.startActivityForResult(getIntent(context), requestCode);
    }

    /**
     * The Context is used only to build the Intent. The request starts from the support Fragment,
     * so the result is delivered to that fragment's onActivityResult.
     */
    public void start(Context context, Fragment fragment) {
      fragment.startActivityForResult(getIntent(context), config.getRequestCode());
    }

    /**
     * Like the Activity overload, this records the code in the config first, so the config in the
     * extras matches the code sent.
     */
    public void start(Context context, Fragment fragment, int requestCode) {
      config.setRequestCode(requestCode);
      fragment.startActivityForResult(getIntent(context), requestCode);
    }

    /**
     * Builds a new Intent on each call, reading the config and both sub-configs as they are at
     * that moment.
     */
    private Intent getIntent(Context context) {
      Intent intent = new Intent(context, PhotoPickerActivity.class);
      Bundle bundle = new Bundle();
      // The keys "picker_config", "crop_config" and "compress_config" must match the ones
      // PhotoPickerActivity reads, or it will get null for that extra.
      bundle.putSerializable("picker_config", config);
      // These are the Builder's fields, not the config's own cropConfig and compressConfig fields,
      // which stay null unless the matching setter was called.
      bundle.putSerializable("crop_config", cropConfig);
      bundle.putSerializable("compress_config", compressConfig);
      intent.putExtras(bundle);
      return intent;
    }
  }

  /**
   * Each call returns a new Builder with its own fresh config, so settings never carry over
   * between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

}
