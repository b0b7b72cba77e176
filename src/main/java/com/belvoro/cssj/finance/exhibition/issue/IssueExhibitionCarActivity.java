/*
 * Collects one car model for an exhibition financing request and hands it on to the next screen.
 * The car is picked on a category screen and arrives back as an RxEntity on RxBus, which fills
 * advance and the name label. The quantity and unit price watchers keep the computed total in
 * showPriceTv, and up to 9 contract photos come back from the picker or preview under request code
 * 111. submitBtn checks the form, the 20-car limit and the 80% payment limit, then uploads the
 * photos one after another through upLoadImagesHttp and upLoad. When the last photo is done,
 * handleCompressCallBack posts 555, and the handler stores the contract URLs and routes onward.
 */
package com.belvoro.cssj.finance.exhibition.issue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

/**
 * @描述: 添加展融车型页面
 */
public class IssueExhibitionCarActivity extends PermissionActivity {

    /**
     * The view fields below are package-private so that IssueExhibitionCarActivity_ViewBinding can
     * assign them from layout ids. They are null until ButterKnife.bind runs and are set back to
     * null on unbind.
     */
    CommonToolbar toolbar;
    TextView carNameTv;
    EditText carAmountEt;
    EditText carConfigEt;
    EditText totalPriceEt;
    TextView showPriceTv;
    EditText paymentAmountEt;
    RecyclerView recyclerView;

    /**
     * Upload queue. It is refilled from photoList1 on every confirmed submit, so a retry after a
     * failed upload reuses the same Photo objects and skips those already marked uploaded.
     */
    private ArrayList<Photo> photoList = new ArrayList<>();//图片上传的Photo集合
    /**
     * Holds the contract photos shown in the grid, all tagged with group 111. photoAdapter1 is
     * built on this same list, so any change to it must be followed by notifyDataSetChanged.
     */
    private ArrayList<Photo> photoList1 = new ArrayList<>();//装展示合同原始图片
    private PhotoViewAdapter photoAdapter1;//展示合同图片适配器

    /**
     * Created in onCreate; each non-uploaded photo uses it to request an upload token and key.
     */
    private Interface_v2 service;
    /**
     * Created lazily by the RxBus listener or the 555 handler. It gathers the car ids and names,
     * the form values and the contract URLs, and is passed whole to the next screen.
     */
    private AddAdvance advance;

