/*
 * Collects a new exhibition down payment. The user picks an order on another screen, may enter an
 * adjusted amount and a remark, attaches up to nine voucher photos and then submits. commit
 * validates the input and asks for confirmation, then either posts at once or uploads the local
 * photos one at a time in list order. Each upload first fetches a token and key, then sends the
 * file to Qiniu storage, and the outcome goes through a Handler that shows a failure toast or
 * calls commitCash. Results from the order picker, the photo picker and the settings screen all
 * return through onActivityResult.
 */
package com.belvoro.cssj.finance.exhibition.payment.add;

import android.app.Activity;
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
import com.raltedor.arouter.core.RouterManager;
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
import com.belvoro.cssj.finance.model.EDCEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>class note：添加 展融首付款</p>
 *
 */
public class AEDepositActivity extends PermissionActivity {

    CommonToolbar toolbar;
    TextView orderNumberTv;
    EditText exhibitionPriceEt;
    TextView totalPriceTv;
    TextView paymentAmountTv;
    TextView depositTv;
    EditText remarkEt;
    RecyclerView recyclerView;

    /**
     * Shared by the adapter, the picker and preview configs and the upload chain; picker results
     * clear and refill it in place, so photoAdapter keeps the same list.
     */
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();
    private PhotoViewAdapter photoAdapter;

    private Interface_v2 service;

    private EDCEntity entity;

