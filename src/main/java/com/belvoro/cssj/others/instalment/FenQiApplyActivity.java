/*
 * Runs an instalment (loan) application form with a car, an invoice price, a loan amount, a
 * requested age, a loan term, a product and four photo groups. The car arrives through an RxBus
 * RxEntity event, the product comes back from another screen under result code 123, and photos
 * come back from the picker under the group codes 111 to 444. On confirmed submit, the four groups
 * are merged into photoList and uploaded to Qiniu one at a time: upLoadImagesHttp hands each
 * finished photo to upLoad, which starts the next one. After the last photo,
 * handleCompressCallBack posts message 555 to the handler, which calls addCarOrder. Any failure
 * posts message 444 instead, which shows a toast.
 */
package com.belvoro.cssj.others.instalment;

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
import com.belvoro.cssj.common.model.QiniuEntity;
import com.belvoro.cssj.common.model.RxEntity;
import com.belvoro.cssj.common.utils.AdvanceBiz;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.Constance;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.api.Interface_v2;
import com.belvoro.cssj.others.model.AdvanceYeasEntity;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分期
 */
public class FenQiApplyActivity extends PermissionActivity {
    /**
     * Used after ButterKnife.bind in onCreate, so binding has to happen before the title or back
     * listener is set.
     */
    CommonToolbar toolbar;

    /**
     * Never typed into by the user; it is only written by the RxEntity subscription, and submitBtn
     * treats its empty text as a missing car.
     */
    TextView carInfoTv;
    EditText piaoPriceEt;
    EditText advancePriceEt;
    EditText requestAgeEt;

    TextView advanceYearsTv;      // 贷款年限
    TextView productNameTv;      // 分期产品

    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    RecyclerView recyclerView3;
    RecyclerView recyclerView4;

    private Interface_v2 service;

