/*
 * Lets a seller confirm a buyer for the IntentionEntity passed in the intent extra "entity": it
 * shows that intention, then collects a deposit, a final price, a remark and up to three photos.
 * On commit, each photo picked from the device is uploaded one at a time: upLoadImagesHttp asks
 * the server for a Qiniu token, uploads the file, then calls upLoad, which moves on to the next
 * list entry. When the chain ends, handleCompressCallBack posts 444 (show an error) or 555 (submit
 * through sale2Buy) to the handler. The camera permission check runs through permissions(), and
 * permissionGranted opens the picker under request code 111; returning from app settings (code
 * 660) runs the check again.
 */
package com.belvoro.cssj.finance.deposit.choice;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpCallback;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.raltedor.permission.core.listener.PermissionSetting;
import com.raltedor.permission.core.listener.ProceedPermission;
import com.raltedor.photoselector.config.PhotoPickerConfig;
import com.raltedor.photoselector.config.PhotoPreviewConfig;
import com.raltedor.photoselector.entity.Photo;
import com.raltedor.photoselector.utils.PhotoConvertUtils;
import com.raltedor.utils.show.LogUtils;
import com.raltedor.utils.show.ToastUtils;
import com.raltedor.utils.show.ViewUtils;
import com.qiniu.android.storage.UploadManager;
import com.belvoro.cssj.common.adapter.PhotoViewAdapter;
import com.belvoro.cssj.common.base.PermissionActivity;
import com.belvoro.cssj.common.listener.RecyclerItemClickListener;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.QiniuEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.model.IntentionEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceBuyerActivity extends PermissionActivity {

    /**
     * These views are filled in by ChoiceBuyerActivity_ViewBinding during ButterKnife.bind and set
     * to null again by its unBind.
     */
    CommonToolbar toolbar;
    TextView carNameTv;
    TextView guidePriceTv;
    TextView colorTv;
    TextView carConfigTv;
    TextView carNumberTv;
    TextView addDateTv;
    TextView saleRemarkEt;
    TextView buyCompanyNameTv;
    TextView buyPersonNameTv;
    TextView buyPhoneTv;
    TextView productionDateTv;
    TextView shouxuTv;
    TextView sendDateTv;
    TextView dcdpTv;
    TextView gotCarDateTv;
    TextView buyRemarkTv;
    EditText salePriceEt;
    EditText dingjinEt;
    RecyclerView recyclerView;

    /**
     * Can be null when the extra is missing; setView is then skipped, but params() reads it
     * without a check, so submitting needs it present.
     */
    private IntentionEntity entity;

    private Interface_v2 service;
    private PhotoViewAdapter photoAdapter;
    /**
     * The adapter, the picker and the preview all get this same list, and the upload chain walks
     * it by index. Picker results therefore replace its contents in place rather than assigning a
     * new list.
     */
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_buyer);
        ButterKnife.bind(this);
        toolbar.setTitleContent("卖家确定买家");
        initBackClickListener(toolbar);
        // retrofit is inherited from the base activity; every request in this class goes through
        // this service.
        service = retrofit.createService(Interface_v2.class);
        entity = (IntentionEntity) getIntent().getSerializableExtra("entity");
        if (entity != null) {
            setView();
        }
        // With nested scrolling off, the enclosing scrolling layout handles scroll gestures
        // instead of the grid.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);
        // The limit of 3 here matches the picker's setPhotoSelectMaxCount(3) below.
        photoAdapter = new PhotoViewAdapter(this, selectedPhotos, 3);
        // Three columns; orientation 1 is StaggeredGridLayoutManager.VERTICAL.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
        recyclerView.setAdapter(photoAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> {
            // The add tile goes through the camera permission check, which ends in
            // permissionGranted opening the picker if access is allowed.
            if (photoAdapter.getItemViewType(position) == PhotoViewAdapter.TYPE_ADD) {
                permissions(new String[]{Manifest.permission.CAMERA});
            } else {
                // Any other tile opens a preview of the shared list, starting at the tapped photo.
                PhotoPreviewConfig.builder()
                        .setSelectedImages(selectedPhotos)
                        .setShowPositionPhoto(position)
                        .setDeleteButtonImageResourceId(R.drawable.photo_view_delete)
                        .start(this);
            }
        }));
    }

    //有权限的情况下回调
    public void permissionGranted() {
        // The current selection is passed in so the picker starts with it; the result comes back
        // to onActivityResult under code 111.
        PhotoPickerConfig.builder()
                .setShowCamera(true)
                .setOpenCompress(true)
                .setPhotoSelectMaxCount(3)
                .setSelectedImages(selectedPhotos)
                .start(this, 111);
    }

    @Override
    public void onBackPressed() {
        //重写返回拦截
        exit();
    }

    /**
     * Only the positive button closes the screen; cancel or dismissing the dialog keeps the input.
     */
    private void exit() {
        new MaterialDialog.Builder(this)
                .content("退出编辑将会丢失您当前输入的内容，是否退出？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        finish();
                    }
                })
                .show();
    }

    public void commit() {
        // The deposit is the only field checked here; the final price and remark may go out empty.
        if (TextUtils.isEmpty(ViewUtils.getViewValue(dingjinEt))) {
            ToastUtils.show(this, "必填项定金为空，请核实！");
            return;
        }
        new MaterialDialog.Builder(ChoiceBuyerActivity.this)
                .content("确定选择该买家？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        // count is the number of photos still on the device. Any of them without a
                        // net URL is marked not uploaded, so the chain uploads it. Example: one
                        // remote and two local photos, one of which already has a URL from an
                        // earlier attempt, give count 2. The chain then skips the one with a URL.
                        int count = 0;
                        for (int i = 0, size = selectedPhotos.size(); i < size; i++) {
                            if (!selectedPhotos.get(i).getOriginalPath().startsWith("http")) {
                                count++;
                                //检查该图片是否上传成功
                                if (TextUtils.isEmpty(selectedPhotos.get(i).getNetPhotoUrl())) {
                                    selectedPhotos.get(i).setUploaded(false);
                                }
                            }
                        }
                        if (count > 0) {
                            // The lambda parameter named dialog hides the activity's
                            // loading-dialog field, so this.dialog is needed to reach that field.
                            showDialogLoading();
                            this.dialog.setContent("上传图片中，请稍等……");
                            // The chain always starts at index 0. Each photo triggers the next
                            // only from its own completion callback, so uploads run strictly one
                            // after another.
                            upLoadImagesHttp(selectedPhotos.get(0));
                        } else {
                            sale2Buy();
                        }
                    }
                })
                .show();
    }

    private void sale2Buy() {
        // The result message comes from the server's data field, and the screen closes only when
        // that field is non-null.
        addSubscription(HttpHelper.Builder.builder(service.determineIntention(CommonUtils.getToken(context), params()))
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> entity) {
                        if (entity.getData() != null) {
                            ToastUtils.show(context, entity.getData());
                            finish();
                        }
                    }
                }).toSubscribe());
    }

    /**
     * The deposit and price are sent as the raw text from the fields. salerProductUrl is added
     * only when the photo list yields a non-empty string, and the returned map is whatever
     * ParamsUtils.checkParams makes of it.
     */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("carSourceId", String.valueOf(entity.getCarSourceId()));
        params.put("deposit", ViewUtils.getViewValue(dingjinEt));
        params.put("finallyPrice", ViewUtils.getViewValue(salePriceEt));
        params.put("intentionId", String.valueOf(entity.getId()));
        String temp = PhotoConvertUtils.photoStringParams(selectedPhotos);
        if (!TextUtils.isEmpty(temp)) {
            params.put("salerProductUrl", temp);
        }
        params.put("salerRemark", ViewUtils.getViewValue(saleRemarkEt));
        return ParamsUtils.checkParams(params);
    }

    private void setView() {
        ViewUtils.setText(carNameTv, entity.getCarName());
        // The price is formatted only when present; otherwise the guide price view keeps its
        // layout text.
        if (entity.getPrice() != null) {
            ViewUtils.setText(guidePriceTv, FmtMicrometer.fmtMicrometer(entity.getPrice().toString()));
        }
        ViewUtils.setText(colorTv, entity.getCarColor());
        ViewUtils.setText(carConfigTv, entity.getCarConfig());
        ViewUtils.setText(carNumberTv, String.valueOf(entity.getNum()));
        ViewUtils.setText(addDateTv, entity.getCreateDate());
        ViewUtils.setText(buyCompanyNameTv, entity.getBuyerDealer());
        ViewUtils.setText(buyPersonNameTv, entity.getPerson());
        ViewUtils.setText(buyPhoneTv, entity.getPhone());
        ViewUtils.setText(productionDateTv, entity.getDateReq());
        ViewUtils.setText(shouxuTv, entity.getProcedures());
        ViewUtils.setText(sendDateTv, entity.getCardSendTime());
        ViewUtils.setText(dcdpTv, entity.getInvoiceReq());
        ViewUtils.setText(gotCarDateTv, entity.getTakeCarTime());
        ViewUtils.setText(buyRemarkTv, entity.getRemark());
    }

    private void upLoadImagesHttp(final Photo photo) {
        // Remote photos and photos uploaded earlier skip the token request and go straight on to
        // the next step of the chain.
        if (photo.isUploaded() || photo.getOriginalPath().startsWith("http")) {
            upLoad(photo);
            return;
        }
        // A new token and key are fetched for every local photo, so each upload goes to its own
        // server-assigned key.
        addSubscription(HttpHelper.Builder.builder(service.qiniuToken(CommonUtils.getToken(context)))
                .callback(new HttpCallback<BaseEntity<QiniuEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed token request ends the chain like a failed upload.
                        handler.sendEmptyMessage(444);
                    }

                    @Override
                    public void onSuccess(BaseEntity<QiniuEntity> entity) {
                        String token = entity.getData().getToken();
                        String key = entity.getData().getKey();
                        File file;
                        // The cropped file is preferred, then the compressed one, then the
                        // original.
                        if (!TextUtils.isEmpty(photo.getCropPath())) {
                            file = new File(photo.getCropPath());
                        } else if (!TextUtils.isEmpty(photo.getCompressPath())) {
                            file = new File(photo.getCompressPath());
                        } else {
                            file = new File(photo.getOriginalPath());
                        }
                        UploadManager uploadManager = new UploadManager();
                        uploadManager.put(file, key, token, (key1, info, res) -> {
                            if (info.isOK()) {
                                LogUtils.e("complete: " + key1 + "\n" + info.toString());
                                // The net URL is built from the key that the upload callback
                                // returns. setUploaded(true) is what lets handleCompressCallBack
                                // accept this photo.
                                photo.setNetPhotoUrl("http://pic.example/" + key1);
                                photo.setUploaded(true);
                                upLoad(photo);
                            } else {
                                // A failed upload stops the chain here, so the remaining photos
                                // are never tried.
                                handler.sendEmptyMessage(444);
                            }
                        }, null);
                    }
                }).toSubscribe());
    }

    /**
     * Finds the finished photo's position with indexOf and either uploads the next entry or, after
     * the last one, runs the final check. Example: with three photos, finishing index 1 uploads
     * index 2, and finishing index 2 calls handleCompressCallBack.
     */
    private void upLoad(Photo p) {
        int index = selectedPhotos.indexOf(p);
        if (index == selectedPhotos.size() - 1) {
            handleCompressCallBack();
        } else {
            upLoadImagesHttp(selectedPhotos.get(index + 1));
        }
    }

    /**
     * 上传图片完成的回调
     */
    private void handleCompressCallBack() {
        // The first photo not marked uploaded posts 444 and stops the scan; only when all are
        // marked uploaded does 555 go out.
        boolean isSuccess = true;
        for (Photo in : selectedPhotos) {
            //检查图片是否都上传成功
            if (!in.isUploaded()) {
                handler.sendEmptyMessage(444);
                isSuccess = false;
                break;
            }
        }
        if (isSuccess) {
            handler.sendEmptyMessage(555);
        }
    }

    /**
     * The handler is created while the activity is built, so it runs on the main thread, which is
     * where the upload callbacks' messages end up. Both message codes close the loading dialog
     * first.
     */
    private Handler handler = new Handler(msg -> {
        dismissDialogLoading();
        switch (msg.what) {
            case 444:
                ToastUtils.show(context, "上传图片失败，请稍后尝试");
                break;
            case 555:
                sale2Buy();
                break;
        }
        // Returning false lets Handler.handleMessage run after this callback as well.
        return false;
    });

    //showRationale需要开发者去显示给用户，说明为什么需要用户请求权限，或者向用户说明权限拒绝的后果等
    public void showRationale(ProceedPermission proceedPermission) {
        // Choosing the button calls proceed, which shows the system permission request again.
        new AlertDialog.Builder(this)
                .setMessage("此应用程序需要访问您的相机权限，以便完成APP图片操作")
                .setPositiveButton("了解", (dialog, which) -> proceedPermission.proceed())
                .show();
    }

    //免询问对话框的自定义,返回到onActivityResult(）
    public void neverAskAgain(PermissionSetting setting) {
        // The settings screen is opened under request code 660, which onActivityResult turns into
        // a fresh permission check.
        new AlertDialog.Builder(this)
                .setMessage("此应用程序可能无法正常工作，没有请求的权限。打开应用程序设置修改应用程序权限。")
                .setPositiveButton("去设置", (dialog, which) -> setting.setting(660))
                .show();
    }

    //权限被拒绝时的回调
    public void permissionDenied() {
        ToastUtils.show(this, "此应用程序需要访问您的相机权限，以便完成APP图片操作");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from app settings, the camera check runs again; if access was granted there, the
        // picker opens.
        if (requestCode == 660) {
            permissions(new String[]{Manifest.permission.CAMERA});
            return;
        }
        List<Photo> temp = null;
        // A cancelled pick leaves the selection as it was. A successful pick with no data clears
        // the list.
        if (resultCode == RESULT_OK && requestCode == 111) {
            if (data != null) {
                temp = (List<Photo>) data.getSerializableExtra("selected_photos");
            }
            selectedPhotos.clear();
            if (temp != null) {
                selectedPhotos.addAll(temp);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

}
