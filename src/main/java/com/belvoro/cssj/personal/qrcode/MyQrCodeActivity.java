/*
 * Shows the user's name, avatar and QR-code image, and lets the user save that image to the
 * gallery or share it. onCreate fills in the name and avatar from the launching intent. Then, only
 * if the identity check passes, it takes the QR image URL from the "qrCodePic" preference or
 * fetches it through getQrCode, which stores it there for later launches. The URL is kept in
 * shareImage, which shareUrl needs before it will share anything. The save and share buttons are
 * wired by MyQrCodeActivity_ViewBinding, and share results are forwarded to the Umeng share API in
 * onActivityResult.
 */
package com.belvoro.cssj.personal.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.photoselector.utils.SaveImage2Gallery;
import com.raltedor.utils.sd.PreferencesUtils;
import com.raltedor.utils.show.ToastUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.share.ShareBiz;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.utils.umeng.UmengEventUtils;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.api.Interface_v2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 二维码
 */
public class MyQrCodeActivity extends BaseActivity {

    /**
     * The four view fields are assigned in MyQrCodeActivity_ViewBinding's constructor and set back
     * to null by its unBind, so they are only usable after ButterKnife.bind in onCreate.
     */
    CommonToolbar toolbar;
    TextView nameTv;
    ImageView header;
    ImageView codeImg;

    private Interface_v2 service;
    private String name;
    /**
     * URL of the QR image, taken from preferences or the server; it stays null when nothing has
     * been loaded, and then shareUrl returns without sharing.
     */
    private String shareImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_card);
        ButterKnife.bind(this);

        toolbar.setTitleContent("二维码名片");
        initBackClickListener(toolbar);

        service = retrofit.createService(Interface_v2.class);
        String headPic = getIntent().getStringExtra("headerUrl");
        name = getIntent().getStringExtra("name");
        ViewUtils.setText(nameTv, name);
        // If loading fails, the avatar falls back to code_header; while it loads, header's current
        // drawable serves as the placeholder, so the layout's default image stays visible.
        Glide.with(this).asBitmap().load(headPic).skipMemoryCache(false)
                .dontAnimate().error(R.drawable.code_header).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(header.getDrawable()).into(header);
        // An identity value of 1 or less stops here after a toast, so neither codeImg nor
        // shareImage is loaded and sharing does nothing; the name and avatar have already been
        // set.
        if (CommonUtils.getIdentity(this) <= 1) {
            ToastUtils.builder(this).viewLayout(R.layout.toast_custom)
                    .textViewId(R.id.tv).message("请先实名认证").gravity(Gravity.CENTER)
                    .duration(3).show();
            return;
        }
        // A stored URL skips the network request; only getQrCode writes this key, so the first
        // successful fetch is reused on every later launch.
        String pic = PreferencesUtils.getString(this, "qrCodePic");
        if (TextUtils.isEmpty(pic)) {
            getQrCode();
        } else {
            shareImage = pic;
            Glide.with(MyQrCodeActivity.this).asBitmap().load(shareImage).skipMemoryCache(false).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(codeImg.getDrawable()).into(codeImg);
        }
    }

    private void getQrCode() {
        // The response data is the image URL; it is saved under the same "qrCodePic" key that
        // onCreate reads and is loaded into codeImg. Only the success path is handled here, so if
        // no success arrives, codeImg and shareImage stay unchanged.
        addSubscription(HttpHelper.Builder.builder(service.getNewQrCode(CommonUtils.getToken(context))).callback(
                new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> entity) {
                        shareImage = entity.getData();
                        PreferencesUtils.putString(context, "qrCodePic", entity.getData());
                        Glide.with(context).asBitmap().load(entity.getData()).skipMemoryCache(false).dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(codeImg.getDrawable()).into(codeImg);
                    }
                }).toSubscribe());
    }

    private void popBottomView() {
        // Builds the share chooser; each of its three callbacks passes one Umeng platform to
        // shareUrl.
        new ShareBiz(this, new ShareBiz.OnSelectedResultListener() {

            @Override
            public void wx() {
                shareUrl(SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void wx_quan() {
                shareUrl(SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void qq() {
                shareUrl(SHARE_MEDIA.QQ);
            }

        });
    }


    /**
     * Shares the QR image itself, with the user's name as text; the same URL serves as both the
     * full image and the thumbnail. Returns silently when shareImage is empty, for example when
     * the identity check ended onCreate early or the fetch has not succeeded yet.
     */
    public void shareUrl(SHARE_MEDIA platform) {
        if (TextUtils.isEmpty(shareImage)) {
            return;
        }
        UMImage image = new UMImage(this, shareImage);
        image.setThumb(new UMImage(this, shareImage));
        new ShareAction(this)
                .withMedia(image)
                .withText(name)
                .setPlatform(platform)
                .share();
    }

    /**
     * 保存二维码
     */
    public void save() {
        UmengEventUtils.calcClickEvent(this, "save_qrcode");
        // Enabling the drawing cache makes getDrawingCache return a bitmap of whatever codeImg
        // currently shows, which is the placeholder if the QR image has not loaded.
        codeImg.setDrawingCacheEnabled(true);
        Bitmap bmp = codeImg.getDrawingCache();
        SaveImage2Gallery.saveImageToGallery(codeImg.getContext(), bmp);
    }

    public void share() {
        popBottomView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the Umeng share SDK receive the outcome of the share screens
        // it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
