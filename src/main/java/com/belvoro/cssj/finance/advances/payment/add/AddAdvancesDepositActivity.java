/*
 * Lets the user choose an order, attach up to nine voucher photos and a remark, then submit a cash
 * deposit. Tapping the add tile runs a camera permission check, whose outcome arrives through
 * permissionGranted, showRationale, permissionDenied or neverAskAgain from the generated
 * permissions class. On submit, device photos go up one at a time: upLoadImagesHttp gets an upload
 * token and sends one file, upLoad moves to the next index, and after the last entry
 * handleCompressCallBack posts the outcome to the Handler, whose success branch calls commitCash.
 * Results from the order picker, photo picker and settings page all come back through
 * onActivityResult, which fills entity, orderId and selectedPhotos.
 */
package com.belvoro.cssj.finance.advances.payment.add;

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
import com.belvoro.cssj.finance.model.DepositItemEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAdvancesDepositActivity extends PermissionActivity {
    /**
     * Outcome codes posted to handler; each one ends the upload chain and dismisses the loading
     * dialog.
     */
    private static final int UPLOAD_PHOTOS_FAILURE = 444;
    private static final int UPLOAD_PHOTOS_SUCCESS = 555;
    /**
     * Request codes tell apart returns from the photo picker, the app settings page and the order
     * picker; CHOOSE_RESULT is the result code the order picker must return for its entity to be
     * read.
     */
    private static final int REQUEST_CODE = 111;
    private static final int REQUEST_SETTING = 660;
    private static final int CHOOSE_CODE = 661;
    private static final int CHOOSE_RESULT = 771;
    private static final String SELECTED_PHOTOS = "selected_photos";

    CommonToolbar toolbar;
    TextView orderNumberTv;
    TextView carNameTv;
    TextView totalPriceTv;
    TextView earnestTv;
    TextView paymentAmountTv;
    TextView depositTv;
    EditText remarkEt;
    RecyclerView recyclerView;

    private PhotoViewAdapter photoAdapter;
    /**
     * The adapter, the picker and the preview are all given this one list, and onActivityResult
     * refills it in place, so every part sees the same Photo objects; upLoad depends on this when
     * it calls indexOf.
     */
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();
    private Interface_v2 service;
    /**
     * Zero means no order has been chosen yet, and commit stops with a toast until setChooseResult
     * sets it.
     */
    private long orderId;
    private String remark;
    private DepositItemEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_advances_deposit);

        ButterKnife.bind(this);

        toolbar.setTitleContent("添加保证金");
        initBackClickListener(toolbar);

        toolbar.setRightText("提交");
        service = retrofit.createService(Interface_v2.class);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);

        // The cap of nine here should match setPhotoSelectMaxCount in permissionGranted.
        photoAdapter = new PhotoViewAdapter(this, selectedPhotos, 9);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(photoAdapter);

        // The add tile goes through the camera permission check, which ends in permissionGranted
        // opening the picker; any other tile opens a preview of the whole list starting at the
        // tapped position.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, (v, position) -> {
            if (photoAdapter.getItemViewType(position) == PhotoViewAdapter.TYPE_ADD) {
                permissions(new String[]{Manifest.permission.CAMERA});
            } else {
                PhotoPreviewConfig.builder().setSelectedImages(selectedPhotos).setShowPositionPhoto(position).setDeleteButtonImageResourceId(R.drawable.photo_view_delete).start(AddAdvancesDepositActivity.this);
            }
        }));

        remarkEt.setHint("填写备注");
    }

    /**
     * Passes the current selection so the picker starts from it; the picker's result returns under
     * REQUEST_CODE.
     */
    public void permissionGranted() {
        PhotoPickerConfig.builder().setShowCamera(true).setOpenCompress(true).setPhotoSelectMaxCount(9).setSelectedImages(selectedPhotos).start(this, REQUEST_CODE);
    }

    /**
     * Asks for confirmation before leaving when the back key is pressed.
     */
    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Only the positive button closes the screen; cancelling keeps the form as it is.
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
                }).show();
    }

    public void commit() {
        // The remark is read before confirming, so addParams sends the text as it stood when
        // submit was pressed, whether or not an upload runs first.
        remark = ViewUtils.getViewValue(remarkEt);

        if (orderId == 0) {
            ToastUtils.show(this, "请先选择订单号");
            return;
        }

        new MaterialDialog.Builder(this)
                .content("确定添加保证金？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {

                        // Counts photos whose original path is not an http URL, meaning they came
                        // from the device. Those without a net URL get their uploaded flag cleared
                        // so they are sent again. For example, with two device photos, one of them
                        // already holding a net URL, plus one remote photo, localCount is 2 and
                        // only the photo without a URL is reset.
                        int localCount = 0;
                        for (int i = 0, iLen = selectedPhotos.size(); i < iLen; i++) {
                            String path = selectedPhotos.get(i).getOriginalPath();
                            if (!path.startsWith("http")) {
                                localCount++;
                                if (TextUtils.isEmpty(selectedPhotos.get(i).getNetPhotoUrl())) {
                                    selectedPhotos.get(i).setUploaded(false);
                                }
                            }
                        }

                        // The chain always starts at index 0; upLoadImagesHttp steps past entries
                        // that are remote or already uploaded. An empty list or one with only
                        // remote photos is submitted at once.
                        if (localCount > 0) {
                            showDialogLoading();
                            // dialog is the loading dialog opened by showDialogLoading, so its
                            // text can only be set after that call.
                            AddAdvancesDepositActivity.this.dialog.setContent("上传图片中，请稍等……");
                            upLoadImagesHttp(selectedPhotos.get(0));
                        } else {
                            commitCash();
                        }
                    }
                }).show();
    }

    public void choose() {
        RouterManager.getInstance().build("/finance/Deposit2OrderActivity").navigation(this, CHOOSE_CODE);
    }

    /**
     * Copies the chosen order's id and labels into the form. Each amount is shown only when it is
     * non-null, formatted by FmtMicrometer with "元" appended; a null amount leaves whatever text
     * the view held before, which may belong to an order chosen earlier.
     */
    private void setChooseResult() {
        orderId = entity.getCarOrderId().intValue();

        ViewUtils.setText(orderNumberTv, entity.getOrderNumber());
        ViewUtils.setText(carNameTv, entity.getCarName());
        if (null != entity.getTotalPrice()) {
            ViewUtils.setText(totalPriceTv, FmtMicrometer.fmtMicrometer(entity.getTotalPrice().toString()) + "元");
        }
        if (null != entity.getEarnest()) {
            ViewUtils.setText(earnestTv, FmtMicrometer.fmtMicrometer(entity.getEarnest().toString()) + "元");
        }
        if (null != entity.getPaymentAmount()) {
            ViewUtils.setText(paymentAmountTv, FmtMicrometer.fmtMicrometer(entity.getPaymentAmount().toString()) + "元");
        }
        if (null != entity.getDeposit()) {
            ViewUtils.setText(depositTv, FmtMicrometer.fmtMicrometer(entity.getDeposit().toString()) + "元");
        }
    }

    private void commitCash() {
        // Sends the deposit with the user's token and the built parameters. On success it shows
        // the server's data string as a toast and closes the screen.
        addSubscription(HttpHelper.Builder.builder(service.addCashDeposit(CommonUtils.getToken(context), addParams())).loadable(this).callback(new HttpBiz<BaseEntity<String>>() {
            @Override
            public void onSuccessful(BaseEntity<String> entity) {
                ToastUtils.show(AddAdvancesDepositActivity.this.context, entity.getData());
                AddAdvancesDepositActivity.this.finish();
            }
        }).toSubscribe());
    }

    /**
     * carOrderId and remark are always put. voucherPic is put only when PhotoConvertUtils builds a
     * non-empty string from the photos. The map then passes through ParamsUtils.checkParams before
     * it is sent.
     */
    private Map<String, String> addParams() {
        Map<String, String> params = new HashMap<>();
        params.put("carOrderId", String.valueOf(orderId));

        String urlPhotos = PhotoConvertUtils.photoStringParams(selectedPhotos);
        if (!TextUtils.isEmpty(urlPhotos)) {
            params.put("voucherPic", urlPhotos);
        }

        params.put("remark", remark);

        return ParamsUtils.checkParams(params);
    }

    /**
     * Created with the activity, this Handler takes outcomes posted from upload callbacks. It
     * dismisses the loading dialog for either code, then shows a failure toast or submits the
     * deposit.
     */
    private Handler handler = new Handler(message -> {
        dismissDialogLoading();
        switch (message.what) {
            case UPLOAD_PHOTOS_FAILURE:
                ToastUtils.show(AddAdvancesDepositActivity.this.context, "上传图片失败，请稍后尝试");
                break;

            case UPLOAD_PHOTOS_SUCCESS:
                commitCash();
                break;
        }
        return false;
    });

    private void upLoadImagesHttp(Photo photo) {
        // Photos already uploaded or with a remote path are not sent again; the chain just
        // advances. Any other photo gets a new token and key from the server before its upload.
        if (photo.isUploaded() || photo.getOriginalPath().startsWith("http")) {
            upLoad(photo);
        } else {
            addSubscription(HttpHelper.Builder.builder(service.qiniuToken(CommonUtils.getToken(context))).callback(new HttpCallback<BaseEntity<QiniuEntity>>() {

                @Override
                public void onError(Throwable e) {
                    // A failed token request ends the chain like a failed upload.
                    handler.sendEmptyMessage(UPLOAD_PHOTOS_FAILURE);
                }

                @Override
                public void onSuccess(BaseEntity<QiniuEntity> entity) {
                    String token = entity.getData().getToken();
                    String key = entity.getData().getKey();
                    File photoFile;
                    // The file sent is the cropped copy if there is one, else the compressed copy,
                    // else the original.
                    if (!TextUtils.isEmpty(photo.getCropPath())) {
                        photoFile = new File(photo.getCropPath());
                    } else if (!TextUtils.isEmpty(photo.getCompressPath())) {
                        photoFile = new File(photo.getCompressPath());
                    } else {
                        photoFile = new File(photo.getOriginalPath());
                    }
                    UploadManager uploadManager = new UploadManager();
                    uploadManager.put(photoFile, key, token,
                            (key1, info, response) -> {
                                if (info.isOK()) {
                                    LogUtils.e("complete: " + key1 + "\n" + info.toString());
                                    // The photo's public URL is the fixed host prefix plus the key
                                    // that came back. Marking the photo uploaded lets a later
                                    // submit skip it and lets handleCompressCallBack count it.
                                    photo.setNetPhotoUrl("http://pic.photos.example/" + key1);
                                    photo.setUploaded(true);
                                    upLoad(photo);
                                } else {
                                    // A failed upload stops the chain, so later photos in the list
                                    // are not tried.
                                    handler.sendEmptyMessage(UPLOAD_PHOTOS_FAILURE);
                                }
                            }, null);
                }

            }).toSubscribe());
        }
    }

    /**
     * Finds the photo's position and moves to the next one. For three photos, index 0 leads to
     * index 1, then 2; since 2 equals size − 1, the chain ends and the outcome is checked.
     */
    private void upLoad(Photo photo) {
        int index = selectedPhotos.indexOf(photo);
        if (index == selectedPhotos.size() - 1) {
            handleCompressCallBack();
        } else {
            upLoadImagesHttp(selectedPhotos.get(index + 1));
        }
    }

    private void handleCompressCallBack() {
        // Success is posted only if every entry in the list has its uploaded flag set; the first
        // entry without it posts failure.
        for (Photo photo : selectedPhotos) {
            if (!photo.isUploaded()) {
                handler.sendEmptyMessage(UPLOAD_PHOTOS_FAILURE);
                return;
            }
        }
        handler.sendEmptyMessage(UPLOAD_PHOTOS_SUCCESS);
    }

    /**
     * Called when the system says to explain before asking; the button's proceed call then shows
     * the system permission prompt.
     */
    public void showRationale(ProceedPermission permission) {
        new AlertDialog.Builder(this)
                .setMessage("此应用程序需要访问您的相机权限，以便完成APP图片操作")
                .setPositiveButton("了解", (dialog, which) -> permission.proceed())
                .show();
    }

    /**
     * Called when the user denies the permission but can still be asked again later.
     */
    public void permissionDenied() {
        ToastUtils.show(this, "此应用程序需要访问您的相机权限，以便完成APP图片操作");
    }

    /**
     * Called when a denial can no longer be met with a prompt; the button opens the app's settings
     * page under REQUEST_SETTING.
     */
    public void neverAskAgain(PermissionSetting setting) {
        new AlertDialog.Builder(this)
                .setMessage("此应用程序可能无法正常工作，没有请求的权限。打开应用程序设置修改应用程序权限。")
                .setPositiveButton("去设置", (dialog, which) -> setting.setting(REQUEST_SETTING))
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from settings runs the check again whatever the result code, so a permission
        // granted there opens the picker right away.
        if (requestCode == REQUEST_SETTING) {
            permissions(new String[]{Manifest.permission.CAMERA});
            return;
        }

        // The chosen order is applied only for this exact result code and a non-null entity.
        if (requestCode == CHOOSE_CODE && resultCode == CHOOSE_RESULT) {
            entity = (DepositItemEntity) data.getSerializableExtra("entity");
            if (null != entity) {
                setChooseResult();
            }
        }

        // An OK picker result replaces the whole selection in place; if it carries no photo list,
        // the selection is cleared.
        List<Photo> photos = null;
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            if (data != null) {
                photos = (List<Photo>) data.getSerializableExtra(SELECTED_PHOTOS);
            }
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }
}
