/*
 * Lets the user edit a deposit record: it loads the record by the id from the launching intent,
 * shows its amounts, remarks and voucher photos, lets photos be added through a camera-permission
 * check and a picker, and after confirmation submits the id, remark and photo list. Photos that
 * exist only on the device are uploaded one at a time before submission. Each step fetches an
 * upload token, sends the file, then moves to the next photo in selectedPhotos. The chain reports
 * its end through the handler, which either submits or shows a failure toast. selectedPhotos is
 * therefore the shared state that drives both the grid and the upload order.
 */
package com.belvoro.cssj.finance.advances.payment.update;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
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
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.model.DepositDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvancesDepositUpdateActivity extends PermissionActivity {

    CommonToolbar toolbar;

    TextView orderNumberTv;

    TextView carNameTv;

    TextView totalPriceTv;

    TextView earnestTv;

    TextView paymentAmountTv;

    TextView depositTv;

    EditText remarkEt;

    TextView reviewRemarkEt;

    TextView addDateTv;

    LinearLayout auditTimeLL;

    RecyclerView recyclerView;

    private PhotoViewAdapter photoAdapter;
    /**
     * Changed in place through clear, addAll and add, each followed by notifyDataSetChanged; its
     * order is the order in which the chain uploads photos.
     */
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();

    /**
     * Id of the record being edited, read from the "cashId" extra and 0 when that extra is
     * missing; it both loads the details and is sent as the "id" submit parameter.
     */
    private int cashId;

    private Interface_v2 service;

    /**
     * Ends the upload chain: every message first closes the loading dialog, then 555 submits the
     * form and 444 reports a failed upload. The handler is built while the activity is
     * constructed, so it runs on that thread, and upload callbacks hand their outcome back to it
     * through sendEmptyMessage.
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
            default:
                break;
        }
        return false;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_advances_deposit);
        ButterKnife.bind(this);
        toolbar.setTitleContent("修改保证金");
        initBackClickListener(toolbar);
        toolbar.setRightText("提交");
        service = retrofit.createService(Interface_v2.class);

        cashId = getIntent().getIntExtra("cashId", 0);
        auditTimeLL.setVisibility(View.GONE);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);
        // Nine is the photo limit, the same cap that permissionGranted passes to the picker.
        photoAdapter = new PhotoViewAdapter(this, selectedPhotos, 9);
        // Three columns, laid out vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> {
            // view type 1 is the "add photo" cell
            if (photoAdapter.getItemViewType(position) == PhotoViewAdapter.TYPE_ADD) {
                // Adding photos first goes through the camera permission flow; the picker opens
                // only from permissionGranted.
                permissions(new String[]{Manifest.permission.CAMERA});
            } else {
                // Any other cell opens a preview of the current list, starting at the tapped
                // position.
                PhotoPreviewConfig.builder().setSelectedImages(selectedPhotos).setShowPositionPhoto(position)
                        .setDeleteButtonImageResourceId(R.drawable.photo_view_delete).start(this);
            }
        }));

        postDetail();
    }

    /**
     * Called by the permission flow once the camera permission is held. The picker starts from the
     * current selection and returns the full new list under request code 111, which
     * onActivityResult uses to replace selectedPhotos.
     */
    public void permissionGranted() {
        PhotoPickerConfig.builder().setShowCamera(true).setOpenCompress(true).setPhotoSelectMaxCount(9)
                .setSelectedImages(selectedPhotos).start(this, 111);
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Only the positive button finishes the screen; cancelling keeps the edits.
     */
    private void exit() {
        new MaterialDialog.Builder(this).content("退出编辑将会丢失您当前输入的内容，是否退出？").positiveText(android.R.string.ok).negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START).contentColorRes(android.R.color.black).positiveColorRes(R.color.red).negativeColorRes(R.color.black)
                .onAny((materialDialog1, dialogAction) -> {
                    if (dialogAction == DialogAction.POSITIVE)
                        finish();
                }).show();
    }

    /**
     * Bound to the toolbar's right-hand text. After confirmation it counts photos whose original
     * path does not start with "http", which are the ones picked from the device. Local photos
     * without a network URL get their uploaded flag cleared so the chain sends them, while ones
     * given a URL by an earlier run keep their flag and are skipped on a retry. Example: two
     * remote photos and one new local photo give num 1, so the chain starts at index 0; with num 0
     * the form is submitted at once.
     */
    public void commit() {
        new MaterialDialog.Builder(this).content("确定修改保证金？").positiveText(android.R.string.ok).negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START).contentColorRes(android.R.color.black).positiveColorRes(R.color.red).negativeColorRes(R.color.black)
                .onAny((materialDialog1, dialogAction) -> {
                    if (dialogAction == DialogAction.POSITIVE) {
                        int size = selectedPhotos.size();
                        int num = 0;
                        for (int i = 0; i < size; i++)
                            if (!selectedPhotos.get(i).getOriginalPath().startsWith("http")) {
                                num = num + 1;
                                if (TextUtils.isEmpty(selectedPhotos.get(i).getNetPhotoUrl()))
                                    selectedPhotos.get(i).setUploaded(false);
                            }
                        if (num > 0) {
                            showDialogLoading();
                            // The loading dialog stays open until the handler receives 555 or 444.
                            dialog.setContent("上传图片中，请稍等……");
                            upLoadImagesHttp(selectedPhotos.get(0));
                        } else
                            commitCash();
                    }
                }).show();
    }

    /**
     * Requests the record by token and cashId and passes the result to setView on success.
     */
    private void postDetail() {
        addSubscription(HttpHelper.Builder.builder(service.cashDepositDetail(CommonUtils.getToken(context), cashId))
                .callback(new HttpBiz<BaseEntity<DepositDetail>>() {
                    @Override
                    public void onSuccessful(BaseEntity<DepositDetail> data) {
                        setView(data.getData());
                    }
                })
                .toSubscribe());
    }

    /**
     * Each amount is shown only when present, formatted by FmtMicrometer from its string form; a
     * null amount leaves that view as laid out.
     */
    public void setView(DepositDetail data) {
        ViewUtils.setText(orderNumberTv, data.getOrderNumber());
        ViewUtils.setText(carNameTv, data.getCarName());

        if (data.getTotalPrice() != null)
            ViewUtils.setText(totalPriceTv, FmtMicrometer.fmtMicrometer(String.valueOf(data.getTotalPrice())));
        if (data.getEarnest() != null)
            ViewUtils.setText(earnestTv, FmtMicrometer.fmtMicrometer(String.valueOf(data.getEarnest())));
        if (data.getPaymentAmount() != null)
            ViewUtils.setText(paymentAmountTv, FmtMicrometer.fmtMicrometer(String.valueOf(data.getPaymentAmount())));
        if (data.getDeposit() != null)
            ViewUtils.setText(depositTv, FmtMicrometer.fmtMicrometer(String.valueOf(data.getDeposit())));

        // Existing vouchers arrive as one comma-separated string, so two URLs give two photos.
        // Each photo is marked uploaded so the chain skips it. A string without "http" adds no
        // photos.
        String pics = data.getVoucherPic();
        if (!TextUtils.isEmpty(pics) && pics.contains("http")) {
            String[] pic = pics.split(",");
            for (String aPic : pic) {
                Photo photo = Photo.create(aPic);
                photo.setUploaded(true);
                selectedPhotos.add(photo);
            }
            photoAdapter.notifyDataSetChanged();
        }

        ViewUtils.setText(remarkEt, data.getRemark());
        ViewUtils.setText(reviewRemarkEt, data.getReviewRemark());
        if (data.getAddTime() != null)
            ViewUtils.setText(addDateTv, DateMathUtils.getDateFormat(data.getAddTime()));
    }

    /**
     * Submits the edit; on success it shows the returned data string as a toast and closes the
     * screen.
     */
    private void commitCash() {
        addSubscription(HttpHelper.Builder.builder(service.editCashDeposit(CommonUtils.getToken(context), commitParams())).loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> data) {
                        ToastUtils.show(context, data.getData());
                        finish();
                    }
                })
                .toSubscribe());
    }

    /**
     * voucherPic is built from the whole list, remote photos and newly uploaded ones alike, after
     * the chain has set their network URLs.
     */
    private Map<String, String> commitParams() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(cashId));
        params.put("voucherPic", PhotoConvertUtils.photoStringParams(selectedPhotos));
        params.put("remark", ViewUtils.getViewValue(remarkEt));

        return ParamsUtils.checkParams(params);
    }

    // Uploads the photos one after another, starting from the given one
    private void upLoadImagesHttp(Photo items) {
        // Photos already uploaded or stored remotely need no upload and go straight to upLoad,
        // which moves on to the next photo.
        if (items.isUploaded() || items.getOriginalPath().startsWith("http")) {
            upLoad(items);
            return;
        }

        // Each upload requests a fresh token and key; a failed request sends 444 and stops the
        // chain.
        addSubscription(HttpHelper.Builder.builder(service.qiniuToken(PreferencesUtils.getString(context, Cons.AUTH_TOKEN)))
                .callback(new HttpCallback<BaseEntity<QiniuEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed token request ends the chain like a failed upload.
                        handler.sendEmptyMessage(444);
                    }

                    @Override
                    public void onSuccess(BaseEntity<QiniuEntity> data) {
                        String token = data.getData().getToken();
                        String key = data.getData().getKey();
                        File file;
                        // The cropped file is preferred, then the compressed one, then the
                        // original.
                        if (!TextUtils.isEmpty(items.getCropPath()))
                            file = new File(items.getCropPath());
                        else if (!TextUtils.isEmpty(items.getCompressPath()))
                            file = new File(items.getCompressPath());
                        else
                            file = new File(items.getOriginalPath());
                        UploadManager uploadManager = new UploadManager();
                        // The completion callback either records the new URL and continues through
                        // upLoad, or sends 444, after which no later photo is tried.
                        uploadManager.put(file, key, token,
                                (key1, info, response) -> {
                                    if (info.isOK()) {
                                        LogUtils.e("complete: " + key1 + "\n" + info.toString());
                                        // The stored URL is a fixed prefix plus the key reported
                                        // back by the upload.
                                        items.setNetPhotoUrl("http://pic.imagestore.example/" + key1);
                                        items.setUploaded(true);
                                        upLoad(items);
                                    } else {
                                        handler.sendEmptyMessage(444);
                                    }
                                }, null);
                    }
                })
                .toSubscribe());
    }

    /**
     * Advances the chain by position in selectedPhotos. Example: with three photos, finishing
     * index 1 starts index 2, and finishing index 2 calls handleCompressCallBack.
     */
    private void upLoad(Photo items) {
        int index = selectedPhotos.indexOf(items);
        if (index == selectedPhotos.size() - 1)
            handleCompressCallBack();
        else
            upLoadImagesHttp(selectedPhotos.get(index + 1));
    }

    /**
     * Final check of the chain: index counts photos from the start up to the first one not
     * uploaded. For [uploaded, not uploaded, uploaded], 444 is sent at index 1 and index stays
     * below size. Only when every photo is uploaded does index reach size, and then 555 is sent.
     */
    private void handleCompressCallBack() {
        int index = 0;
        for (Photo photo : selectedPhotos) {
            if (!photo.isUploaded()) {
                handler.sendEmptyMessage(444);
                break;
            }
            index++;
        }
        if (index == selectedPhotos.size())
            handler.sendEmptyMessage(555);
    }


    /**
     * Shown when a rationale is due; the button continues to the real permission request.
     */
    public void showRationale(ProceedPermission proceed) {
        new AlertDialog.Builder(this)
                .setMessage("此应用程序需要访问您的相机权限，以便完成APP图片操作")
                .setPositiveButton("了解", (dialog, which) -> proceed.proceed())
                .show();
    }

    public void permissionDenied() {
        ToastUtils.show(this, "此应用程序需要访问您的相机权限，以便完成APP图片操作");
    }

    /**
     * Used when the user has blocked further prompts. The button opens the app settings with
     * request code 660, and onActivityResult asks again on return.
     */
    public void neverAskAgain(PermissionSetting setting) {
        new AlertDialog.Builder(this)
                .setMessage("此应用程序可能无法正常工作，没有请求的权限。打开应用程序设置修改应用程序权限。")
                .setPositiveButton("去设置", (dialog, which) -> setting.setting(660))
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Photo> photos;
        // Back from settings, so the permission is requested again because the user may have
        // changed it there.
        if (requestCode == 660) {
            permissions(new String[]{Manifest.permission.CAMERA});
        } else if (resultCode == RESULT_OK && requestCode == 111) {
            photos = null;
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
