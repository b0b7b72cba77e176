/*
 * Holds the settings for the photo preview screen and launches PhotoPreviewActivity with them.
 * builder() creates a Builder around one fresh config, and each Builder setter writes straight
 * into that config. A start overload then packs the same instance into an Intent under the key
 * "preview_config" and calls startActivityForResult. The preview side reads it back by that key,
 * as ImagePreviewFragment does, so both ends must use the same string. Settings build up across
 * calls on one Builder, including a request code stored by an earlier start.
 */
package com.raltedor.photoselector.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.raltedor.photoselector.PhotoPreviewActivity;
import com.raltedor.photoselector.entity.Photo;

import java.io.Serializable;
import java.util.ArrayList;

public class PhotoPreviewConfig implements Serializable {
    /*requestCode*/
    private int requestCode = 666;
    /*返回图标*/
    private int toolBarBackImageResourceId;
    /*title 字符*/
    private int toolBarTitleText;
    /*title 字符内容*/
    private String toolBarTitleTextContent;
    /*title 颜色*/
    private int toolBarTitleTextColor;
    /*title 大小*/
    private int toolBarTitleTextSize;
    /*Right 图标*/
    private int toolBarRightImageResourceId;
    /*选中的图片*/
    private ArrayList<Photo> selectedImages;
    /*点击放大的图片序号*/
    private int showPositionPhoto;
    /*是否显示删除按钮*/
    private boolean showDeleteButton = true;
    /*删除按钮图标*/
    private int deleteButtonImageResourceId;

    /**
     * Private, so instances come only from this class and its Builder.
     */
    private PhotoPreviewConfig() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * 创建默认配置
     */
    public static PhotoPreviewConfig ofDefaultConfig() {
        // A default config has request code 666, the delete button shown, a null title string, no
        // selected list and zero in every int resource, color and size field.
        return new PhotoPreviewConfig();
    }

    /**
     * 配置文件构造类
     */
    public static class Builder {
        /**
         * The single config that every setter writes into and every start call sends.
         */
        private PhotoPreviewConfig config;

        private Builder() {
            config = new PhotoPreviewConfig();
        }

        public Builder setRequestCode(int requestCode) {
            config.setRequestCode(requestCode);
            return this;
        }

        public Builder setToolBarBackImageResourceId(int backImageResourceId) {
            config.setToolBarBackImageResourceId(backImageResourceId);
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

        public Builder setToolBarRightImageResourceId(int toolBarRightImageResourceId) {
            config.setToolBarRightImageResourceId(toolBarRightImageResourceId);
            return this;
        }


        public Builder setSelectedImages(ArrayList<Photo> selectedImages) {
            config.setSelectedImages(selectedImages);
            return this;
        }

        public Builder setShowPositionPhoto(int showPositionPhoto) {
            config.setShowPositionPhoto(showPositionPhoto);
            return this;
        }

        public Builder setShowDeleteButton(boolean showDeleteButton) {
            config.setShowDeleteButton(showDeleteButton);
            return this;
        }

        public Builder setDeleteButtonImageResourceId(int deleteButtonImageResourceId) {
            config.setDeleteButtonImageResourceId(deleteButtonImageResourceId);
            return this;
        }

        public void start(Activity activity) {
            // Passes the stored code through the two-argument overload, which writes the same
            // value back and launches.
            start(activity, config.getRequestCode());
        }

        public void start(Activity activity, int requestCode) {
            // The code is stored before getIntent packs the config, so the launched screen carries
            // the same request code as the result callback.
            config.setRequestCode(requestCode);
            activity.startActivityForResult(getIntent(activity), requestCode);
        }

        /**
         * support fragment
         */
        public void start(Context context, Fragment fragment) {
            // Uses the stored code as it is; on the support Fragment, the result comes back to
            // that fragment's onActivityResult.
            fragment.startActivityForResult(getIntent(context), config.getRequestCode());
        }

        public void start(Context context, Fragment fragment, int requestCode) {
            // Stored first for the same reason as in the Activity overload that takes a code.
            config.setRequestCode(requestCode);
            fragment.startActivityForResult(getIntent(context), requestCode);
        }

        private Intent getIntent(Context context) {
            Intent intent = new Intent(context, PhotoPreviewActivity.class);
            Bundle bundle = new Bundle();
            // The whole config travels as one Serializable, so the Photo objects in the selected
            // list must be serializable too for the extra to be written.
            bundle.putSerializable("preview_config", config);
            intent.putExtras(bundle);
            return intent;
        }
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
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

    public int getToolBarRightImageResourceId() {
        return toolBarRightImageResourceId;
    }

    public void setToolBarRightImageResourceId(int toolBarRightImageResourceId) {
        this.toolBarRightImageResourceId = toolBarRightImageResourceId;
    }

    public ArrayList<Photo> getSelectedImages() {
        // Never returns null, but with no list set, each call returns a new empty list, so adding
        // to it stores nothing in the config.
        return this.selectedImages == null ? new ArrayList<Photo>() : this.selectedImages;
    }

    public void setSelectedImages(ArrayList<Photo> selectedImages) {
        this.selectedImages = selectedImages;
    }

    public int getShowPositionPhoto() {
        return showPositionPhoto;
    }

    public void setShowPositionPhoto(int showPositionPhoto) {
        this.showPositionPhoto = showPositionPhoto;
    }

    public boolean isShowDeleteButton() {
        return showDeleteButton;
    }

    public void setShowDeleteButton(boolean showDeleteButton) {
        this.showDeleteButton = showDeleteButton;
    }

    public int getDeleteButtonImageResourceId() {
        return deleteButtonImageResourceId;
    }

    public void setDeleteButtonImageResourceId(int deleteButtonImageResourceId) {
        this.deleteButtonImageResourceId = deleteButtonImageResourceId;
    }
}
