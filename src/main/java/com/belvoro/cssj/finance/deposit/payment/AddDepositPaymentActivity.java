/*
 * Shows one car order and lets the buyer attach up to three deposit-proof photos and a remark,
 * then submits them to move the order on. onResume reloads the order into the read-only text views
 * and into the seller's photo grid. Picking photos goes through a camera-permission check, then
 * the picker, and the result comes back in onActivityResult. Submitting confirms first, then
 * uploads local photos one at a time in list order through a chain of upLoadImagesHttp, upLoad and
 * handleCompressCallBack. The chain ends by posting a message to the handler, which either reports
 * failure or sends the update request.
 */
package com.belvoro.cssj.finance.deposit.payment;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.butterknife.annotation.BindView;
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
import com.belvoro.cssj.common.model.GuaranteeCarOrder;
import com.belvoro.cssj.common.model.QiniuEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.utils.StatusBarUtils;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.R2;
import com.belvoro.cssj.finance.api.Interface_v2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses retrofit, context, dialog, addSubscription, initBackClickListener and permissions(), which
 * are not declared here and come from PermissionActivity.
 */
public class AddDepositPaymentActivity extends PermissionActivity {


    @BindView(id = R2.id.toolbar_view)
    CommonToolbar toolbar;

    @BindView(id = R2.id.order_tv)
    TextView orderTv;
    @BindView(id = R2.id.order_img)
    ImageView orderImg;
    @BindView(id = R2.id.car_order_tv)
    TextView carOrderTv;
    @BindView(id = R2.id.car_name_tv)
    TextView carNameTv;
    @BindView(id = R2.id.guide_price_tv)
    TextView guidePriceTv;
    @BindView(id = R2.id.color_tv)
    TextView colorTv;
    @BindView(id = R2.id.car_config_tv)
    TextView carConfigTv;
    @BindView(id = R2.id.car_number_tv)
    TextView carNumberTv;

    @BindView(id = R2.id.add_date_tv)
    TextView addDateTv;
    @BindView(id = R2.id.sale_company_name_tv)
    TextView saleCompanyNameTv;
    @BindView(id = R2.id.sale_person_name_tv)
    TextView salePersonNameTv;
    @BindView(id = R2.id.sale_phone_tv)
    TextView salePhoneTv;
    @BindView(id = R2.id.sale_remark_tv)
    TextView saleRemarkTv;

    @BindView(id = R2.id.buy_company_name_tv)
    TextView buyCompanyNameTv;
    @BindView(id = R2.id.buy_person_name_tv)
    TextView buyPersonNameTv;
    @BindView(id = R2.id.buy_phone_tv)
    TextView buyPhoneTv;
    @BindView(id = R2.id.sale_price_tv)
    TextView salePriceTv;
    @BindView(id = R2.id.dingjin_tv)
    TextView dingjinTv;
    @BindView(id = R2.id.production_date_tv)
    TextView productionDateTv;
    @BindView(id = R2.id.shouxu_tv)
    TextView shouxuTv;
    @BindView(id = R2.id.send_date_tv)
    TextView sendDateTv;
    @BindView(id = R2.id.dcdp_tv)
    TextView dcdpTv;
    @BindView(id = R2.id.got_car_date_tv)
    TextView gotCarDateTv;
    @BindView(id = R2.id.remark_et)
    EditText remarkEt;
    @BindView(id = R2.id.buy_remark_tv)
    TextView buyRemarkTv;


    @BindView(id = R2.id.pic_recycler2)
    RecyclerView recyclerView2;
    /**
     * Shows selectedPhotos in a three-column grid and is built with the count 3, the same limit
     * the picker uses.
     */
    private PhotoViewAdapter photoAdapter2;

    @BindView(id = R2.id.pic_recycler3)
    RecyclerView recyclerView3;
    private PhotoViewAdapter photoAdapter3;
    /**
     * Holds the seller's photos parsed from the order, for viewing only; setView refills it on
     * every load.
     */
    private ArrayList<Photo> selectedPhotos3 = new ArrayList<>();


    private Interface_v2 service;

    /**
     * The order being edited, read from the "id" extra; it is 0 when the extra is missing, and
     * both the load and the update requests send it.
     */
    private int id;