    /**
     * Rebuilt from photoList1 on every grid click and given to the picker or preview as the
     * current selection.
     */
    private ArrayList<Photo> array;//传给选择/预览页面的已选图片集合
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_issue_car);
        // Binding must come before the toolbar call below, because every view field is null until
        // this call.
        ButterKnife.bind(this);

        toolbar.setTitleContent("添加车型");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);

        initView();
    }

    /**
     * Called by the permission helper once the camera permission is held or granted. It opens the
     * picker with at most 9 photos and the current selection, and the picker returns through
     * onActivityResult with request code 111.
     */
    public void permissionGranted() {
        PhotoPickerConfig.builder()
                .setShowCamera(true)
                .setOpenCompress(true)
                .setPhotoSelectMaxCount(9)
                .setSelectedImages(array)
                .start(this, 111);
    }

    // 444：图片上传失败；555：全部图片上传完成
    private Handler handler = new Handler(message -> {
        // Both outcomes close the loading dialog that was opened on submit, so a failed upload
        // leaves the form ready for another try.
        dismissDialogLoading();
        switch (message.what) {
            case 444:
                ToastUtils.show(context, "上传图片失败，请稍后尝试");
                break;
            case 555:
                if (advance == null) advance = new AddAdvance();
                // photoList1 has just been refilled by handleCompressCallBack with the uploaded
                // Photo objects, so their network URLs become the contract list.
                advance.setContracts(PhotoConvertUtils.photoStringParams(photoList1));
                RouterManager.getInstance()
                        .build("/finance/ExhibitionVehicleActivity")
                        .withSerializable("advance", advance)
                        .withResult()
                        .navigation(context);
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    });

    /**
     * Subscribes for the rest of this screen's subscriptions to RxEntity events, observed on the
     * main thread so the label can be updated directly.
     */
    private void initRxListener() {
        addSubscription(RxBus.getInstance()
                .take(RxEntity.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxEntity>() {
                    @Override
                    public void call(RxEntity entity) {
                        if (entity != null) {
                            if (advance == null) {
                                advance = new AddAdvance();
                            }
                            // An event with car type id 0 changes neither advance nor the label.
                            if(entity.getCarTypeId() != 0){
                                advance.setCarBrandId(entity.getCarBrandsId());
                                advance.setCarBrandsName(entity.getCarBrandsName());
                                advance.setCarSubBrandId(entity.getCarSubBrandId());
                                advance.setCarSubBrandName(entity.getCarSubBrandName());
                                advance.setCarSeriesId(entity.getCarSeriesId());
                                advance.setCarSeriesName(entity.getCarSeriesName());
                                advance.setCarTypeId(entity.getCarTypeId());
                                advance.setCarTypeName(entity.getCarTypeName());
                                // The label joins the four names with no separator; for example,
                                // names "A", "B", "C" and "D" show as "ABCD".
                                ViewUtils.setText(carNameTv, advance.getCarBrandsName() + advance.getCarSubBrandName() + advance.getCarSeriesName() + advance.getCarTypeName());
                            }
                        }
                    }
                }));
    }

    private void initView() {
        initRecyclerView();
        initRxListener();

        //初始化adapter
        photoAdapter1 = new PhotoViewAdapter(this, photoList1, 9);

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter1);

        //设置监听
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(IssueExhibitionCarActivity.this, (view, position) -> clickMethod(photoAdapter1, position)));

        //初始化 edittext 监听
        carAmountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                String s = editable.toString().trim();

                final String totalPriceText = ViewUtils.getViewValue(totalPriceEt);

                // An empty or "0" count, or an empty unit price, replaces the total with the
                // prompt text instead of a number.
                if (TextUtils.isEmpty(s) || "0".equals(s) || TextUtils.isEmpty(totalPriceText)) {
                    ViewUtils.setText(showPriceTv, "请填写采购单价和汽车数量");
                } else {
                    // A count above 20 shows the limit message and returns before any
                    // multiplication, so the total field holds text rather than a number.
                    if(Integer.valueOf(s) > 20){
                        ViewUtils.setText(showPriceTv, "同款车型不超过20台");
                        return;
                    }

                    try {
                        // BigDecimal keeps the price exact. A non-numeric entry such as "12a"
                        // throws here and puts the prompt back.
                        BigDecimal multiplicand = new BigDecimal(totalPriceText);
                        BigDecimal multiplier = new BigDecimal(s);

                        BigDecimal multiply = Arith.multiply(multiplicand, multiplier);
                        // If Arith.multiply returns null, the previous text in showPriceTv stays
                        // as it was.
                        if (multiply != null) {
                            ViewUtils.setText(showPriceTv, multiply.toEngineeringString());
                        }
                    } catch (NumberFormatException e) {
                        ViewUtils.setText(showPriceTv, "请填写采购单价和汽车数量");
                    }
                }
            }
        });
        // Mirrors the count watcher, so editing either field recomputes showPriceTv. The 20-car
        // limit is checked here only at submit.
        totalPriceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString().trim();

                String carAmountText = ViewUtils.getViewValue(carAmountEt);

                if (TextUtils.isEmpty(carAmountText) || "0".equals(carAmountText) || TextUtils.isEmpty(s1)) {
                    ViewUtils.setText(showPriceTv, "请填写采购单价和汽车数量");
                } else {
                    try {
                        BigDecimal multiplicand = new BigDecimal(carAmountText);
                        BigDecimal multiplier = new BigDecimal(s1);

                        BigDecimal multiply = Arith.multiply(multiplicand, multiplier);
                        if (multiply != null) {
                            ViewUtils.setText(showPriceTv, multiply.toEngineeringString());
                        }
                    } catch (NumberFormatException e) {
                        ViewUtils.setText(showPriceTv, "请填写采购单价和汽车数量");
                    }
                }
            }
        });
    }

    /**
     * @描述： 初始化Recycler
     */
    private void initRecyclerView() {
        // Turns off nested scrolling and focus so the photo grid does not take scrolling or focus
        // from the surrounding form.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);
    }

    /**
     * Recycler的点击事件处理 添加或预览照片
     */
    private void clickMethod(PhotoViewAdapter photoAdapter, int position) {
        // array is rebuilt before both branches, so the picker and the preview both start from the
        // photos currently shown.
        array = AdvanceBiz.changeList(111, photoList1);
        if (photoAdapter.getItemViewType(position) == PhotoViewAdapter.TYPE_ADD) {
            // The add tile starts the camera permission flow, which ends in permissionGranted when
            // the permission is available.
            permissions(new String[]{Manifest.permission.CAMERA});
        } else {
            // Tapping a photo opens the preview at that position with a delete button. Its result
            // also uses 111, so deletions come back through onActivityResult.
            PhotoPreviewConfig.builder()
                    .setSelectedImages(array)
                    .setShowPositionPhoto(position)
                    .setDeleteButtonImageResourceId(R.drawable.photo_view_delete)
                    .start(this, 111);
        }

    }

    public void chooseCar() {
        // No activity result is requested here. The chosen car arrives as an RxEntity through the
        // subscription in initRxListener.
        Constance.CURRENT_ISSUE = "requestAdvance";
        RouterManager.getInstance()
                .build("/others/CarCategoryChooseActivity")
                .navigation(this);
    }


    @Override
    public void onBackPressed() {
        // Back never leaves the screen directly; it asks for confirmation first.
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
                .onAny((dialog, which) -> {
                    // Only the positive button finishes the activity; any other action keeps the
                    // form.
                    if (which == DialogAction.POSITIVE) {
                        finish();
                    }
                }).show();
    }

    /**
     * @描述： 提交事件
     */
    public void submitBtn() {
        // showPriceTv holds prompt text whenever the total cannot be computed, so it passes this
        // emptiness check. In that case it fails the Double parse below, which shows the format
        // message.
        if (photoList1.size() == 0
                || TextUtils.isEmpty(ViewUtils.getViewValue(carNameTv))
                || TextUtils.isEmpty(ViewUtils.getViewValue(carAmountEt))
                || TextUtils.isEmpty(ViewUtils.getViewValue(totalPriceEt))
                || TextUtils.isEmpty(ViewUtils.getViewValue(showPriceTv))
                || TextUtils.isEmpty(ViewUtils.getViewValue(paymentAmountEt))) {
            ToastUtils.show(this, "必填项不完整，请检查");
            return;
        }

        String carAmountText = ViewUtils.getViewValue(carAmountEt);

        if("0".equals(carAmountText)){
            ToastUtils.show(this, "汽车数量不能为0");
            return;
        }

        // This repeats the watcher's 20-car limit, because the unit price watcher does not apply
        // it.
        if(!TextUtils.isEmpty(carAmountText) && Integer.valueOf(carAmountText) > 20){
            ToastUtils.show(this, "展融业务目前最大支持同款车型不超过20台");
            return;
        }

        String showPriceText = ViewUtils.getViewValue(showPriceTv);

        String paymentText = ViewUtils.getViewValue(paymentAmountEt);

        double total, payment;
        try {
            total = Double.parseDouble(showPriceText);
            payment = Double.parseDouble(paymentText);
        } catch (NumberFormatException e) {
            ToastUtils.show(this, "金额格式不正确，请检查");
            return;
        }
        // The payment may be at most 80% of the computed total. For example, with a total of
        // 300000, a payment of 240000 passes and 240000.01 shows the dialog.
        if (payment > (total * 0.8)) {
            new MaterialDialog.Builder(this)
                    .title("展融提示：")
                    .content("展融金额不超过购车价格的80%")
                    .positiveText(android.R.string.ok)
                    .contentGravity(GravityEnum.START)
                    .contentColorRes(android.R.color.black)
                    .positiveColorRes(R.color.red)
                    .show();
            return;
        }

        // advance is filled before the confirm dialog appears, so these values stay set even if
        // the user cancels.
        advance.setCarName(ViewUtils.getViewValue(carNameTv));
        advance.setAmount(Integer.valueOf(ViewUtils.getViewValue(carAmountEt)));
        advance.setCarConfig(ViewUtils.getViewValue(carConfigEt));
        advance.setTotalPrice(new BigDecimal(ViewUtils.getViewValue(totalPriceEt)));
        // The deposit is taken from the computed total shown in showPriceTv, not from a separate
        // input.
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
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {

                        // The queue is refilled on each confirm. Photos that were marked uploaded
                        // in an earlier failed attempt keep that mark and are skipped.
                        photoList.clear();
                        photoList.addAll(photoList1);

                        showDialogLoading();
                        this.dialog.setContent("上传图片中，请稍等……");
                        // The required-field check ensures photoList1 is not empty, so index 0
                        // exists. Each step then moves on to the next photo by itself.
                        upLoadImagesHttp(photoList.get(0));
                    }
                }).show();
    }

    /**
     * Uploads one photo and then continues the chain through upLoad. A photo already marked
     * uploaded, or one whose original path starts with "http", goes straight to the next step
     * without a token request.
     */
    private void upLoadImagesHttp(Photo photo) {
        if (photo.isUploaded() || photo.getOriginalPath().startsWith("http")) {
            upLoad(photo);
            return;
        }

        addSubscription(
                HttpHelper.Builder.builder(
                        service.qiniuToken(
                                CommonUtils.getToken(context)))
                        .callback(new HttpCallback<BaseEntity<QiniuEntity>>() {
                            @Override
                            public void onError(Throwable e) {
                                // A failed token request ends the chain like a failed upload.
                                handler.sendEmptyMessage(444);
                            }

                            @Override
                            public void onSuccess(BaseEntity<QiniuEntity> entity) {
                                //获取到七牛云 的token
                                final String token = entity.getData().getToken();
                                //获取到七牛云返回的key
                                String key = entity.getData().getKey();

                                //压缩文件地址
                                File file;
                                // The file is chosen in this order: the crop path, then the
                                // compressed path, then the original.
                                if (!TextUtils.isEmpty(photo.getCropPath())) {
                                    //如果裁剪了最优先加载裁剪过的
                                    file = new File(photo.getCropPath());
                                } else if (!TextUtils.isEmpty(photo.getCompressPath())) {
                                    //如果没有裁剪第二加载压缩过的
                                    file = new File(photo.getCompressPath());
                                } else {
                                    //如果没有压缩也没有裁剪加载原图
                                    file = new File(photo.getOriginalPath());
                                }

                                new UploadManager().put(file, key, token, new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject res) {
                                        if (info.isOK()) {
                                            LogUtils.e("complete: " + key + "\n" + info.toString());
                                            // The stored network URL is a fixed host prefix
                                            // followed by the key that the upload returns.
                                            photo.setNetPhotoUrl("http://pic.photo-cdn.example/" + key);
                                            photo.setUploaded(true);
                                            // The next photo starts from inside this completion
                                            // callback, so the uploads run strictly one at a time.
                                            upLoad(photo);
                                        } else {
                                            //某张图片上传失败弹出上传失败，结束此方法
                                            handler.sendEmptyMessage(444);
                                        }

                                    }
                                }, null);
                            }
                        }).toSubscribe());
    }

    /**
     * 上传下一张图片，全部完成后进入回调处理
     */
    private void upLoad(Photo photo) {
        //加载下一张图片
        int index = photoList.indexOf(photo);
        // The photo's position is found with indexOf, and the last index ends the chain. For
        // example, with 3 photos, finishing index 2 calls handleCompressCallBack, while finishing
        // index 1 uploads index 2.
        if (index == photoList.size() - 1) {
            //所有图片上传完成跳转页面
            handleCompressCallBack();
        } else {
            //继续上传
            upLoadImagesHttp(photoList.get(index + 1));
        }
    }

    /**
     * @描述： 七牛云上传文件回调 处理
     */
    private void handleCompressCallBack() {
        // Any photo not marked uploaded, including one skipped because of an "http" path, posts
        // 444 and stops before the 555 step.
        for (Photo photo : photoList) {
            if (!photo.isUploaded()) {
                //某张图片上传失败弹出上传失败，结束此方法
                handler.sendEmptyMessage(444);
                return;
            }
        }

        // photoList1 is rebuilt from the queue, keeping only group 111, so the grid and the 555
        // handler see the Photo objects that carry network URLs.
        photoList1.clear();

        for (int i = 0; i < photoList.size(); i++) {
            if(photoList.get(i).getGroup() == 111){
                photoList1.add(photoList.get(i));
            }
        }

        //所有图片上传完成通知
        handler.sendEmptyMessage(555);
    }

    /**
     * @描述： 图片被拒绝之后的处理逻辑 点击确定后弹出权限的对话框
     */
    public void showRationale(final ProceedPermission permission) {
        new AlertDialog.Builder(this)
                .setMessage("此应用程序需要访问您的相机权限，以便完成APP图片操作")
                .setPositiveButton("了解", (dialog, which) -> {
                    // Proceeding asks the system for the camera permission again.
                    permission.proceed();
                })
                .show();
    }

    /**
     * @描述： 图片被拒后的处理逻辑
     */
    public void permissionDenied() {
        ToastUtils.show(this, "此应用程序需要访问您的相机权限，以便完成APP图片操作");
    }


    /**
     * @描述： never ask again的时候的处理逻辑 没有请求授权
     */
    public void neverAskAgain(PermissionSetting setting) {
        new AlertDialog.Builder(this)
                .setMessage("此应用程序可能无法正常工作，没有请求的权限。打开应用程序设置修改应用程序权限。")
                .setPositiveButton("去设置", (dialog, which) -> {
                    // The settings screen is opened with request code 660. onActivityResult
                    // catches that code and restarts the permission request.
                    setting.setting(660);
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from app settings reruns the permission check, which opens the picker if the
        // permission is now granted.
        if (requestCode == 660) {
            //从权限设置页返回后重新申请相机权限
            permissions(new String[]{Manifest.permission.CAMERA});
        } else {
            if (resultCode == Activity.RESULT_OK) {
                // Both the picker and the preview return with request code 111 and a RESULT_OK
                // result.
                if (requestCode == 111) {
                    //合同图片
                    notifyDatas(data, photoList1, requestCode);
                    photoAdapter1.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Replaces the entries of the given group with the photos returned in "selected_photos". If
     * the intent or that extra is missing, the list stays unchanged.
     */
    private void notifyDatas(Intent data, ArrayList<Photo> photoList, int group) {
        List<Photo> photos = null;
        if (data != null) {
            photos = (List<Photo>) data.getSerializableExtra("selected_photos");
        }
        if (photos != null) {
            //先清除之前对应集合的数据 倒序遍历以便安全删除
            if (photoList.size() != 0) {
                // The list is walked backwards so that removing an item does not shift the indices
                // still to be visited.
                for (int i = photoList.size() - 1; i >= 0; i--) {
                    if (photoList.get(i).getGroup() == group) {
                        photoList.remove(i);
                    }
                }
            }

            //重新加入新数据
            for (int i = 0; i < photos.size(); i++) {
                // Each result is rebuilt with Photo.with from its original path alone and tagged
                // with the group.
                Photo photo = Photo.with(photos.get(i).getOriginalPath());
                photo.setGroup(group);
                photoList.add(photo);
            }
        }
    }
}
