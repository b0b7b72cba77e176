/*
 * Collects a mortgage application: cars chosen on a separate screen, two totals, bank account
 * fields, an optional remark and up to nine photos, then uploads the photos and posts the request.
 * The car screen returns an AddAdvance through onActivityResult, which fills the car list and both
 * total fields. The photo grid is edited through the picker or preview screens, both started with
 * request code 111. On submit, photos are copied into photoList and uploaded one at a time, each
 * finished upload starting the next; the last one leads to handleCompressCallBack, which posts 555
 * or 444 to the handler, and the handler sends the request or shows an error.
 */
package com.belvoro.cssj.finance.mortgage.issue;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import com.belvoro.cssj.common.model.QiniuEntity;
import com.belvoro.cssj.common.utils.AdvanceBiz;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.adapter.MorgageCarAdapter;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.model.MortgageCarTypes;
import com.belvoro.cssj.finance.model.MortgageRequest;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The public permissionGranted, showRationale, neverAskAgain and permissionDenied methods below
 * are called from IssueMortgageActivity_Permissions once it decides the outcome of a camera
 * permission request.
 */
public class IssueMortgageActivity extends PermissionActivity {

    /**
     * The view fields are assigned by IssueMortgageActivity_ViewBinding and set back to null by
     * its unBind, so they are null before ButterKnife.bind runs in onCreate.
     */
    CommonToolbar toolbar;

    RecyclerView carsRecyclerView;

    TextView totalPriceTv;

    TextView paymentAmountTv;

    EditText remarkEt;

    EditText bankPersonNameEt;

    EditText bankNumberEt;

    EditText bankNameEt;

    RecyclerView recyclerView;

    //上传用
    private ArrayList<Photo> photoList = new ArrayList<>();
    //回显用
    private ArrayList<Photo> photoList1 = new ArrayList<>();
    /**
     * Shows photoList1 with a limit of nine, the same count the picker allows.
     */
    private PhotoViewAdapter photoAdapter1;
    private MorgageCarAdapter carAdapter;
    private Interface_v2 service;
    /**
     * Snapshot of photoList1 from AdvanceBiz.changeList, rebuilt on every grid tap and passed to
     * the picker or preview as the current selection; it is null until the first tap.
     */
    private ArrayList<Photo> array;
    /**
     * Totals copied from the returned AddAdvance (its deposit and payment amount) and written back
     * into advance before the car screen is opened again.
     */
    private BigDecimal caigouPrice, rongziPrice;
    /**
     * Carries the chosen cars to and from the vehicle screen; onActivityResult replaces it with
     * the returned object, and submit needs its list to be non-empty.
     */
    private AddAdvance advance = new AddAdvance();
    /**
     * Receives the outcome of the upload chain, and every message first closes the loading dialog.
     * 555 sends the request; 444 only shows a toast, so photos already marked uploaded stay marked
     * and a retry passes over them.
     */
    private Handler handler = new Handler(msg -> {
        dismissDialogLoading();
        switch (msg.what) {
            case 555:
                kurongRequest();
                break;

            case 444:
                ToastUtils.show(context, "上传图片失败，请稍后尝试");
                break;
        }
        return false;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mortgage_issue);
        ButterKnife.bind(this);
        toolbar.setTitleContent("库融申请");
        initBackClickListener(toolbar);
        // service must exist before any upload or request, so it is created after binding and
        // before initView.
        service = retrofit.createService(Interface_v2.class);
        initView();
    }

    /**
     * Opens the picker seeded with array, so the picker returns the whole new selection, which
     * onActivityResult handles under 111.
     */
    public void permissionGranted() {
        PhotoPickerConfig.builder()
                .setShowCamera(true)
                // 是否开启图片压缩
                .setOpenCompress(true)
                // 最大图片选择数量
                .setPhotoSelectMaxCount(9)
                //已选图片
                .setSelectedImages(array)
                .start(this, 111);
    }

