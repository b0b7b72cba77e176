/*
 * Collects the details of a car listing and submits it. The spec and car name arrive in the
 * launching intent, while colour, stock state, validity, procedure, sales area, location, remarks
 * and photos are filled in on this screen. onCreate builds the photo grid and starts loading the
 * procedure and validity lists; each picker stores its choice in a field. commit checks the
 * required fields, asks for confirmation, then walks selectedPhotos in order. Each local photo is
 * uploaded through a token request and a Qiniu UploadManager before the next one starts. The walk
 * ends by posting 444 or 555 to handler, which either reports failure or calls postIssueCar on the
 * main thread.
 */
package com.belvoro.cssj.others.issue;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpCallback;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.core.merge.Merge2Helper;
import com.raltedor.http.rxjava.bus.RxBus;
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
import com.belvoro.cssj.common.helper.IssueHelper;
import com.belvoro.cssj.common.listener.RecyclerItemClickListener;
import com.belvoro.cssj.common.manager.ActivityStackManager;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.CarValidity;
import com.belvoro.cssj.common.model.IssueCarParams;
import com.belvoro.cssj.common.model.ItemEntity;
import com.belvoro.cssj.common.model.QiniuEntity;
import com.belvoro.cssj.common.model.RxEntity;
import com.belvoro.cssj.common.utils.Arith;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.Constance;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.utils.umeng.UmengEventUtils;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.api.Interface_v2;
import com.belvoro.cssj.others.choose.CarTypeChooseActivity;
import com.belvoro.cssj.others.model.IssueCarSource;
import com.belvoro.cssj.others.model.Voucher;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布车源信息<br/>
 */
public class IssueCarActivity extends PermissionActivity {
    /**
     * No statement in this class assigns these views, so they depend on the ButterKnife.bind call
     * in onCreate and must not be touched before it runs.
     */
    EditText remarkEt;
    RecyclerView recyclerView;
    TextView carName;
    TextView carType;
    TextView sellAreaTv;
    TextView locationTv;
    LinearLayout priceLayout;
    TextView validityTv;
    RelativeLayout locationRL;
    RelativeLayout arrivalTimeRL;
    TextView hasCarTv;
    EditText arrivalTimeEt;
    EditText carConfigEt;
    EditText colorInEt;
    EditText colorOutEt;
    TextView voucherTv;
    CommonToolbar toolbar;

    private Interface_v2 service;
    private PhotoViewAdapter photoAdapter;

    /**
     * Must be present as the "params" extra of the launching intent, because onCreate dereferences
     * it at once. It supplies the spec name and id, car name, car type id, price and source type.
     */
    private IssueCarParams params;

    /**
     * These stay null until getActions receives its responses, and chooseValidity and carValidity
     * do nothing while they are null.
     */
    private List<Voucher> voucherList;
    private List<CarValidity> validityList;
    /**
     * The order matters: the area screen may return only a "position", and show looks that index
     * up in this list.
     */
    private List<String> areaList;

    /**
     * The same list instance is handed to photoAdapter, so it is only ever changed in place
     * (clear/addAll, setter calls on its elements) and the grid sees every change after
     * notifyDataSetChanged.
     */
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();
    /**
     * Set from the location picker result; commit does not require it, so it may still be null
     * when the listing is posted.
     */
    private String location;
    /**
     * A value of 0 means no procedure was chosen, and postIssueCar then leaves the procedure id
     * unset.
     */
    private int voucherId;
    /**
     * A value of 0 means no validity was chosen, and commit refuses to continue in that case.
     */
    private int validityId;
    /**
     * Holds the text of the chosen item, and only the exact text "现车" counts as in stock when
     * posting.
     */
    private String hasCar;
    private String area;

