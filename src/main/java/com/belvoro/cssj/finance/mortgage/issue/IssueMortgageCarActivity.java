/*
 * Collects one car model's purchase details for a mortgage advance: the chosen model, car count,
 * unit price, computed total, requested payment and up to nine contract photos. A car choice
 * arrives as an RxBus RxEntity and fills the shared AddAdvance. Two text watchers keep showPriceTv
 * at count times unit price. On submit the form is validated and copied into advance; after
 * confirmation each photo in photoList is uploaded in turn (token request, then UploadManager
 * put), and upLoad chains to the next. The handler then shows failure (444) or attaches photo URLs
 * to advance and routes it on (555).
 */
package com.belvoro.cssj.finance.mortgage.issue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpCallback;
import com.raltedor.http.core.HttpHelper;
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
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.belvoro.cssj.common.adapter.PhotoViewAdapter;
import com.belvoro.cssj.common.base.PermissionActivity;
import com.belvoro.cssj.common.listener.RecyclerItemClickListener;
import com.belvoro.cssj.common.model.AddAdvance;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.QiniuEntity;
import com.belvoro.cssj.common.model.RxEntity;
import com.belvoro.cssj.common.utils.AdvanceBiz;
import com.belvoro.cssj.common.utils.Arith;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.Constance;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.api.Interface_v2;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IssueMortgageCarActivity extends PermissionActivity {
    CommonToolbar toolbar;

    TextView carNameTv;
    EditText carAmountEt;
    EditText carConfigEt;
    EditText totalPriceEt;
    TextView showPriceTv;
    EditText paymentAmountEt;
    RecyclerView recyclerView;

    /**
     * Selection handed to the picker and preview. clickMethod rebuilds it from photoList1 on every
     * grid tap, and permissionGranted reuses that last value.
     */
    private ArrayList<Photo> array;
    /**
     * Upload queue. Every confirmed submit refills it from photoList1, so a retry walks the grid's
     * Photo objects as they now stand.
     */
    private ArrayList<Photo> photoList = new ArrayList<>();
    /**
     * Backing list of photoAdapter1 and the grid. Entries added here carry group 111, and
     * notifyDatas and handleCompressCallBack both filter on that group.
     */
    private ArrayList<Photo> photoList1 = new ArrayList<>();
    private PhotoViewAdapter photoAdapter1;
    /**
     * Created lazily by the Rx listener or the handler, but submitBtn writes into it without
     * creating it. The required carNameTv text is only set by the Rx listener, which creates
     * advance first.
     */
    private AddAdvance advance;
    private Interface_v2 service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the toolbar is used or initView runs. The service is created
        // here, before any upload can start.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mortgage_issue_car);
        ButterKnife.bind(this);
        toolbar.setTitleContent("添加车型");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        initView();
    }

    /**
     * Reached from the permission helper once camera access is held. It opens the picker with the
     * current selection preselected and a cap of 9, and the result comes back to onActivityResult
     * under request code 111.
     */
    public void permissionGranted() {
        // 跳转到图片选择器
        PhotoPickerConfig.builder()
                .setShowCamera(true)
                .setOpenCompress(true)
                .setPhotoSelectMaxCount(9)
                .setSelectedImages(array)
                .start(this, 111);
    }

    private void initRxListener() {
        // Subscribes to RxEntity events delivered on the main thread. The only code here that
        // fills carNameTv is this listener.
        addSubscription(RxBus.getInstance().take(RxEntity.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxEntity>() {
                    @Override
                    public void call(RxEntity rxEntity) {
                        if (rxEntity != null) {
                            if (advance == null) advance = new AddAdvance();
                            // An event with carTypeId 0 still creates advance when it is null, but
                            // copies nothing and leaves the name text unchanged.
                            if (rxEntity.getCarTypeId() != 0) {
                                advance.setCarBrandId(rxEntity.getCarBrandsId());
                                advance.setCarBrandsName(rxEntity.getCarBrandsName());
                                advance.setCarSubBrandId(rxEntity.getCarSubBrandId());
                                advance.setCarSubBrandName(rxEntity.getCarSubBrandName());
                                advance.setCarSeriesId(rxEntity.getCarSeriesId());
                                advance.setCarSeriesName(rxEntity.getCarSeriesName());
                                advance.setCarTypeId(rxEntity.getCarTypeId());
                                advance.setCarTypeName(rxEntity.getCarTypeName());
                                // The name is the four names joined with no separator. For
                                // example, brand "A", sub-brand "B", series "C" and type "D" show
                                // as "ABCD".
                                ViewUtils.setText(carNameTv, advance.getCarBrandsName() + advance.getCarSubBrandName()
                                        + advance.getCarSeriesName() + advance.getCarTypeName());
                            }
                        }

                    }
                }));
    }


    private void initView() {
        initRecyclerView();
        initRxListener();
        // The adapter reads photoList1 directly, so every change to that list needs a
        // notifyDataSetChanged to show.
        photoAdapter1 = new PhotoViewAdapter(this, photoList1, 9);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter1);

        // Each tapped grid position goes to clickMethod, which tells the add tile apart from photo
        // tiles.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                (view, position) -> clickMethod(photoAdapter1, position)));
        // 车辆数量输入监听事件
        carAmountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the total on every edit. An empty count, a count of exactly "0" or an
                // empty price shows the fill-in prompt instead of a number.
                String carAmount = s.toString().trim();
                String totalPrice = ViewUtils.getViewValue(totalPriceEt);
                if (TextUtils.isEmpty(carAmount) || "0".equals(carAmount) || TextUtils.isEmpty(totalPrice)) {
                    ViewUtils.setText(showPriceTv, "请填写采购单价和汽车数量");
                } else {
                    // A count above 20 shows the limit message and no total, which matches the
                    // limit submitBtn enforces.
                    if (Integer.valueOf(carAmount) > 20) {
                        ViewUtils.setText(showPriceTv, "同款车型不超过20台");
                        return;
                    }
                    try {
                        // For example, count "3" and price "12.5" give 37.5, shown by
                        // toEngineeringString as "37.5". A price such as "12.a" throws and brings
                        // back the prompt.
                        BigDecimal totalPrice1 = Arith.multiply(new BigDecimal(totalPrice), new BigDecimal(carAmount));
                        if (totalPrice1 != null) {
                            ViewUtils.setText(showPriceTv, totalPrice1.toEngineeringString());
                        }
                    } catch (NumberFormatException e) {
                        ViewUtils.setText(showPriceTv, "请填写采购单价和汽车数量");
                    }
                }
            }
        });
        // 单价输入监听事件
        totalPriceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String price = s.toString().trim();
                String carAmount = ViewUtils.getViewValue(carAmountEt);
                if (TextUtils.isEmpty(carAmount) || "0".equals(carAmount) || TextUtils.isEmpty(price)) {
                    ViewUtils.setText(showPriceTv, "请填写采购单价和汽车数量");
                } else {
                    try {
                        // Same computation, triggered from the price side. Unlike the count
                        // watcher, this one does not check the 20-car limit; submitBtn still
                        // rejects counts over 20.
                        BigDecimal totalPrice = Arith.multiply(new BigDecimal(carAmount), new BigDecimal(price));
                        if (totalPrice != null) {
                            ViewUtils.setText(showPriceTv, totalPrice.toEngineeringString());
                        }
                    } catch (NumberFormatException e) {
                        ViewUtils.setText(showPriceTv, "请填写采购单价和汽车数量");
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        // Nested scrolling is off and the grid cannot take focus, so it does not pull focus away
        // from the edit texts around it.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);
    }

    /**
     * recyclerView条目点击事件处理
     *
     * @param adapter
     * @param position
     */
    private void clickMethod(PhotoViewAdapter adapter, int position) {
        // The array is rebuilt on each tap so that the picker or preview starts from the grid as
        // it now stands. The add tile goes through the camera permission flow and ends in
        // permissionGranted, while a photo tile opens the preview at that position.
        array = AdvanceBiz.changeList(111, photoList1);
        if (adapter.getItemViewType(position) == PhotoViewAdapter.TYPE_ADD) {
            // 如果点击的为ADD
            permissions(new String[]{"android.permission.CAMERA"});
        } else {
            // 预览图片
            PhotoPreviewConfig.builder()
                    .setSelectedImages(array)
                    .setShowPositionPhoto(position)
                    .setDeleteButtonImageResourceId(R.drawable.photo_view_delete)
                    .start(this, 111);
        }
    }

    public void chooseCar() {
        // Sets the shared flag before navigating. A chosen car comes back to this screen only
        // through the RxBus listener.
        Constance.CURRENT_ISSUE = "requestAdvance";
        RouterManager.getInstance().build("/others/CarCategoryChooseActivity").navigation(this);
    }

    /**
     * 返回键调用，弹出退出确认
     */
    @Override
    public void onBackPressed() {
        exit();
    }

    private void exit() {
        // Finishes the activity only on the positive button; cancel or dismiss leaves the form as
        // it is.
        new MaterialDialog.Builder(this)
                .content("退出编辑将会丢失您当前输入的内容，是否退出？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.POSITIVE) {
                            finish();
                        }
                    }
                })
                .show();
    }

    public void submitBtn() {
        // The checks run in order: required fields, a count of "0", more than 20 cars, number
        // parsing, then the 70% cap. The first failing check shows its message and returns.
        if (photoList1.size() == 0 || TextUtils.isEmpty(ViewUtils.getViewValue(carNameTv))
                || TextUtils.isEmpty(ViewUtils.getViewValue(carAmountEt)) || TextUtils.isEmpty(ViewUtils.getViewValue(totalPriceEt))
                || TextUtils.isEmpty(ViewUtils.getViewValue(showPriceTv))
                || TextUtils.isEmpty(ViewUtils.getViewValue(paymentAmountEt))
                ) {
            ToastUtils.show(this, "必填项不完整，请检查");
            return;
        }
        String carAmount = ViewUtils.getViewValue(carAmountEt);
        if ("0".equals(carAmount)) {
            ToastUtils.show(this, "汽车数量不能为0");
            return;
        }
        if (!TextUtils.isEmpty(carAmount) && Integer.valueOf(carAmount) > 20) {
            ToastUtils.show(this, "库融业务目前最大支持同款车型不超过20台");
            return;
        }
        // showPriceTv can hold the fill-in prompt instead of a number. It then passes the
        // emptiness check but fails parsing here, which shows the format toast.
        String totalPrice = ViewUtils.getViewValue(showPriceTv);
        String paymentAmount = ViewUtils.getViewValue(paymentAmountEt);
        double total, payment;
        try {
            total = Double.parseDouble(totalPrice);
            payment = Double.parseDouble(paymentAmount);
        } catch (NumberFormatException e) {
            ToastUtils.show(this, "金额格式不正确，请检查");
            return;
        }
        // The payment may be at most 70% of the total. For example, a total of 100000 allows 70000
        // but rejects 75000 (75000 > 70000).
        if (payment > (total * 0.7)) {
            new MaterialDialog.Builder(this)
                    .title("库融提示：")
                    .content("库融金额不超过购车价格的70%")
                    .positiveText(android.R.string.ok)
                    .contentGravity(GravityEnum.START)
                    .contentColorRes(android.R.color.black)
                    .positiveColorRes(R.color.red)
                    .show();
            return;
        }
        advance.setCarName(ViewUtils.getViewValue(carNameTv));
        advance.setAmount(Integer.valueOf(ViewUtils.getViewValue(carAmountEt)));
        advance.setCarConfig(ViewUtils.getViewValue(carConfigEt));
        advance.setTotalPrice(new BigDecimal(ViewUtils.getViewValue(totalPriceEt)));
        // The deposit is the computed total from showPriceTv, not the unit price, which goes to
        // setTotalPrice.
        advance.setDeposit(new BigDecimal(ViewUtils.getViewValue(showPriceTv)));
        advance.setPaymentAmount(new BigDecimal(ViewUtils.getViewValue(paymentAmountEt)));
        new MaterialDialog.Builder(this)
                .content("确定添加车型？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.POSITIVE) {
                            // Every confirmed submit refills the queue. A retry reuses the same
                            // Photo objects, and uploaded ones are skipped.
                            photoList.clear();
                            // The queue is a copy of the grid list, so handleCompressCallBack can
                            // rebuild photoList1 from it afterwards.
                            photoList.addAll(photoList1);
                            showDialogLoading();
                            IssueMortgageCarActivity.this.dialog.setContent("上传图片中，请稍等……");
                            // photoList is non-empty here, because submitBtn returns early when
                            // photoList1 is empty.
                            upLoadImagesHttp(photoList.get(0));
                        }
                    }
                })
                .show();

    }

    private void upLoadImagesHttp(final Photo photo) {
        // Photos already marked uploaded, or whose original path starts with "http", need no
        // upload and are passed straight on. Any other photo first gets a fresh token and key from
        // the service.
        if (!photo.isUploaded() && !photo.getOriginalPath().startsWith("http")) {
            addSubscription(HttpHelper.Builder.builder(service.qiniuToken(CommonUtils.getToken(context)))
                    .callback(new HttpCallback<BaseEntity<QiniuEntity>>() {
                        @Override
                        public void onError(Throwable e) {
                            // A failed token request ends the chain like a failed upload.
                            handler.sendEmptyMessage(444);
                        }

                        @Override
                        public void onSuccess(final BaseEntity<QiniuEntity> qiniuTokenEntity) {
                            final String qiniuToken = qiniuTokenEntity.getData().getToken();
                            final String qiniuKey = qiniuTokenEntity.getData().getKey();
                            UploadManager uploadManager = new UploadManager();
                            File file;
                            // The file sent is the cropped file if there is one, else the
                            // compressed file, else the original.
                            if (!TextUtils.isEmpty(photo.getCropPath())) {
                                file = new File(photo.getCropPath());
                            } else {
                                if (!TextUtils.isEmpty(photo.getCompressPath())) {
                                    file = new File(photo.getCompressPath());
                                } else {
                                    file = new File(photo.getOriginalPath());
                                }
                            }
                            uploadManager.put(file, qiniuKey, qiniuToken, new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject response) {
                                            // On success the photo records its remote address
                                            // built from the returned key, is marked uploaded, and
                                            // hands off to upLoad. A failed put sends 444 and the
                                            // chain stops there.
                                            if (info.isOK()) {
                                                LogUtils.e("complete: " + key + "\n" + info.toString());
                                                photo.setNetPhotoUrl("http://pic.example/" + key);
                                                photo.setUploaded(true);
                                                upLoad(photo);
                                            } else {
                                                handler.sendEmptyMessage(444);
                                            }
                                        }
                                    }
                                    , null);
                        }
                    })
                    .toSubscribe());
        } else {//如果已上传，则直接跳转到下一个上传
            upLoad(photo);
        }
    }

    private void upLoad(Photo photo) {
        // The position is found with indexOf, so the chain runs one photo at a time in list order.
        // The last position triggers the final check, and any other position starts the next
        // upload.
        int position = photoList.indexOf(photo);
        if (position == photoList.size() - 1) {//当最后一张图上传后，检查上传结果
            handleCompressCallBack();
        } else {//其他情况，直接跳转到下一张上传
            upLoadImagesHttp(photoList.get(position + 1));
        }
    }

    private void handleCompressCallBack() {
        // One photo that is not uploaded fails the whole submit with 444, and nothing is routed
        // on.
        for (Photo entity : photoList) {
            if (!entity.isUploaded()) {
                handler.sendEmptyMessage(444);
                return;
            }
        }
        // photoList holds the same Photo objects as the grid, now carrying remote addresses.
        // photoList1 is rebuilt from its group-111 entries so the contracts built later use those
        // objects.
        photoList1.clear();
        for (int index = 0; index < photoList.size(); index++) {
            if (photoList.get(index).getGroup() == 111) {
                photoList1.add(photoList.get(index));
            }
        }
        handler.sendEmptyMessage(555);
    }


    /**
     * The callback dismisses the loading dialog for both outcomes before acting. 444 shows the
     * upload-failure toast; 555 converts photoList1 into contract params on advance and opens the
     * next screen with advance, expecting a result.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissDialogLoading();
            switch (msg.what) {
                case 444:
                    ToastUtils.show(context, "上传图片失败，请稍后尝试");
                    break;
                case 555:
                    if (advance == null) advance = new AddAdvance();
                    advance.setContracts(PhotoConvertUtils.photoStringParams(photoList1));
                    RouterManager.getInstance().build("/finance/MortgageVehicleActivity")
                            .withSerializable("advance", advance).withResult().navigation(context);
                    break;
            }
            return false;
        }
    });


    /* 以下为权限申请 */
    public void showRationale(final ProceedPermission proceed) {
        // The positive button resumes the pending request through proceed.
        new AlertDialog.Builder(this)
                .setMessage("此应用程序需要访问您的相机权限，以便完成APP图片操作")
                .setPositiveButton("了解", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        proceed.proceed();
                    }
                })
                .show();
    }

    public void permissionDenied() {
        ToastUtils.show(this, "此应用程序需要访问您的相机权限，以便完成APP图片操作");
    }

    public void neverAskAgain(final PermissionSetting permissionSettingHandler) {
        // Opens app settings with request code 660. onActivityResult then asks for the camera
        // permission again when the user comes back.
        new AlertDialog.Builder(this)
                .setMessage("此应用程序可能无法正常工作，没有请求的权限。打开应用程序设置修改应用程序权限。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionSettingHandler.setting(660);
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 660:
                permissions(new String[]{"android.permission.CAMERA"});
                break;
            case 111:
                if (resultCode == RESULT_OK) {
                    notifyDatas(data, photoList1, 111);
                    photoAdapter1.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Null data or a missing extra leaves the list untouched. Otherwise every entry of the group
     * is removed, walking backwards so that removals do not shift indexes not yet visited. The
     * returned photos are then appended, with only their original path and the group copied.
     */
    private void notifyDatas(Intent data, ArrayList<Photo> dataList, int group) {
        List<Photo> photoArray = null;
        if (data != null) {
            photoArray = (List<Photo>) data.getSerializableExtra("selected_photos");
        }
        if (photoArray != null) {
            if (dataList.size() != 0) {
                for (int position = dataList.size() - 1; position >= 0; position--) {
                    if (dataList.get(position).getGroup() == group) {
                        dataList.remove(position);
                    }
                }
            }
            for (int position = 0; position < photoArray.size(); position++) {
                Photo photo = Photo.with(photoArray.get(position).getOriginalPath());
                photo.setGroup(group);
                dataList.add(photo);
            }
        }
    }
}
