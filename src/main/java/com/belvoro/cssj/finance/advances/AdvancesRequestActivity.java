/*
 * Collects an advance-funding request (a car, three amounts, a remark and four photo groups),
 * uploads the photos one by one to Qiniu, then posts the form. Each photo group pairs a list, an
 * adapter and a number (111, 222, 333 or 444). That number is both the picker request code and the
 * photo's group tag, and picker or preview results return through onActivityResult to replace the
 * matching list. Car data comes from the CarSourceDetail extra or from an RxEntity on the RxBus. A
 * confirmed submit runs upLoadImagesHttp, upLoad and handleCompressCallBack as a chain that
 * reports to the main-thread handler, whose success message starts addCarOrder.
 */
package com.belvoro.cssj.finance.advances;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.raltedor.butterknife.annotation.BindView;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpCallback;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.rxjava.bus.RxBus;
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
import com.belvoro.cssj.common.model.AddAdvance;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.CarSourceDetail;
import com.belvoro.cssj.common.model.QiniuEntity;
import com.belvoro.cssj.common.model.RxEntity;
import com.belvoro.cssj.common.utils.AdvanceBiz;
import com.belvoro.cssj.common.utils.CallBiz;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.Constance;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.utils.umeng.UmengEventUtils;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.api.Interface_v2;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdvancesRequestActivity extends PermissionActivity {

    /**
     * Created in onCreate from the base class's retrofit; serves both the per-photo Qiniu token
     * request and the final order submit.
     */
    private Interface_v2 service;

    @BindView(R.id.toolbar)
    CommonToolbar toolbar;
    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.recycler_view2)
    RecyclerView recyclerView2;
    @BindView(R.id.recycler_view3)
    RecyclerView recyclerView3;
    @BindView(R.id.recycler_view4)
    RecyclerView recyclerView4;
    @BindView(R.id.car_info_tv)
    TextView carInfoTv;
    @BindView(R.id.car_amount_et)
    EditText carAmountEt;
    @BindView(R.id.total_price_et)
    EditText totalPriceEt;
    @BindView(R.id.payment_amount_et)
    EditText paymentAmountEt;

    /**
     * Stays null until an RxEntity with a car type arrives or submitBtn runs. params() reads its
     * amounts and remark, and also its car ids when no detail extra was passed.
     */
    private AddAdvance advance;

    /**
     * Flat upload queue filled from the four group lists when the submit is confirmed. upLoad
     * walks it by index, and handleCompressCallBack splits it back into the groups.
     */
    private ArrayList<Photo> photoList = new ArrayList<>();
    /**
     * Each list feeds one adapter and holds only photos whose group equals its request code.
     * params() sends them as contracts, depositPic, supplierInfoPic and supplierAddressPic, in
     * order 1 to 4. Only photoList1 must be non-empty for a submit.
     */
    private ArrayList<Photo> photoList1 = new ArrayList<>();
    private ArrayList<Photo> photoList2 = new ArrayList<>();
    private ArrayList<Photo> photoList3 = new ArrayList<>();
    private ArrayList<Photo> photoList4 = new ArrayList<>();

    private PhotoViewAdapter photoAdapter1;
    private PhotoViewAdapter photoAdapter2;
    private PhotoViewAdapter photoAdapter3;
    private PhotoViewAdapter photoAdapter4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advances_request);
        ButterKnife.bind(this);
        toolbar.setTitleContent("垫资申请");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        // orderId and detail must be read before initView, because initView fills the car label
        // from detail.
        orderId = getIntent().getStringExtra("orderId");
        detail = (CarSourceDetail) getIntent().getSerializableExtra("detail");
        initView();
    }

    private String orderId;
    private CarSourceDetail detail;

    private void initView() {
        // Without a detail extra, the car label is filled only when an RxBus car event arrives.
        if (detail != null){
            ViewUtils.setText(carInfoTv, detail.getCarName());
        }
        initRxListener();
        initRecyclerView();

        // Limits are 6, 6, 3 and 3. The same number goes to the adapter and to clickMethod as the
        // picker limit, and the last argument is the request code that routes the result back to
        // this list.
        photoAdapter1 = new PhotoViewAdapter(this, photoList1, 6);
        recyclerView1.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView1.setAdapter(photoAdapter1);
        recyclerView1.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> clickMethod(photoAdapter1, position, 6, 111)));

        photoAdapter2 = new PhotoViewAdapter(this, photoList2, 6);
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView2.setAdapter(photoAdapter2);
        recyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> clickMethod(photoAdapter2, position, 6, 222)));

        photoAdapter3 = new PhotoViewAdapter(this, photoList3, 3);
        recyclerView3.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView3.setAdapter(photoAdapter3);
        recyclerView3.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> clickMethod(photoAdapter3, position, 3, 333)));

        photoAdapter4 = new PhotoViewAdapter(this, photoList4, 3);
        recyclerView4.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView4.setAdapter(photoAdapter4);
        recyclerView4.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> clickMethod(photoAdapter4, position, 3, 444)));
    }

    private void initRecyclerView() {
        // Turning nested scrolling off lets these grids scroll with the surrounding page instead
        // of on their own. Turning focus off keeps them from taking focus.
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setHasFixedSize(false);
        recyclerView1.setFocusable(false);

        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setHasFixedSize(false);
        recyclerView2.setFocusable(false);

        recyclerView3.setNestedScrollingEnabled(false);
        recyclerView3.setHasFixedSize(false);
        recyclerView3.setFocusable(false);

        recyclerView4.setNestedScrollingEnabled(false);
        recyclerView4.setHasFixedSize(false);
        recyclerView4.setFocusable(false);
    }

    private void initRxListener() {
        // The subscription goes through addSubscription, and events are observed on the main
        // thread because the callback writes to carInfoTv.
        addSubscription(RxBus.getInstance().take(RxEntity.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(rxEntity -> {
            if (rxEntity != null) {
                if (advance==null){
                    advance = new AddAdvance();
                }
                // An event with carTypeId 0 is ignored, which keeps any earlier car choice. The
                // label joins the four names with no separator, e.g. brand, sub-brand, series and
                // type strung together.
                if (rxEntity.getCarTypeId() != 0) {
                    advance.setCarBrandId(rxEntity.getCarBrandsId());
                    advance.setCarBrandsName(rxEntity.getCarBrandsName());
                    advance.setCarSubBrandId(rxEntity.getCarSubBrandId());
                    advance.setCarSubBrandName(rxEntity.getCarSubBrandName());
                    advance.setCarSeriesId(rxEntity.getCarSeriesId());
                    advance.setCarSeriesName(rxEntity.getCarSeriesName());
                    advance.setCarTypeId(rxEntity.getCarTypeId());
                    advance.setCarTypeName(rxEntity.getCarTypeName());
                    ViewUtils.setText(carInfoTv, advance.getCarBrandsName() + advance.getCarSubBrandName() + advance.getCarSeriesName() + advance.getCarTypeName());
                }
            }
        }));
    }

    /**
     * These three fields carry the tapped group's settings across the asynchronous permission
     * request, so permissionGranted can open the picker for the right group.
     */
    private int maxCount;//最大选中数量
    private int requestCode;//选择后回调的requestCode
    private ArrayList<Photo> array;//已选图片集合

    /**
     * Stores the group's limit, request code and the list returned by AdvanceBiz.changeList for
     * that code. It then either asks for the camera or opens the preview.
     */
    private void clickMethod(PhotoViewAdapter adapter, int position, int count, int requestCode) {
        array = AdvanceBiz.changeList(requestCode, photoList1, photoList2, photoList3, photoList4);
        this.maxCount = count;
        this.requestCode = requestCode;
        // Tapping the add cell leads to the picker through the camera permission. Tapping any
        // other cell opens the preview at that position with the same request code, so deletions
        // made there come back through onActivityResult to the same list.
        if (adapter.getItemViewType(position) == PhotoViewAdapter.TYPE_ADD)
            permissions(new String[]{"android.permission.CAMERA"});
        else
            PhotoPreviewConfig.builder()
                    .setSelectedImages(array)
                    .setShowPositionPhoto(position)
                    .setDeleteButtonImageResourceId(R.drawable.photo_view_delete)
                    .start(this, requestCode);
    }

    /**
     * Depends on clickMethod having set maxCount, array and requestCode just before the permission
     * was requested. The picker starts with the current selection, capped at maxCount.
     */
    public void permissionGranted() {
        PhotoPickerConfig.builder().setShowCamera(true).setOpenCompress(true).setPhotoSelectMaxCount(maxCount).setSelectedImages(array).start(this, requestCode);
    }

    /**
     * Back never closes the screen directly. It always asks first, and only the positive button
     * finishes.
     */
    @Override
    public void onBackPressed() {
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
                .onAny((materialDialog, dialogAction) -> {
                    if (dialogAction == DialogAction.POSITIVE) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * onActivityResult has no case for 771, so the chosen car reaches this screen through the
     * RxBus subscription in initRxListener, not through a result intent.
     */
    public void chooseCar() {
        Constance.CURRENT_ISSUE = "requestAdvance";
        RouterManager.getInstance().build("/others/CarCategoryChooseActivity").navigation(context, 771);
    }

    public void carHelpCall() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("没找到相关的车辆信息，请联系蓝海拍档客服")
                .positiveText("呼叫")
                .negativeText(android.R.string.cancel)
                .titleGravity(GravityEnum.CENTER)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.app_orange)
                .negativeColorRes(R.color.black)
                .onAny((dialog1, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        // Dials the number held in the service_call string resource.
                        CallBiz.callService(context, getString(R.string.service_call));
                    }
                })
                .show();
    }

    /**
     * Only informs the user and has no callback; the 80% rule itself is enforced in submitBtn.
     */
    public void carCashCall() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("垫资金额不能超过购车总价格的80%")
                .positiveText(android.R.string.ok)
                .titleGravity(GravityEnum.CENTER)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.app_orange)
                .show();
    }

    /**
     * Validates the form, copies it into advance, checks the 80% limit, and after confirmation
     * starts the upload chain. Nothing is sent until the user confirms.
     */
    public void submitBtn() {
        String carAmount = ViewUtils.getViewValue(carAmountEt);
        String totalPrice = ViewUtils.getViewValue(totalPriceEt);
        String paymentAmount = ViewUtils.getViewValue(paymentAmountEt);
        String conCarName = ViewUtils.getViewValue(carInfoTv);
        // TextUtils.isEmpty is true only for null or zero length, so a value of spaces passes. Of
        // the photos, only the first group is required.
        if (checkEmpty(carAmount) || checkEmpty(totalPrice) || checkEmpty(paymentAmount) || checkEmpty(conCarName) || photoList1.size() == 0) {
            ToastUtils.show(this, "必填项不完整，请检查");
            return;
        }

        if (advance==null){
            advance = new AddAdvance();
        }
        // The amount is parsed as a whole number, while the total and the payment keep their exact
        // decimal form as BigDecimal for params().
        advance.setAmount(Integer.parseInt(ViewUtils.getViewValue(carAmountEt)));
        try {
            advance.setTotalPrice(new BigDecimal(ViewUtils.getViewValue(totalPriceEt)));
            advance.setPaymentAmount(new BigDecimal(ViewUtils.getViewValue(paymentAmountEt)));
        } catch (NumberFormatException e) {
            ToastUtils.show(this, "金额格式不正确，请检查");
            return;
        }
        advance.setRemark(ViewUtils.getViewValue(remarkEt));

        // The limit is 80% of the total price. For example, a total of 100000 allows a payment up
        // to 80000.0; 80001 shows the error dialog and stops the submit.
        double dPrice = Double.parseDouble(totalPrice) * 0.8;
        double dPayment = Double.parseDouble(paymentAmount);
        if (dPayment > dPrice) {
            showErrorDialog();
        } else {
            new MaterialDialog.Builder(this)
                    .content("确定提交垫资申请？")
                    .positiveText(android.R.string.ok)
                    .negativeText(android.R.string.cancel)
                    .contentGravity(GravityEnum.START)
                    .contentColorRes(android.R.color.black)
                    .positiveColorRes(R.color.red)
                    .negativeColorRes(R.color.black)
                    .onAny((materialDialog, dialogAction) -> {
                        if (dialogAction == DialogAction.POSITIVE) {
                            // photoList is rebuilt on every confirmed submit. After a
                            // failed upload, a retry reuses the same Photo objects, so ones
                            // already marked uploaded are skipped instead of sent again.
                            photoList.clear();
                            photoList.addAll(photoList1);
                            photoList.addAll(photoList2);
                            photoList.addAll(photoList3);
                            photoList.addAll(photoList4);
                            showDialogLoading();
                            dialog.setContent("上传图片中，请稍等……");
                            // photoList1 was checked non-empty above, so index 0 exists. Only the
                            // first photo is started here, and each later one is started by
                            // upLoad.
                            upLoadImagesHttp(photoList.get(0));
                        }
                    })
                    .show();
        }
    }

    private boolean checkEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    private void showErrorDialog() {
        new MaterialDialog.Builder(this)
                .title("垫资提示：")
                .content("垫资金额不超过购车价格的80%")
                .positiveText(android.R.string.ok)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .show();
    }

    /**
     * A Handler created with no Looper binds to the thread that builds the activity, so upload
     * callbacks end up on the main thread here. Either message closes the loading dialog first.
     */
    private Handler handler = new Handler((Message msg) -> {
        dismissDialogLoading();
        switch (msg.what) {
            // This 444 is the upload-failure signal, separate from request code 444 of the fourth
            // photo group.
            case 444:
                ToastUtils.show(context, "上传图片失败，请稍后尝试");
                break;
            case 555:
                addCarOrder();
                break;
        }
        return false;
    });

    //开始上传图片
    private void upLoadImagesHttp(Photo photo) {
        // Photos already uploaded, or whose path is already a web URL, skip the network and move
        // straight to the next step of the chain.
        if (photo.isUploaded() || photo.getOriginalPath().startsWith("http")) {
            upLoad(photo);
            return;
        }

        // A fresh token and key are requested for every photo, so each upload costs two network
        // calls.
        addSubscription(HttpHelper.Builder.builder(service.qiniuToken(CommonUtils.getToken(context)))
                .callback(new HttpCallback<BaseEntity<QiniuEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed token request ends the chain like a failed upload.
                        handler.sendEmptyMessage(444);
                    }

                    @Override
                    public void onSuccess(BaseEntity<QiniuEntity> data) {
                        String uploadToken = data.getData().getToken();
                        String key = data.getData().getKey();
                        File imageFile;
                        // The file sent prefers the cropped path, then the compressed path, and
                        // falls back to the original.
                        if (!TextUtils.isEmpty(photo.getCropPath())) {
                            imageFile = new File(photo.getCropPath());
                        } else if (!TextUtils.isEmpty(photo.getCompressPath())) {
                            imageFile = new File(photo.getCompressPath());
                        } else {
                            imageFile = new File(photo.getOriginalPath());
                        }

                        new UploadManager().put(imageFile, key, uploadToken, (key1, info, res) -> {
                            if (info.isOK()) {
                                LogUtils.e("complete: " + key1 + "\n" + info.toString());
                                // The stored URL is the fixed image host prefix plus the key Qiniu
                                // confirmed. Marking the photo uploaded lets
                                // handleCompressCallBack and later retries rely on it.
                                photo.setNetPhotoUrl("http://pic.images.example/" + key1);
                                photo.setUploaded(true);
                                upLoad(photo);
                            } else {
                                handler.sendEmptyMessage(444);
                            }
                        }, null);
                    }
                }).toSubscribe());
    }

    //上传成功判断
    private void upLoad(Photo photo) {
        // The position comes from indexOf on the shared queue. When the last photo finishes, the
        // final check runs; otherwise the next photo starts, so uploads run one after another.
        int index = photoList.indexOf(photo);
        if (index == photoList.size() - 1) {
            // 处理回调事件
            handleCompressCallBack();
        } else {
            upLoadImagesHttp(photoList.get(index + 1)); // 上传下一个图片
        }
    }

    /**
     * Sends 444 if any queued photo is not marked uploaded, for example an http-path photo that
     * never went through Qiniu. Otherwise it rebuilds the group lists and sends 555.
     */
    private void handleCompressCallBack() {
        // 检查是否全部上传成功
        for (Photo photo : photoList) {
            if (!photo.isUploaded()) {
                handler.sendEmptyMessage(444);
                return;
            }
        }
        // The group lists are refilled from the queue by group tag, so they keep the same Photo
        // objects in queue order. A photo with any other group value would be dropped here.
        photoList1.clear();
        photoList2.clear();
        photoList3.clear();
        photoList4.clear();
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).getGroup() == 111) {
                photoList1.add(photoList.get(i));
            } else if (photoList.get(i).getGroup() == 222) {
                photoList2.add(photoList.get(i));
            } else if (photoList.get(i).getGroup() == 333) {
                photoList3.add(photoList.get(i));
            } else if (photoList.get(i).getGroup() == 444) {
                photoList4.add(photoList.get(i));
            }
        }
        handler.sendEmptyMessage(555);
    }

    //申请垫资
    private void addCarOrder() {
        // Runs only after every photo is uploaded. loadable(this) ties the request to this screen.
        // The server's data string is shown as the success toast before the advances list opens
        // with request code 771.
        addSubscription(HttpHelper.Builder.builder(service.advanceOrderSubmit(CommonUtils.getToken(context), params())).loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> data) {
                        ToastUtils.show(context, data.getData());
                        UmengEventUtils.calcClickEvent(context, "apply_money");
                        RouterManager.getInstance().build("/finance/AdvancesActivity").withResult().navigation(context, 771);
                    }
                }).toSubscribe());
    }

    /**
     * Builds the form fields. advance is never null here, because submitBtn creates it before the
     * chain starts.
     */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId", orderId);
        }
        // When a detail extra exists, its car ids win over any car chosen later through the RxBus.
        if (detail != null) {
            params.put("carBrandId", String.valueOf(detail.getCarBrandId()));
            params.put("carSubBrandId", String.valueOf(detail.getCarSubBrandId()));
            params.put("carSeriesId", String.valueOf(detail.getCarSeriesId()));
            params.put("carTypeId", String.valueOf(detail.getCarTypeId()));
        } else {
            params.put("carBrandId", String.valueOf(advance.getCarBrandId()));
            params.put("carSubBrandId", String.valueOf(advance.getCarSubBrandId()));
            params.put("carSeriesId", String.valueOf(advance.getCarSeriesId()));
            params.put("carTypeId", String.valueOf(advance.getCarTypeId()));
        }
        params.put("amount", String.valueOf(advance.getAmount()));
        // The null checks are defensive; submitBtn sets both amounts before any upload starts.
        if (advance.getTotalPrice() != null) {
            params.put("totalPrice", advance.getTotalPrice().toString());
        }
        if (advance.getPaymentAmount() != null) {
            params.put("paymentAmount", advance.getPaymentAmount().toString());
        }
        params.put("remark", advance.getRemark());

        // Each group is turned into one string by PhotoConvertUtils, and an empty group gives
        // whatever that helper returns for an empty list.
        params.put("contracts", PhotoConvertUtils.photoStringParams(photoList1));
        params.put("depositPic", PhotoConvertUtils.photoStringParams(photoList2));
        params.put("supplierInfoPic", PhotoConvertUtils.photoStringParams(photoList3));
        params.put("supplierAddressPic", PhotoConvertUtils.photoStringParams(photoList4));

        return ParamsUtils.checkParams(params);
    }

    public void showRationale(ProceedPermission proceedPermission) {
        // Continuing calls proceed() on the given permission handle; this dialog has no decline
        // button.
        new AlertDialog.Builder(this)
                .setMessage("此应用程序需要访问您的相机权限，以便完成APP图片操作")
                .setPositiveButton("了解", (dialogInterface, i) -> proceedPermission.proceed()).show();
    }

    public void permissionDenied() {
        ToastUtils.show(this, "此应用程序需要访问您的相机权限，以便完成APP图片操作");

    }

    /**
     * Opens the app settings with request code 660, which onActivityResult watches.
     */
    public void neverAskAgain(PermissionSetting permissionSetting) {
        new AlertDialog.Builder(this)
                .setMessage("此应用程序可能无法正常工作，没有请求的权限。打开应用程序设置修改应用程序权限。")
                .setPositiveButton("去设置", (dialogInterface, i) -> permissionSetting.setting(660)).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from settings, the camera permission is requested again whatever the result
        // code, so a change made there takes effect without another tap.
        if (requestCode == 660) {
            permissions(new String[]{"android.permission.CAMERA"});
        } else {
            switch (requestCode) {
                case 111:
                    // A cancelled picker or preview leaves the list as it was. After a change, the
                    // adapter is refreshed because it shares this list.
                    if (resultCode == Activity.RESULT_OK) {
                        notifyDatas(data, photoList1, requestCode);
                        photoAdapter1.notifyDataSetChanged();
                    }
                    break;
                case 222:
                    if (resultCode == Activity.RESULT_OK) {
                        notifyDatas(data, photoList2, requestCode);
                        photoAdapter2.notifyDataSetChanged();
                    }
                    break;
                case 333:
                    if (resultCode == Activity.RESULT_OK) {
                        notifyDatas(data, photoList3, requestCode);
                        photoAdapter3.notifyDataSetChanged();
                    }
                    break;
                case 444:
                    if (resultCode == Activity.RESULT_OK) {
                        notifyDatas(data, photoList4, requestCode);
                        photoAdapter4.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * Replaces the entries tagged with this group by the returned selection. A null intent or a
     * missing selected_photos extra leaves the list unchanged.
     */
    private void notifyDatas(Intent data, ArrayList<Photo> list, int group) {
        List<Photo> photos = null;
        if (data != null) {
            // The extra is cast unchecked to a List of Photo; a different type stored under this
            // key would fail at the cast.
            photos = (List<Photo>) data.getSerializableExtra("selected_photos");
        }
        if (photos != null) {
            if (list.size() != 0) {
                // Removing from the end keeps the indices that are still to be visited from
                // shifting.
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).getGroup() == group) {
                        list.remove(i);
                    }
                }
            }
            for (int i = 0; i < photos.size(); i++) {
                // Only the original path is taken from each returned photo before the new one is
                // tagged with the group. That tag is what handleCompressCallBack later sorts on.
                Photo photo = Photo.with(photos.get(i).getOriginalPath());
                photo.setGroup(group);
                list.add(photo);
            }
        }
    }

}
