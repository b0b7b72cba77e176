/*
 * Drives a real-name certification form: a name, an ID number, and two photo grids (at most 2 ID
 * photos and 5 work photos) picked or previewed through the photo selector. A status extra decides
 * whether the form is editable and whether saved details are first loaded from the server. On
 * submit, photos are walked one by one through upLoadImagesHttp and upLoad, first grid then
 * second, and each local one is uploaded to Qiniu with a fresh token. The walk ends in
 * handleCompressCallBack, which messages the handler either to toast a failure or to commit the
 * form. Picker and preview results come back in onActivityResult and replace the grid's list in
 * place.
 */
package com.belvoro.cssj.personal.authenticate;

import android.Manifest;
import android.app.Activity;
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
import com.raltedor.utils.Cons;
import com.raltedor.utils.sd.PreferencesUtils;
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
import com.belvoro.cssj.common.utils.CallBiz;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.api.Interface_v2;
import com.belvoro.cssj.personal.model.AuthenticationPerson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthenticationPersonActivity extends PermissionActivity {

    /**
     * Created in onCreate, before detail() or any upload or submit request uses it.
     */
    private Interface_v2 service;

    /**
     * These views are filled in by ButterKnife.bind in onCreate and are null before it runs.
     */
    CommonToolbar toolbar;
    EditText personName;
    EditText personCard;
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    LinearLayout bottomLL;

    private PhotoViewAdapter photoAdapter1;
    private PhotoViewAdapter photoAdapter2;
    /**
     * The adapters are built on these exact list objects, so the lists are only changed in place
     * (clear, add, addAll) and never reassigned.
     */
    private ArrayList<Photo> selectedPhotos1 = new ArrayList<>();
    private ArrayList<Photo> selectedPhotos2 = new ArrayList<>();
    /**
     * Defaults to -1 when the intent has no extra. 0 and 6 make the form editable. Any other value
     * below 6, including -1, makes it read-only. Every value except 0 also loads saved details.
     */
    private int status;

    private String name;
    private String card;
    /**
     * maxCount, requestCode and array are set by clickMethod and read later by permissionGranted,
     * so they carry the tapped grid's settings across the asynchronous permission request.
     */
    private int maxCount;
    private int requestCode;
    private ArrayList<Photo> array;

    /**
     * Runs on the looper of the thread that created the activity. Upload and token callbacks send
     * 444 (failure toast) or 555 (commit) here, and every message first dismisses the loading
     * dialog.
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_certified);
        ButterKnife.bind(this);
        toolbar.setTitleContent("实名认证");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        toolbar.setRightImageResource(R.drawable.call_black_icon);
        // Example: with status 3, initView hides the bottom bar and disables editing, and then
        // detail() fills in the saved data.
        status = getIntent().getIntExtra("status", -1);
        initView();
        if (status != 0) {
            detail();
        }
    }

    /**
     * Opens the picker with the state from the last clickMethod. Its result returns to
     * onActivityResult under that code, 111 or 222.
     */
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

        // The third argument is true only for status 0 or 6, the same editable rule that
        // clickMethod uses for the preview delete button.
        photoAdapter1 = new PhotoViewAdapter(this, selectedPhotos1, status == 0 || status == 6, 2);
        recyclerView1.setLayoutManager(new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL));
        recyclerView1.setAdapter(photoAdapter1);
        // The first grid allows 2 photos and answers on code 111. The second grid allows 5 and
        // answers on code 222.
        recyclerView1.addOnItemTouchListener(new RecyclerItemClickListener(this,
                (view, position) -> clickMethod(photoAdapter1, position, 2, 111)));
        photoAdapter2 = new PhotoViewAdapter(this, selectedPhotos2, status == 0 || status == 6, 1);
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL));
        recyclerView2.setAdapter(photoAdapter2);
        recyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(this,
                (view, position) -> clickMethod(photoAdapter2, position, 5, 222)));

        // Example: status -1 (no extra) also lands here, because -1 is not 0 and is below 6.
        if (status != 0 && status < 6) {
            bottomLL.setVisibility(View.GONE);
            personName.setEnabled(false);
            personCard.setEnabled(false);
        }
    }

    private void clickMethod(PhotoViewAdapter adapter, int position, int max, int requestCode_) {
        // array is what changeList returns for this request code and both lists, and it is the
        // selection the picker or preview starts from.
        array = AdvanceBiz.changeList(requestCode_, selectedPhotos1, selectedPhotos2);
        maxCount = max;
        requestCode = requestCode_;
        // view type 1 is the "add photo" cell
        if (adapter.getItemViewType(position) == PhotoViewAdapter.TYPE_ADD) {
            // The picker is not opened here; it opens only when the permission flow reaches
            // permissionGranted.
            permissions(new String[]{Manifest.permission.CAMERA});
        } else {
            // Tapping an existing photo opens the preview at that position. Deletions made there
            // come back under the same request code and replace the list in notifyDatas.
            boolean isEdit = status == 0 || status == 6;
            PhotoPreviewConfig.builder()
                    .setSelectedImages(array)
                    .setShowPositionPhoto(position)
                    .setShowDeleteButton(isEdit)
                    .setDeleteButtonImageResourceId(R.drawable.photo_view_delete)
                    .start(this, requestCode_);
        }
    }

    /**
     * Only the positive button dials the service number; the other buttons only close the dialog.
     */
    public void call() {
        new MaterialDialog.Builder(this).title("客服电话").content(R.string.call_service)
                .positiveText("呼叫").negativeText(android.R.string.cancel)
                .titleGravity(GravityEnum.CENTER).contentGravity(GravityEnum.CENTER)
                .contentColorRes(android.R.color.black).positiveColorRes(R.color.app_blue)
                .negativeColorRes(R.color.text_red)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        CallBiz.callService(context, getString(R.string.service_call));
                    }
                }).show();
    }

    public void submit() {
        name = ViewUtils.getViewValue(personName);
        card = ViewUtils.getViewValue(personCard);
        // Both photo lists must be non-empty, which the upload chain depends on because it starts
        // from index 0 of each list.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(card) || selectedPhotos1.size() == 0 || selectedPhotos2.size() == 0) {
            ToastUtils.show(this, "必填项不能为空，请检查后再提交");
            return;
        }
        new MaterialDialog.Builder(this).content("确定提交实名认证？")
                .positiveText(android.R.string.ok).negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START).contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red).negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        // Counts photos whose path is local (not starting with "http"). A local
                        // photo without a net URL is marked not uploaded so the chain sends it.
                        // One that got a URL in an earlier, failed submit keeps its state and is
                        // skipped.
                        int length1 = selectedPhotos1.size();
                        int length2 = selectedPhotos2.size();
                        int count = 0;
                        for (int i = 0; i < length1; i++) {
                            if (!selectedPhotos1.get(i).getOriginalPath().startsWith("http")) {
                                count += 1;
                                if (TextUtils.isEmpty(selectedPhotos1.get(i).getNetPhotoUrl())) {
                                    selectedPhotos1.get(i).setUploaded(false);
                                }
                            }
                        }
                        for (int i = 0; i < length2; i++) {
                            if (!selectedPhotos2.get(i).getOriginalPath().startsWith("http")) {
                                count += 1;
                                if (TextUtils.isEmpty(selectedPhotos2.get(i).getNetPhotoUrl())) {
                                    selectedPhotos2.get(i).setUploaded(false);
                                }
                            }
                        }

                        // Example: two server ID photos plus one new work photo gives count 1, so
                        // the chain runs. If every photo came from the server, the form is
                        // committed straight away.
                        if (count > 0) {
                            showDialogLoading();
                            this.dialog.setContent("上传图片中，请稍等……");
                            // The chain always starts at the first ID photo, whichever photos
                            // actually need uploading; photos that need nothing are passed
                            // straight on.
                            upLoadImagesHttp(selectedPhotos1.get(0), 1);
                        } else {
                            commit();
                        }
                    }
                }).show();
    }

    private void upLoadImagesHttp(Photo photo, int type) {
        // Only local photos not yet uploaded make a network call, and each one first asks the
        // server for a new upload token and key.
        if (!photo.isUploaded() && !photo.getOriginalPath().startsWith("http")) {
            addSubscription(HttpHelper.Builder.builder(service.qiniuToken(PreferencesUtils.getString(context, Cons.AUTH_TOKEN))).callback(new HttpCallback<BaseEntity<QiniuEntity>>() {
                @Override
                public void onError(Throwable e) {
                    // A failed token request ends the chain like a failed upload.
                    handler.sendEmptyMessage(444);
                }

                @Override
                public void onSuccess(BaseEntity<QiniuEntity> baseEntity) {
                    String token = baseEntity.getData().getToken();
                    String key = baseEntity.getData().getKey();
                    UploadManager uploadManager = new UploadManager();
                    // Prefers the cropped file, then the compressed file, then the original.
                    File uploadFile = (!TextUtils.isEmpty(photo.getCropPath()) ? new File(photo.getCropPath())
                            : (!TextUtils.isEmpty(photo.getCompressPath()) ? new File(photo.getCompressPath())
                            : new File(photo.getOriginalPath())));

                    uploadManager.put(uploadFile, key, token, (key1, info, response) -> {
                        if (info.isOK()) {
                            LogUtils.e("complete: " + key1 + "\n" + info.toString());
                            // The stored net URL is built from the returned key, and marking the
                            // photo uploaded lets handleCompressCallBack accept it.
                            photo.setNetPhotoUrl("http://pic.photos.example/" + key1);
                            photo.setUploaded(true);
                            upLoad(photo, type);
                        } else {
                            // A failed upload stops the chain: upLoad is not called, so none of
                            // the later photos are processed.
                            handler.sendEmptyMessage(444);
                        }
                    }, null);
                }
            }).toSubscribe());
        } else {
            upLoad(photo, type);
        }
    }

    /**
     * Moves to the next photo. The end of list 1 goes to the first photo of list 2, and the end of
     * list 2 finishes the chain. Example: with 2 ID photos and 1 work photo, the order is ID 0, ID
     * 1, work 0, then the check.
     */
    private void upLoad(Photo photo, int type) {
        if (type == 1) {
            // indexOf looks up the position by equality, so the chain continues after the first
            // photo equal to this one.
            int pos = selectedPhotos1.indexOf(photo);
            if (pos == selectedPhotos1.size() - 1) {
                upLoadImagesHttp(selectedPhotos2.get(0), 2);
            } else {
                upLoadImagesHttp(selectedPhotos1.get(pos + 1), 1);
            }
        } else {
            int pos = selectedPhotos2.indexOf(photo);
            if (pos == selectedPhotos2.size() - 1) {
                handleCompressCallBack();
            } else {
                upLoadImagesHttp(selectedPhotos2.get(pos + 1), 2);
            }
        }
    }

    /**
     * Final gate: any photo still not uploaded sends 444 and nothing is committed. Only when all
     * photos in both lists pass does 555 trigger commit.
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

    private void commit() {
        // Sends the form built by params(). On success it toasts the server message, saves the
        // name as client_nick and navigates to AuthenticationActivity with a result.
        addSubscription(HttpHelper.Builder.builder(service.realNameAuthentication(CommonUtils.getToken(context), params())).loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> baseEntity) {
                        ToastUtils.show(context, baseEntity.getData());
                        PreferencesUtils.putString(context, "client_nick", name);
                        //刷新上级页面
                        RouterManager.getInstance().build("/personal/AuthenticationActivity").withResult().navigation(context);
                    }
                }).toSubscribe());
    }

    private void detail() {
        addSubscription(HttpHelper.Builder.builder(service.realNameAuthenticationDetail(CommonUtils.getToken(context)))
                .callback(new HttpBiz<BaseEntity<AuthenticationPerson>>() {
                    @Override
                    public void onSuccessful(BaseEntity<AuthenticationPerson> baseEntity) {
                        setView(baseEntity.getData());
                    }
                }).toSubscribe());
    }

    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("person", name);
        params.put("idCard", card);
        // Both picture fields are built from the photo lists, so upload must finish first for
        // local photos to carry their net URLs.
        params.put("idCardPic", PhotoConvertUtils.photoStringParams(selectedPhotos1));
        params.put("workCardPic", PhotoConvertUtils.photoStringParams(selectedPhotos2));
        return ParamsUtils.checkParams(params);
    }

    public void setView(AuthenticationPerson model) {
        ViewUtils.setText(personName, model.getPerson());
        ViewUtils.setText(personCard, model.getIdCard());

        String idPic = model.getIdCardPic();
        // The field is parsed only when it contains "http", and it is split on commas. A value
        // with two comma-separated addresses yields two photos.
        if (!TextUtils.isEmpty(idPic) && idPic.contains("http")) {
            String str[] = idPic.split(",");
            for (String s : str) {
                Photo photo = Photo.create(s);
                // Marked uploaded so the submit chain skips server photos and
                // handleCompressCallBack accepts them.
                photo.setUploaded(true);
                // Photos are appended to the existing list, not swapped in for it.
                selectedPhotos1.add(photo);
            }
            photoAdapter1.notifyDataSetChanged();
        }

        String workPic = model.getWorkCardPic();
        if (!TextUtils.isEmpty(workPic) && workPic.contains("http")) {
            String[] str = workPic.split(",");
            for (String s : str) {
                Photo photo = Photo.create(s);
                photo.setUploaded(true);
                selectedPhotos2.add(photo);
            }
            photoAdapter2.notifyDataSetChanged();
        }
    }

    public void showRationale(ProceedPermission proceedPermission) {
        new AlertDialog.Builder(this)
                .setMessage("此应用程序需要访问您的相机权限，以便完成APP图片操作")
                .setPositiveButton("了解", (dialog, which) -> proceedPermission.proceed())
                .show();
    }

    public void permissionDenied() {
        ToastUtils.show(this, "此应用程序需要访问您的相机权限，以便完成APP图片操作");
    }

    public void neverAskAgain(PermissionSetting setting) {
        new AlertDialog.Builder(this)
                .setMessage("此应用程序可能无法正常工作，没有请求的权限。打开应用程序设置修改应用程序权限。")
                .setPositiveButton("去设置", (dialog, which) -> setting.setting(660))
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the app settings screen
        if (requestCode == 660) {
            // Restarts the permission flow, which still uses the maxCount, array and requestCode
            // from the last clickMethod.
            permissions(new String[]{Manifest.permission.CAMERA});
            return;
        }
        switch (requestCode) {
            case 111:
                // Only RESULT_OK replaces the list; a cancelled picker or preview leaves the grid
                // as it was.
                if (resultCode == Activity.RESULT_OK) {
                    notifyDatas(photoAdapter1, selectedPhotos1, data);
                }
                break;
            case 222:
                if (resultCode == Activity.RESULT_OK) {
                    notifyDatas(photoAdapter2, selectedPhotos2, data);
                    photoAdapter2.notifyDataSetChanged();
                }
                break;
        }
    }

    private void notifyDatas(PhotoViewAdapter adapter, ArrayList<Photo> selectedPhotos, Intent data) {
        List<Photo> photos = null;
        if (data != null) {
            // The photos are read from the "selected_photos" extra. The cast is unchecked, so a
            // value of another type fails when the list is used.
            photos = (List<Photo>) data.getSerializableExtra("selected_photos");
        }
        // The list is cleared before the new photos are added, so a null intent or a missing extra
        // leaves the grid empty.
        selectedPhotos.clear();
        if (photos != null) {
            selectedPhotos.addAll(photos);
        }
        adapter.notifyDataSetChanged();
    }
}
