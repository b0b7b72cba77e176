/*
 * Tracks one image upload: the local photo path, an uploaded flag, the remote url, progress and a
 * type code from the list above.
 */
package com.belvoro.cssj.common.model;

/**
 * 上传图片类型的实体
 * ,此类实体type 有以下
 * 100 = 上传车辆图片
 * 200  = 上传车辆证件图片
 * 111 = 上传头像
 * 222 = 上传身份证手持
 * 333 = 上传身份证正面
 * 444 = 上传身份证反面
 */
public class UploadModel {

    private String photoUrl;//图片地址

    private boolean isUpload;//是否上传

    private String qiniuUrl;//云端photoUrl

    private long uploadLeng;//上传进度

    /**
     * Defaults to 111, so the no-argument constructor yields that type, while the two-argument
     * constructor overrides it.
     */
    private int type = 111;// 类型

    public UploadModel() {
    }

    public UploadModel(String url,int type) {
        this.photoUrl = url;
        this.type = type;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public boolean isUpload() {
        return isUpload;
    }

    /**
     * The field and its accessors differ in name: the field is isUpload, but the bean property is
     * upload.
     */
    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public String getQiniuUrl() {
        return qiniuUrl;
    }

    public void setQiniuUrl(String qiniuUrl) {
        this.qiniuUrl = qiniuUrl;
    }

    public long getUploadLeng() {
        return uploadLeng;
    }

    public void setUploadLeng(long uploadLeng) {
        this.uploadLeng = uploadLeng;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