    /**
     * The buyer's deposit photos. The picker result, both preview screens, the upload chain and
     * params() all read or change this one list, so they must stay in step.
     */
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_add);

        ButterKnife.bind(this);

        toolbar.setTitleContent("买家添加定金");
        initBackClickListener(toolbar);

        ViewUtils.setText(orderTv, "待买家添加定金");
        orderImg.setBackgroundResource(R.drawable.order_by_01);

        toolbar.setTitleLineVisible(false);
        toolbar.setLeftImageResource(R.drawable.left_back_white);
        toolbar.getFrame().setBackgroundResource(R.drawable.title_red);
        toolbar.setTitleColor(getResources().getColor(R.color.white));

        StatusBarUtils.setWindowStatusBarDrawable(this, R.drawable.title_red);


        service = retrofit.createService(Interface_v2.class);
        id = getIntent().getIntExtra("id", 0);
        initRV();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refetches the order each time the screen
        // becomes visible again, for example after the picker or preview closes.
        post();
    }

    /**
     * Called by the permission helper once the camera permission is held. It opens the picker with
     * request code 111, the current selection pre-checked, and a limit of three; onActivityResult
     * reads the result.
     */
    public void permissionGranted() {
        PhotoPickerConfig.builder()
                .setShowCamera(true)
                .setOpenCompress(true)
                .setPhotoSelectMaxCount(3)
                .setSelectedImages(selectedPhotos)
                .start(this, 111);
    }

    private void initRV() {

        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setHasFixedSize(false);
        recyclerView2.setFocusable(false);

        recyclerView3.setNestedScrollingEnabled(false);
        recyclerView3.setHasFixedSize(false);
        recyclerView3.setFocusable(false);

        // Both grids turn off nested scrolling and focus, which suggests they sit inside an outer
        // scrolling layout.
        photoAdapter2 = new PhotoViewAdapter(this, selectedPhotos, 3);
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView2.setAdapter(photoAdapter2);
        recyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(this
                , new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // view type 1 is the "add photo" cell
                if (photoAdapter2.getItemViewType(position) == PhotoViewAdapter.TYPE_ADD) {
                    // Only the camera permission is asked for; the outcome arrives in
                    // permissionGranted, showRationale, permissionDenied or neverAskAgain.
                    permissions(new String[]{Manifest.permission.CAMERA});
                } else {

                    // The preview gets the same list object with a delete button, so photos
                    // removed there are removed from selectedPhotos.
                    PhotoPreviewConfig.builder()
                            .setSelectedImages(selectedPhotos)
                            .setShowPositionPhoto(position)
                            .setDeleteButtonImageResourceId(R.drawable.photo_view_delete)
                            .start(AddDepositPaymentActivity.this);
                }
            }
        }));


        // The false flag builds this adapter without the add cell used by photoAdapter2, and its
        // click handler opens only a preview.
        photoAdapter3 = new PhotoViewAdapter(this, selectedPhotos3, false);
        recyclerView3.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView3.setAdapter(photoAdapter3);
        recyclerView3.addOnItemTouchListener(new RecyclerItemClickListener(this
                , new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The preview hides the delete button, so the seller's photos can't be changed
                // from here.
                PhotoPreviewConfig.builder()
                        .setSelectedImages(selectedPhotos3)
                        .setShowPositionPhoto(position)
                        .setShowDeleteButton(false)
                        .start(AddDepositPaymentActivity.this);
            }
        }));
    }


    @Override
    public void onBackPressed() {
        // Back is turned into a confirmation dialog so that typed input is not lost by accident.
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
                .onAny((materialDialog, which) -> {
                    // Only the positive button closes the screen; cancelling or dismissing the
                    // dialog keeps the user here.
                    if (which == DialogAction.POSITIVE)
                        finish();
                })
                .show();
    }


    public void commit() {

        // At least one deposit photo is required, so submitting with an empty list shows a toast
        // and stops.
        if (selectedPhotos.size() <= 0) {
            ToastUtils.show(AddDepositPaymentActivity.this, "必填项定金凭证为空，请核实！");
            return;
        }

        new MaterialDialog.Builder(AddDepositPaymentActivity.this)
                .content("确定添加定金？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((materialDialog, which) -> {
                    if (which == DialogAction.POSITIVE) {

                        // Counts the photos that are local files, meaning their original path does
                        // not start with "http".
                        int uploadNum = 0;
                        for (int i = 0, len = selectedPhotos.size(); i < len; i++) {
                            if (!selectedPhotos.get(i).getOriginalPath().startsWith("http")) {

                                uploadNum++;
                                // A local photo loses its uploaded flag unless it already has a
                                // network URL, so it is sent again. A photo uploaded by an
                                // earlier, failed attempt keeps its flag and is skipped.
                                if (TextUtils.isEmpty(selectedPhotos.get(i).getNetPhotoUrl()))
                                    selectedPhotos.get(i).setUploaded(false);
                            }
                        }
                        // Example: with photos [remote, local, local], uploadNum is 2, so the
                        // loading dialog opens and the chain starts. With only remote photos,
                        // uploadNum is 0 and the update is sent at once.
                        if (uploadNum > 0) {
                            showDialogLoading();
                            dialog.setContent("上传图片中，请稍等……");
                            // The chain always starts at index 0; upLoadImagesHttp skips photos
                            // that are remote or already uploaded.
                            upLoadImagesHttp(selectedPhotos.get(0));
                        } else
                            addCash();
                    }
                })
                .show();
    }

    private void post() {
        addSubscription(HttpHelper.Builder
                .builder(service.selectOrderById(CommonUtils.getToken(context), id))
                .callback(new HttpBiz<BaseEntity<GuaranteeCarOrder>>() {
                    @Override
                    public void onSuccessful(BaseEntity<GuaranteeCarOrder> data) {
                        // A response without data leaves the views as they are.
                        if (data.getData() != null)
                            setView(data.getData());
                    }
                })
                .toSubscribe());
    }

    private void addCash() {
        addSubscription(HttpHelper.Builder
                .builder(service.updateOrder(CommonUtils.getToken(context), params()))
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> data) {
                        // The screen closes only when the response has data, and that data text is
                        // shown as the toast; a null payload leaves the user on the form.
                        if (data.getData() != null){
                            ToastUtils.show(context, data.getData());
                            AddDepositPaymentActivity.this.finish();
                        }
                    }
                })
                .toSubscribe());
    }

    /**
     * Builds the update request body and is read at send time, so it must run after the upload
     * chain has set each photo's network URL.
     */
    private Map<String, String> params() {

        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));

        // The photo list is turned into one string by PhotoConvertUtils; the key is left out when
        // that string is empty.
        String imgParams = PhotoConvertUtils.photoStringParams(selectedPhotos);

        if (!TextUtils.isEmpty(imgParams))
            params.put("depositCertPath", imgParams);
        params.put("remark", ViewUtils.getViewValue(remarkEt));
        // A fixed trading status is sent with every submission.
        params.put("tradingStatus", "30030");

        return ParamsUtils.checkParams(params);
    }


    private void setView(GuaranteeCarOrder data) {
        if (data == null) return;

        ViewUtils.setText(carOrderTv, data.getOrderNum());
        ViewUtils.setText(carNameTv, data.getCarName());
        // Prices are formatted by FmtMicrometer only when present, so a null price leaves the
        // earlier text in place.
        if (data.getPrice() != null)
            ViewUtils.setText(guidePriceTv, FmtMicrometer.fmtMicrometer(data.getPrice().toString()));
        ViewUtils.setText(colorTv, data.getCarColor());
        ViewUtils.setText(carConfigTv, data.getCarConfig());
        // String.valueOf is needed because getCarNum is passed as a non-string value.
        ViewUtils.setText(carNumberTv, String.valueOf(data.getCarNum()));

        ViewUtils.setText(addDateTv, data.getCreateDate());
        ViewUtils.setText(saleCompanyNameTv, data.getSalerDealer());
        ViewUtils.setText(salePersonNameTv, data.getSalerDealerPerson());
        ViewUtils.setText(salePhoneTv, data.getSalerPhone());
        ViewUtils.setText(saleRemarkTv, data.getSalerRemark());

        ViewUtils.setText(buyCompanyNameTv, data.getBuyerDealer());
        ViewUtils.setText(buyPersonNameTv, data.getBuyerDealerPerson());
        ViewUtils.setText(buyPhoneTv, data.getBuyerPhone());

        /*成交信息*/
        if (data.getFinallyPrice() != null)
            ViewUtils.setText(salePriceTv, FmtMicrometer.fmtMicrometer(data.getFinallyPrice().toString()));
        if (data.getDeposit() != null)
            ViewUtils.setText(dingjinTv, FmtMicrometer.fmtMicrometer(data.getDeposit().toString()));
        ViewUtils.setText(productionDateTv, data.getDateReq());
        ViewUtils.setText(shouxuTv, data.getProcedures());
        ViewUtils.setText(sendDateTv, data.getCardSendTime());
        ViewUtils.setText(dcdpTv, data.getInvoiceReq());
        ViewUtils.setText(gotCarDateTv, data.getTakeCarTime());
        ViewUtils.setText(buyRemarkTv, data.getBuyerRemark());


        String salerProductUrl = data.getSalerProductUrl();
        // The value is split on commas into photos, but only when it contains "http"; otherwise
        // the grid keeps what it held before.
        if (!TextUtils.isEmpty(salerProductUrl) && salerProductUrl.contains("http")) {
            selectedPhotos3.clear();
            selectedPhotos3.addAll(PhotoConvertUtils.images2Photos(salerProductUrl.split(",")));
            photoAdapter3.notifyDataSetChanged();
        }
    }



    /**
     * 图片上传至七牛云服务器获取图片链接，有链接的图片不再上传
     */

    private void upLoadImagesHttp(Photo photo) {

        // Remote photos and ones already uploaded skip the network and move straight on to the
        // next photo.
        if (photo.isUploaded() || photo.getOriginalPath().startsWith("http")) {
            upLoad(photo);
            return;
        }

        addSubscription(HttpHelper.Builder.builder(service.qiniuToken(CommonUtils.getToken(context)))
                .callback(new HttpCallback<BaseEntity<QiniuEntity>>() {

                    @Override
                    public void onError(Throwable e) {
                        // A failed token request ends the chain like a failed upload.
                        handler.sendEmptyMessage(444);
                    }

                    @Override
                    public void onSuccess(BaseEntity<QiniuEntity> data) {
                        // Assumes the token response always carries data; each upload fetches a
                        // fresh token and key.
                        String token = data.getData().getToken();
                        String key = data.getData().getKey();
                        // The file sent is the cropped copy when there is one, otherwise the
                        // compressed copy, otherwise the original.
                        File file = !TextUtils.isEmpty(photo.getCropPath()) ? new File(photo.getCropPath()) :
                                !TextUtils.isEmpty(photo.getCompressPath()) ? new File(photo.getCompressPath()) : new File(photo.getOriginalPath());
                        new UploadManager().put(file, key, token, (qiniuKey, info, response) -> {
                            if (info.isOK()) {
                                LogUtils.e("complete: " + qiniuKey + "\n" + info.toString());
                                // The stored network URL is a fixed prefix plus the key returned
                                // by the upload, and params() later sends these URLs.
                                photo.setNetPhotoUrl("http://pic.example/" + qiniuKey);
                                photo.setUploaded(true);
                                upLoad(photo);
                            } else {
                                // A failed upload stops the chain at once, and later photos are
                                // not tried.
                                handler.sendEmptyMessage(444);
                            }
                        }, null);
                    }
                })
                .toSubscribe());
    }


    /**
     * Moves the chain forward by finding the photo's position again with indexOf. The last
     * position ends the chain; any other position recurses into the next photo.
     */
    private void upLoad(Photo photo) {
        int position = selectedPhotos.indexOf(photo);
        if (position == (selectedPhotos.size() - 1))
            handleCompressCallBack();
        else
            upLoadImagesHttp(selectedPhotos.get(position + 1));
    }

    /**
     * Even when every step succeeded, the update is sent only if every photo in the list is
     * flagged as uploaded; otherwise the failure message is posted.
     */
    private void handleCompressCallBack() {
        for (Photo p : selectedPhotos) {
            if (!p.isUploaded()) {
                handler.sendEmptyMessage(444);
                return;
            }
        }
        handler.sendEmptyMessage(555);
    }

    /**
     * Ends the upload chain on the main thread. Both codes close the loading dialog: 444 shows the
     * failure toast and 555 sends the update. Returning false lets Handler's own handleMessage run
     * as well.
     */
    private Handler handler = new Handler(msg -> {
        dismissDialogLoading();
        switch (msg.what) {
            case 444:
                ToastUtils.show(context, "上传图片失败，请稍后尝试");
                break;
            case 555:
                addCash();
                break;
        }
        return false;
    });

    /**
     * The proceed handle sends the system permission request again when the user taps the button.
     */
    public void showRationale(ProceedPermission p) {
        new AlertDialog.Builder(this)
                .setMessage("此应用程序需要访问您的相机权限，以便完成APP图片操作")
                .setPositiveButton("了解", (dialog, which) -> p.proceed())
                .show();
    }

    public void permissionDenied() {
        ToastUtils.show(this, "此应用程序需要访问您的相机权限，以便完成APP图片操作");
    }

    /**
     * The settings button opens the app's system settings with request code 660, which
     * onActivityResult then handles.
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
        // returning from the app settings screen
        if (requestCode == 660) {
            permissions(new String[]{Manifest.permission.CAMERA});
            return;
        }

        // Only a successful result from the picker's request code changes the selection.
        if (resultCode == RESULT_OK && requestCode == 111) {
            List<Photo> photos = data == null ? null : (List<Photo>) data.getSerializableExtra("selected_photos");
            // The selection is replaced, not merged, so the picker's list is the whole new
            // selection; if no list comes back, the selection is left empty.
            selectedPhotos.clear();
            if (photos != null) selectedPhotos.addAll(photos);
            photoAdapter2.notifyDataSetChanged();
        }
    }
}
