/*
 * Shows a deposit car order loaded by id and lets the seller enter the check-out inspection: VIN,
 * inspection date and remark, key count, whether the paperwork is complete, and up to nine photos.
 * onCreate reads the order id and wires the views, and onResume reloads the order into the
 * read-only fields. commit asks for confirmation, uploads the local photos one after another in
 * list order, then addCheckVehicle sends the form. The list selectedPhotos is shared by the picker
 * result, the upload chain and params. Camera access goes through
 * AddCheckOutVehicleActivity_Permissions, which calls back into the public permission methods
 * here.
 */
package com.belvoro.cssj.finance.deposit.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.widget.CheckBox;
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
 * permissionGranted, showRationale, permissionDenied and neverAskAgain are public because
 * AddCheckOutVehicleActivity_Permissions calls them on this activity.
 */
public class AddCheckOutVehicleActivity extends PermissionActivity {
    @BindView(id = R2.id.toolbar)
    CommonToolbar toolbar;

    /**
     * Read-only photos of the deposit certificate, filled from the order in setView and shown in
     * recyclerView3.
     */
    private PhotoViewAdapter photoAdapter3;
    private ArrayList<Photo> selectedPhotos3 = new ArrayList<>();

    private PhotoViewAdapter photoAdapter2;
    /**
     * Editable inspection photos, shown in recyclerView2. This same list goes to the picker, the
     * preview, the upload chain and params, so replacing its contents in onActivityResult also
     * changes what commit uploads.
     */
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();

    @BindView(id = R2.id.order_tv)
    TextView orderTv;
    @BindView(id = R2.id.order_img)
    ImageView orderImg;

    @BindView(id = R2.id.car_order_tv)
    TextView carOrderTv;
    @BindView(id = R2.id.car_name_tv)
    TextView carNameTv;
    @BindView(id = R2.id.car_vin_et)
    EditText carVinEt;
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
    @BindView(id = R2.id.buy_remark_tv)
    TextView buyRemarkTv;
    @BindView(id = R2.id.recycler_view_2)
    RecyclerView recyclerView2;
    @BindView(id = R2.id.sys_remark_tv)
    TextView sysRemarkTv;

    @BindView(id = R2.id.recycler_view_3)
    RecyclerView recyclerView3;

    @BindView(id = R2.id.yes_cb)
    CheckBox yesCB;
    @BindView(id = R2.id.no_cb)
    CheckBox noCB;
    @BindView(id = R2.id.yanche_date_et)
    EditText yancheDateEt;
    @BindView(id = R2.id.yanche_remark_et)
    EditText yancheRemarkEt;

