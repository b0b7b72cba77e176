/*
 * Holds the two values one file upload needs: the upload token and the file name (key) to upload
 * under.
 */
package com.belvoro.cssj.common.model;

/**
 * 七牛上传凭证
 */
public class QiniuEntity {

    private String token; //上传token
    private String key;   //文件名

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
