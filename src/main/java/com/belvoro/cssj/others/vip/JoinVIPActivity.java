/*
 * Runs a franchise application form made of eight required photo groups, an invitation-code choice
 * (agree/disagree boxes plus a code field) and a remark. Each group owns a list, an adapter, a
 * grid and a request code from 111 to 888. Tapping a grid opens the picker or the preview under
 * that code, and onActivityResult writes the result back into the matching list. On submit the
 * groups are merged into photoList and uploaded one photo at a time, each finished upload starting
 * the next. When the last one finishes, the groups are rebuilt from the merged list and handler
 * message 555 triggers the form request.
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
import android.widget.CheckBox;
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
 * 类描述：招商加盟申请
 */
public class JoinVIPActivity extends PermissionActivity {

    /**
     * Eight grids, one per required photo group; initView ties their taps to request codes 111
     * through 888 in order.
     */
    CommonToolbar toolbar;
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    RecyclerView recyclerView3;
    RecyclerView recyclerView4;
    RecyclerView recyclerView5;
    RecyclerView recyclerView6;
    RecyclerView recyclerView7;
    RecyclerView recyclerView8;
    /**
     * Invitation code field; it becomes editable only when the disagree box is checked.
     */
    EditText codeEt;
    /**
     * When checked, the code is not required and params sends parentId "0".
     */
    CheckBox agree;
    CheckBox disagree;
    EditText remarkEt;

    private PhotoViewAdapter photoAdapter1;
    private PhotoViewAdapter photoAdapter2;
    private PhotoViewAdapter photoAdapter3;
    private PhotoViewAdapter photoAdapter4;
    private PhotoViewAdapter photoAdapter5;
    private PhotoViewAdapter photoAdapter6;
    private PhotoViewAdapter photoAdapter7;
    private PhotoViewAdapter photoAdapter8;
    /**
     * Holds what AdvanceBiz.changeList returns for the group last tapped. permissionGranted reads
     * it later as the picker's already-selected images.
     */
    private ArrayList<Photo> array;
    /**
     * Merged list of all eight groups, rebuilt on each submit; the upload chain walks it by index
     * and handleCompressCallBack regroups from it.
     */
    private ArrayList<Photo> photoList = new ArrayList<>();
    private ArrayList<Photo> photoList1 = new ArrayList<>();
    private ArrayList<Photo> photoList2 = new ArrayList<>();
    private ArrayList<Photo> photoList3 = new ArrayList<>();
    private ArrayList<Photo> photoList4 = new ArrayList<>();
    private ArrayList<Photo> photoList5 = new ArrayList<>();
    private ArrayList<Photo> photoList6 = new ArrayList<>();
    private ArrayList<Photo> photoList7 = new ArrayList<>();
    private ArrayList<Photo> photoList8 = new ArrayList<>();

    /**
     * Group code saved in clickMethod before the permission request, because permissionGranted
     * runs later and must start the picker for that same group.
     */
    private int requestCode;
    private Interface_v2 service;

    // 444: image upload failed, 555: all images uploaded, submit the application
    private Handler handler = new Handler(message -> {
        // Runs for both messages, so the loading dialog opened on submit closes whether the
        // uploads failed or all finished.
        dismissDialogLoading();
        switch (message.what) {
            case 444:
                ToastUtils.show(context, "上传图片失败，请稍后尝试");
                break;
            case 555:
                addCarOrder();
                break;
            default:
                break;
        }
        // Returning false marks the message as not consumed, so the Handler's own handleMessage
        // still runs after this callback.
        return false;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_vip);
        // Must come after setContentView and before any use of the view fields below.
        ButterKnife.bind(this);
        toolbar.setTitleContent("招商加盟申请");
        initBackClickListener(toolbar);
        toolbar.setRightText("说明");
        // service must exist before the token and submit calls made by the upload chain.
        service = retrofit.createService(Interface_v2.class);
        initView();
    }

    @Override
    public void permissionGranted() {
        // Opens the camera-enabled, compressing picker, capped at one photo. Its result returns to
        // onActivityResult under the group code saved in clickMethod.
        PhotoPickerConfig
                .builder()
                .setShowCamera(true)
                .setOpenCompress(true)
                .setPhotoSelectMaxCount(1)
                .setSelectedImages(array)
                .start(this, requestCode);
    }