    private PhotoViewAdapter photoAdapter1;
    private PhotoViewAdapter photoAdapter2;
    private PhotoViewAdapter photoAdapter3;
    private PhotoViewAdapter photoAdapter4;
    /**
     * Working list rebuilt on each submit from the four groups in the order 1, 2, 3, 4. The upload
     * chain walks it by index, so its order decides upload order.
     */
    private ArrayList<Photo> photoList = new ArrayList<>();
    private ArrayList<Photo> photoList1 = new ArrayList<>();
    private ArrayList<Photo> photoList2 = new ArrayList<>();
    private ArrayList<Photo> photoList3 = new ArrayList<>();
    private ArrayList<Photo> photoList4 = new ArrayList<>();
    /**
     * Preselected images for the picker or preview, taken from AdvanceBiz.changeList for the
     * tapped group's request code.
     */
    private ArrayList<Photo> array;
    /**
     * Set by clickMethod just before the camera permission request and read later by
     * permissionGranted, because the permission callback has no arguments to carry them.
     */
    private int requestCode, maxCount;
    /**
     * Created lazily by either the RxEntity subscription or submitBtn, whichever runs first.
     * params() reads the car ids from it.
     */
    private AddAdvance advance;
    /**
     * Zero means no term chosen yet; chosen values are the codes 1 to 5 built in initView.
     */
    private int yearId;
    private List<AdvanceYeasEntity> yearList;
    /**
     * Zero means no product; it is reset to zero whenever the term changes.
     */
    private int productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fenqi_apply);
        ButterKnife.bind(FenQiApplyActivity.this);

        toolbar.setTitleContent("分期申请");
        initBackClickListener(toolbar);

        service = retrofit.createService(Interface_v2.class);

        // 控件初始化方法
        initView();
    }

    /**
     * Called by PermissionActivity once the camera permission is held. It uses the maxCount, array
     * and requestCode that clickMethod stored, so the picker returns to onActivityResult under
     * that group's code.
     */
    public void permissionGranted() {
        PhotoPickerConfig.builder()
                .setShowCamera(true)
                .setOpenCompress(true) // 图片是否需要压缩
                .setPhotoSelectMaxCount(maxCount)
                .setSelectedImages(array)
                .start(this, requestCode);
    }

    private void initView() {
        // Fixed term choices, each with a code that becomes carHknx (for example, code 3 is shown
        // as 36 instalments).
        yearList = new ArrayList<>();
        AdvanceYeasEntity entity = new AdvanceYeasEntity();
        entity.setCode(1);
        entity.setName("12期（1年）");
        yearList.add(entity);

        entity = new AdvanceYeasEntity();
        entity.setCode(2);
        entity.setName("24期（2年）");
        yearList.add(entity);

        entity = new AdvanceYeasEntity();
        entity.setCode(3);
        entity.setName("36期（3年）");
        yearList.add(entity);

        entity = new AdvanceYeasEntity();
        entity.setCode(4);
        entity.setName("48期（4年）");
        yearList.add(entity);

        entity = new AdvanceYeasEntity();
        entity.setCode(5);
        entity.setName("60期（5年）");
        yearList.add(entity);

        // Subscribes before the lists are wired, so a car event arriving early already has
        // carInfoTv available.
        initRxListener();

        initRecyclerView();

        // The first two groups accept up to 2 photos and the last two up to 9. The same limit is
        // passed both to the adapter and to clickMethod, so the picker cap matches what the
        // adapter was given.
        photoAdapter1 = new PhotoViewAdapter(this, photoList1, 2);
        recyclerView1.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView1.setAdapter(photoAdapter1);
        // Each group's request code (111 to 444) also becomes the group tag stamped on its photos
        // in notifyDatas.
        recyclerView1.addOnItemTouchListener(new RecyclerItemClickListener(FenQiApplyActivity.this, (view1, position) ->
                clickMethod(photoAdapter1, position, 2, 111)
        ));

        photoAdapter2 = new PhotoViewAdapter(this, photoList2, 2);
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView2.setAdapter(photoAdapter2);
        recyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(FenQiApplyActivity.this, (view1, position) ->
                clickMethod(photoAdapter2, position, 2, 222)
        ));

        photoAdapter3 = new PhotoViewAdapter(this, photoList3, 9);
        recyclerView3.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView3.setAdapter(photoAdapter3);
        recyclerView3.addOnItemTouchListener(new RecyclerItemClickListener(FenQiApplyActivity.this, (view1, position) ->
                clickMethod(photoAdapter3, position, 9, 333)
        ));

        photoAdapter4 = new PhotoViewAdapter(this, photoList4, 9);
        recyclerView4.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView4.setAdapter(photoAdapter4);
        recyclerView4.addOnItemTouchListener(new RecyclerItemClickListener(FenQiApplyActivity.this, (view1, position) ->
                clickMethod(photoAdapter4, position, 9, 444)
        ));
    }

    /**
     * Turns off nested scrolling and focus for every grid.
     */
    private void initRecyclerView() {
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

    /**
     * Taps on the add cell open the photo picker behind a camera permission check. Taps on an
     * existing photo open the preview with the same request code, so deletions made there come
     * back through onActivityResult like new picks.
     */
    private void clickMethod(PhotoViewAdapter adapter, int position, int maxCount, int requestCode) {
        array = AdvanceBiz.changeList(requestCode, photoList1, photoList2, photoList3, photoList4);
        if (adapter.getItemViewType(position) == PhotoViewAdapter.TYPE_ADD) {
            this.maxCount = maxCount;
            this.requestCode = requestCode;
            permissions(new String[]{"android.permission.CAMERA"});
        } else {
            PhotoPreviewConfig.builder()
                    .setSelectedImages(array)
                    .setShowPositionPhoto(position)
                    .setDeleteButtonImageResourceId(R.drawable.photo_view_delete)
                    .start(FenQiApplyActivity.this, requestCode);
        }
    }

    /**
     * Observes on the main thread because the handler writes to carInfoTv.
     */
    private void initRxListener() {
        addSubscription(RxBus.getInstance().take(RxEntity.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventTag -> {
                    if (eventTag != null) {
                        if (advance == null) {
                            advance = new AddAdvance();
                        }
                        // An event with carTypeId 0 still creates advance but leaves the car
                        // fields and text unchanged.
                        if (eventTag.getCarTypeId() != 0) {
                            advance.setCarBrandId(eventTag.getCarBrandsId());
                            advance.setCarBrandsName(eventTag.getCarBrandsName());
                            advance.setCarSubBrandId(eventTag.getCarSubBrandId());
                            advance.setCarSubBrandName(eventTag.getCarSubBrandName());
                            advance.setCarSeriesId(eventTag.getCarSeriesId());
                            advance.setCarSeriesName(eventTag.getCarSeriesName());
                            advance.setCarTypeId(eventTag.getCarTypeId());
                            advance.setCarTypeName(eventTag.getCarTypeName());

                            // The four names are joined with no separator, and this text is what
                            // submitBtn checks for an empty car.
                            ViewUtils.setText(carInfoTv, advance.getCarBrandsName()
                                    + advance.getCarSubBrandName()
                                    + advance.getCarSeriesName()
                                    + advance.getCarTypeName());
                        }
                    }
                }));
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Back always asks first; only the positive button finishes, and dismissing the dialog keeps
     * the form.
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
                })
                .show();
    }

    public void chooseCar() {
        // Sets a static value before navigating. No result code is used here; the car data comes
        // back only through the RxEntity subscription.
        Constance.CURRENT_ISSUE = "requestAdvance";
        RouterManager.getInstance().build("/others/CarCategoryChooseActivity")
                .navigation(this);
    }

    public void chooseAdvanceYears() {
        new MaterialDialog.Builder(this)
                .title("还款年限")
                .items(yearList)
                .itemsCallback((dialog, view, which, text) -> {
                    // which is the index into yearList, because the dialog was built from that
                    // same list.
                    yearId = yearList.get(which).getCode();
                    ViewUtils.setText(advanceYearsTv, text.toString());

                    // The product list is queried with the term, so a product picked for an older
                    // term is cleared to force a new choice.
                    productId = 0;
                    ViewUtils.setText(productNameTv, "");
                })
                .negativeText(android.R.string.cancel)
                .show();
    }

    public void chooseProduct() {
        String advancePrice = ViewUtils.getViewValue(advancePriceEt);
        // The product screen needs both the amount and the term, so it only opens when both are
        // filled in.
        if (yearId == 0 || checkEmpty(advancePrice)) {
            ToastUtils.show(this, "请先填写 “贷款金额” 和 “贷款年限”");
            return;
        }
        // The result comes back under 123. onActivityResult reads productId and productName from
        // it, checking only that data is non-null and not the result code.
        RouterManager.getInstance().build("/others/ProductsActivity")
                .withString("carDkje", advancePrice)
                .withInt("carHknx", yearId)
                .navigation(this, 123);
    }

    public void submitBtn() {
        String piaoPrice = ViewUtils.getViewValue(piaoPriceEt);
        String advancePrice = ViewUtils.getViewValue(advancePriceEt);
        String carName = ViewUtils.getViewValue(carInfoTv);
        // Requiring photoList1 to be non-empty also guarantees that the merged photoList has an
        // element 0 for the upload chain.
        if (checkEmpty(ViewUtils.getViewValue(requestAgeEt))
                || checkEmpty(piaoPrice)
                || checkEmpty(advancePrice)
                || checkEmpty(carName)
                || photoList1.size() == 0
                || productId == 0
                || yearId == 0) {
            ToastUtils.show(this, "必填项不完整，请检查");
            return;
        }

        // The subscription may not have run yet, for example if no car event arrived, so advance
        // is created here too.
        if (advance == null) {
            advance = new AddAdvance();
        }
        try {
            // BigDecimal rejects text such as "1,000" or "12a" with NumberFormatException, which
            // stops the submit with a toast before any upload. params() still sends the raw field
            // text rather than these parsed values.
            advance.setTotalPrice(new BigDecimal(ViewUtils.getViewValue(piaoPriceEt)));
            advance.setPaymentAmount(new BigDecimal(ViewUtils.getViewValue(advancePriceEt)));
        } catch (NumberFormatException e) {
            ToastUtils.show(this, "金额格式不正确，请检查");
            return;
        }

        new MaterialDialog.Builder(this)
                .content("确定提交汽车分期申请？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {

                        // photoList is merged again on every submit. A resubmit after a failed
                        // upload reuses the same Photo objects, so photos already flagged as
                        // uploaded are skipped and only the rest are sent again.
                        photoList.clear();
                        photoList.addAll(photoList1);
                        photoList.addAll(photoList2);
                        photoList.addAll(photoList3);
                        photoList.addAll(photoList4);

                        showDialogLoading();
                        this.dialog.setContent("上传图片中，请稍等……");

                        // Starts the sequential upload chain; the loading dialog stays open until
                        // the handler receives 444 or 555.
                        upLoadImagesHttp(photoList.get(0));
                    }
                })
                .show();
    }

    private boolean checkEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 七牛上传接口
     */
    private void upLoadImagesHttp(Photo photo) {
        // Photos already uploaded or whose original path starts with "http" skip the network and
        // move straight on to the next photo.
        if (photo.isUploaded() || photo.getOriginalPath().startsWith("http")) {
            upLoad(photo);
            return;
        }
        // Each photo fetches its own upload token and key from the service before uploading.
        addSubscription(HttpHelper
                .Builder
                .builder(service.qiniuToken(CommonUtils.getToken(context)))
                .callback(new HttpCallback<BaseEntity<QiniuEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed token request ends the chain like a failed upload.
                        handler.sendEmptyMessage(444);
                    }

                    @Override
                    public void onSuccess(BaseEntity<QiniuEntity> entity) {
                        // The key comes from the server, and the stored URL is built from the key
                        // echoed back by the upload callback.
                        String token = entity.getData().getToken();
                        String key = entity.getData().getKey();
                        File file;
                        // Prefers the cropped file, then the compressed one, then the original,
                        // depending on which path is set.
                        if (!TextUtils.isEmpty(photo.getCropPath()))
                            file = new File(photo.getCropPath());
                        else if (!TextUtils.isEmpty(photo.getCompressPath()))
                            file = new File(photo.getCompressPath());
                        else
                            file = new File(photo.getOriginalPath());
                        UploadManager uploadManager = new UploadManager();
                        uploadManager.put(file, key, token, (key1, info, response) -> {
                            if (info.isOK()) {
                                LogUtils.e("complete: " + key1 + "\n" + info.toString());
                                String netPhotoUrl = "http://pic.cdn.example/" + key1;
                                // Marking the photo as uploaded lets a later resubmit skip it,
                                // because notifyDatas is the only place that replaces Photo
                                // objects.
                                photo.setNetPhotoUrl(netPhotoUrl);
                                photo.setUploaded(true);
                                upLoad(photo);

                            } else {
                                // 上传失败
                                handler.sendEmptyMessage(444);
                            }
                        }, null);
                    }
                }).toSubscribe());
    }

    /**
     * 图片上传递归
     */
    private void upLoad(Photo photo) {
        // Finds the current photo's position with indexOf, which returns the first equal element,
        // and then continues with the following one. For example, in a list of 3, index 2 ends the
        // chain and index 0 uploads element 1.
        int index = photoList.indexOf(photo);
        if (index == photoList.size() - 1) {
            // 最后一张上传了，现在只需要获取上传的地址，然后调用接口
            handleCompressCallBack();
        } else {
            upLoadImagesHttp(photoList.get(index + 1));
        }
    }

    /**
     * 最后一个图片上传成功之后，处理成了地址之后，进行接口调用，获取结果
     */
    private void handleCompressCallBack() {
        // Any photo not marked uploaded fails the whole submit with message 444, even when the
        // chain got here by skipping photos.
        for (Photo photo : photoList) {
            if (!photo.isUploaded()) {
                handler.sendEmptyMessage(444);
                return;
            }
        }
        // Rebuilds the four groups from the merged list by their group tag, keeping the same Photo
        // objects with their uploaded state and network URLs.
        photoList1.clear();
        photoList2.clear();
        photoList3.clear();
        photoList4.clear();
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).getGroup() == 111)
                photoList1.add(photoList.get(i));
            else if (photoList.get(i).getGroup() == 222)
                photoList2.add(photoList.get(i));
            else if (photoList.get(i).getGroup() == 333)
                photoList3.add(photoList.get(i));
            else if (photoList.get(i).getGroup() == 444)
                photoList4.add(photoList.get(i));
        }
        // The order is created through the handler, which also dismisses the loading dialog first.
        handler.sendEmptyMessage(555);
    }

    /**
     * Sends the form and photo URLs. On success it shows the server's message and opens the
     * instalment list with withResult and code 771.
     */
    private void addCarOrder() {
        addSubscription(HttpHelper
                .Builder
                .builder(service.carInstalmentSubmit(CommonUtils.getToken(context), params()))
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> entity) {
                        ToastUtils.show(context, entity.getData());
                        RouterManager.getInstance().build("/others/FenQiActivity")
                                .withResult()
                                .navigation(context, 771);
                    }
                }).toSubscribe());
    }

    /**
     * Prices, loan amount and age are read again from the fields as raw text. The car ids come
     * from advance, which submitBtn ensured is non-null.
     */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("carBrandId", String.valueOf(advance.getCarBrandId()));
        params.put("carSubBrandId", String.valueOf(advance.getCarSubBrandId()));
        params.put("carSeriesId", String.valueOf(advance.getCarSeriesId()));
        params.put("carTypeId", String.valueOf(advance.getCarTypeId()));
        params.put("carHknx", String.valueOf(yearId));
        params.put("carKpjg", ViewUtils.getViewValue(piaoPriceEt));
        params.put("carDkje", ViewUtils.getViewValue(advancePriceEt));
        params.put("dealerAge", ViewUtils.getViewValue(requestAgeEt));
        params.put("productId", String.valueOf(productId));
        // Each group maps to its own key: group 3 goes to khsqbPic, group 1 to myIdPic, group 2 to
        // spouseIdPic and group 4 to otherPic.
        params.put("khsqbPic", PhotoConvertUtils.photoStringParams(photoList3));
        params.put("myIdPic", PhotoConvertUtils.photoStringParams(photoList1));
        params.put("spouseIdPic", PhotoConvertUtils.photoStringParams(photoList2));
        params.put("otherPic", PhotoConvertUtils.photoStringParams(photoList4));

        // The map is passed through ParamsUtils.checkParams before it is sent.
        return ParamsUtils.checkParams(params);
    }

    /**
     * Shows the reason for the camera permission; tapping the button resumes the pending request
     * through the proceed call.
     */
    public void showRationale(ProceedPermission rationale) {
        new AlertDialog.Builder(FenQiApplyActivity.this)
                .setMessage("此应用程序需要访问您的相机权限，以便完成APP图片操作")
                .setPositiveButton("了解", (dialog, which) -> rationale.proceed())
                .show();
    }

    public void permissionDenied() {
        ToastUtils.show(this, "此应用程序需要访问您的相机权限，以便完成APP图片操作");
    }

    /**
     * Opens the app settings with code 660, and onActivityResult asks for the camera permission
     * again when the user returns.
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
        switch (requestCode) {
            case 660:
                permissions(new String[]{"android.permission.CAMERA"});
                break;
            case 123:
                // Only the data is checked, not the result code. A missing productId extra falls
                // back to 0, which submitBtn treats as no product.
                if (data != null) {
                    productId = data.getIntExtra("productId", 0);
                    ViewUtils.setText(productNameTv, data.getStringExtra("productName"));
                }
                break;
            case 111:
                // A cancelled picker or preview leaves the group unchanged.
                if (resultCode == RESULT_OK) {
                    notifyDatas(data, photoList1, requestCode);
                    photoAdapter1.notifyDataSetChanged();
                }
                break;
            case 222:
                if (resultCode == RESULT_OK) {
                    notifyDatas(data, photoList2, requestCode);
                    photoAdapter2.notifyDataSetChanged();
                }
                break;

            case 333:
                if (resultCode == RESULT_OK) {
                    notifyDatas(data, photoList3, requestCode);
                    photoAdapter3.notifyDataSetChanged();
                }
                break;

            case 444:
                if (resultCode == RESULT_OK) {
                    notifyDatas(data, photoList4, requestCode);
                    photoAdapter4.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Replaces the group's photos with the returned selection. Entries tagged with this code are
     * removed from the end backwards so that indexes stay valid. New Photo objects are then built
     * from each original path and tagged with the code. A null intent or missing extra changes
     * nothing.
     */
    private void notifyDatas(Intent data, ArrayList<Photo> photoList, int code) {
        List<Photo> photos = null;
        if (data != null) {
            photos = (List<Photo>) data.getSerializableExtra("selected_photos");
        }
        if (photos != null) {
            if (photoList.size() != 0) {
                for (int i = photoList.size() - 1; i >= 0; i--) {
                    if (photoList.get(i).getGroup() == code) {
                        photoList.remove(i);
                    }
                }
            }
            for (int i = 0; i < photos.size(); i++) {
                // Only the original path is carried over from the returned photos.
                Photo photo = Photo.with(photos.get(i).getOriginalPath());
                photo.setGroup(code);
                photoList.add(photo);
            }
        }
    }

    /**
     * Message 444 reports any upload or token failure and 555 continues to the order request. Both
     * messages dismiss the loading dialog first, and returning false passes the message on to the
     * handler's own handling.
     */
    private Handler handler = new Handler(message -> {
        dismissDialogLoading();
        switch (message.what) {
            case 444:
                ToastUtils.show(context, "上传图片失败，请稍后尝试");
                break;
            case 555:
                addCarOrder();
                break;
        }
        return false;
    });
}