    private void initView() {
        initRecyclerView();
        carAdapter = new MorgageCarAdapter(R.layout.adapter_mortgage_car);
        carsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        carsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        carsRecyclerView.setAdapter(carAdapter);

        photoAdapter1 = new PhotoViewAdapter(this, photoList1, 9);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter1);
        // Every tap on the photo grid goes through clickMethod with the tapped position.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, i) -> clickMethod(photoAdapter1, i)));
    }

    private void initRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);
    }

    /**
     * The add tile requests the camera permission, which ends in permissionGranted when the
     * permission is held; any other tile opens the preview at that position with a delete button,
     * and its result also comes back under 111.
     */
    private void clickMethod(PhotoViewAdapter adapter, int i) {
        // Refreshed before either branch so both the picker and the preview start from the photos
        // currently shown.
        array = AdvanceBiz.changeList(111, photoList1);
        if (adapter.getItemViewType(i) == PhotoViewAdapter.TYPE_ADD) {
            permissions(new String[]{Manifest.permission.CAMERA});
        } else {
            PhotoPreviewConfig.builder()
                    .setSelectedImages(array)
                    .setShowPositionPhoto(i)
                    .setDeleteButtonImageResourceId(R.drawable.photo_view_delete)
                    .start(this, 111);
        }
    }

    public void chooseCars() {
        if (advance.getList() != null && advance.getList().size() > 10) {
            ToastUtils.show(this, "库融业务目前最大支持10辆车");
            return;
        }
        // The current totals go into advance so the vehicle screen receives them together with the
        // list.
        advance.setCaigouPrice(caigouPrice);
        advance.setRongziPrice(rongziPrice);
        // The result comes back under 664 and is only used when the result code is 774.
        RouterManager.getInstance()
                .build("/finance/MortgageVehicleActivity")
                .withSerializable("advance", advance)
                .navigation(this, 664);
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Only the positive button finishes the activity; any other choice closes the dialog and keeps
     * the input.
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
                        finish();
                    }
                })
                .show();
    }

    /**
     * Submission needs at least one car, at least one photo and non-empty text in the two totals
     * and three bank fields; the remark may be empty. If any of these is missing, only a toast is
     * shown.
     */
    public void submitBtn() {
        if (advance.getList() == null || advance.getList().size() == 0 || photoList1.size() == 0 ||
                TextUtils.isEmpty(ViewUtils.getViewValue(totalPriceTv)) ||
                TextUtils.isEmpty(ViewUtils.getViewValue(paymentAmountTv)) ||
                TextUtils.isEmpty(ViewUtils.getViewValue(bankPersonNameEt)) ||
                TextUtils.isEmpty(ViewUtils.getViewValue(bankNumberEt)) ||
                TextUtils.isEmpty(ViewUtils.getViewValue(bankNameEt))) {
            ToastUtils.show(this, "必填项不完整，请检查");
        } else {
            new MaterialDialog.Builder(this)
                    .content("确定提交库融申请？")
                    .positiveText(android.R.string.ok)
                    .negativeText(android.R.string.cancel)
                    .contentGravity(GravityEnum.START)
                    .contentColorRes(android.R.color.black)
                    .positiveColorRes(R.color.red)
                    .negativeColorRes(R.color.black)
                    .onAny((dialog1, which) -> {
                        if (which == DialogAction.POSITIVE) {//提交
                            // The upload list is rebuilt from the displayed photos on every submit.
                            photoList.clear();
                            // photoList holds the same Photo objects as photoList1, so the upload
                            // marks set during the chain stay on the displayed photos after a
                            // failure.
                            photoList.addAll(photoList1);
                            showDialogLoading();
                            dialog.setContent("上传图片中，请稍等……");
                            // The chain starts at index 0; photoList cannot be empty here because
                            // the check above required photoList1 to have photos.
                            upLoadImagesHttp(photoList.get(0));
                        }
                    })
                    .show();
        }
    }

    /**
     * Uploads one photo, then continues the chain through upLoad. A photo already marked uploaded,
     * or whose original path starts with http, is passed straight on; any other photo gets a fresh
     * upload token and key and is sent to Qiniu under that key.
     */
    private void upLoadImagesHttp(Photo photo) {
        if (photo.isUploaded() || photo.getOriginalPath().startsWith("http")) {
            upLoad(photo);
        } else {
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
                            String fileName = entity.getData().getKey();
                            File file;
                            // The file chosen is the cropped path if present, otherwise the
                            // compressed path, otherwise the original.
                            if (!TextUtils.isEmpty(photo.getCropPath())) {
                                file = new File(photo.getCropPath());
                            } else {
                                if (!TextUtils.isEmpty(photo.getCompressPath())) {
                                    file = new File(photo.getCompressPath());
                                } else {
                                    file = new File(photo.getOriginalPath());
                                }
                            }
                            UploadManager uploadManager = new UploadManager();
                            uploadManager.put(file, fileName, token, (s, info, object) -> {
                                // On success the photo gets its network URL built from the
                                // returned key and is marked uploaded before the chain moves on;
                                // on failure the chain stops with 444.
                                if (info.isOK()) {
                                    LogUtils.e("complete: " + s + "\n" + info.toString());
                                    photo.setNetPhotoUrl("http://pic.example/" + s);
                                    photo.setUploaded(true);
                                    upLoad(photo);
                                } else {
                                    handler.sendEmptyMessage(444);
                                }
                            }, null);
                        }
                    })
                    .toSubscribe());
        }
    }

    /**
     * Moves forward by position: indexOf locates the photo in photoList, and the last index ends
     * the chain. With three photos, index 0 starts index 1, index 1 starts index 2, and index 2
     * equals size - 1, so it calls handleCompressCallBack; with a single photo, index 0 ends the
     * chain at once.
     */
    private void upLoad(Photo photo) {
        int position = photoList.indexOf(photo);
        if (position == photoList.size() - 1) {
            handleCompressCallBack();
        } else {
            upLoadImagesHttp(photoList.get(position + 1));
        }
    }

    /**
     * Checks that every photo is marked uploaded and posts 444 for the first one that is not. It
     * then rebuilds photoList1 from photoList, keeping group 111, which is the only group
     * notifyDatas assigns here, so the request reads the uploaded objects.
     */
    private void handleCompressCallBack() {
        for (Photo media : photoList) {
            if (!media.isUploaded()) {
                handler.sendEmptyMessage(444);
                return;
            }
        }
        photoList1.clear();
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).getGroup() == 111) {
                photoList1.add(photoList.get(i));
            }
        }
        handler.sendEmptyMessage(555);
    }

    /**
     * Builds the request from the form. The two totals are parsed as BigDecimal from the text that
     * onActivityResult wrote from the returned values.
     */
    private void kurongRequest() {
        MortgageRequest request = new MortgageRequest();
        request.setPurchaseSumMoney(new BigDecimal(ViewUtils.getViewValue(totalPriceTv)));
        request.setMortgageSumMoney(new BigDecimal(ViewUtils.getViewValue(paymentAmountTv)));
        request.setMortgageRemake(ViewUtils.getViewValue(remarkEt));
        request.setAccountName(ViewUtils.getViewValue(bankPersonNameEt));
        request.setAccountNumber(ViewUtils.getViewValue(bankNumberEt));
        request.setOpenningBank(ViewUtils.getViewValue(bankNameEt));
        // The photo field is built from photoList1 after handleCompressCallBack has refilled it
        // with uploaded photos.
        request.setReceivableAccountPic(PhotoConvertUtils.photoStringParams(photoList1));
        List<MortgageCarTypes> carTypes = new ArrayList<>();
        // One MortgageCarTypes for each chosen car: deposit becomes the purchase money, payment
        // amount becomes the mortgage money and total price becomes the purchase price; the config
        // is set only when it is non-empty.
        for (AddAdvance add : advance.getList()) {
            MortgageCarTypes type = new MortgageCarTypes();
            type.setCarBrandId(add.getCarBrandId());
            if (!TextUtils.isEmpty(add.getCarConfig())) {
                type.setCarConfig(add.getCarConfig());
            }
            type.setCarContractPic(add.getContracts());
            type.setCarCount(add.getAmount());
            type.setCarMortgageMoney(add.getPaymentAmount());
            type.setCarPurchaseMoney(add.getDeposit());
            type.setCarPurchasePrice(add.getTotalPrice());
            type.setCarSeriesId(add.getCarSeriesId());
            type.setCarSubBrandId(add.getCarSubBrandId());
            type.setCarTypeId(add.getCarTypeId());
            carTypes.add(type);
        }
        request.setCarTypes(carTypes);
        addSubscription(HttpHelper.Builder.builder(service.kurongRequest(CommonUtils.getToken(context), request))
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> entity) {
                        // On success, shows the server's data text as a toast, then navigates to
                        // the mortgage list with a result under 771.
                        ToastUtils.show(IssueMortgageActivity.this.context, (CharSequence) entity.getData());
                        RouterManager.getInstance()
                                .build("/finance/MortgageActivity")
                                .withResult()
                                .navigation(IssueMortgageActivity.this.context, 771);
                    }
                })
                .toSubscribe());
    }

    public void permissionDenied() {
        ToastUtils.show(this, "此应用程序需要访问您的相机权限，以便完成APP图片操作");
    }

    public void showRationale(ProceedPermission proceed) {
        new AlertDialog.Builder(this)
                .setMessage("此应用程序需要访问您的相机权限，以便完成APP图片操作")
                .setPositiveButton("了解", (dialogInterface, i) -> proceed.proceed())
                .show();
    }

    /**
     * Sends the user to app settings with code 660; onActivityResult asks for the permission again
     * when that screen returns.
     */
    public void neverAskAgain(PermissionSetting setting) {
        new AlertDialog.Builder(this)
                .setMessage("此应用程序可能无法正常工作，没有请求的权限。打开应用程序设置修改应用程序权限。")
                .setPositiveButton("去设置", (di, i) -> setting.setting(660))
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from settings always checks the permission again, whatever the result code,
        // and skips the other result handling.
        if (requestCode == 660) {
            permissions(new String[]{Manifest.permission.CAMERA});
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 111 is used by both the picker and the preview, so either screen's result
                // replaces the grid's photos.
                case 111:
                    notifyDatas(data, photoList1, requestCode);
                    photoAdapter1.notifyDataSetChanged();
                    break;
            }
        }
        // The car list and totals are replaced only when the vehicle screen returned 774 with
        // data; a null total leaves its field and stored price unchanged.
        if (requestCode == 664 && resultCode == 774 && data != null) {
            advance = (AddAdvance) data.getSerializableExtra("advance");
            if (advance != null && advance.getList() != null) {
                if (advance.getDeposit() != null) {
                    caigouPrice = advance.getDeposit();
                    ViewUtils.setText(totalPriceTv, advance.getDeposit().toString());
                }
                if (advance.getPaymentAmount() != null) {
                    rongziPrice = advance.getPaymentAmount();
                    ViewUtils.setText(paymentAmountTv, advance.getPaymentAmount().toString());
                }
                // The adapter's list is cleared before the new one is added, so the returned list
                // replaces the cars rather than adding to them.
                carAdapter.getData().clear();
                carAdapter.addData(advance.getList());
            }
        }
    }

    /**
     * Replaces every photo of group type in list with new Photo objects built from the returned
     * original paths, and leaves photos of other groups in place. With no intent or no
     * selected_photos extra, list stays unchanged.
     */
    @SuppressWarnings("unchecked")
    private void notifyDatas(Intent data, ArrayList<Photo> list, int type) {
        List<Photo> datas = null;
        if (data != null) {
            datas = (List<Photo>) data.getSerializableExtra("selected_photos");
        }
        if (datas != null) {
            if (list.size() != 0) {
                // Removal runs backwards so that deleting an item does not shift the indices still
                // to be visited.
                for (int j = list.size() - 1; j >= 0; j--) {
                    if (list.get(j).getGroup() == type) {
                        list.remove(j);
                    }
                }
            }
            for (int i = 0; i < datas.size(); i++) {
                Photo photo = Photo.with(datas.get(i).getOriginalPath());
                photo.setGroup(type);
                list.add(photo);
            }
        }
    }

}
