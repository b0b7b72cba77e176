/*
 * Shows and edits the user's profile. It loads personal and bound-dealer data, lets the user
 * replace the header image and, for some identities, the real name, then submits both after a
 * confirmation dialog. setView fills imageUrl, name and dealerId. An upload or save changes them,
 * and saving, the QR code page and the dealer page read them. Replacing the header runs in order:
 * camera permission, a pick of one cropped photo, then a token request and upload. Only a later
 * save sends the new URL to the server.
 */
package com.belvoro.cssj.personal.my;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpCallback;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.raltedor.permission.core.listener.PermissionSetting;
import com.raltedor.permission.core.listener.ProceedPermission;
import com.raltedor.photoselector.config.PhotoPickerConfig;
import com.raltedor.photoselector.entity.Photo;
import com.raltedor.utils.sd.PreferencesUtils;
import com.raltedor.utils.show.LogUtils;
import com.raltedor.utils.show.ToastUtils;
import com.raltedor.utils.show.ViewUtils;
import com.qiniu.android.storage.UploadManager;
import com.belvoro.cssj.common.base.PermissionActivity;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.QiniuEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CircleImageView;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.api.Interface_v2;
import com.belvoro.cssj.personal.model.PersonalInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalActivity extends PermissionActivity {

    CommonToolbar toolbar;                                  //标题
    CircleImageView clinetHeader;                           //头像
    TextView phoneNumber;                                   //手机
    EditText nameEt;                                        //真实姓名
    /**
     * Hidden until setView finds a bound dealer. It is also the click target that opens the dealer
     * page.
     */
    LinearLayout companyLL;
    TextView topTv;
    ImageView dealerHeader;
    TextView dealerNameTv;
    TextView dealCountTv;
    TextView attentionCountTv;

    /**
     * Header URL on screen. It comes from the server in setView, is replaced after a successful
     * upload, and is sent as portrait and stored in preferences on save.
     */
    private String imageUrl;
    /**
     * Real name from the server. save overwrites it with the typed text, it is sent only for
     * identity 1, and it is passed to the QR code page.
     */
    private String name;
    /**
     * Stays 0 when setView finds no dealer, and companyLL then falls back to the stored client_id.
     */
    private int dealerId;                           //绑定的经销商的id

    /**
     * Created in onCreate, so each request below needs onCreate to have run first.
     */
    private Interface_v2 service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);
        toolbar.setTitleContent("个人资料");
        initBackClickListener(toolbar);
        topTv.setVisibility(View.VISIBLE);
        service = retrofit.createService(Interface_v2.class);
        // For example, identity 1 keeps the name box editable and gets the Save text. Identity 2
        // gets a locked, greyed name box and no Save text until a new header is uploaded.
        if (CommonUtils.getIdentity(this) > 1) {                        //身份大于1时不能编辑名字
            nameEt.setEnabled(false);
            nameEt.setTextColor(getResources().getColor(R.color.black_gray));
        } else {
            toolbar.setRightText("保存");                                //可以编辑名字并保存
        }
        // Runs after binding, because its callback writes into the bound views.
        getDealerData();
    }

    /**
     * Called once camera access is held. The picker allows one photo with cropping, and
     * onActivityResult relies on that by taking the single crop path.
     */
    public void permissionGranted() {
        PhotoPickerConfig.builder()
                .setPhotoSelectMaxCount(1)
                .setOpenCropPhoto(true)
                .start(this);
    }

    /**
     * Requests the profile with the stored token and hands the payload to setView. No failure
     * handling is defined here.
     */
    private void getDealerData() {
        addSubscription(HttpHelper.Builder.<BaseEntity<PersonalInfo>>builder(service.dealerData
                (CommonUtils.getToken(context)))
                .callback(new HttpBiz<BaseEntity<PersonalInfo>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PersonalInfo> data) {
                        setView(data.getData());
                    }
                }).toSubscribe());
    }

    /**
     * Fills the dealer block only when a company dealer is present, then always fills phone, name
     * and header from the profile.
     */
    private void setView(PersonalInfo data) {
        if (data.getCompanyDealer() != null) {
            companyLL.setVisibility(View.VISIBLE);
            dealerId = data.getCompanyDealer().getId();
            ViewUtils.setText(dealerNameTv, data.getCompanyDealer().getName());
            ViewUtils.setText(dealCountTv, String.valueOf(data.getCompanyDealer().getVolume()));
            ViewUtils.setText(attentionCountTv, String.valueOf(data.getCompanyDealer().getAttentionSum()));
            // Using the current drawable as placeholder keeps the old logo visible while loading.
            // The default header drawable is used if loading fails.
            Glide.with(this)
                    .asBitmap()
                    .load(data.getCompanyDealer().getCompanyLogo())
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .error(R.drawable.client_header_default)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(dealerHeader.getDrawable())
                    .into(dealerHeader);
        }
        // Both fields are kept so later uploads, saves and navigation reuse the server values.
        imageUrl = data.getPortrait();
        name = data.getPerson();
        ViewUtils.setText(phoneNumber, data.getPhone());
        ViewUtils.setText(nameEt, name);
        // Same loading rules as the dealer logo, applied to the user's own header.
        Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .skipMemoryCache(false)
                .dontAnimate()
                .error(R.drawable.client_header_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(clinetHeader.getDrawable())
                .into(clinetHeader);
    }

    //标题栏保存按钮
    public void save() {
        // The shown phone and the typed name must both be non-empty. The name is refreshed here so
        // saveParams and the stored nick use the typed text.
        String s = ViewUtils.getViewValue(phoneNumber);
        name = ViewUtils.getViewValue(nameEt);
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(name)) {
            ToastUtils.show(this, "手机号码和真实姓名不能为空");
            return;
        }
        new MaterialDialog.Builder(this)
                .content("确定编辑经销商资料？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    // Only the positive button saves. Cancel or any other action closes the dialog
                    // without a request.
                    if (which == DialogAction.POSITIVE)
                        saveDealer();
                }).show();
    }

    //头像
    public void header() {
        // Goes through the permission helper. The picker opens only from permissionGranted, not
        // directly here.
        permissions(new String[]{Manifest.permission.CAMERA});
    }

    //我的二维码
    public void codeRL() {
        // Identity 0 or 1 is sent to getIdentityCall and stops there. Identity 2 or more opens the
        // QR code page with the current header URL and name.
        int identity = CommonUtils.getIdentity(this);
        if (identity < 2) {                                     //身份小于2时不能查看
            CommonUtils.getIdentityCall(this, identity);
            return;
        }
        RouterManager.getInstance().build("/personal/MyQrCodeActivity")
                .withString("headerUrl", imageUrl).withString("name", name).navigation(this);
    }

    //经销商或4s店
    public void companyLL() {
        // If no dealer was bound, dealerId is still 0, so the stored client_id is passed instead.
        RouterManager.getInstance().build("/personal/CompanyDetailActivity")
                .withInt("dealerId", dealerId == 0 ? PreferencesUtils.getInt(context, "client_id") : dealerId)
                .navigation(this);
    }

    //保存经销商资料
    private void saveDealer() {
        // Sends saveParams with the token, showing loading through this activity. On success it
        // shows the server message, stores nick and header, and closes the screen.
        addSubscription(HttpHelper.Builder.<BaseEntity<String>>builder(service.updateDealer
                (CommonUtils.getToken(context), saveParams()))
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> data) {
                        ToastUtils.show(context, data.getData());
                        // The client_nick and client_header preferences are written only after the
                        // server accepts the change.
                        PreferencesUtils.putString(context, "client_nick", name);
                        PreferencesUtils.putString(context, "client_header", imageUrl);
                        PersonalActivity.this.finish();
                    }
                }).toSubscribe());
    }

    //上传头像到七牛
    private void uploadImage(File file) {
        // First fetches an upload token and key from the server, then uploads the file under that
        // key. The new URL is built from the key the upload reports.
        addSubscription(HttpHelper.Builder.<BaseEntity<QiniuEntity>>builder(service.qiniuToken
                (CommonUtils.getToken(context)))
                .loadable(this)
                .callback(new HttpCallback<BaseEntity<QiniuEntity>>() {
                    @Override
                    public void onSuccess(BaseEntity<QiniuEntity> data) {
                        // Shows Save even for identities that cannot edit the name, so a new
                        // header can still be submitted.
                        toolbar.setRightText("保存");
                        String token = data.getData().getToken();
                        String key = data.getData().getKey();
                        UploadManager uploadManager = new UploadManager();
                        uploadManager.put(file, key, token, (key1, info, response) -> {
                            // A failed upload returns without changes, leaving imageUrl and the
                            // shown header as they were.
                            if (!info.isOK()) return;
                            LogUtils.e("complete: " + key1 + "\n" + info.toString());
                            String url = "http://images.example/" + key1;
                            // Updates the field only. Nothing reaches the server until the user
                            // saves.
                            imageUrl = url;
                            Glide.with(context)
                                    .asBitmap()
                                    .load(url)
                                    .skipMemoryCache(false)
                                    .dontAnimate()
                                    .error(R.drawable.client_header_default)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(clinetHeader.getDrawable())
                                    .into(clinetHeader);
                        }, null);
                    }
                }).toSubscribe());
    }

    /**
     * For identity 1 the map holds person and portrait. For any other identity it holds only
     * portrait, so the name is not submitted.
     */
    private Map<String, String> saveParams() {
        Map<String, String> params = new HashMap<>();
        if (CommonUtils.getIdentity(this) == 1) {               //身份为1时才提交真实姓名
            params.put("person", name);
        }
        params.put("portrait", imageUrl);
        return ParamsUtils.checkParams(params);
    }

    /**
     * Shown when the system says a rationale is due. The button continues to the system permission
     * request.
     */
    public void showRationale(ProceedPermission proceedPermission) {
        new AlertDialog.Builder(this)
                .setMessage("此应用程序需要访问您的相机权限，以便完成APP图片操作")
                .setPositiveButton("了解", (dialog, which) -> proceedPermission.proceed())
                .show();
    }

    /**
     * Called after a denial when the system would still allow asking again.
     */
    public void permissionDenied() {
        ToastUtils.show(this, "此应用程序需要访问您的相机权限，以便完成APP图片操作");
    }

    /**
     * Request code 660 links the settings screen to onActivityResult, which checks camera
     * permission again on return.
     */
    public void neverAskAgain(PermissionSetting permissionSetting) {
        new AlertDialog.Builder(this)
                .setMessage("此应用程序可能无法正常工作，没有请求的权限。打开应用程序设置修改应用程序权限。")
                .setPositiveButton("去设置", (dialog, which) -> permissionSetting.setting(660))
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Returning from app settings repeats the check, which opens the picker if access was
        // granted there.
        if (requestCode == 660) {
            permissions(new String[]{Manifest.permission.CAMERA});
            return;
        }
        // Only a successful result with code 233 or 666 is read as a photo pick.
        if (resultCode == RESULT_OK && (requestCode == 233 || requestCode == 666)) {
            if (intent == null) return;
            List<Photo> photos = (List<Photo>) intent.getSerializableExtra("selected_photos");
            // The picker is limited to one photo, so any other count is ignored. The cropped file
            // is the one uploaded.
            if (photos != null && photos.size() == 1) {
                uploadImage(new File(photos.get(0).getCropPath()));
            }
        }
    }
}