    private IssueHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_car);
        ButterKnife.bind(this);
        toolbar.setTitleContent("发布车源");
        initBackClickListener(toolbar);

        service = retrofit.createService(Interface_v2.class);
        params = (IssueCarParams) getIntent().getSerializableExtra("params");

        // The price is passed divided by 10000, so a params price of 253000 reaches the helper as
        // 25.3. The flag is true only for source type 1. The helper draws into priceLayout, and
        // postIssueCar later reads the price and the difference price back from it.
        helper = new IssueHelper(this, priceLayout
                , Arith.divide(params.getPrice(), new BigDecimal(10000))
                , params.getSourceType() == 1);

        ViewUtils.setText(carType, params.getCarSpecificationName());
        ViewUtils.setText(carName, params.getCarName());

        // With nested scrolling off, the grid scrolls with the rest of the form instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);
        // The adapter is given selectedPhotos itself plus the limit 9.
        photoAdapter = new PhotoViewAdapter(this, selectedPhotos, 9);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);
        // Both the picker, reached through the permission flow, and the preview report back with
        // request code 111, so the same branch of onActivityResult handles either result.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(IssueCarActivity.this
                , (view, position) -> {
            // 类型 1 为添加图片的入口
            if (photoAdapter.getItemViewType(position) == PhotoViewAdapter.TYPE_ADD) {
                permissions(new String[]{Manifest.permission.CAMERA});
            } else {
                PhotoPreviewConfig.builder()
                        .setSelectedImages(selectedPhotos)
                        .setShowPositionPhoto(position)
                        .setDeleteButtonImageResourceId(R.drawable.photo_view_delete)
                        .start(IssueCarActivity.this, 111);
            }
        }));

        areaList = new ArrayList<>();
        areaList.add("全国");
        areaList.add("东区");
        areaList.add("南区");
        areaList.add("西区");
        areaList.add("北区");

        // Runs once per creation, so the pickers stay empty if these requests fail.
        getActions();
    }

    /**
     * Called by IssueCarActivity_Permissions once the camera permission is held. The picker opens
     * with the current selection, and its result replaces the whole list.
     */
    public void permissionGranted() {
        PhotoPickerConfig.builder()
                .setShowCamera(true)
                .setOpenCompress(true)
                .setSelectedImages(selectedPhotos)
                .start(IssueCarActivity.this, 111);
    }

    @Override
    public void onBackPressed() {
        // Routes back presses through the confirmation dialog instead of finishing straight away.
        exit();
    }

    /**
     * On confirmation, CarTypeChooseActivity is removed from the activity stack before navigating
     * home. Cancelling leaves this screen and its input as they are.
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
                .onAny((dialog1, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        ActivityStackManager.getInstance().killActivity(CarTypeChooseActivity.class);
                        RouterManager.getInstance()
                                .build("/home/Home_MainActivity")
                                .withResult()
                                .navigation(context);
                    }
                }).show();
    }

    /**
     * 发布车源
     */
    public void commit() {
        // The procedure, location, arrival time, config and remark are optional. A validity id of
        // 0 counts as missing.
        if (TextUtils.isEmpty(params.getCarSpecificationName())
                || TextUtils.isEmpty(params.getCarName())
                || TextUtils.isEmpty(ViewUtils.getViewValue(colorOutEt))
                || TextUtils.isEmpty(ViewUtils.getViewValue(colorInEt))
                || TextUtils.isEmpty(hasCar)
                || validityId == 0
                || TextUtils.isEmpty(area)
                ) {
            ToastUtils.show(this, "必填项不能为空，请核实！");
            return;
        }
        new MaterialDialog.Builder(this)
                .content("确定发布车源？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog1, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        //发布车源
                        int count = 0;
                        for (int i = 0, size = selectedPhotos.size(); i < size; i++) {
                            if (!selectedPhotos.get(i).getOriginalPath().startsWith("http")) {
                                count++;

                                //本地图片没有网络地址时，需要重新上传
                                if (TextUtils.isEmpty(selectedPhotos.get(i).getNetPhotoUrl())) {
                                    selectedPhotos.get(i).setUploaded(false);
                                }
                            }
                        }

                        // Only local photos start the upload walk. The walk always begins at index
                        // 0 and passes through remote photos too, skipping them in
                        // upLoadImagesHttp.
                        if (count > 0) {
                            //有本地图片
                            showDialogLoading();
                            // dialog is the loading dialog opened by showDialogLoading just above.
                            dialog.setContent("上传图片中，请稍等……");
                            upLoadImagesHttp(selectedPhotos.get(0));
                        } else {
                            //没有本地图片
                            postIssueCar();
                        }
                    }
                }).show();
    }

    /**
     * 返回车辆描述<br/>
     */
    public void chooseCarType() {
        // On confirmation, CURRENT_ISSUE is set to "issueCarSource" and this screen is finished
        // (withFinish) while opening the category chooser, so the current input is discarded.
        new MaterialDialog.Builder(this)
                .content("更改车规将会丢失您当前输入的内容，确定修改？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog1, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        Constance.CURRENT_ISSUE = "issueCarSource";
                        RouterManager.getInstance()
                                .build("/others/CarCategoryChooseActivity")
                                .withFinish()
                                .navigation(context);
                    }
                }).show();
    }

    /**
     * 选择车型<br/>
     */
    public void chooseCarName() {
        // The spec id is passed as an int extra, so unboxing a null id would throw; the method
        // simply returns until an id is known.
        if (params.getCarSpecificationId() == null) return;
        new MaterialDialog.Builder(this)
                .content("更改车型将会丢失您当前输入的内容，确定修改？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog1, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        Constance.CURRENT_ISSUE = "issueCarSource";
                        RouterManager.getInstance()
                                .build("/others/BrandsChooseActivity")
                                .withInt("carSpecificationId", params.getCarSpecificationId())
                                .withFinish()
                                .navigation(context);
                    }
                }).show();
    }

    /**
     * 选择车辆所在地<br/>
     */
    public void chooseLocation() {
        // Request code 663 is routed to the location field in onActivityResult.
        jump2Select("车辆所在地", 663);
    }

    /**
     * 选择车手续<br/>
     */
    public void chooseValidity() {
        // Despite its name, this picks a procedure entry from voucherList and stores its id in
        // voucherId, not validityId.
        if (voucherList != null) {
            new MaterialDialog.Builder(this)
                    .title("选择手续情况")
                    .items(voucherList)
                    .itemsCallback((dialog1, itemView, position, text) -> {
                        voucherId = voucherList.get(position).getId();
                        ViewUtils.setText(voucherTv, text.toString());
                    })
                    .negativeText(android.R.string.cancel)
                    .show();
        }

    }

    /**
     * 选择车辆有效期<br/>
     */
    public void carValidity() {
        // Fills validityId, which commit requires to be non-zero.
        if (validityList != null) {
            new MaterialDialog.Builder(this)
                    .title("选择车源有效期")
                    .items(validityList)
                    .itemsCallback((dialog1, itemView, position, text) -> {
                        validityId = validityList.get(position).getId();
                        ViewUtils.setText(validityTv, text.toString());
                    })
                    .negativeText(android.R.string.cancel)
                    .show();
        }
    }

    /**
     * 有无现车
     */
    public void hasCar() {
        // After any choice, exactly one of the location row and the arrival-time row is visible.
        List<String> items = new ArrayList<>();
        items.add("现车");
        items.add("期车");

        new MaterialDialog.Builder(this)
                .title("选择期车现车")
                .items(items)
                .itemsCallback((dialog1, itemView, position, text) -> {
                    hasCar = text.toString();
                    ViewUtils.setText(hasCarTv, hasCar);
                    if ("现车".equals(hasCar)) {
                        locationRL.setVisibility(View.VISIBLE);
                        arrivalTimeRL.setVisibility(View.GONE);
                    } else {
                        locationRL.setVisibility(View.GONE);
                        arrivalTimeRL.setVisibility(View.VISIBLE);
                    }
                })
                .negativeText(android.R.string.cancel)
                .show();
    }

    /**
     * 选择销售区域<br/>
     */
    public void chooseSellArea() {
        // Request code 662 is routed to the area field in onActivityResult.
        jump2Select("销售区域", 662);
    }

    /**
     * 选择跳转<br/>
     *
     * @param title       标题
     * @param requestCode 请求码
     */
    private void jump2Select(String title, int requestCode) {
        // Both pickers send the same areaList, wrapped as ItemEntity and serialised to JSON with
        // fastjson. They differ only in title and request code, and the area screen answers with
        // result code 772.
        int size = areaList.size();
        List<ItemEntity> items = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            items.add(new ItemEntity(areaList.get(i)));
        }
        String json = JSON.toJSONString(items);

        RouterManager.getInstance()
                .build("/others/CarAreaActivity")
                .withString("title", title)
                .withString("json", json)
                .navigation(IssueCarActivity.this, requestCode);
    }

    /**
     * 上传图片<br/>
     */
    private void upLoadImagesHttp(Photo photo) {
        // One step of a sequential walk over selectedPhotos. A photo already uploaded, or with a
        // remote path, is skipped straight to upLoad. Otherwise a token and key are fetched and
        // the file is sent, and only the upload's completion callback moves on to the next photo.
        // A failure posts 444 and no later photo is visited.
        if (photo.isUploaded() || photo.getOriginalPath().startsWith("http")) {
            //已经上传了
            upLoad(photo);
        } else {
            //没有上传
            addSubscription(HttpHelper.Builder.builder(service.qiniuToken(CommonUtils.getToken(context)))
                    .callback(new HttpCallback<BaseEntity<QiniuEntity>>() {
                        @Override
                        public void onError(Throwable e) {
                            // A failed token request ends the chain like a failed upload.
                            handler.sendEmptyMessage(444);
                        }

                        @Override
                        public void onSuccess(BaseEntity<QiniuEntity> qiniuEntityBaseEntity) {
                            // The key comes from the server response and is passed to put; the
                            // returned key s then forms the stored network URL.
                            String token = qiniuEntityBaseEntity.getData().getToken();
                            String key = qiniuEntityBaseEntity.getData().getKey();
                            File file;
                            // File choice order is the crop path, then the compress path, then the
                            // original path, taking the first that is non-empty.
                            if (!TextUtils.isEmpty(photo.getCropPath())) {
                                file = new File(photo.getCropPath());
                            } else if (!TextUtils.isEmpty(photo.getCompressPath())) {
                                file = new File(photo.getCompressPath());
                            } else {
                                file = new File(photo.getOriginalPath());
                            }

                            // A new UploadManager is made for each photo that needs uploading.
                            UploadManager uploadManager = new UploadManager();
                            uploadManager.put(file, key, token, (s, responseInfo, jsonObject) -> {
                                if (responseInfo.isOK()) {
                                    //真实url
                                    LogUtils.e("complete: " + s + "\n" + responseInfo.toString());
                                    photo.setNetPhotoUrl("http://pic.uploads.example/" + s);
                                    photo.setUploaded(true);
                                    upLoad(photo);
                                } else {
                                    handler.sendEmptyMessage(444);
                                }
                            }, null);
                        }
                    }).toSubscribe());
        }
    }

    private void upLoad(Photo photo) {
        // Finds the photo's position to choose the next step. With 3 photos, index 2 equals size-1
        // and the walk finishes; index 0 continues with the photo at index 1.
        int index = selectedPhotos.indexOf(photo);
        if (index == selectedPhotos.size() - 1) {
            //所有图片都已经检查
            handleCompressCallBack();
        } else {
            //继续检查其他图片
            upLoadImagesHttp(selectedPhotos.get(index + 1));
        }
    }

    //图片处理完成，检查是否都已上传
    private void handleCompressCallBack() {
        // Any photo whose uploaded flag is still false ends the walk with 444, so the listing is
        // not posted.
        for (Photo v : selectedPhotos) {
            if (!v.isUploaded()) {
                handler.sendEmptyMessage(444);
                return;
            }
        }
        handler.sendEmptyMessage(555);
    }

    //获取数据
    private void getActions() {
        // The two requests are merged. The first result fills voucherList and the second fills
        // validityList.
        addSubscription(Merge2Helper.Builder.builder(
                service.allCarProcedure(CommonUtils.getToken(context))
                , service.allCarValidity(CommonUtils.getToken(context)))
                .result1(baseEntity -> voucherList = baseEntity.getData())
                .result2(baseEntity -> validityList = baseEntity.getData())
                .toSubscribe());
    }

    //发布车源
    private void postIssueCar() {
        // Builds the request body from the form fields and the helper's prices. The picture list
        // is taken from selectedPhotos, whose network URLs were set during the upload walk.
        IssueCarSource source = new IssueCarSource();
        source.setArrivalTime(ViewUtils.getViewValue(arrivalTimeEt));
        source.setCarConfig(ViewUtils.getViewValue(carConfigEt));
        source.setCarInStock("现车".equals(hasCar));
        if (voucherId != 0) {
            source.setCarProcedureId(voucherId);
        }
        source.setCarTypeId(params.getCarTypeId());
        source.setColor(ViewUtils.getViewValue(colorOutEt));
        source.setInteriorColor(ViewUtils.getViewValue(colorInEt));
        source.setCurLocation(location);
        source.setDifferencePrice(helper.getDifferencePrice());
        source.setPrice(helper.getPrice());
        source.setRemark(ViewUtils.getViewValue(remarkEt));
        source.setSalesArea(area);
        source.setValidity(validityId);
        source.setPicUrl(PhotoConvertUtils.photoStringParams(selectedPhotos));

        // loadable(this) ties the request to this screen's loading display.
        addSubscription(HttpHelper.Builder.builder(service.releaseCarSource(CommonUtils.getToken(context), source))
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> stringBaseEntity) {
                        // Broadcasts "issueCarSource" on RxBus, records the "release_car_source"
                        // event, shows the server's message, then goes home.
                        RxBus.getInstance().send(new RxEntity("issueCarSource"));
                        UmengEventUtils.calcClickEvent(context, "release_car_source", params.getCarName());
                        ToastUtils.show(context, stringBaseEntity.getData());
                        RouterManager.getInstance()
                                .build("/home/Home_MainActivity")
                                .withResult()
                                .navigation(context);
                    }
                }).toSubscribe());
    }

    /**
     * Called before the system prompt when a rationale is due. Pressing the button calls proceed,
     * which makes the actual system request.
     */
    public void showRationale(ProceedPermission proceedPermission) {
        new AlertDialog.Builder(this)
                .setMessage("此应用程序需要访问您的相机权限，以便完成APP图片操作")
                .setPositiveButton("了解", (dialog, which) -> {
                    proceedPermission.proceed();
                }).show();
    }

    public void permissionDenied() {
        ToastUtils.show(this, "此应用程序需要访问您的相机权限，以便完成APP图片操作");
    }

    /**
     * Offers the system settings page, started with request code 660. onActivityResult reruns the
     * camera permission flow when that page returns.
     */
    public void neverAskAgain(PermissionSetting permissionSetting) {
        new AlertDialog.Builder(this)
                .setMessage("此应用程序可能无法正常工作，没有请求的权限。打开应用程序设置修改应用程序权限。")
                .setPositiveButton("去设置", (dialog, which) -> {
                    permissionSetting.setting(660);
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code from the settings page is ignored; the check simply runs again. The
        // early return keeps code 660 away from the branches below.
        if (requestCode == 660) {
            permissions(new String[]{Manifest.permission.CAMERA});
            return;
        }

        // 772 is the result code the area screen uses when a choice was made.
        if (requestCode == 662 && resultCode == 772) {
            //选择销售地区
            area = show(data, sellAreaTv);
        } else if (requestCode == 663 && resultCode == 772) {
            //选择所在地
            location = show(data, locationTv);
        }

        //照片处理
        List<Photo> photos = null;
        // If data is null, the selection is cleared, because the list is emptied before the new
        // photos are copied in.
        if (resultCode == RESULT_OK && requestCode == 111) {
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

    /**
     * Uses the "carArea" string extra if it is non-empty. Otherwise the "position" extra (default
     * 0) indexes areaList, so position 2 gives "南区". The view is updated and the text is returned
     * for area or location.
     */
    private String show(Intent data, TextView textView) {
        String result = data.getStringExtra("carArea");
        if (TextUtils.isEmpty(result)) {
            int position = data.getIntExtra("position", 0);
            if (areaList != null) {
                result = areaList.get(position);
                ViewUtils.setText(textView, result);
            } else {
                result = null;
            }
        } else {
            ViewUtils.setText(textView, result);
        }
        return result;
    }

    /**
     * The Handler is created during construction on the main thread, so the messages posted from
     * the upload callbacks are handled there. The loading dialog is dismissed for both codes: 444
     * shows a failure toast and 555 posts the listing.
     */
    private Handler handler = new Handler(message -> {
        dismissDialogLoading();
        switch (message.what) {
            case 444:
                ToastUtils.show(context, "上传图片失败，请稍后尝试");
                break;

            case 555:
                postIssueCar();
                break;
        }
        return false;
    });

}
