/*
 * Shows a dealer's company profile and lets it be edited and submitted. onCreate binds the views,
 * loads the profile over HTTP and fills the views with setView, which also caches the logo URL and
 * brand id. The jump flag is the mode: while it is true, the bottom button opens the company card
 * page and the logo and brand taps are ignored; edit() clears it, and the button then asks to
 * submit. In edit mode, a logo tap asks for camera permission, and permissionGranted opens a
 * one-photo cropping picker whose result is uploaded to Qiniu. A brand tap opens a chooser, and
 * both results are sent by updateCompany.
 */
package com.belvoro.cssj.personal.my_org;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpCallback;
import com.raltedor.http.core.HttpHelper;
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
import com.belvoro.cssj.common.views.CircleImageView;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.api.Interface_v2;
import com.belvoro.cssj.personal.model.CompanyInfo;

import java.io.File;
import java.util.List;

public class CompanyActivity extends PermissionActivity {
    CommonToolbar toolbar;
    CircleImageView companyLogo;
    TextView companyName;
    TextView companyBrand;
    EditText companyIntroduceEt;
    EditText companyTelEt;
    EditText companyEmailEt;
    EditText companyWebEt;
    TextView companyAddress;
    TextView commitBtn;
    private Interface_v2 service;
    //是否跳转到下个页面
    private boolean jump = true;
    /**
     * Set after each profile load and passed to the company card page; it comes from the stored
     * client_id for identity 5 or more, otherwise from the response.
     */
    private int dealerId;
    /**
     * Starts as the loaded logo URL and is replaced only after a successful upload; updateCompany
     * sends it unchanged.
     */
    private String imageUrl;
    /**
     * Zero means no brand id is known; updateCompany then leaves the brand id off the request.
     */
    private int carBrandId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_index);
        // The view fields are assigned only by CompanyActivity_ViewBinding, so they are null until
        // this runs and the toolbar calls below depend on it.
        ButterKnife.bind(this);
        toolbar.setTitleContent("企业信息");
        initBackClickListener(toolbar);
        // Must exist before getCompanyInfo, which builds its request from service.
        service = retrofit.createService(Interface_v2.class);

        initView();
        getCompanyInfo();
    }

    /**
     * Reached once camera permission is held or granted; the picker allows one photo with
     * cropping, and its result comes back to onActivityResult.
     */
    public void permissionGranted() {
        PhotoPickerConfig.builder().setPhotoSelectMaxCount(1).setOpenCropPhoto(true).start(this);
    }

    private void initView() {
        // Only an identity value of 5 or more gets the edit icon, whose click runs edit().
        if (CommonUtils.getIdentity(this) >= 5) {
            toolbar.setRightImageResource(R.drawable.edit_black_icon);
        }
        commitBtn.setText("查看企业名片");

        // The text fields start read-only and are made read-only again whenever initView reruns
        // after the card page.
        changeEnabled(false);
    }

    private void changeEnabled(boolean boo) {
        companyIntroduceEt.setEnabled(boo);
        companyTelEt.setEnabled(boo);
        companyEmailEt.setEnabled(boo);
        companyWebEt.setEnabled(boo);
    }


    //获取企业信息
    private void getCompanyInfo() {
        // Unlike the submit and token requests, this request does not pass loadable(this).
        addSubscription(HttpHelper.Builder.builder(service.companyView(CommonUtils.getToken(context)))
                .callback(new HttpCallback<BaseEntity<CompanyInfo>>() {
                    @Override
                    public void onSuccess(BaseEntity<CompanyInfo> entity) {
                        setView(entity.getData());

                        // The same identity check as initView decides where dealerId comes from.
                        if (CommonUtils.getIdentity(context) >= 5) {
                            dealerId = PreferencesUtils.getInt(context, "client_id");
                        } else {
                            dealerId = entity.getData().getDealerId();
                        }
                    }
                }).toSubscribe());
    }

    private void setView(CompanyInfo entity) {
        // The current drawable is the placeholder, so a reload keeps the shown logo until the new
        // one arrives; a failed load shows company_default.
        Glide.with(context)
                .asBitmap()
                .load(entity.getCompanyLogo())
                .skipMemoryCache(false)
                .dontAnimate()
                .error(R.drawable.company_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(companyLogo.getDrawable())
                .into(companyLogo);

        ViewUtils.setText(companyName, entity.getDealerName());
        companyBrand.setTextColor(getResources().getColor(R.color.black_gray));
        ViewUtils.setText(companyBrand, entity.getCarBrandName());
        ViewUtils.setText(companyIntroduceEt, entity.getCompanyProfile());
        ViewUtils.setText(companyTelEt, entity.getCompanyTelephone());
        ViewUtils.setText(companyEmailEt, entity.getCompanyEmail());
        ViewUtils.setText(companyWebEt, entity.getCompanyHomepage());
        ViewUtils.setText(companyAddress, entity.getCompanyAddress());
        // Caching these means a submit with no new logo or brand resends the loaded values.
        imageUrl = entity.getCompanyLogo();
        carBrandId = entity.getCarBrandId();
    }


    //编辑
    public void edit() {
        // With jump false, commit() takes the submit branch and companyLogo() and companyBrand()
        // no longer return early.
        jump = false;
        toolbar.setRightImageButtonVisible(false);
        toolbar.setRightText("取消");

        commitBtn.setText("提交");

        //enabled
        changeEnabled(true);
    }

    public void cancel() {
        // The profile is not reloaded here, so imageUrl and carBrandId keep any values chosen
        // while editing.
        jump = true;
        toolbar.setRightTextVisible(false);
        toolbar.setRightImageResource(R.drawable.edit_black_icon);

        commitBtn.setText("查看企业名片");

        changeEnabled(false);
    }

    //点击企业logo
    public void companyLogo() {
        // Logo taps do nothing in view mode.
        if (jump) return;
        permissions(new String[]{Manifest.permission.CAMERA});
    }

    //点击品牌
    public void companyBrand() {
        if (jump) return;
        // A second edit-mode check: the button must show the submit label that edit() sets.
        if (!"提交".equals(commitBtn.getText().toString())) return;
        // The chosen brand comes back to onActivityResult under request code 661.
        RouterManager.getInstance()
                .build("/others/BrandsChooseActivity")
                .navigation(this, 661);
    }

    //查看企业名片 || 提交
    public void commit() {
        if (jump) {
            RouterManager.getInstance()
                    .build("/personal/CompanyDetailActivity")
                    .withInt("dealerId", dealerId)
                    .navigation(this, 662);
        } else {
            //提交
            new MaterialDialog.Builder(this)
                    .content("确定修改企业信息？")
                    .positiveText(android.R.string.ok)
                    .negativeText(android.R.string.cancel)
                    .contentGravity(GravityEnum.START)
                    .contentColorRes(android.R.color.black)
                    .positiveColorRes(R.color.red)
                    .negativeColorRes(R.color.black)
                    .onAny((dialog, which) -> {
                        // Only the positive button submits; any other action just closes the
                        // dialog.
                        if (which == DialogAction.POSITIVE) updateCompany();
                    })
                    .show();
        }
    }

    private void updateCompany() {
        // Only the brand id, logo and the four editable texts are set; name, brand name and
        // address are not sent.
        CompanyInfo companyInfo = new CompanyInfo();
        if (carBrandId != 0) companyInfo.setCarBrandId(carBrandId);
        companyInfo.setCompanyEmail(ViewUtils.getViewValue(companyEmailEt));
        companyInfo.setCompanyHomepage(ViewUtils.getViewValue(companyWebEt));
        companyInfo.setCompanyLogo(imageUrl);  //图片地址
        companyInfo.setCompanyProfile(ViewUtils.getViewValue(companyIntroduceEt));
        companyInfo.setCompanyTelephone(ViewUtils.getViewValue(companyTelEt));

        addSubscription(HttpHelper.Builder.builder(service.updateCompany(CommonUtils.getToken(context), companyInfo))
                .loadable(this)
                .callback(new HttpCallback<BaseEntity<String>>() {
                    @Override
                    public void onSuccess(BaseEntity<String> entity) {
                        ToastUtils.show(context, entity.getData());
                        // On success the server's message is shown and the page closes.
                        finish();
                    }
                }).toSubscribe());
    }

    /**
     * Uploads in two steps: it fetches a token and key from the server, then puts the file to
     * Qiniu with them. Only a successful upload changes imageUrl, rebuilt from a fixed base
     * address plus the returned key, and redraws the logo. A failed upload leaves the previous
     * logo URL.
     */
    private void uploadImage(File file) {

        //获取七牛上传token
        addSubscription(HttpHelper.Builder.builder(service.qiniuToken(CommonUtils.getToken(context)))
                .loadable(this)
                .callback(new HttpCallback<BaseEntity<QiniuEntity>>() {
                    @Override
                    public void onSuccess(BaseEntity<QiniuEntity> entity) {
                        String token = entity.getData().getToken();
                        String key = entity.getData().getKey();

                        UploadManager uploadManager = new UploadManager();
                        // The trailing null passes no upload options.
                        uploadManager.put(file, key, token, (key1, info, response) -> {
                            if (info.isOK()) {
                                LogUtils.e("complete: " + key1 + "\n" + info.toString());
                                imageUrl = "http://pic.images.example/" + key1;

                                Glide.with(context)
                                        .asBitmap()
                                        .load(imageUrl)
                                        .skipMemoryCache(false)
                                        .dontAnimate()
                                        .error(R.drawable.client_header_default)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(companyLogo.getDrawable())
                                        .into(companyLogo);
                            }
                        }, null);
                    }
                }).toSubscribe());
    }

    public void showRationale(ProceedPermission proceedPermission) {
        // Shown when a rationale is due; its single button calls proceed, which makes the system
        // permission request.
        new AlertDialog.Builder(this)
                .setMessage("此应用程序需要访问您的相机权限，以便完成APP图片操作")
                .setPositiveButton("了解", (dialog, which) -> {
                    proceedPermission.proceed();
                })
                .show();
    }

    public void permissionDenied() {
        ToastUtils.show(this, "此应用程序需要访问您的相机权限，以便完成APP图片操作");
    }

    public void neverAskAgain(PermissionSetting setting) {
        // The settings button opens app settings with code 660, and onActivityResult asks for the
        // camera permission again on return.
        new AlertDialog.Builder(this)
                .setMessage("此应用程序可能无法正常工作，没有请求的权限。打开应用程序设置修改应用程序权限。")
                .setPositiveButton("去设置", (dialog, which) -> {
                    setting.setting(660);
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 660: back from app settings, 661: brand chooser, 662: company card page
        if (requestCode == 660) {
            // Asking again means a permission turned on in settings leads straight to the photo
            // picker.
            permissions(new String[]{Manifest.permission.CAMERA});
        } else if (requestCode == 661) {
            if (resultCode == 771) {
                // Only result code 771 is accepted; the brand id arrives as a string and is parsed
                // to int, and the label changes only when a non-empty name came back.
                carBrandId = Integer.parseInt(data.getStringExtra("carBrandId"));
                String carBrandName = data.getStringExtra("carBrandName");
                if (!TextUtils.isEmpty(carBrandName)) ViewUtils.setText(companyBrand, carBrandName);
            }
        } else if (requestCode == 662) {
            // The card page is opened only in view mode, so on return the icon, button label and
            // read-only fields are reset and the profile is reloaded.
            initView();
            getCompanyInfo();
        }
        // photo picker results
        if (resultCode == RESULT_OK && (requestCode == 233 || requestCode == 666)) {
            if (data != null) {
                List<Photo> photos = (List<Photo>) data.getSerializableExtra("selected_photos");
                if (photos != null && photos.size() == 1) {
                    uploadImage(new File(photos.get(0).getCropPath()));
                }
            }
        }
    }
}
