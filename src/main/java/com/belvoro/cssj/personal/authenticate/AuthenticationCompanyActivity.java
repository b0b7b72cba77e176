/*
 * Collects a company's verification details (name, registration number, region, street address,
 * legal person name, ID and phone, plus two photo sets) and submits them to the server. onCreate
 * reads a status code from the intent and sets up the two photo grids. Unless the status is 5, it
 * loads earlier data through detail(), which fills the form via setView. Tapping a grid opens the
 * picker after a camera permission check, or opens a preview; results return through
 * onActivityResult into selectedPhotos1 or selectedPhotos2. On submit, local photos are uploaded
 * one at a time, first list then second, each finished upload starting the next, and the handler
 * turns the final outcome into commit() or an error toast.
 */
package com.belvoro.cssj.personal.authenticate;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.arouter.core.RouterManager;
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
import com.raltedor.utils.Cons;
import com.raltedor.utils.sd.PreferencesUtils;
import com.raltedor.utils.show.LogUtils;
import com.raltedor.utils.show.ToastUtils;
import com.raltedor.utils.show.ViewUtils;
import com.qiniu.android.storage.UploadManager;
import com.belvoro.cssj.common.adapter.PhotoViewAdapter;
import com.belvoro.cssj.common.base.PermissionActivity;
import com.belvoro.cssj.common.listener.RecyclerItemClickListener;
import com.belvoro.cssj.common.model.AddressEntity;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.QiniuEntity;
import com.belvoro.cssj.common.selector.WheelViewBiz;
import com.belvoro.cssj.common.utils.AdvanceBiz;
import com.belvoro.cssj.common.utils.CallBiz;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.R2;
import com.belvoro.cssj.personal.api.Interface_v2;
import com.belvoro.cssj.personal.model.AuthenticationCompany;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业认证
 */
