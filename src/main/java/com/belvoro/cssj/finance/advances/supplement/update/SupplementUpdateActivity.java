/*
 * Edits the supplement of one advance order. It loads the order detail into read-only text views
 * and the editable remark, shows the stored pictures in a three-column grid of up to nine photos,
 * and lets the user add pictures through the camera-permission flow and a photo picker. On submit
 * it walks selectedPhotos one photo at a time. Each local photo that is not yet uploaded fetches
 * an upload token, is put to Qiniu storage, and moves the walk on to the next index. After the
 * last photo, a main-thread handler either commits the form or shows a failure toast. The adapter,
 * picker, preview and upload chain all work on the same selectedPhotos list.
 */
package com.belvoro.cssj.finance.advances.supplement.update;

import android.Manifest;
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
import com.belvoro.cssj.common.model.AddAdvance;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.QiniuEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.utils.umeng.UmengEventUtils;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.api.Interface_v2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplementUpdateActivity extends PermissionActivity {

    CommonToolbar toolbar;
    TextView advance_order;
    TextView advance_carInfo;
    TextView advance_total_price;
    TextView advance_payment_amount;
    TextView advance_add_date;
    EditText remark;
    RecyclerView recyclerView;

    private PhotoViewAdapter photoAdapter;
    /**
     * Shared list that the adapter renders, the picker and preview receive, and the upload chain
     * walks in index order.
     */
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();
    private Interface_v2 service;
    private int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplement_detail);
        ButterKnife.bind(this);
        toolbar.setTitleContent("修改资料补充");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        // A missing extra yields 0, and that 0 is sent both to the detail request and to the
        // submit.
        orderId = getIntent().getIntExtra("orderId", 0);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);
        // The adapter is handed the same list object, so changes to selectedPhotos only need
        // notifyDataSetChanged to show.
        photoAdapter = new PhotoViewAdapter(this, selectedPhotos, 9);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> {
            int itemViewType = photoAdapter.getItemViewType(position);
            // view type 1 is the "add photo" cell
            if (itemViewType == 1) {
                // The picker opens only after camera permission is granted.
                permissions(new String[]{Manifest.permission.CAMERA});
            } else {
                // The preview gets the full list and the tapped position, so it opens on the
                // tapped photo.
                PhotoPreviewConfig.builder()
                        .setSelectedImages(selectedPhotos)
                        .setShowPositionPhoto(position)
                        .setDeleteButtonImageResourceId(R.drawable.photo_view_delete)
                        .start(this);
            }
        }));
        postDetail();
    }

    public void permissionGranted() {
        // Request code 111 is matched in onActivityResult. The picker starts from the current
        // selection and caps it at nine, the same limit as the grid.
        PhotoPickerConfig.builder()
                .setShowCamera(true)
                .setOpenCompress(true)
                .setPhotoSelectMaxCount(9)
                .setSelectedImages(selectedPhotos)
                .start(this, 111);
    }

    private void postDetail() {
        addSubscription(HttpHelper.Builder.<BaseEntity<AddAdvance>>builder(service.advanceOrderDetail(CommonUtils.getToken(context), orderId))
                .callback(new HttpBiz<BaseEntity<AddAdvance>>() {
                    @Override
                    public void onSuccessful(BaseEntity<AddAdvance> baseEntity) {
                        setView(baseEntity.getData());
                    }
                }).toSubscribe());
    }

    /**
     * Amounts and date are written only when present, so a null value leaves the view's previous
     * text in place. Pictures are appended to selectedPhotos, not swapped in.
     */
    public void setView(AddAdvance body) {
        ViewUtils.setText(advance_order, body.getOrderNumber());
        ViewUtils.setText(advance_carInfo, body.getCarName());
        if (body.getTotalPrice() != null) {
            ViewUtils.setText(advance_total_price, FmtMicrometer.fmtMicrometer(body.getTotalPrice().toString()));
        }
        if (body.getPaymentAmount() != null) {
            ViewUtils.setText(advance_payment_amount, FmtMicrometer.fmtMicrometer(body.getPaymentAmount().toString()));
        }
        if (body.getAddTime() != null) {
            ViewUtils.setText(advance_add_date, DateMathUtils.getDateFormat(body.getAddTime()));
        }
        ViewUtils.setText(remark, body.getSupplementExplain());
        String picStr = body.getSupplementPic();
        // The http test is applied to the whole string, not to each piece. For example, two
        // comma-separated URLs become two photos, both flagged as uploaded so the submit chain
        // skips them.
        if (!TextUtils.isEmpty(picStr) && picStr.contains("http")) {
            String[] photos = picStr.split(",");
            for (String photo : photos) {
                Photo p = Photo.create(photo);
                p.setUploaded(true);
                selectedPhotos.add(p);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; only the OK choice in the confirmation dialog
        // finishes it.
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
                    if (which == DialogAction.POSITIVE) finish();
                })
                .show();
    }

    public void submitBtn() {
        new MaterialDialog.Builder(this)
                .content("确定修改资料补充？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        // Counts local photos, meaning those whose original path does not start
                        // with http. A local photo with no network URL is reset to not uploaded so
                        // it is sent again, while one that got a URL in an earlier attempt keeps
                        // its flag. Example: one stored picture and two local ones, one of them
                        // uploaded before, gives count 2 and one reset.
                        int count = 0;
                        for (int i = 0; i < selectedPhotos.size(); i++) {
                            String originalPath = selectedPhotos.get(i).getOriginalPath();
                            if (!originalPath.startsWith("http")) {
                                count++;
                                if (TextUtils.isEmpty(selectedPhotos.get(i).getNetPhotoUrl())) {
                                    selectedPhotos.get(i).setUploaded(false);
                                }
                            }
                        }
                        // With count above zero the list is non-empty, so index 0 exists. The
                        // chain starts there even when that photo is remote, because
                        // upLoadImagesHttp just passes such photos on.
                        if (count > 0) {
                            showDialogLoading();
                            // The loading dialog opened here stays up until the handler dismisses
                            // it on 555 or 444.
                            this.dialog.setContent("上传图片中，请稍等……");
                            upLoadImagesHttp(selectedPhotos.get(0));
                        } else {
                            // With no local photos, including an empty list, the form is submitted
                            // directly without any upload.
                            commit();
                        }
                    }
                })
                .show();
    }

    public void commit() {
        // loadable(this) shows the activity's own loading state during the request. On success the
        // server's message text is toasted, a click event is recorded with the order id, and the
        // screen closes.
        addSubscription(HttpHelper.Builder.<BaseEntity<String>>builder(service.supplementSubmit(CommonUtils.getToken(context), params()))
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> stringBaseEntity) {
                        ToastUtils.show(context, stringBaseEntity.getData());
                        UmengEventUtils.calcClickEvent(context, "supplementary_information", String.valueOf(orderId));
                        finish();
                    }
                }).toSubscribe());
    }

    private Map<String, String> params() {
        Map<String, String> p = new HashMap<>();
        p.put("orderId", String.valueOf(orderId));
        // Every photo in the list goes into this one parameter, whether it was stored already or
        // just uploaded.
        p.put("supplementPic", PhotoConvertUtils.photoStringParams(selectedPhotos));
        p.put("supplementExplain", ViewUtils.getViewValue(remark));
        return ParamsUtils.checkParams(p);
    }

    private void upLoadImagesHttp(final Photo photo) {
        // Only photos that are both not uploaded and local are sent; any other photo goes straight
        // to upLoad, which moves on to the next.
        if (!photo.isUploaded() && !photo.getOriginalPath().startsWith("http")) {
            // The upload token request reads the auth token from preferences, unlike the detail
            // and submit calls, which use CommonUtils.getToken.
            addSubscription(HttpHelper.Builder.<BaseEntity<QiniuEntity>>builder(service.qiniuToken(PreferencesUtils.getString(context, Cons.AUTH_TOKEN)))
                    .callback(new HttpCallback<BaseEntity<QiniuEntity>>() {
                        @Override
                        public void onError(Throwable e) {
                            // A failed token request ends the chain like a failed upload.
                            handler.sendEmptyMessage(444);
                        }

                        @Override
                        public void onSuccess(BaseEntity<QiniuEntity> entity) {
                            String uptoken = entity.getData().getToken();
                            String key = entity.getData().getKey();
                            File file;
                            // The file chosen for upload is the cropped file if there is one, else
                            // the compressed file, else the original.
                            if (!TextUtils.isEmpty(photo.getCropPath())) {
                                file = new File(photo.getCropPath());
                            } else if (!TextUtils.isEmpty(photo.getCompressPath())) {
                                file = new File(photo.getCompressPath());
                            } else {
                                file = new File(photo.getOriginalPath());
                            }
                            UploadManager uploadManager = new UploadManager();
                            uploadManager.put(file, key, uptoken, (fileKey, info, res) -> {
                                if (info.isOK()) {
                                    LogUtils.e("complete: " + fileKey + "\n" + info.toString());
                                    // The stored network URL is a fixed prefix plus the key
                                    // returned by the upload, and that URL is what the submit
                                    // later sends for this photo.
                                    photo.setNetPhotoUrl("http://pic.photohost.example/" + fileKey);
                                    photo.setUploaded(true);
                                    // The chain continues only after a successful put; a failed
                                    // put sends 444 and no later photo is tried.
                                    upLoad(photo);
                                } else handler.sendEmptyMessage(444);
                            }, null);
                        }
                    }).toSubscribe());
        } else upLoad(photo);
    }

    private void upLoad(Photo photo) {
        // The position is found with indexOf. If it is the last index the walk ends with the final
        // check; otherwise the next photo is processed.
        int index = selectedPhotos.indexOf(photo);
        if (index == (selectedPhotos.size() - 1)) handleCompressCallBack();
        else upLoadImagesHttp(selectedPhotos.get(index + 1));
    }

    private void handleCompressCallBack() {
        // Commit happens only if every photo in the list carries the uploaded flag; a single
        // unflagged photo sends 444 instead.
        for (Photo entry : selectedPhotos) {
            if (!entry.isUploaded()) {
                handler.sendEmptyMessage(444);
                return;
            }
        }
        handler.sendEmptyMessage(555);
    }

    /**
     * The handler is created with the activity, so messages are handled on the main thread. Both
     * codes close the loading dialog first; 555 submits the form and 444 shows the failure toast.
     */
    private Handler handler = new Handler(message -> {
        dismissDialogLoading();
        switch (message.what) {
            case 555:
                commit();
                break;
            case 444:
                ToastUtils.show(context, "上传图片失败，请稍后尝试");
                break;
        }
        return false;
    });

    public void showRationale(ProceedPermission permission) {
        new AlertDialog.Builder(this)
                .setMessage("此应用程序需要访问您的相机权限，以便完成APP图片操作")
                .setPositiveButton("了解", (di, which) -> permission.proceed())
                .show();
    }

    public void permissionDenied() {
        ToastUtils.show(this, "此应用程序需要访问您的相机权限，以便完成APP图片操作");
    }

    public void neverAskAgain(PermissionSetting settings) {
        new AlertDialog.Builder(this)
                .setMessage("此应用程序可能无法正常工作，没有请求的权限。打开应用程序设置修改应用程序权限。")
                .setPositiveButton("去设置", (d, i) -> {
                    // Opens the app settings with request code 660. On return, onActivityResult
                    // asks for camera permission again.
                    settings.setting(660);
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 660 is checked before resultCode, because returning from settings re-runs the
        // camera request whatever the result code.
        if (requestCode == 660)
            permissions(new String[]{Manifest.permission.CAMERA});
        else {
            if (resultCode == RESULT_OK) {
                if (requestCode == 111) {
                    List<Photo> photos = null;
                    if (data != null) {
                        // The picker result replaces the selection wholesale. Null data or a
                        // missing extra leaves the list empty, while a cancelled result, which is
                        // not RESULT_OK, leaves the list unchanged.
                        photos = (List<Photo>) data.getSerializableExtra("selected_photos");
                    }
                    selectedPhotos.clear();
                    if (photos != null) selectedPhotos.addAll(photos);
                    photoAdapter.notifyDataSetChanged();
                }
            }
        }
    }


}
