/*
 * Collects three groups of photos plus address, remark and phone text for a loan application,
 * uploads the photos one at a time to Qiniu storage, then posts the form. Tapping a grid opens
 * either the photo picker, after a camera permission check, or a previewer, both started with the
 * group code 111, 222 or 333 as the request code. onActivityResult rebuilds the matching list from
 * the returned selection. On submit the groups are joined into photoList, and the upload walks it
 * by recursion: upLoadImagesHttp handles one photo and upLoad moves to the next. After the last
 * photo, handleCompressCallBack posts a success or failure message to handler, which either sends
 * the application or shows an error.
 */
package com.belvoro.cssj.others.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.arouter.core.RouterManager;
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
import com.belvoro.cssj.common.model.QiniuEntity;
import com.belvoro.cssj.common.utils.AdvanceBiz;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.api.Interface_v2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开通法人贷
 */
public class VIPLoansActivity extends PermissionActivity {

    CommonToolbar toolbar;
    RecyclerView recyclerView1, recyclerView2, recyclerView3;
    EditText addressEt, remarkEt, phoneEt;

    private Interface_v2 service;

    private PhotoViewAdapter photoAdapter1, photoAdapter2, photoAdapter3;
    /**
     * Upload queue: groups 1, 2 and 3 joined in that order on every confirmed submit.
     */
    private ArrayList<Photo> photoList = new ArrayList<>();
    private ArrayList<Photo> photoList1 = new ArrayList<>();
    private ArrayList<Photo> photoList2 = new ArrayList<>();
    private ArrayList<Photo> photoList3 = new ArrayList<>();

