// Stand-in for the Umeng share SDK (com.umeng.socialize.ShareAction). share() opens the system
// share sheet with the page (title, description, URL) or the image URL and text, in place of the
// WeChat / QQ apps the SDK would hand them to.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private UMWeb web;
    private UMImage image;
    private String text;
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public void share() {
        StringBuilder content = new StringBuilder();
        String subject = null;
        if (web != null) {
            subject = web.getTitle();
            append(content, web.getTitle());
            append(content, web.getDescription());
            append(content, web.toUrl());
        }
        if (image != null) {
            append(content, image.toUrl());
        }
        append(content, text);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content.toString());
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        // The platform only becomes the chooser's title, unlike the SDK, which hands the content
        // to that app itself; here the user may pick any app, and no share result is reported
        // back.
        activity.startActivity(Intent.createChooser(intent, platform == null ? null : platform.name()));
    }

    private static void append(StringBuilder content, String part) {
        if (TextUtils.isEmpty(part)) {
            return;
        }
        if (content.length() > 0) {
            content.append('\n');
        }
        content.append(part);
    }
}