public class AuthenticationCompanyActivity extends PermissionActivity {
    /**
     * Views are injected by ButterKnife.bind in onCreate, so none of these fields may be touched
     * before that call.
     */
    @BindView(id = R2.id.toolbar)
    CommonToolbar toolbar;
    @BindView(id = R2.id.bottomLL)
    LinearLayout bottomLL;
    @BindView(id = R2.id.companyNameEt)
    EditText companyNameEt;
    @BindView(id = R2.id.companyAreaTv)
    TextView companyAreaTv;
    @BindView(id = R2.id.companyAddressEt)
    EditText companyAddressEt;
    @BindView(id = R2.id.companyCodeEt)
    EditText companyCodeEt;
    @BindView(id = R2.id.companyLegalPersonNameEt)
    EditText companyLegalPersonNameEt;
    @BindView(id = R2.id.companyLegalPersonCodeEt)
    EditText companyLegalPersonCodeEt;
    @BindView(id = R2.id.companyLegalPersonPhoneEt)
    EditText companyLegalPersonPhoneEt;
    @BindView(id = R2.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(id = R2.id.recycler_view2)
    RecyclerView recyclerView2;

    /**
     * Adapters are created in initView, so they stay null when onCreate returns early.
     */
    private PhotoViewAdapter photoAdapter1;
    private PhotoViewAdapter photoAdapter2;
    /**
     * Photos for the first grid, sent as businessLicense; filled by picker or preview results or
     * by setView, and walked in order by the upload chain.
     */
    private ArrayList<Photo> selectedPhotos1 = new ArrayList<>();
    /**
     * Photos for the second grid, sent as legalPersonPic; uploaded only after every photo of the
     * first list.
     */
    private ArrayList<Photo> selectedPhotos2 = new ArrayList<>();
    /**
     * Read from the intent extra "status", with -1 when absent; it decides whether the form is
     * editable, whether photos can be deleted and whether saved data is loaded.
     */
    private int status;//认证状态
    private Interface_v2 service;

    private String companyName;//公司名称
    private String companyCode;//公司证件编号
    private String companyAddress;//公司详细地址

    private String legalPersonName;//法人姓名
    private String legalPersonCode;//法人身份证号
    private String legalPersonPhone;//法人电话

    /**
     * Null until an area is chosen or setView runs; submitBtn refuses to send while it is null.
     */
    private AddressEntity address;

    /**
     * Initialises the screen. The view binding and the service must exist before initView,
     * detail() or any upload runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_certified);
        ButterKnife.bind(this);
        toolbar.setTitleContent("公司信息");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        toolbar.setRightImageResource(R.drawable.call_black_icon);
        this.status = getIntent().getIntExtra("status", -1);
        // Type 2 or status 1 shows a toast and returns before initView, so the grids and their
        // listeners are never set up and no detail is fetched.
        if (getIntent().getIntExtra("type", -1) == 2 || status == 1) {
            ToastUtils.show(this, "您已认证过企业");
            return;
        }
        initView();
        // Status 5 starts with an empty form; every other status is pre-filled from the server.
        if (status != 5){
            detail();//获取详情
        }
    }

    /**
     * Runs once the camera permission is granted and opens the picker with maxCount, array and
     * requestCode. clickMethod therefore has to store those before it asks for the permission, and
     * the request code later routes the result in onActivityResult.
     */
    @Override
    public void permissionGranted() {
        PhotoPickerConfig.builder()
                .setShowCamera(true)
                .setOpenCompress(true)
                .setPhotoSelectMaxCount(maxCount)
                .setSelectedImages(array)
                .start(this, requestCode);
    }

    private void initView() {
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setHasFixedSize(false);
        recyclerView1.setFocusable(false);
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setHasFixedSize(false);
        recyclerView2.setFocusable(false);

        // The third argument is true only for status 2 or 5, the same test that shows the delete
        // button in preview; the last argument tells the two adapters apart.
        photoAdapter1 = new PhotoViewAdapter(this, selectedPhotos1, status == 2 || status == 5, 1);
        recyclerView1.setLayoutManager(new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL));
        recyclerView1.setAdapter(photoAdapter1);
        // Each grid passes a limit of 1 and its own request code, 111 or 222, which
        // onActivityResult uses to pick the list to refresh.
        recyclerView1.addOnItemTouchListener(new RecyclerItemClickListener(this, (v, position) ->
                clickMethod(photoAdapter1, position, 1, 111)));

        photoAdapter2 = new PhotoViewAdapter(this, selectedPhotos2, status == 2 || status == 5, 2);
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL));
        recyclerView2.setAdapter(photoAdapter2);
        recyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(this, (v, position) ->
                clickMethod(photoAdapter2, position, 2, 222)));
        // Status 1 or 7 locks the form: the submit bar is hidden and all text fields are disabled.
        // chooseArea checks the same two values.
        if (status == 1 || status == 7) {
            bottomLL.setVisibility(View.GONE);
            bottomLL.setVisibility(View.GONE);
            companyNameEt.setEnabled(false);
            companyCodeEt.setEnabled(false);
            companyAddressEt.setEnabled(false);
            companyLegalPersonNameEt.setEnabled(false);
            companyLegalPersonPhoneEt.setEnabled(false);
            companyLegalPersonCodeEt.setEnabled(false);
        }
    }

    /**
     * These three fields carry the tapped grid's settings from clickMethod to permissionGranted,
     * which runs later from the permission callback.
     */
    private ArrayList<Photo> array;//已选图片必须list
    private int maxCount;//照片选择上限
    private int requestCode;//请求码

    /**
     * array comes from AdvanceBiz.changeList with the request code and both lists, and is passed
     * as the preset selection to picker or preview. The add tile goes through the camera
     * permission check. Any other tile opens the preview at its position, with delete allowed only
     * for status 2 or 5, and results come back under the same request code.
     */
    private void clickMethod(PhotoViewAdapter adapter, int position, int maxCount, int requestCode) {
        array = AdvanceBiz.changeList(requestCode, selectedPhotos1, selectedPhotos2);
        this.maxCount = maxCount;
        this.requestCode = requestCode;
        if (adapter.getItemViewType(position) == PhotoViewAdapter.TYPE_ADD) {
            permissions(new String[]{Manifest.permission.CAMERA});
        } else {
            PhotoPreviewConfig.builder()
                    .setSelectedImages(array)
                    .setShowPositionPhoto(position)
                    .setShowDeleteButton(status == 2 || status == 5)
                    .setDeleteButtonImageResourceId(R.drawable.photo_view_delete)
                    .start(this, requestCode);
        }

    }

    /**
     * Asks for confirmation before dialling. Only the positive button calls CallBiz with the
     * service number from resources; cancel just closes the dialog.
     */
    public void call() {
        new MaterialDialog.Builder(this)
                .title("客服电话")
                .content(R.string.call_service)
                .positiveText("呼叫")
                .negativeText(android.R.string.cancel)
                .titleGravity(GravityEnum.CENTER)
                .contentGravity(GravityEnum.CENTER)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.app_blue)
                .negativeColorRes(R.color.text_red)
                .onAny(((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        CallBiz.callService(context, getString(R.string.service_call));
                    }
                })).show();
    }

    /**
     * Zero until an area is chosen or setView runs; params() leaves a zero id out of the request.
     */
    private long cityNid;
    private long provinceNid;
    private long countyNid;

    public void chooseArea() {
        // Same locked statuses as initView; for them the area picker does not open.
        if (status != 1 && status != 7) {
            new WheelViewBiz(
                    AuthenticationCompanyActivity.this, address -> {
                // The picked address is kept for the empty check in submitBtn, and its three ids
                // are kept for params().
                AuthenticationCompanyActivity.this.address = address;
                provinceNid = address.getProviceNid();
                cityNid = address.getCityNid();
                countyNid = address.getDistrictNid();
                // An empty district shows as blank. Example: province A, city B, district C gives
                // "A B C".
                ViewUtils.setText(companyAreaTv, address.getProvice() + " " + address.getCity() + " " + (TextUtils.isEmpty(address.getDistrict()) ? "" : address.getDistrict()));

                // When province and city names are equal, the label is rewritten without the city,
                // so province A, city A, district C shows "A C".
                if ((address.getProvice()).equals((address.getCity()))) {
                    ViewUtils.setText(companyAreaTv, address.getProvice() + " " + (TextUtils.isEmpty(address.getDistrict()) ? "" : address.getDistrict()));
                }
            }
            );
        }
    }

    /**
     * Receives the upload chain's result: 444 for a failed token request, a failed upload or a
     * photo left unuploaded, and 555 when all photos are uploaded. Both first close the loading
     * dialog, and 555 then calls commit(). The field is built along with the activity on the main
     * thread, so its messages are handled there.
     */
    private Handler handler = new Handler(message -> {
        dismissDialogLoading();
        switch (message.what) {
            case 444:
                ToastUtils.show(context, "上传图片失败，请稍后尝试");
                break;
            case 555:
                commit();
                break;
        }
        return false;
    });

    public void submitBtn() {
        // Values go into fields because params() reads them from fields later, possibly only after
        // the uploads finish.
        companyName = ViewUtils.getViewValue(companyNameEt);
        companyCode = ViewUtils.getViewValue(companyCodeEt);
        companyAddress = ViewUtils.getViewValue(companyAddressEt);
        legalPersonName = ViewUtils.getViewValue(companyLegalPersonNameEt);
        legalPersonCode = ViewUtils.getViewValue(companyLegalPersonCodeEt);
        legalPersonPhone = ViewUtils.getViewValue(companyLegalPersonPhoneEt);
        // Every text field, the area, and at least one photo in each list are required; if any is
        // missing, a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(companyName)
                || TextUtils.isEmpty(companyCode)
                || address == null || TextUtils.isEmpty(companyAddress)
                || selectedPhotos1.size() == 0 || selectedPhotos2.size() == 0
                || TextUtils.isEmpty(legalPersonName)
                || TextUtils.isEmpty(legalPersonCode)
                || TextUtils.isEmpty(legalPersonPhone)) {
            ToastUtils.show(this, "必填项不能为空，请检查后再提交");
            return;
        }
        new MaterialDialog.Builder(this)
                .content("确定提交企业认证？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    // Only the positive button continues; any other button just closes the dialog.
                    if (which == DialogAction.POSITIVE) {
                        //过滤图片
                        int size1 = selectedPhotos1.size();
                        int size2 = selectedPhotos2.size();
                        int needCompressNumber = 0;
                        for (int i = 0; i < size1; i++) {
                            // Paths starting with "http" are already on the server and are
                            // skipped. A local photo with no network URL yet is flagged as not
                            // uploaded, so the chain will upload it; one that already has a URL
                            // keeps its flag. Example: one server photo plus one fresh local photo
                            // gives a count of 1.
                            if (!selectedPhotos1.get(i).getOriginalPath().startsWith("http")) {
                                //非网络地址需要上传
                                needCompressNumber++;
                                if (TextUtils.isEmpty(selectedPhotos1.get(i).getNetPhotoUrl())) {
                                    selectedPhotos1.get(i).setUploaded(false);
                                }
                            }
                        }
                        for (int i = 0; i < size2; i++) {
                            if (!selectedPhotos2.get(i).getOriginalPath().startsWith("http")) {
                                //非网络地址需要上传
                                needCompressNumber++;
                                if (TextUtils.isEmpty(selectedPhotos2.get(i).getNetPhotoUrl())) {
                                    selectedPhotos2.get(i).setUploaded(false);
                                }
                            }
                        }
                        // Any local photo starts the chain at the first photo of the first list,
                        // and upLoad walks on from there through both lists; with none, the form
                        // is sent at once.
                        if (needCompressNumber > 0) {
                            showDialogLoading();
                            // Set after showDialogLoading so it changes the text of the dialog
                            // just shown.
                            this.dialog.setContent("上传图片中，请稍等……");
                            upLoadImagesHttp(selectedPhotos1.get(0), 1);
                        } else {
                            commit();
                        }
                    }
                })
                .show();
    }

    /**
     * Photos already uploaded or with an "http" path go straight to upLoad, which moves the chain
     * forward. Others first fetch an upload token and key from service with the stored auth token,
     * then upload the file with Qiniu's UploadManager. An error at either step sends 444 and ends
     * the chain, since nothing calls upLoad after it.
     */
    private void upLoadImagesHttp(Photo photo, int type) {
        if (!photo.isUploaded() && !photo.getOriginalPath().startsWith("http")) {
            addSubscription(HttpHelper.Builder.builder(
                    service.qiniuToken(PreferencesUtils.getString(context, Cons.AUTH_TOKEN)))
                    .callback(new HttpCallback<BaseEntity<QiniuEntity>>() {
                        @Override
                        public void onError(Throwable e) {
                            // A failed token request ends the chain like a failed upload.
                            handler.sendEmptyMessage(444);
                        }

                        @Override
                        public void onSuccess(BaseEntity<QiniuEntity> entity) {
                            String token = entity.getData().getToken();
                            String key = entity.getData().getKey();
                            // The cropped file is preferred over the compressed one, and the
                            // compressed one over the original.
                            File file = !TextUtils.isEmpty(photo.getCropPath()) ?
                                    new File(photo.getCropPath()) :
                                    (!TextUtils.isEmpty(photo.getCompressPath()) ? new File(photo.getCompressPath()) :
                                            new File(photo.getOriginalPath()));
                            UploadManager uploadManager = new UploadManager();
                            uploadManager.put(file, key, token, (key1, info, response) -> {
                                if (info.isOK()) {
                                    LogUtils.e("complete: " + key1 + "\n" + info.toString());
                                    // The stored URL is the fixed host plus the key returned by
                                    // the upload, later turned into a parameter by params().
                                    // Marking the photo uploaded means a retry after a later
                                    // failure skips it.
                                    photo.setNetPhotoUrl("http://pic.photo-host.example/" + key1);//拼接地址与保存
                                    photo.setUploaded(true);//标识已经上传
                                    upLoad(photo, type);
                                } else {
                                    handler.sendEmptyMessage(444);
                                }
                            }, null);
                        }

                    })
                    .toSubscribe());
        } else {
            upLoad(photo, type);
        }
    }

    /**
     * Picks the photo after one that has finished. In the first list it moves to the next index,
     * or to the second list's first photo after the last one. In the second list it moves on, or
     * after the last one checks every photo. Example: two photos in list one and one in list two
     * run list one index 0, then index 1, then list two index 0, then handleCompressCallBack.
     */
    private void upLoad(Photo photo, int type) {
        //上传回调，进行下一级上传
        if (type == 1) {
            int index1 = selectedPhotos1.indexOf(photo);
            if (index1 == selectedPhotos1.size() - 1) {//第一个集合完成进入第二个
                upLoadImagesHttp(selectedPhotos2.get(0), 2);
            } else {
                upLoadImagesHttp(selectedPhotos1.get(index1 + 1), 1);
            }
        } else {
            int index2 = selectedPhotos2.indexOf(photo);
            if (index2 == selectedPhotos2.size() - 1) {
                //如果是最后一个数据，那就扫描两个集合，判断是否全部已上传
                handleCompressCallBack();
            } else {
                //不是最后一个数据，递归下一个调用
                upLoadImagesHttp(selectedPhotos2.get(index2 + 1), 2);
            }
        }
    }

    /**
     * Final scan over both lists. A single photo left unuploaded sends 444; otherwise 555 makes
     * the handler call commit().
     */
    private void handleCompressCallBack() {
        for (Photo photo : selectedPhotos1) {
            if (!photo.isUploaded()) {
                handler.sendEmptyMessage(444);
                return;
            }
        }
        for (Photo photo : selectedPhotos2) {
            if (!photo.isUploaded()) {
                handler.sendEmptyMessage(444);
                return;
            }
        }
        handler.sendEmptyMessage(555);
    }


    /**
     * Sends params() with the user token; loadable(this) ties the request to this screen. On
     * success it shows a centred custom toast with duration 3, then navigates to the
     * authentication screen route with withResult.
     */
    private void commit() {
        addSubscription(HttpHelper.Builder.builder(
                service.seniorAuthentication(
                        CommonUtils.getToken(context),
                        params())
        )
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> entity) {
                        ToastUtils.builder(context)
                                .viewLayout(R.layout.toast_custom).textViewId(R.id.tv)
                                .message("您的认证信息已提交\n请等待审核结果")
                                .gravity(Gravity.CENTER)
                                .duration(3)
                                .show();
                        RouterManager.getInstance().build("/personal/AuthenticationActivity")
                                .withResult()
                                .navigation(context);
                    }

                })
                .toSubscribe()
        );
    }

    /**
     * Loads the saved data for the current token and hands it to setView; nothing here reacts to a
     * failure.
     */
    private void detail() {
        addSubscription(HttpHelper.Builder.builder(
                service.seniorAuthenticationDetail(
                        CommonUtils.getToken(context))
        )
                .callback(new HttpBiz<BaseEntity<AuthenticationCompany>>() {
                    @Override
                    public void onSuccessful(BaseEntity<AuthenticationCompany> entity) {
                        setView(entity.getData());
                    }
                })
                .toSubscribe());
    }


    /**
     * Area ids are added only when non-zero, so an empty district, which leaves countyNid at 0,
     * omits that key. PhotoConvertUtils turns each photo list into a string, and the map passes
     * through ParamsUtils.checkParams before it is returned. "remake" is always sent empty.
     */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("companyName", companyName);
        params.put("documentId", companyCode);
        params.put("businessLicense", PhotoConvertUtils.photoStringParams(selectedPhotos1));
        if (countyNid != 0) {
            params.put("countyNid", String.valueOf(countyNid));
        }
        if (provinceNid != 0) {
            params.put("provinceNid", String.valueOf(provinceNid));
        }
        if (cityNid != 0) {
            params.put("cityNid", String.valueOf(cityNid));
        }
        params.put("address", companyAddress);
        params.put("legalPersonName", legalPersonName);
        params.put("legalPersonPhone", legalPersonPhone);
        params.put("legalPersonId", legalPersonCode);
        params.put("legalPersonPic", PhotoConvertUtils.photoStringParams(selectedPhotos2));
        params.put("remake", "");
        return ParamsUtils.checkParams(params);
    }

    /**
     * Fills the form from server data and rebuilds address, so submitBtn's address check passes
     * without re-picking an area. Each id goes through intValue() before being stored in the long
     * fields.
     */
    public void setView(AuthenticationCompany entity) {
        ViewUtils.setText(companyNameEt, entity.getCompanyName());
        // Gives the area label the colour of filled text.
        companyAreaTv.setTextColor(getResources().getColor(R.color.black));

        address = new AddressEntity();
        address.setProvice(entity.getProvince());
        provinceNid = entity.getProvinceNid().intValue();
        address.setProviceNid(provinceNid);
        address.setCity(entity.getCity());
        cityNid = entity.getCityNid().intValue();
        address.setCityNid(cityNid);
        address.setDistrict(entity.getCounty());
        countyNid = entity.getCountyNid().intValue();
        address.setDistrictNid(countyNid);

        // As in chooseArea, equal province and city names drop the city: province A, city A,
        // county C shows "A C".
        if ((entity.getProvince()).equals((entity.getCity()))) {
            ViewUtils.setText(companyAreaTv, entity.getProvince() + " " + entity.getCounty());
        } else {
            ViewUtils.setText(companyAreaTv, entity.getProvince() + " " + entity.getCity() + " " + entity.getCounty());
        }

        ViewUtils.setText(companyAddressEt, entity.getAddress());
        ViewUtils.setText(companyCodeEt, entity.getDocumentId());
        ViewUtils.setText(companyLegalPersonNameEt, entity.getLegalPersonName());
        ViewUtils.setText(companyLegalPersonPhoneEt, entity.getLegalPersonPhone());
        ViewUtils.setText(companyLegalPersonCodeEt, entity.getLegalPersonId());

        String url1 = entity.getBusinessLicense();
        // Photo fields hold comma-separated URLs, and only text containing "http" is split.
        // Example: two comma-separated URLs give two photos. Each is marked uploaded, so submit
        // and the upload chain skip it.
        if (!TextUtils.isEmpty(url1) && url1.contains("http")) {
            String[] urls = url1.split(",");
            for (String url : urls) {
                Photo photo = Photo.create(url);
                photo.setUploaded(true);
                selectedPhotos1.add(photo);
            }
            photoAdapter1.notifyDataSetChanged();
        }

        // Same handling for the second list and its grid.
        String url2 = entity.getLegalPersonPic();
        if (!TextUtils.isEmpty(url2) && url2.contains("http")) {
            String[] urls = url2.split(",");
            for (String url : urls) {
                Photo photo = Photo.create(url);
                photo.setUploaded(true);
                selectedPhotos2.add(photo);
            }
            photoAdapter2.notifyDataSetChanged();
        }

    }

    /**
     * Explains why the camera is needed; the only button continues the pending permission request.
     */
    @Override
    public void showRationale(ProceedPermission proceedPermission) {
        new AlertDialog.Builder(this)
                .setMessage("此应用程序需要访问您的相机权限，以便完成APP图片操作")
                .setPositiveButton("了解", (dialog, which) -> proceedPermission.proceed())
                .show();
    }

    @Override
    public void permissionDenied() {
        ToastUtils.show(this, "此应用程序需要访问您的相机权限，以便完成APP图片操作");
    }

    /**
     * Opens app settings under request code 660, which onActivityResult catches to ask for the
     * permission again.
     */
    @Override
    public void neverAskAgain(PermissionSetting permissionSetting) {
        new AlertDialog.Builder(this)
                .setMessage("此应用程序可能无法正常工作，没有请求的权限。打开应用程序设置修改应用程序权限。")
                .setPositiveButton("去设置", (dialog, which) -> permissionSetting.setting(660))
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // After the base handling, 660 means the user is returning from settings; the permission
        // is requested again, and if granted, the picker opens with the settings stored by
        // clickMethod.
        super.onActivityResult(requestCode, resultCode, intent);
        //选择相册成功后传回来的图片地址
        if (requestCode == 660) {
            //从设置页面过来的需要重新识别请求
            permissions(new String[]{Manifest.permission.CAMERA});
        } else {
            // 111 and 222 are the request codes set in clickMethod. Only RESULT_OK updates a list;
            // cancelling leaves it as it was.
            switch (requestCode) {
                case 111:
                    if (resultCode == RESULT_OK) {
                        notifyDatas(photoAdapter1, selectedPhotos1, intent);
                    }
                    break;
                case 222:
                    if (resultCode == RESULT_OK) {
                        notifyDatas(photoAdapter2, selectedPhotos2, intent);
                        photoAdapter2.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * Replaces the list's contents with the "selected_photos" extra, so a photo removed in preview
     * disappears here too. Because the list is cleared first, a null intent or a missing extra
     * leaves it empty, and the grid is refreshed either way.
     */
    private void notifyDatas(PhotoViewAdapter adapter, ArrayList<Photo> select, Intent intent) {
        List<Photo> photos = null;
        if (intent != null) {
            photos = (List<Photo>) intent.getSerializableExtra("selected_photos");
        }
        select.clear();
        if (photos != null) {
            select.addAll(photos);
        }
        adapter.notifyDataSetChanged();
    }

}