    /**
     * array, itemSum and requestCode carry the tapped grid's state from clickMethod to
     * permissionGranted, which only runs after the permission check; a second tap before then
     * overwrites them.
     */
    private ArrayList<Photo> array;
    private int itemSum;
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_loans);
        // Must run before initView, which dereferences the recycler view fields straight away.
        ButterKnife.bind(this);
        toolbar.setTitleContent("法人贷优势");
        toolbar.setRightText("说明");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);

        initView();
    }

    /**
     * Called by VIPLoansActivity_Permissions once the camera permission is held. It opens the
     * picker with the saved group as its request code, so the selection comes back to
     * onActivityResult under 111, 222 or 333. The group's current photos are preselected, and the
     * total is capped at itemSum.
     */
    public void permissionGranted() {
        PhotoPickerConfig.builder()
                .setShowCamera(true)
                .setOpenCompress(true)
                .setPhotoSelectMaxCount(itemSum)
                .setSelectedImages(array)
                .start(this, requestCode);
    }

    /**
     * 说明
     */
    public void detail() {
        // Opens a routed web screen with a fixed url and two extra values; nothing is returned to
        // this activity.
        RouterManager.getInstance().build("/others/WebViewActivity")
                .withString("url", "http://www.portal.example:8080/logistics-web/detailbox/faperson.html")
                .withBoolean("noDialog", true)
                .withString("topic", "法人贷说明")
                .navigation(context);
    }

    private void initView() {
        initRecyclerView();
        // The third argument matches the maxSum this grid passes to clickMethod: 3 for group 111,
        // 6 for 222 and 2 for 333.
        photoAdapter1 = new PhotoViewAdapter(this, photoList1, 3);
        recyclerView1.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView1.setAdapter(photoAdapter1);
        // The touch listener reports only the tapped position; clickMethod works out from the
        // adapter whether that cell adds or previews.
        recyclerView1.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> {
            clickMethod(photoAdapter1, position, 3, 111);
        }));
        photoAdapter2 = new PhotoViewAdapter(this, photoList2, 6);
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView2.setAdapter(photoAdapter2);
        recyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> {
            clickMethod(photoAdapter2, position, 6, 222);
        }));
        photoAdapter3 = new PhotoViewAdapter(this, photoList3, 2);
        recyclerView3.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView3.setAdapter(photoAdapter3);
        recyclerView3.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> {
            clickMethod(photoAdapter3, position, 2, 333);
        }));
    }

    private void initRecyclerView() {
        // All three grids get the same setup: no nested scrolling, a size that may change as
        // photos are added, and no focus.
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setHasFixedSize(false);
        recyclerView1.setFocusable(false);
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setHasFixedSize(false);
        recyclerView2.setFocusable(false);
        recyclerView3.setNestedScrollingEnabled(false);
        recyclerView3.setHasFixedSize(false);
        recyclerView3.setFocusable(false);
    }

    /**
     * @param maxSum 当前item的最大可选数量
     * @param group  当前item所属的组
     */
    private void clickMethod(PhotoViewAdapter adapter, int position, int maxSum, int group) {
        // Taken before the branch because both the picker and the previewer start from the tapped
        // group's photos.
        array = AdvanceBiz.changeList(group, photoList1, photoList2, photoList3);
        // Only a cell of type TYPE_ADD leads to the picker; any other cell opens the previewer at
        // that position with the group as its request code, so previewer edits return through the
        // same onActivityResult case.
        if (adapter.getItemViewType(position) == PhotoViewAdapter.TYPE_ADD) {
            // 添加图片
            requestCode = group;
            itemSum = maxSum;
            // The picker opens later from permissionGranted, so requestCode and itemSum must be
            // set before this call.
            permissions(new String[]{"android.permission.CAMERA"});
        } else {
            // 预览
            PhotoPreviewConfig.builder()
                    .setSelectedImages(array)
                    .setShowPositionPhoto(position)
                    .setDeleteButtonImageResourceId(R.drawable.photo_view_delete)
                    .start(this, group);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it goes through the confirmation in exit.
        exit();
    }

    /**
     * 退出编辑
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
                    // Only the positive button finishes the activity; the negative one keeps the
                    // user editing.
                    if (which == DialogAction.POSITIVE) finish();
                })
                .show();
    }

    /**
     * 提交法人贷申请
     */
    public void submitBtn() {
        // Groups 1 and 2 and the address are required; group 3, remark and phone may be empty. For
        // example, two photos in group 1 and none in group 2 show the toast, and no dialog opens.
        if (photoList1.size() == 0 || photoList2.size() == 0 || TextUtils.isEmpty(ViewUtils.getViewValue(addressEt))) {
            ToastUtils.show(this, "必填项不完整，请检查");
            return;
        }
        new MaterialDialog.Builder(this)
                .content("确定提交法人贷申请？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        // The queue is rebuilt on every submit, so a retry after a failed upload
                        // reuses the same Photo objects. Those marked uploaded are then skipped.
                        photoList.clear();
                        photoList.addAll(photoList1);
                        photoList.addAll(photoList2);
                        photoList.addAll(photoList3);
                        // 上传图片
                        showDialogLoading();
                        this.dialog.setContent("上传图片中，请稍等……");
                        // Index 0 exists because the check above already required photoList1 to be
                        // non-empty.
                        upLoadImagesHttp(photoList.get(0));
                    }
                })
                .show();
    }

    private void upLoadImagesHttp(Photo photo) {
        // A photo already marked uploaded, or whose original path starts with "http", needs no
        // token or transfer, so the chain moves straight on to the next one.
        if (photo.isUploaded() || photo.getOriginalPath().startsWith("http")) {
            // 当前图片已上传或来自服务器，就继续上传下一张图片
            upLoad(photo);
        } else {
            // 首先获取七牛云Token
            addSubscription(HttpHelper.Builder
                    .builder(service.qiniuToken(CommonUtils.getToken(context)))
                    .callback(new HttpCallback<BaseEntity<QiniuEntity>>() {
                        @Override
                        public void onError(Throwable e) {
                            // A failed token request ends the chain like a failed upload.
                            handler.sendEmptyMessage(444);
                        }

                        @Override
                        public void onSuccess(BaseEntity<QiniuEntity> entity) {
                            // Each photo that is not yet uploaded gets its own token and storage
                            // key from the server.
                            String token = entity.getData().getToken();
                            String key = entity.getData().getKey();
                            // The file sent is the cropped copy if there is one, else the
                            // compressed copy, else the original.
                            File file;
                            if (!TextUtils.isEmpty(photo.getCropPath())) {
                                file = new File(photo.getCropPath());
                            } else if (!TextUtils.isEmpty(photo.getCompressPath())) {
                                file = new File(photo.getCompressPath());
                            } else {
                                file = new File(photo.getOriginalPath());
                            }
                            // 进行七牛云上传
                            new UploadManager().put(file, key, token, (k, info, response) -> {
                                if (info.isOK()) {
                                    LogUtils.e("complete: " + k + "\n" + info.toString());
                                    photo.setNetPhotoUrl("http://pic.portal.example/" + k);
                                    photo.setUploaded(true);
                                    upLoad(photo);
                                } else {
                                    // A failure stops the chain here; later photos in the queue
                                    // are not attempted during this submit.
                                    handler.sendEmptyMessage(444);
                                }
                            }, null);
                        }
                    }).toSubscribe()
            );
        }
    }

    private void upLoad(Photo photo) {
        // The position is found with indexOf, and advancing depends on it. For example, with four
        // photos, index 3 ends the chain and index 1 continues with element 2.
        int index = photoList.indexOf(photo);
        if (index == photoList.size() - 1) {
            handleCompressCallBack();
        } else {
            upLoadImagesHttp(photoList.get(index + 1));
        }
    }

    /**
     * 图片上传成功，如果都已经上传成功完毕，发送主线程刷新
     */
    private void handleCompressCallBack() {
        // Every queued photo must carry the uploaded flag; otherwise failure is reported and the
        // form is not sent.
        for (Photo photo : photoList) {
            if (!photo.isUploaded()) {
                // 图片未上传成功
                handler.sendEmptyMessage(444);
                return;
            }
        }
        // The groups are rebuilt from the queue by each photo's group code, so params reads the
        // same Photo objects with their net URLs set; a photo with any other group code is left
        // out.
        photoList1.clear();
        photoList2.clear();
        photoList3.clear();
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).getGroup() == 111) {
                photoList1.add(photoList.get(i));
            } else if (photoList.get(i).getGroup() == 222) {
                photoList2.add(photoList.get(i));
            } else if (photoList.get(i).getGroup() == 333) {
                photoList3.add(photoList.get(i));
            }
        }
        handler.sendEmptyMessage(555);
    }

    /**
     * Message 555 means every photo is uploaded and 444 means something failed; both first dismiss
     * the loading dialog. Returning false still lets the Handler run its own handleMessage.
     */
    private Handler handler = new Handler(msg -> {
        dismissDialogLoading();
        switch (msg.what) {
            case 555:
                // 上传图片成功，开始处理数据
                addCarOrder();
                break;

            case 444:
                ToastUtils.show(context, "上传图片失败，请稍后尝试");
                break;

            default:
                break;
        }
        return false;
    });

    /**
     * 提交法人贷申请信息
     */
    private void addCarOrder() {
        // 进行请求处理
        addSubscription(HttpHelper.Builder
                .builder(service.frdSubmit(CommonUtils.getToken(context), params()))
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> entity) {
                        ToastUtils.show(context, entity.getData());
                        // On a successful submit, the home screen is opened through the router
                        // with request code 771.
                        RouterManager.getInstance().build("/home/Home_MainActivity").withResult().navigation(context, 771);
                    }
                }).toSubscribe());
    }

    /**
     * PhotoConvertUtils turns the three photo groups into strings, the text fields are read as
     * entered, and ParamsUtils.checkParams produces the map that is sent.
     */
    private Map<String, String> params() {
        Map<String, String> map = new HashMap<>();

        map.put("salesparameter", PhotoConvertUtils.photoStringParams(photoList1));
        map.put("scenefull", PhotoConvertUtils.photoStringParams(photoList2));
        map.put("spouseidcard", PhotoConvertUtils.photoStringParams(photoList3));
        map.put("contractaddress", ViewUtils.getViewValue(addressEt));
        map.put("remark", ViewUtils.getViewValue(remarkEt));
        map.put("spousephone", ViewUtils.getViewValue(phoneEt));

        return ParamsUtils.checkParams(map);
    }

    /**
     * Called by VIPLoansActivity_Permissions when a rationale is due; its only button continues
     * the request through permission.proceed.
     */
    public void showRationale(ProceedPermission permission) {
        new AlertDialog.Builder(this)
                .setMessage("此应用程序需要访问您的相机权限，以便完成APP图片操作")
                .setPositiveButton("了解", (dialog, which) -> permission.proceed())
                .show();
    }

    public void permissionDenied() {
        ToastUtils.show(this, "此应用程序需要访问您的相机权限，以便完成APP图片操作");
    }

    /**
     * The settings page is opened with request code 660, and returning from it triggers a fresh
     * camera permission request in onActivityResult.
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
        // 660 returns from the settings page; 111, 222 and 333 return from the picker or previewer
        // of each group. Any result other than RESULT_OK leaves that group's list as it was.
        switch (requestCode) {
            case 660:
                permissions(new String[]{"android.permission.CAMERA"});
                break;

            case 111:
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

            default:
                break;
        }
    }

    /**
     * Replaces the entries of thisList whose group equals requestCode with new Photo objects built
     * from the returned original paths; only the path and group are set here. For example, a list
     * [a, b] with returned [b, c] becomes new b and c objects tagged with the group. A null intent
     * or a missing extra leaves the list untouched.
     */
    private void notifyDatas(Intent data, List<Photo> thisList, int requestCode) {
        List<Photo> alreadyList = null;
        if (data != null) {
            alreadyList = (List<Photo>) data.getSerializableExtra("selected_photos");
        }
        if (alreadyList != null) {
            if (thisList.size() != 0) {
                // Walks backwards so that removing an entry does not shift entries not yet
                // visited.
                for (int i = thisList.size() - 1; i >= 0; i--) {
                    if (thisList.get(i).getGroup() == requestCode) {
                        thisList.remove(i);
                    }
                }
            }
            for (int i = 0; i < alreadyList.size(); i++) {
                Photo photo = Photo.with(alreadyList.get(i).getOriginalPath());
                photo.setGroup(requestCode);
                thisList.add(photo);
            }
        }
    }

}
