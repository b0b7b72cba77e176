/*
 * Screen for editing a down-payment deposit record. It loads the record by depositId, fills the
 * read-only amounts and the editable fields, lets the user manage up to nine voucher photos, and
 * submits the edit. Submission runs as a chain: commit asks for confirmation, then
 * upLoadImagesHttp walks selectedPhotos in list order, fetching an upload token and sending each
 * local photo, while upLoad moves on to the next index. After the last photo,
 * handleCompressCallBack posts 555 or 444 to handler, which closes the loading dialog and either
 * calls commitCash or shows a failure toast. Camera permission outcomes arrive through the
 * permissionGranted, showRationale, permissionDenied and neverAskAgain overrides.
 */
package com.belvoro.cssj.finance.exhibition.payment.update;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.raltedor.utils.Cons;
import com.raltedor.utils.sd.PreferencesUtils;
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
import com.belvoro.cssj.finance.model.EDepositDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view fields below are package-visible because EDUpdateActivity_ViewBinding assigns them
 * directly from outside the class and nulls them on unbind.
 */
public class EDUpdateActivity extends PermissionActivity {

    CommonToolbar toolbar;
    TextView orderNumberTv;
    EditText exhibitionPriceEt;
    TextView totalPriceTv;
    TextView paymentAmountTv;
    TextView depositTv;
    EditText remarkEt;
    TextView reviewRemarkEt;
    TextView addDateTv;
    LinearLayout auditTimeLL;
    RecyclerView recyclerView;
    //------------选取九宫格图片
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();
    /**
     * Adapter over selectedPhotos. The same list object is also handed to the picker and preview
     * builders and walked by the upload chain, so it is changed in place with clear and addAll
     * rather than replaced.
     */
    private PhotoViewAdapter photoAdapter;
    private Interface_v2 service;
    private int carOrderId;
    private int depositId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_exhibition_deposit);
        ButterKnife.bind(this);
        toolbar.setTitleContent("修改首付款");
        initBackClickListener(toolbar);
        toolbar.setRightText("提交");
        service = retrofit.createService(Interface_v2.class);
        // Both ids come from the launching Intent with 0 as the fallback; commit treats 0 in
        // either one as missing and does nothing.
        carOrderId = getIntent().getIntExtra("carOrderId", 0);
        depositId = getIntent().getIntExtra("depositId", 0);
        auditTimeLL.setVisibility(View.GONE);

        // Nested scrolling is off and the size is not fixed, so the grid grows with the photo
        // count instead of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);

        //添加拍照组合
        photoAdapter = new PhotoViewAdapter(this, selectedPhotos, 9);
        // Three columns. The adapter is capped at nine photos, matching the picker's maximum count
        // in permissionGranted.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> {
            // Tapping the add cell asks for camera permission, and the picker opens only through
            // permissionGranted once the permission is held. Tapping any other cell previews the
            // current list, starting at that position.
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
        // The detail load is asynchronous; setView fills the screen when it returns.
        postDetail();
    }

    //实现抽象方法
    @Override
    public void permissionGranted() {
        // onActivityResult matches request code 111 to replace selectedPhotos with the picker's
        // result. The current list is passed in so that existing picks show as selected.
        PhotoPickerConfig.builder()
                .setShowCamera(true)//是否现实照相机
                .setOpenCompress(true)
                .setPhotoSelectMaxCount(9)//最多选择张数
                .setSelectedImages(selectedPhotos)
                .start(this, 111);
    }

    //处理权限被拒绝且未勾选“不再提醒”情况下的对话框提醒说明
    @Override
    public void showRationale(ProceedPermission proceed) {
        // The positive button hands control back to the permission helper, which repeats the
        // system request.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage("此应用程序需要访问您的相机权限，以便完成APP图片操作")
                .setPositiveButton("了解", (dialog, which) -> proceed.proceed())
                .show();
    }

    //处理权限被拒绝的情况
    @Override
    public void permissionDenied() {
        ToastUtils.show(this, "此应用程序需要访问您的相机权限，以便完成APP图片操作");
    }

    //处理权限被拒绝且勾选“不再提醒”情况下的对话框提醒说明
    @Override
    public void neverAskAgain(PermissionSetting setting) {
        // 660 is passed as the request code for the settings screen; on return, onActivityResult
        // sees it and requests the camera permission again.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage("此应用程序可能无法正常工作，没有请求的权限。打开应用程序设置修改应用程序权限。")
                .setPositiveButton("去设置", (dialog, which) -> setting.setting(660))
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back goes through a discard confirmation instead of closing directly.
        exit();
    }

    private void exit() {
        new MaterialDialog.Builder(this)
                .content("退出编辑将会丢失您当前输入的内容，是否退出？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((di, which) -> {
                    // Only OK closes the screen; cancel leaves the edits in place.
                    if (which == DialogAction.POSITIVE)
                        finish();
                })
                .show();
    }

    ////////////////////////////////////提交修改//////////////////////////////
    public void commit() {
        // Without both ids from the Intent the edit cannot be addressed, so no dialog is shown.
        if (carOrderId == 0 || depositId == 0) return;
        new MaterialDialog.Builder(this)
                .content("确定修改首付款？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((di, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        // Counts the photos that are local files. A local photo with no network
                        // URL yet is marked not uploaded, so the chain below will send it; remote
                        // photos keep their flag.
                        int photoNum = 0;
                        for (int i = 0, num = selectedPhotos.size(); i < num; i++) {
                            //没有上传过的图片才上传
                            if (!selectedPhotos.get(i).getOriginalPath().startsWith("http")) {
                                photoNum++;
                                if (TextUtils.isEmpty(selectedPhotos.get(i).getNetPhotoUrl())) {
                                    selectedPhotos.get(i).setUploaded(false);
                                }
                            }
                        }
                        // With no local photos the deposit is submitted directly. Otherwise the
                        // chain starts at index 0 and walks the whole list, passing over remote or
                        // already-uploaded entries. For example, [remote, local, local] gives
                        // photoNum 2: index 0 is passed over, indexes 1 and 2 are uploaded, and
                        // then handleCompressCallBack runs.
                        if (photoNum > 0) {
                            showDialogLoading();
                            dialog.setContent("上传图片中，请稍等……");
                            upLoadImagesHttp(selectedPhotos.get(0));
                        } else {
                            commitCash();
                        }
                    }
                }).show();
    }

    ///////////////////////////////////////获取详情数据////////////////////////////////////////////
    private void postDetail() {
        // Only the success path is handled here; the returned detail is drawn by setView.
        addSubscription(HttpHelper.Builder.builder(service.exhibitionCashDepositDetail(CommonUtils.getToken(context), depositId))
                .callback(new HttpBiz<BaseEntity<EDepositDetail>>() {
                    @Override
                    public void onSuccessful(BaseEntity<EDepositDetail> result) {
                        setView(result.getData());
                    }
                }).toSubscribe());
    }

    public void setView(EDepositDetail dto) {
        ViewUtils.setText(orderNumberTv, dto.getOrderNumber());
        // Each amount is set only when present, so a null leaves the layout's default text. The
        // editable amount is shown plain: 1500.00 becomes "1500", because toPlainString avoids the
        // 1.5E+3 form that stripTrailingZeros would otherwise print. The read-only totals go
        // through FmtMicrometer instead.
        if (dto.getAdjustAmount() != null) {
            ViewUtils.setText(exhibitionPriceEt, dto.getAdjustAmount().stripTrailingZeros().toPlainString());
        }
        if (dto.getPurchaseSumMoney() != null) {
            ViewUtils.setText(totalPriceTv, FmtMicrometer.fmtMicrometer(dto.getPurchaseSumMoney().toString()));
        }
        if (dto.getExhibitionSumMoney() != null) {
            ViewUtils.setText(paymentAmountTv, FmtMicrometer.fmtMicrometer(dto.getExhibitionSumMoney().toString()));
        }
        if (dto.getDeposit() != null) {
            ViewUtils.setText(depositTv, FmtMicrometer.fmtMicrometer(dto.getDeposit().toString()));
        }
        String voucherPic = dto.getVoucherPic();
        // Stored vouchers are a comma-separated URL list, parsed only when it contains http. Each
        // URL becomes a Photo already marked uploaded, so upLoadImagesHttp passes straight over
        // it.
        if (!TextUtils.isEmpty(voucherPic) && voucherPic.contains("http")) {
            String[] urls = voucherPic.split(",");
            for (String url : urls) {
                Photo photo = Photo.create(url);
                photo.setUploaded(true);
                selectedPhotos.add(photo);
            }
            photoAdapter.notifyDataSetChanged();
        }
        ViewUtils.setText(remarkEt, dto.getRemark());
        ViewUtils.setText(reviewRemarkEt, dto.getReviewRemark());
        ViewUtils.setText(addDateTv, dto.getAddTime());
    }

    ///////////////////////////////////////提交修改////////////////////////////////////////////
    private void commitCash() {
        // The edit is sent to the add-deposit endpoint with the fields from commitParams. On
        // success the server's message string is toasted and the screen closes.
        addSubscription(HttpHelper.Builder.builder(service.exhibitionAddCashDeposit(CommonUtils.getToken(context), commitParams()))
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> result) {
                        ToastUtils.show(context, (CharSequence) result.getData());
                        finish();
                    }
                }).toSubscribe());
    }

    /**
     * Sends the raw edited amount text, both ids, the photo list converted to a string, and the
     * remark. The map passes through ParamsUtils.checkParams before it is returned.
     */
    private Map<String, String> commitParams() {
        Map<String, String> params = new HashMap<>();
        params.put("adjustAmount", ViewUtils.getViewValue(exhibitionPriceEt));
        params.put("carOrderId", String.valueOf(carOrderId));
        params.put("depositId", String.valueOf(depositId));
        params.put("voucherPic", PhotoConvertUtils.photoStringParams(selectedPhotos));
        params.put("remark", ViewUtils.getViewValue(remarkEt));
        return ParamsUtils.checkParams(params);
    }

    ///////////////////////////////////////图片上传七牛////////////////////////////////////////////
    private void upLoadImagesHttp(final Photo photo) {
        //没有上传过的图片才上传
        if (photo.isUploaded() || photo.getOriginalPath().startsWith("http")) {
            // Remote or already-uploaded photos need no token, so the chain moves straight on to
            // the next index.
            upLoad(photo);
            return;
        }
        // Each local photo gets its own token and key from the server before it is uploaded.
        addSubscription(HttpHelper.Builder.builder(service.qiniuToken(PreferencesUtils.getString(context, Cons.AUTH_TOKEN)))
                .callback(new HttpCallback<BaseEntity<QiniuEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed token request ends the chain like a failed upload.
                        handler.sendEmptyMessage(444);
                    }

                    @Override
                    public void onSuccess(BaseEntity<QiniuEntity> result) {
                        // The server supplies both the upload token and the storage key under
                        // which the file is saved.
                        String qiniuToken = result.getData().getToken();
                        String qiniuKey = result.getData().getKey();
                        File data;
                        // Uploads the cropped file if there is one, else the compressed file, else
                        // the original path.
                        if (!TextUtils.isEmpty(photo.getCropPath())) {
                            data = new File(photo.getCropPath());
                        } else if (!TextUtils.isEmpty(photo.getCompressPath())) {
                            data = new File(photo.getCompressPath());
                        } else {
                            data = new File(photo.getOriginalPath());
                        }
                        UploadManager upManager = new UploadManager();
                        // Completion comes back through this callback, and the chain continues
                        // only from there, so photos are uploaded one at a time in list order.
                        upManager.put(data, qiniuKey, qiniuToken, (key, info, res) -> {
                            if (info.isOK()) {
                                LogUtils.e("complete: " + key + "\n" + info.toString());
                                // The network URL is a fixed host prefix plus the key. Setting
                                // uploaded lets handleCompressCallBack count this photo as done.
                                photo.setNetPhotoUrl("http://pic.example/" + key);
                                photo.setUploaded(true);
                                upLoad(photo);
                            } else {
                                // A failed upload stops the chain: 444 dismisses the loading
                                // dialog and shows a failure toast, and the remaining photos are
                                // not tried.
                                handler.sendEmptyMessage(444);
                            }
                        }, null);
                    }
                }).toSubscribe());
    }

    private void upLoad(Photo photo) {
        // The position is found with indexOf, so it depends on Photo equality. Reaching the last
        // index ends the chain; otherwise the next photo is processed. With three photos, index 2
        // triggers handleCompressCallBack.
        int index = selectedPhotos.indexOf(photo);
        if (index == selectedPhotos.size() - 1) {
            handleCompressCallBack();
        } else {
            upLoadImagesHttp(selectedPhotos.get(index + 1));
        }
    }

    /**
     * Created on the main thread, so upload callbacks that post here get their UI work done on
     * that thread. 555 means every photo is uploaded and submits the deposit; 444 means a failure.
     * Both close the loading dialog first.
     */
    private Handler handler = new Handler(message -> {
        dismissDialogLoading();
        switch (message.what) {
            case 555:
                commitCash();
                break;
            case 444:
                ToastUtils.show(context, "上传图片失败，请稍后尝试");
                break;
        }
        // Returning false lets the message go on to the Handler's own handleMessage.
        return false;
    });

    private void handleCompressCallBack() {
        // Rechecks every photo, not only the ones sent in this run, so any photo left with
        // uploaded false makes the whole submission report failure.
        boolean allFinished = true;
        for (Photo photo : selectedPhotos) {
            if (!photo.isUploaded()) {
                allFinished = false;
                break;
            }
        }
        if (allFinished) {
            handler.sendEmptyMessage(555);
        } else {
            handler.sendEmptyMessage(444);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the app settings page (request 660) re-runs the camera permission check,
        // whatever the result code.
        if (requestCode == 660) {
            permissions(new String[]{"android.permission.CAMERA"});
            return;
        }
        // A picker result replaces the whole list; a missing extra leaves the list empty.
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            List<Photo> photos = null;
            if (data != null) {
                photos = (List<Photo>) data.getSerializableExtra("selected_photos");
            }
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }
}