    @BindView(id = R2.id.key_number_et)
    EditText keyNumberEt;
    /**
     * Created in onCreate before onResume runs, so post() always has a service to load the order
     * with.
     */
    private Interface_v2 service;
    /**
     * Order id from the intent extra "id", 0 when the extra is missing. It is used both to load
     * the order and as "id" in the update request.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_vehicle_add);
        ButterKnife.bind(this);
        toolbar.setTitleContent("添加验车手续");
        initBackClickListener(toolbar);
        ViewUtils.setText(orderTv, "待卖家添加验车及手续");
        orderImg.setBackgroundResource(R.drawable.order_by_02);
        /*
         * 红框白字
         * */
        toolbar.setTitleLineVisible(false);
        toolbar.setLeftImageResource(R.drawable.left_back_white);
        toolbar.getFrame().setBackgroundResource(R.drawable.title_red);
        toolbar.setTitleColor(getResources().getColor(R.color.white));
        StatusBarUtils.setWindowStatusBarDrawable(this, R.drawable.title_red);
        service = retrofit.createService(Interface_v2.class);
        id = getIntent().getIntExtra("id", 0);
        initCheckListener();
        initRV();
    }

    /**
     * Runs after onCreate and again on return from the picker, preview or settings screens, so the
     * order fields are fetched again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        post();
    }

    /**
     * Called by the permission helper once the camera permission is held. It opens the picker with
     * the current selection preselected and at most nine photos. Request code 111 is the one
     * onActivityResult matches.
     */
    public void permissionGranted() {
        PhotoPickerConfig.builder()
                .setShowCamera(true)
                .setOpenCompress(true)
                .setPhotoSelectMaxCount(9)
                .setSelectedImages(selectedPhotos)
                .start(AddCheckOutVehicleActivity.this, 111);
    }

    /**
     * Makes the two boxes mutually exclusive while still allowing both to be unchecked. Checking
     * one clears the other, and the other's listener then sees itself unchecked and does nothing,
     * so the listeners do not loop.
     */
    private void initCheckListener() {
        yesCB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (yesCB.isChecked() && noCB.isChecked()) {
                noCB.setChecked(false);
            }
        });
        noCB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (noCB.isChecked() && yesCB.isChecked()) {
                yesCB.setChecked(false);
            }
        });
    }

    private void initRV() {
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setHasFixedSize(false);
        recyclerView2.setFocusable(false);

        recyclerView3.setNestedScrollingEnabled(false);
        recyclerView3.setHasFixedSize(false);
        recyclerView3.setFocusable(false);

        // The adapter is given the list object itself, so notifyDataSetChanged after changing
        // selectedPhotos refreshes this grid. The limit of 9 matches the picker's maximum count.
        photoAdapter2 = new PhotoViewAdapter(this, selectedPhotos, 9);
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView2.setAdapter(photoAdapter2);
        recyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> {
            // The add tile only asks for the camera permission; the picker itself opens from
            // permissionGranted once the permission is held.
            if (photoAdapter2.getItemViewType(position) == PhotoViewAdapter.TYPE_ADD) {
                permissions(new String[]{"android.permission.CAMERA"});
            } else {
                // Any other tile opens a preview of the same list at the tapped position, with a
                // delete button.
                PhotoPreviewConfig.builder()
                        .setSelectedImages(selectedPhotos)
                        .setShowPositionPhoto(position)
                        .setDeleteButtonImageResourceId(R.drawable.photo_view_delete)
                        .start(AddCheckOutVehicleActivity.this);
            }
        }));

        // The certificate grid is built with false and its preview hides the delete button, so
        // these photos can only be viewed.
        photoAdapter3 = new PhotoViewAdapter(this, selectedPhotos3, false);
        recyclerView3.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView3.setAdapter(photoAdapter3);
        recyclerView3.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> {
            PhotoPreviewConfig.builder()
                    .setSelectedImages(selectedPhotos3)
                    .setShowPositionPhoto(position)
                    .setShowDeleteButton(false)
                    .start(AddCheckOutVehicleActivity.this);
        }));
    }

    /**
     * The back key always goes through the confirmation dialog instead of closing right away.
     */
    @Override
    public void onBackPressed() {
        exit();
    }

    private void exit() {
        new MaterialDialog.Builder(AddCheckOutVehicleActivity.this)
                .content("退出编辑将会丢失您当前输入的内容，是否退出？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    // Only the positive button finishes the screen; cancel or dismissing the
                    // dialog keeps the entered data.
                    if (which == DialogAction.POSITIVE) {
                        finish();
                    }
                }).show();
    }

    public void commit() {
        new MaterialDialog.Builder(AddCheckOutVehicleActivity.this)
                .content("确定提交验车信息？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        // Counts local photos, meaning paths that do not start with "http". A
                        // local photo with no server URL yet is reset to not uploaded, while one
                        // that got a URL in an earlier failed attempt keeps its flag, so the chain
                        // skips it. Example: three local photos where the first uploaded before a
                        // failure gives uploadCount 3, and only photos two and three are reset.
                        int count = selectedPhotos.size();
                        int uploadCount = 0;
                        for (int i = 0; i < count; i++) {
                            if (!selectedPhotos.get(i).getOriginalPath().startsWith("http")) {
                                uploadCount++;
                                if (TextUtils.isEmpty(selectedPhotos.get(i).getNetPhotoUrl())) {
                                    selectedPhotos.get(i).setUploaded(false);
                                }
                            }
                        }
                        // If there is any local photo, the chain starts at index 0 and walks the
                        // whole list; otherwise the form is sent directly. Inside this lambda
                        // "this" is the activity, so the activity's own loading dialog gets the
                        // text, not the confirm dialog.
                        if (uploadCount > 0) {
                            showDialogLoading();
                            this.dialog.setContent("上传图片中，请稍等……");
                            upLoadImagesHttp(selectedPhotos.get(0));
                        } else {
                            addCheckVehicle();
                        }
                    }
                }).show();
    }

    /**
     * Loads the order with the user token and id. setView runs only when data is non-null, so an
     * empty response leaves the fields as they were.
     */
    private void post() {
        addSubscription(HttpHelper.Builder.builder(service.selectOrderById(CommonUtils.getToken(context), id))
                .callback(new HttpBiz<BaseEntity<GuaranteeCarOrder>>() {
                    @Override
                    public void onSuccessful(BaseEntity<GuaranteeCarOrder> entity) {
                        if (entity.getData() != null) {
                            setView(entity.getData());
                        }
                    }
                }).toSubscribe());
    }

    /**
     * Reached from commit when there are no local photos, or from the handler's HANDLE_CALLBACK
     * after the upload chain. The screen finishes only when the response data is non-null, and
     * that data is shown as a toast.
     */
    private void addCheckVehicle() {
        addSubscription(HttpHelper.Builder.builder(service.updateOrder(CommonUtils.getToken(context), params()))
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> entity) {
                        if (entity.getData() != null) {
                            ToastUtils.show(AddCheckOutVehicleActivity.this.context, entity.getData());
                            finish();
                        }
                    }
                }).toSubscribe());
    }

    /**
     * isAllProcedures is "1" for yes, "2" for no and "0" when neither box is ticked. The
     * inspection date is sent as productionTime. checkCarImage is added only when
     * photoStringParams returns a non-empty string, so with no photos the key is left out. The map
     * passes through ParamsUtils.checkParams before it is returned.
     */
    private Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        map.put("vin", ViewUtils.getViewValue(carVinEt));
        map.put("productionTime", ViewUtils.getViewValue(yancheDateEt));
        map.put("checkCarRemark", ViewUtils.getViewValue(yancheRemarkEt));
        if (yesCB.isChecked()) {
            map.put("isAllProcedures", "1");
        } else if (noCB.isChecked()) {
            map.put("isAllProcedures", "2");
        } else {
            map.put("isAllProcedures", "0");
        }
        map.put("keyNum", ViewUtils.getViewValue(keyNumberEt));
        map.put("tradingStatus", "30050");
        String images = PhotoConvertUtils.photoStringParams(selectedPhotos);
        if (!TextUtils.isEmpty(images)) {
            map.put("checkCarImage", images);
        }
        return ParamsUtils.checkParams(map);
    }

    /**
     * Each price is formatted by FmtMicrometer only when it is non-null, so a missing price leaves
     * its field untouched. carNum is converted with String.valueOf.
     */
    private void setView(GuaranteeCarOrder order) {
        ViewUtils.setText(carOrderTv, order.getOrderNum());
        ViewUtils.setText(carNameTv, order.getCarName());
        if (order.getPrice() != null) {
            ViewUtils.setText(guidePriceTv, FmtMicrometer.fmtMicrometer(order.getPrice().toString()));
        }
        ViewUtils.setText(colorTv, order.getCarColor());
        ViewUtils.setText(carConfigTv, order.getCarConfig());
        ViewUtils.setText(carNumberTv, String.valueOf(order.getCarNum()));
        ViewUtils.setText(addDateTv, order.getCreateDate());
        ViewUtils.setText(buyCompanyNameTv, order.getBuyerDealer());
        ViewUtils.setText(buyPersonNameTv, order.getBuyerDealerPerson());
        ViewUtils.setText(buyPhoneTv, order.getBuyerPhone());
        if (order.getFinallyPrice() != null) {
            ViewUtils.setText(salePriceTv, FmtMicrometer.fmtMicrometer(order.getFinallyPrice().toString()));
        }
        if (order.getDeposit() != null) {
            ViewUtils.setText(dingjinTv, FmtMicrometer.fmtMicrometer(order.getDeposit().toString()));
        }
        ViewUtils.setText(productionDateTv, order.getDateReq());
        ViewUtils.setText(shouxuTv, order.getProcedures());
        ViewUtils.setText(sendDateTv, order.getCardSendTime());
        ViewUtils.setText(dcdpTv, order.getInvoiceReq());
        ViewUtils.setText(gotCarDateTv, order.getTakeCarTime());
        ViewUtils.setText(buyRemarkTv, order.getBuyerRemark());

        // The certificate path is read as comma-separated URLs. It replaces the certificate grid
        // only when it is non-empty and contains "http"; otherwise the previous photos stay.
        String imageSrc = order.getDepositCertPath();
        if (!TextUtils.isEmpty(imageSrc) && imageSrc.contains("http")) {
            selectedPhotos3.clear();
            selectedPhotos3.addAll(PhotoConvertUtils.images2Photos(imageSrc.split(",")));
            photoAdapter3.notifyDataSetChanged();
        }
        ViewUtils.setText(sysRemarkTv, order.getAuditRemark());
    }

    /**
     * One step of the sequential upload chain. A local photo that is not yet uploaded first gets
     * an upload token and key from the server, then the file is uploaded and upLoad moves on to
     * the next photo. Remote or already uploaded photos go straight to upLoad. Any failure posts
     * HANDLE_FAILURE, which closes the loading dialog and stops the chain, so later photos are not
     * tried.
     */
    private void upLoadImagesHttp(Photo photo) {
        if (!photo.isUploaded() && !photo.getOriginalPath().startsWith("http")) {
            addSubscription(HttpHelper.Builder.builder(service.qiniuToken(CommonUtils.getToken(context)))
                    .callback(new HttpCallback<BaseEntity<QiniuEntity>>() {

                        @Override
                        public void onError(Throwable e) {
                            // A failed token request ends the chain like a failed upload.
                            handler.sendEmptyMessage(HANDLE_FAILURE);
                        }

                        @Override
                        public void onSuccess(BaseEntity<QiniuEntity> entity) {
                            String token = entity.getData().getToken();
                            String key = entity.getData().getKey();
                            // Prefers the cropped file, then the compressed one, then the
                            // original.
                            File file;
                            if (!TextUtils.isEmpty(photo.getCropPath())) {
                                file = new File(photo.getCropPath());
                            } else if (!TextUtils.isEmpty(photo.getCompressPath())) {
                                file = new File(photo.getCompressPath());
                            } else {
                                file = new File(photo.getOriginalPath());
                            }
                            new UploadManager().put(file, key, token, (key1, info, response) -> {
                                if (info.isOK()) {
                                    LogUtils.e("complete: " + key1 + "\n" + info.toString());
                                    // The server URL is the fixed host prefix plus the returned
                                    // key. Setting uploaded to true lets handleCompressCallBack
                                    // count this photo and lets a retry skip it.
                                    photo.setNetPhotoUrl("http://pic.images.example/" + key1);
                                    photo.setUploaded(true);
                                    upLoad(photo);
                                } else {
                                    handler.sendEmptyMessage(HANDLE_FAILURE);
                                }
                            }, null);
                        }
                    }).toSubscribe());
        } else {
            upLoad(photo);
        }
    }

    /**
     * Finds the photo's position with indexOf, then starts the next photo or, at the last index,
     * checks the outcome. Example: with three photos, index 0 leads to 1, 1 leads to 2, and 2
     * equals size - 1, so handleCompressCallBack runs.
     */
    private void upLoad(Photo photo) {
        int index = selectedPhotos.indexOf(photo);
        if (index == selectedPhotos.size() - 1) {
            handleCompressCallBack();
        } else {
            upLoadImagesHttp(selectedPhotos.get(index + 1));
        }
    }

    /**
     * Message codes for handler, posted by the upload chain.
     */
    private static final int HANDLE_FAILURE = 444;
    private static final int HANDLE_CALLBACK = 555;

    /**
     * Built during field initialisation, so the callback runs on the looper of the thread that
     * created the activity. The token and upload callbacks post here instead of touching the
     * dialog directly. Both outcomes close the loading dialog first.
     */
    private Handler handler = new Handler(message -> {
        dismissDialogLoading();
        switch (message.what) {
            case HANDLE_FAILURE:
                ToastUtils.show(context, "上传图片失败，请稍后尝试");
                break;
            case HANDLE_CALLBACK:
                addCheckVehicle();
                break;
        }
        return false;
    });

    /**
     * Runs after the chain reaches the last photo. A single photo without the uploaded flag turns
     * the result into HANDLE_FAILURE; only a fully flagged list posts HANDLE_CALLBACK, which
     * submits the form.
     */
    private void handleCompressCallBack() {
        boolean complete = true;
        for (Photo photo : selectedPhotos) {
            if (!photo.isUploaded()) {
                complete = false;
                break;
            }
        }
        if (!complete) {
            handler.sendEmptyMessage(HANDLE_FAILURE);
        } else {
            handler.sendEmptyMessage(HANDLE_CALLBACK);
        }
    }

    /**
     * The dialog's only button calls proceed, which repeats the system permission request.
     */
    public void showRationale(ProceedPermission proceedPermission) {
        new AlertDialog.Builder(this)
                .setMessage("此应用程序需要访问您的相机权限，以便完成APP图片操作")
                .setPositiveButton("了解", (dialog, which) -> proceedPermission.proceed())
                .show();
    }

    public void permissionDenied() {
        ToastUtils.show(AddCheckOutVehicleActivity.this, "此应用程序需要访问您的相机权限，以便完成APP图片操作");
    }

    /**
     * Passes 660 to setting, which opens this app's system settings page with that request code,
     * so onActivityResult sees 660 on return and asks again.
     */
    public void neverAskAgain(PermissionSetting setting) {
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
        if (requestCode == 660) { //在Activity接收来自于设置的结果。
            permissions(new String[]{"android.permission.CAMERA"});  //再次申请一次权限
        } else if (resultCode == RESULT_OK && requestCode == 111) {
            // The picker result replaces the whole selection. A null intent or a missing extra
            // leaves the list empty.
            List<Photo> images = null;
            if (data != null) {
                images = (List<Photo>) data.getSerializableExtra("selected_photos");
            }
            selectedPhotos.clear();
            if (images != null) {
                selectedPhotos.addAll(images);
            }
            photoAdapter2.notifyDataSetChanged();
        }
    }
}
