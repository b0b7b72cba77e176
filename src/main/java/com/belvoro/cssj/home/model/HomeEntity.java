/*
 * Plain data for one home-screen entry. It holds only strings, which are stored and returned as
 * set.
 */
package com.belvoro.cssj.home.model;

/**
 * 首页轮播、热门活动、热门车
 */
public class HomeEntity {

    private String activityTheme; //活动主题
    private String imagUrl;       //图片地址
    /**
     * The target address for the entry, kept apart from the picture address.
     */
    private String linkUrl;       //链接

    public String getActivityTheme() {
        return activityTheme;
    }

    public void setActivityTheme(String activityTheme) {
        this.activityTheme = activityTheme;
    }

    public String getImagUrl() {
        return imagUrl;
    }

    public void setImagUrl(String imagUrl) {
        this.imagUrl = imagUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