    /**
     * Opens the explanation page in the in-app web view, with the topic shown as its title and the
     * noDialog flag set.
     */
    public void detail() {
        RouterManager.getInstance().build("/others/WebViewActivity")
                .withString("url", "http://www.dealer-portal.example:8080/cssj-module-logistics-web/detailbox/addcompany.html")
                .withBoolean("noDialog", true)
                .withString("topic", "招商加盟说明")
                .navigation(context);
    }

    private void initCheckListener() {
        // Starts disabled; only checking disagree enables it.
        codeEt.setEnabled(false);
        agree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Acts only when both boxes end up checked. It unchecks disagree and empties and
            // disables the code, so a typed code is discarded. Unchecking agree does nothing, so
            // both boxes may be left unchecked.
            if (agree.isChecked() && disagree.isChecked()) {
                // This fires disagree's listener, but disagree is now unchecked, so that listener
                // does nothing and no loop starts.
                disagree.setChecked(false);
                codeEt.setText("");
                codeEt.setEnabled(false);
            }
        });
        disagree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Unchecking agree here fires agree's listener, which does nothing because agree is no
            // longer checked. Unchecking disagree later leaves the field enabled.
            if (disagree.isChecked()) {
                agree.setChecked(false);
                codeEt.setEnabled(true);
            }
        });
    }

    private void initView() {
        // Grid flags are set before adapters and layout managers are attached.
        initRecyclerView();
        initCheckListener();

        // The adapter wraps photoList1 itself, so notifyDatas editing that list and then
        // notifyDataSetChanged is enough to refresh the grid.
        photoAdapter1 = new PhotoViewAdapter(this, photoList1, 1);
        // Three columns, laid out vertically.
        recyclerView1.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView1.setAdapter(photoAdapter1);
        // The group code, 111 here, becomes both the request code of the picker or preview and the
        // group tag on each photo picked.
        recyclerView1.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> clickMethod(photoAdapter1, position, 111)));

        photoAdapter2 = new PhotoViewAdapter(this, photoList2, 1);
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView2.setAdapter(photoAdapter2);
        recyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> clickMethod(photoAdapter2, position, 222)));

        photoAdapter3 = new PhotoViewAdapter(this, photoList3, 1);
        recyclerView3.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView3.setAdapter(photoAdapter3);
        recyclerView3.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> clickMethod(photoAdapter3, position, 333)));

        photoAdapter4 = new PhotoViewAdapter(this, photoList4, 1);
        recyclerView4.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView4.setAdapter(photoAdapter4);
        recyclerView4.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> clickMethod(photoAdapter4, position, 444)));

        photoAdapter5 = new PhotoViewAdapter(this, photoList5, 1);
        recyclerView5.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView5.setAdapter(photoAdapter5);
        recyclerView5.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> clickMethod(photoAdapter5, position, 555)));

        photoAdapter6 = new PhotoViewAdapter(this, photoList6, 1);
        recyclerView6.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView6.setAdapter(photoAdapter6);
        recyclerView6.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> clickMethod(photoAdapter6, position, 666)));

        photoAdapter7 = new PhotoViewAdapter(this, photoList7, 1);
        recyclerView7.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView7.setAdapter(photoAdapter7);
        recyclerView7.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> clickMethod(photoAdapter7, position, 777)));

        photoAdapter8 = new PhotoViewAdapter(this, photoList8, 1);
        recyclerView8.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView8.setAdapter(photoAdapter8);
        recyclerView8.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> clickMethod(photoAdapter8, position, 888)));
    }

    private void initRecyclerView() {
        // The grid does not scroll or take focus on its own; it only sizes to its items inside the
        // page.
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

        recyclerView5.setNestedScrollingEnabled(false);
        recyclerView5.setHasFixedSize(false);
        recyclerView5.setFocusable(false);

        recyclerView6.setNestedScrollingEnabled(false);
        recyclerView6.setHasFixedSize(false);
        recyclerView6.setFocusable(false);

        recyclerView7.setNestedScrollingEnabled(false);
        recyclerView7.setHasFixedSize(false);
        recyclerView7.setFocusable(false);

        recyclerView8.setNestedScrollingEnabled(false);
        recyclerView8.setHasFixedSize(false);
        recyclerView8.setFocusable(false);
    }

    private void clickMethod(PhotoViewAdapter adapter, int position, int requestCode) {
        // Recomputed on every tap, before the add-or-preview choice, so both paths get the current
        // group's data.
        array = AdvanceBiz.changeList(requestCode, photoList1, photoList2, photoList3, photoList4, photoList5, photoList6, photoList7, photoList8);
        // The add cell saves the code and asks for the camera; the picker starts only after
        // permission is granted.
        if (adapter.getItemViewType(position) == PhotoViewAdapter.TYPE_ADD) {
            this.requestCode = requestCode;
            permissions(new String[]{"android.permission.CAMERA"});
        } else {
            // Opens the preview at the tapped photo with a delete button. It returns under the
            // same code, so onActivityResult replaces the group with whatever the preview sends
            // back.
            PhotoPreviewConfig
                    .builder()
                    .setSelectedImages(array)
                    .setShowPositionPhoto(position)
                    .setDeleteButtonImageResourceId(R.drawable.photo_view_delete)
                    .start(this, requestCode);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes through a confirmation; only the positive button finishes the activity.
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
                    if (which == DialogAction.POSITIVE) {
                        finish();
                    }
                })
                .show();
    }

    public void submitBtn() {
        // The code is required unless agree is checked. For example, with both boxes unchecked and
        // an empty field, the toast is shown and nothing is submitted.
        if (!agree.isChecked() && TextUtils.isEmpty(ViewUtils.getViewValue(codeEt))) {
            ToastUtils.show(this, "如果申请会员商，请输入加盟商邀请码");
            return;
        }
        // Every group needs at least one photo, which also means photoList has at least eight
        // entries when the chain starts.
        if (photoList1.size() == 0 || photoList2.size() == 0 || photoList3.size() == 0 || photoList4.size() == 0
                || photoList5.size() == 0 || photoList6.size() == 0 || photoList7.size() == 0 || photoList8.size() == 0) {
            ToastUtils.show(this, "必填项不完整，请检查");
            return;
        }
        new MaterialDialog.Builder(this)
                .content("确定提交招商加盟申请？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        // photoList is merged again from the eight groups on every submit. A
                        // retry after a failed upload reuses the same Photo objects, so their
                        // uploaded flags and URLs carry over.
                        photoList.clear();
                        photoList.addAll(photoList1);
                        photoList.addAll(photoList2);
                        photoList.addAll(photoList3);
                        photoList.addAll(photoList4);
                        photoList.addAll(photoList5);
                        photoList.addAll(photoList6);
                        photoList.addAll(photoList7);
                        photoList.addAll(photoList8);
                        // The loading dialog is shown first so its text can be set; handler closes
                        // it when the chain ends.
                        showDialogLoading();
                        this.dialog.setContent("上传图片中，请稍等……");
                        // Starts the chain at index 0; each finished photo calls upLoad, which
                        // moves on to the next index.
                        upLoadImagesHttp(photoList.get(0));
                    }
                })
                .show();
    }

    private void upLoadImagesHttp(Photo photo) {
        // Photos already flagged as uploaded, or whose path starts with "http", skip the network
        // and go straight on to the next photo.
        if (photo.isUploaded() || photo.getOriginalPath().startsWith("http")) {
            upLoad(photo);
            return;
        }
        // Each photo that does upload fetches its own token and key first.
        addSubscription(HttpHelper
                .Builder
                .builder(service.qiniuToken(CommonUtils.getToken(context)))
                .callback(new HttpCallback<BaseEntity<QiniuEntity>>() {
                    // The token request failing stops the chain here; none of the later photos are
                    // tried.
                    @Override
                    public void onError(Throwable e) {
                        // A failed token request ends the chain like a failed upload.
                        handler.sendEmptyMessage(444);
                    }

                    @Override
                    public void onSuccess(BaseEntity<QiniuEntity> entity) {
                        String qiNiuToken = entity.getData().getToken();
                        String key = entity.getData().getKey();
                        File file;
                        // The file is picked in this order: crop path, then compress path, then
                        // original path.
                        if (!TextUtils.isEmpty(photo.getCropPath())) {
                            file = new File(photo.getCropPath());
                        } else if (!TextUtils.isEmpty(photo.getCompressPath())) {
                            file = new File(photo.getCompressPath());
                        } else {
                            file = new File(photo.getOriginalPath());
                        }
                        UploadManager uploadManager = new UploadManager();
                        // The key the service returns (s) is used to build the photo's network URL
                        // before the photo is flagged as uploaded and the chain continues.
                        uploadManager.put(file, key, qiNiuToken, (s, info, jsonObject) -> {
                            if (info.isOK()) {
                                LogUtils.e("complete: " + s + "\n" + info.toString());
                                photo.setNetPhotoUrl("http://pic.dealer-portal.example/" + s);
                                photo.setUploaded(true);
                                upLoad(photo);
                            } else {
                                // The chain stops here; photos uploaded earlier keep their flags,
                                // so a retry skips them at the first check above.
                                handler.sendEmptyMessage(444);
                            }
                        }, null);
                    }
                }).toSubscribe());
    }

    private void upLoad(Photo photo) {
        // Finds where the current photo sits in the merged list. With eight photos, finishing
        // index 7 ends the chain, while index 3 goes on to index 4.
        int index = photoList.indexOf(photo);
        if (index == photoList.size() - 1) {
            handleCompressCallBack();
        } else {
            upLoadImagesHttp(photoList.get(++index));
        }
    }

    private void handleCompressCallBack() {
        // Any unflagged photo turns the run into failure. A photo that skipped the upload only
        // because its path starts with "http" passes here only if its uploaded flag was already
        // set.
        for (Photo photo : photoList) {
            if (!photo.isUploaded()) {
                handler.sendEmptyMessage(444);
                return;
            }
        }
        // The group lists are rebuilt from the merged list by each photo's group tag, so they hold
        // the same photo objects in merged order. A tag outside 111–888 is not put back into any
        // group.
        photoList1.clear();
        photoList2.clear();
        photoList3.clear();
        photoList4.clear();
        photoList5.clear();
        photoList6.clear();
        photoList7.clear();
        photoList8.clear();
        for (int i = 0; i < photoList.size(); i++) {
            if(photoList.get(i).getGroup() == 111) {
                photoList1.add(photoList.get(i));
            } else if(photoList.get(i).getGroup() == 222) {
                photoList2.add(photoList.get(i));
            } else if(photoList.get(i).getGroup() == 333) {
                photoList3.add(photoList.get(i));
            } else if(photoList.get(i).getGroup() == 444) {
                photoList4.add(photoList.get(i));
            } else if(photoList.get(i).getGroup() == 555) {
                photoList5.add(photoList.get(i));
            } else if(photoList.get(i).getGroup() == 666) {
                photoList6.add(photoList.get(i));
            } else if(photoList.get(i).getGroup() == 777) {
                photoList7.add(photoList.get(i));
            } else if(photoList.get(i).getGroup() == 888) {
                photoList8.add(photoList.get(i));
            }
        }
        // Handled by handler: it closes the loading dialog, then sends the form.
        handler.sendEmptyMessage(555);
    }

    private void addCarOrder() {
        // Sends the token and the form fields; only the success path is overridden here.
        addSubscription(HttpHelper
                .Builder
                .builder(service.zsjmSubmit(CommonUtils.getToken(context), params()))
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> entity) {
                        ToastUtils.show(context, entity.getData());
                        // Shows the server's message, then opens the home activity for a result,
                        // with request code 771.
                        RouterManager.getInstance().build("/home/Home_MainActivity").withResult().navigation(context, 771);
                    }
                }).toSubscribe());
    }

    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        // parentId is "0" when agree is checked, otherwise the code text.
        params.put("parentId", agree.isChecked() ? "0" : ViewUtils.getViewValue(codeEt));
        // Each group is converted to one string by PhotoConvertUtils, under its own key in order
        // 111–888: location, sceneFull, leftSide, rightSide, leftCir, rightCir, insideFull,
        // outsideFull.
        params.put("location", PhotoConvertUtils.photoStringParams(photoList1));
        params.put("sceneFull", PhotoConvertUtils.photoStringParams(photoList2));
        params.put("leftSide", PhotoConvertUtils.photoStringParams(photoList3));
        params.put("rightSide", PhotoConvertUtils.photoStringParams(photoList4));
        params.put("leftCir", PhotoConvertUtils.photoStringParams(photoList5));
        params.put("rightCir", PhotoConvertUtils.photoStringParams(photoList6));
        params.put("insideFull", PhotoConvertUtils.photoStringParams(photoList7));
        params.put("outsideFull", PhotoConvertUtils.photoStringParams(photoList8));
        params.put("remark", ViewUtils.getViewValue(remarkEt));
        // Returns whatever ParamsUtils.checkParams makes of the map, not the raw map.
        return ParamsUtils.checkParams(params);
    }

    @Override
    public void showRationale(ProceedPermission proceedPermission) {
        // The single button resumes the pending camera request through proceedPermission.
        new AlertDialog.Builder(this).setMessage("此应用程序需要访问您的相机权限，以便完成APP图片操作").setPositiveButton("了解", (di, i) -> proceedPermission.proceed()).show();
    }

    @Override
    public void permissionDenied() {
        ToastUtils.show(this, "此应用程序需要访问您的相机权限，以便完成APP图片操作");
    }

    @Override
    public void neverAskAgain(PermissionSetting permissionSetting) {
        // Opens app settings with request code 660; coming back lands in onActivityResult, which
        // asks for the camera again.
        new AlertDialog.Builder(this).setMessage("此应用程序可能无法正常工作，没有请求的权限。打开应用程序设置修改应用程序权限。").setPositiveButton("去设置", (di, i) -> permissionSetting.setting(660)).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the group codes, because a return from settings carries no photo data.
        if (requestCode == 660) {
            permissions(new String[]{"android.permission.CAMERA"});
            return;
        }
        switch (requestCode) {
            case 111:
                // Only RESULT_OK changes the group; a cancel leaves its photos as they were.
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
            case 555:
                if (resultCode == Activity.RESULT_OK) {
                    notifyDatas(data, photoList5, requestCode);
                    photoAdapter5.notifyDataSetChanged();
                }
                break;
            case 666:
                if (resultCode == Activity.RESULT_OK) {
                    notifyDatas(data, photoList6, requestCode);
                    photoAdapter6.notifyDataSetChanged();
                }
                break;
            case 777:
                if (resultCode == Activity.RESULT_OK) {
                    notifyDatas(data, photoList7, requestCode);
                    photoAdapter7.notifyDataSetChanged();
                }
                break;
            case 888:
                if (resultCode == Activity.RESULT_OK) {
                    notifyDatas(data, photoList8, requestCode);
                    photoAdapter8.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }

    }

    /**
     * If data is null or has no "selected_photos" extra, the list stays untouched. Otherwise every
     * photo tagged with this code is replaced by the returned selection. For example, if group 333
     * held one photo and the picker returns one new photo, the list ends up holding just the new
     * one.
     */
    private void notifyDatas(Intent data, ArrayList<Photo> list, int requestCode) {
        List<Photo> select = null;
        if (data != null) {
            select = (List<Photo>) data.getSerializableExtra("selected_photos");
        }
        if (select != null) {
            if (list.size() != 0) {
                // Goes backwards so removing an item never shifts indices that are still to be
                // visited.
                for (int i = list.size() - 1; i >= 0; i--) {
                    if(list.get(i).getGroup() == requestCode) {
                        list.remove(i);
                    }
                }
            }
            for (int i = 0; i < select.size(); i++) {
                // The new Photo is built only from the selected photo's original path and tagged
                // with the group code; handleCompressCallBack later routes it back to its group by
                // that tag.
                Photo photo = Photo.with(select.get(i).getOriginalPath());
                photo.setGroup(requestCode);
                list.add(photo);
            }
        }
    }
}