    /**
     * Stays 0 until an order is chosen, and commit treats 0 as no order and refuses to submit.
     */
    private long orderId;
    /**
     * Captured from remarkEt in commit and read later by addParams, so it holds the text as it was
     * when submit was pressed.
     */
    private String remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_exhibition_deposit);
        ButterKnife.bind(this);

        toolbar.setTitleContent("添加首付款");
        initBackClickListener(toolbar);
        toolbar.setRightText("提交");

        service = retrofit.createService(Interface_v2.class);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);

        // The limit of 9 matches setPhotoSelectMaxCount in permissionGranted.
        photoAdapter = new PhotoViewAdapter(this, selectedPhotos, 9);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);
        // The adapter's add-type cell starts the camera permission request, which leads to
        // permissionGranted and the picker; any other cell opens a preview of the selection
        // starting at the tapped photo.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> {
            if (photoAdapter.getItemViewType(position) == PhotoViewAdapter.TYPE_ADD) {
                permissions(new String[]{"android.permission.CAMERA"});
            } else {
                PhotoPreviewConfig.builder()
                        .setSelectedImages(selectedPhotos)
                        .setShowPositionPhoto(position)
                        .setDeleteButtonImageResourceId(R.drawable.photo_view_delete)
                        .start(this);
            }
        }));

        remarkEt.setHint("填写备注");
    }

    public void permissionGranted() {
        // Request code 111 identifies this picker's result in onActivityResult, and the current
        // selection is passed in so the picker starts from it.
        PhotoPickerConfig.builder()
                // 开启拍照功能
                .setShowCamera(true)
                // 设置压缩开关
                .setOpenCompress(true)
                // 设置用户选择图片的最大数
                .setPhotoSelectMaxCount(9)
                // 设置已选图片
                .setSelectedImages(selectedPhotos)
                .start(this, 111);
    }

    @Override
    public void onBackPressed() {
        // 监听用户的退出事件
        exit();
    }

    /**
     * 退出编辑
     */
    private void exit() {
        // Back is intercepted so that typed input is dropped only after the user confirms; only
        // the positive action finishes the activity.
        new MaterialDialog.Builder(this)
                .content("退出编辑将会丢失您当前输入的内容，是否退出？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog1, which) -> {
                    if (which == DialogAction.POSITIVE) finish();
                })
                .show();
    }

    public void commit() {
        remark = ViewUtils.getViewValue(remarkEt);
        // Both checks run before the confirmation dialog: an order must be chosen and at least one
        // photo attached.
        if (orderId == 0) {
            ToastUtils.show(this, "请先选择订单号");
            return;
        }

        if (selectedPhotos.size() == 0) {
            ToastUtils.show(this, "请上传首付款凭证");
            return;
        }

        new MaterialDialog.Builder(this)
                .content("确定添加首付款？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog1, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        // Counts photos whose original path does not start with "http", that is
                        // local files; two local photos and one remote photo give 2. A local photo
                        // without a network URL yet has its uploaded flag reset so that the chain
                        // uploads it.
                        int needUpload = 0;//需要上传图片的数量
                        int size = selectedPhotos.size();
                        for (int i = 0; i < size; i++) {
                            if (!selectedPhotos.get(i).getOriginalPath().startsWith("http")) {
                                needUpload += 1;
                                if (TextUtils.isEmpty(selectedPhotos.get(i).getNetPhotoUrl())) {
                                    selectedPhotos.get(i).setUploaded(false);
                                }
                            }
                        }

                        // Any local photo starts the chain at index 0 behind a loading dialog,
                        // while with none the form is posted right away.
                        if (needUpload > 0) {
                            showDialogLoading();
                            dialog.setContent("上传图片中，请稍等……");
                            upLoadImagesHttp(selectedPhotos.get(0));
                        } else {
                            commitCash();
                        }
                    }
                })
                .show();
    }

    /**
     * Opens the order picker with request code 0x295, which onActivityResult matches.
     */
    public void choose() {
        RouterManager.getInstance()
                .build("/finance/EDeposit2OrderActivity")
                .navigation(this, 0x295);
    }

    /**
     * Copies the chosen order's id and number onto the screen; each amount is set only when it is
     * non-null, formatted by FmtMicrometer and suffixed with 元.
     */
    private void setChooseResult() {
        orderId = this.entity.getOrderID();
        ViewUtils.setText(orderNumberTv, entity.getOrderNumber());
        if (entity.getPurchaseSumMoney() != null) {
            ViewUtils.setText(totalPriceTv, FmtMicrometer.fmtMicrometer(entity.getPurchaseSumMoney().toString()) + "元");
        }
        if (entity.getExhibitionSumMoney() != null) {
            ViewUtils.setText(paymentAmountTv, FmtMicrometer.fmtMicrometer(entity.getExhibitionSumMoney().toString()) + "元");
        }
        if (entity.getDeposit() != null) {
            ViewUtils.setText(depositTv, FmtMicrometer.fmtMicrometer(entity.getDeposit().toString()) + "元");
        }
    }

    /**
     * Posts the form with the user's token; on success the returned data string is shown as a
     * toast and the screen closes, and the callback overrides only the success case.
     */
    private void commitCash() {
        addSubscription(
                HttpHelper.Builder
                        .builder(service.exhibitionAddCashDeposit(CommonUtils.getToken(context), addParams()))
                        .loadable(this)
                        .callback(new HttpBiz<BaseEntity<String>>() {
                            @Override
                            public void onSuccessful(BaseEntity<String> entity) {
                                ToastUtils.show(AEDepositActivity.this.context, entity.getData());

                                AEDepositActivity.this.finish();
                            }
                        })
                        .toSubscribe());
    }

    /**
     * Puts in the order id as a string and the amount exactly as typed. The photos joined by
     * PhotoConvertUtils go under voucherPic only when non-empty, and the remark is the one
     * captured in commit. The map then passes through ParamsUtils.checkParams before it is
     * returned.
     */
    private Map<String, String> addParams() {
        Map<String, String> maps = new HashMap<>();
        maps.put("carOrderId", String.valueOf(orderId));
        maps.put("adjustAmount", ViewUtils.getViewValue(exhibitionPriceEt));
        String files = PhotoConvertUtils.photoStringParams(selectedPhotos);
        if (!TextUtils.isEmpty(files)) {
            maps.put("voucherPic", files);
        }
        maps.put("remark", remark);
        return ParamsUtils.checkParams(maps);
    }

    /**
     * <p> 七牛上传图片 </p>
     *
     * @param photo 上传路径
     */
    private void upLoadImagesHttp(Photo photo) {
        // A photo that is already uploaded, or that is already a remote URL, skips the network and
        // moves the chain straight to the next photo.
        if (photo.isUploaded() || photo.getOriginalPath().startsWith("http")) {//已经获取了网络地址，或者已经是网络地址
            upLoad(photo);
        } else {
            // A local photo first needs a fresh token and key from the server; the token request's
            // error ends the chain through the failure message.
            addSubscription(
                    HttpHelper.Builder
                            .builder(service.qiniuToken(CommonUtils.getToken(context)))
                            .callback(new HttpCallback<BaseEntity<QiniuEntity>>() {
                                @Override
                                public void onError(Throwable e) {
                                    // A failed token request ends the chain like a failed upload.
                                    handler.sendEmptyMessage(0x1BC);
                                }

                                @Override
                                public void onSuccess(BaseEntity<QiniuEntity> entity) {
                                    //上传图片到七牛
                                    String uploadToken = entity.getData().getToken();
                                    String mKey = entity.getData().getKey();
                                    File file;
                                    // The file sent is the crop path if set, otherwise the
                                    // compress path, otherwise the original path.
                                    if (!TextUtils.isEmpty(photo.getCropPath())) {
                                        file = new File(photo.getCropPath());
                                    } else if (!TextUtils.isEmpty(photo.getCompressPath())) {
                                        file = new File(photo.getCompressPath());
                                    } else {
                                        file = new File(photo.getOriginalPath());
                                    }
                                    UploadManager uploadManager = new UploadManager();
                                    uploadManager.put(file, mKey, uploadToken,
                                            (key, info, response) -> {
                                                // On success the photo stores a URL built from the
                                                // returned key and is marked uploaded before the
                                                // chain moves on; a failure sends the failure code
                                                // and stops the chain at this photo.
                                                if (info.isOK()) {
                                                    LogUtils.e("complete: " + key + "\n" + info.toString());
                                                    photo.setNetPhotoUrl("http://pic.example/" + key);
                                                    photo.setUploaded(true);
                                                    upLoad(photo);
                                                } else {
                                                    handler.sendEmptyMessage(0x1BC);
                                                }
                                            }, null);
                                }
                            }).toSubscribe());
        }
    }

    private void upLoad(Photo photo) {
        // The photo's list position decides the next step. With three photos, index 0 leads to 1,
        // 1 leads to 2, and 2, the last, leads to handleCompressCallBack.
        int index = this.selectedPhotos.indexOf(photo);
        if (index == this.selectedPhotos.size() - 1) {
            handleCompressCallBack();
        } else {
            upLoadImagesHttp(this.selectedPhotos.get(index + 1));
        }
    }

    private void handleCompressCallBack() {
        // A single photo whose uploaded flag is unset makes the whole batch fail; if every flag is
        // set, the success code leads the Handler to commitCash.
        boolean isLoadFailure = false;
        for (Photo photo : selectedPhotos) {
            if (!photo.isUploaded()) {
                isLoadFailure = true;
                break;
            }
        }
        if (isLoadFailure) {
            handler.sendEmptyMessage(0x1BC);
        } else {
            handler.sendEmptyMessage(0x22B);
        }
    }

    /**
     * Upload results arrive through messages to this Handler, which is created with the activity.
     * Both codes first dismiss the loading dialog opened in commit: 0x1BC shows the failure toast
     * and 0x22B posts the form.
     */
    private Handler handler = new Handler(msg -> {
        dismissDialogLoading();
        switch (msg.what) {
            case 0x1BC://上传图片失败
                ToastUtils.show(context, "上传图片失败，请稍后尝试");
                break;
            case 0x22B://继续上传
                commitCash();
                break;
        }
        return false;
    });

    /**
     * Called by the permissions helper when a rationale is due, and pressing the button goes on to
     * the system request.
     */
    public void showRationale(ProceedPermission permission) {
        String message = "此应用程序需要访问您的相机权限，以便完成APP图片操作";
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("了解", (dialog, which) -> permission.proceed())
                .show();
    }

    public void permissionDenied() {
        String message = "此应用程序需要访问您的相机权限，以便完成APP图片操作";
        ToastUtils.show(this, message);
    }

    /**
     * Opens the app's settings page with request code 660; onActivityResult uses that code to ask
     * for camera permission again on return.
     */
    public void neverAskAgain(PermissionSetting permissionSetting) {
        String message = "此应用程序可能无法正常工作，没有请求的权限。" +
                "打开应用程序设置修改应用程序权限。";
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("去设置", (dialog, which) -> permissionSetting.setting(660))
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from settings repeats the camera request, so a permission granted there leads
        // straight to the picker.
        if (requestCode == 660) {
            permissions(new String[]{"android.permission.CAMERA"});
            return;
        }

        // The order picker started in choose answers with result code 0x303 and a serialized
        // EDCEntity stored under "entity".
        if (requestCode == 0x295
                && resultCode == 0x303) {
            this.entity = (EDCEntity) data.getSerializableExtra("entity");
            if (this.entity != null) {
                setChooseResult();
            }
        }

        // A picker result replaces the selection in place, with an empty list when no data comes
        // back, and then the adapter redraws.
        if (resultCode == Activity.RESULT_OK
                && requestCode == 111) {
            // 获取返回的图片列表
            List<Photo> list = null;
            if (data != null) {
                list = (List<Photo>) data.getSerializableExtra("selected_photos");
            }

            selectedPhotos.clear();
            if (list != null) {
                selectedPhotos.addAll(list);
            }

            photoAdapter.notifyDataSetChanged();
        }
    }

}
