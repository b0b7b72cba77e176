/*
 * Holds an app version number string and the download address of its APK; no version comparison
 * happens here.
 */
package com.belvoro.cssj.common.model;

/**
 * app版本信息
 */
public class Version {

    private String version; //版本号
    private String url;     //apk下载地址

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
