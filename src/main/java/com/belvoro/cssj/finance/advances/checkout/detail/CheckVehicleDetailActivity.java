/*
 * Shows one vehicle inspection, chosen by id, and lets the user approve or reject it. onCreate
 * reads the id and status from the intent and sets up the photo grid and the checkbox rules. For
 * any status other than submitted, it locks the form, then requests the detail, which serView
 * writes into the views. The toolbar's right text, wired by the view binding, calls commit; commit
 * checks the choice, asks for confirmation and then calls commitCheck, which posts the decision
 * and closes the screen.
 */
package com.belvoro.cssj.finance.advances.checkout.detail;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.raltedor.photoselector.config.PhotoPreviewConfig;
import com.raltedor.photoselector.entity.Photo;
import com.raltedor.photoselector.utils.PhotoConvertUtils;
import com.raltedor.utils.show.ToastUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.adapter.PhotoViewAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.listener.RecyclerItemClickListener;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.model.CheckVehicleDetail;
import com.belvoro.cssj.finance.status.CarInspectionInfoStatusEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CheckVehicleDetailActivity extends BaseActivity {

    private Interface_v2 service;
    /**
     * 0 when the intent carries no "inspectionId" extra; it is sent unchanged in both the detail
     * request and the confirmation.
     */
    private int inspectionId;
    /**
     * -1 when the intent has no "status" extra.
     */
    private int status;

    /**
     * Shared by the adapter and the photo preview, so serView refills this list in place rather
     * than replacing it.
     */
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();
    private PhotoViewAdapter photoAdapter;

    CommonToolbar toolbar;
    TextView vinTv;
    TextView remarkTv;
    CheckBox agree;
    CheckBox disagree;
    EditText confirmRemarkEt;
    RecyclerView recyclerView;
    TextView addDateTv;
    TextView auditTimeTv;
    LinearLayout auditTimeLL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_vehicle_detail);
        ButterKnife.bind(this);
        
        toolbar.setTitleContent("验车详情");
        initBackClickListener(toolbar);
        toolbar.setRightText("提交");

        service = retrofit.createService(Interface_v2.class);

        inspectionId = getIntent().getIntExtra("inspectionId", 0);

        status = getIntent().getIntExtra("status", -1);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);

        photoAdapter = new PhotoViewAdapter(this, selectedPhotos, false);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);
        // Tapping a photo opens a read-only preview of all photos, starting at the tapped
        // position.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> PhotoPreviewConfig.builder()
                .setSelectedImages(selectedPhotos)
                .setShowPositionPhoto(position)
                .setShowDeleteButton(false)
                .start(this)));

        initCheckListener();

        // The audit-time row is shown only for approved inspections; serView also hides it when no
        // confirm date arrives.
        if (status != CarInspectionInfoStatusEnum.CONFIRM_APPROVED.getValue()) {
            auditTimeLL.setVisibility(View.GONE);
        }
        // Only submitted inspections can still be decided; every other status gets a read-only
        // form.
        if (status != CarInspectionInfoStatusEnum.SUMMITTED.getValue()) {
            initState();
        }

        postDetail();
    }

    private void initCheckListener() {
        // The two boxes exclude each other, but both may be unchecked, a case that commit rejects.
        agree.setOnCheckedChangeListener((v, isCheck) -> {
            if (agree.isChecked() && disagree.isChecked()) {
                disagree.setChecked(false);
            }
        });
        disagree.setOnCheckedChangeListener((v, isCheck) -> {
            if (disagree.isChecked() && agree.isChecked()) {
                agree.setChecked(false);
            }
        });
    }

    /**
     * 初始化验车状态
     */
    private void initState() {
        // Statuses other than approved or failed leave both boxes unchecked.
        if (status == CarInspectionInfoStatusEnum.CONFIRM_APPROVED.getValue()) {
            agree.setChecked(true);
        } else if (status == CarInspectionInfoStatusEnum.CONFIRM_FAILED.getValue()) {
            disagree.setChecked(true);
        }

        agree.setEnabled(false);
        disagree.setEnabled(false);

        // Clearing the hint and hiding the submit text leave no way to reach commit from the
        // toolbar.
        confirmRemarkEt.setHint("");
        confirmRemarkEt.setEnabled(false);

        toolbar.setRightTextVisible(false);
    }

    /**
     * 获取验车详情
     */
    private void postDetail() {
        // Unlike commitCheck, this request sets no loadable, and only the success result is
        // handled here.
        addSubscription(HttpHelper.Builder.builder(service.carInspectionDetail(CommonUtils.getToken(context), inspectionId)).callback(new HttpBiz<BaseEntity<CheckVehicleDetail>>() {
            @Override
            public void onSuccessful(BaseEntity<CheckVehicleDetail> entity) {
                serView(entity.getData());
            }
        }).toSubscribe());
    }

    private void serView(CheckVehicleDetail data) {
        ViewUtils.setText(vinTv, data.getVin());
        ViewUtils.setText(remarkTv, data.getRemark());
        ViewUtils.setText(confirmRemarkEt, data.getConfirmRemark());
        String pic = data.getPic();
        // The pictures arrive as one comma-separated string; for example, two image URLs joined by
        // a comma become two photos. A non-empty value without "http" leaves the grid empty.
        if (!TextUtils.isEmpty(pic) && pic.contains("http")) {
            selectedPhotos.clear();
            selectedPhotos.addAll(PhotoConvertUtils.images2Photos(pic.split(",")));
            photoAdapter.notifyDataSetChanged();
        }
        // Each date is formatted only when the server sends it, so a missing add time keeps the
        // layout's default text.
        if (data.getAddTime() != null) {
            ViewUtils.setText(addDateTv, DateMathUtils.getDateFormat(data.getAddTime()));
        }
        if (data.getConfirmDate() != null) {
            ViewUtils.setText(auditTimeTv, DateMathUtils.getDateFormat(data.getConfirmDate()));
        } else {
            auditTimeLL.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the toolbar's right text through the view binding.
     */
    public void commit() {
        if (!agree.isChecked() && !disagree.isChecked()) {
            ToastUtils.show(this, "请选择确认信息是否通过");
            return;
        }

        // A rejection needs a remark; an approval may leave the remark empty.
        if (disagree.isChecked() && TextUtils.isEmpty(ViewUtils.getViewValue(confirmRemarkEt))) {
            ToastUtils.show(this, "请填写不通过的备注");
            return;
        }

        new MaterialDialog.Builder(this)
                .content("确定验车信息？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    // Only the positive button submits; cancelling just closes the dialog.
                    if (which == DialogAction.POSITIVE) {
                        commitCheck();
                    }
                }).show();

    }

    private void commitCheck() {
        addSubscription(HttpHelper.Builder.builder(service.confirmCarInspection(CommonUtils.getToken(context), commitCheckParams()))
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> entity) {
                        // The server's data string is shown as the message before the screen
                        // closes.
                        ToastUtils.show(context, entity.getData());
                        finish();
                    }
                }).toSubscribe());
    }

    private Map<String, String> commitCheckParams() {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(inspectionId));
        // Since commit requires one box to be checked and they exclude each other, "false" here
        // means the disagree box is checked.
        map.put("isPass", Boolean.toString(agree.isChecked()));
        map.put("confirmRemark", ViewUtils.getViewValue(confirmRemarkEt));
        return ParamsUtils.checkParams(map);
    }

}
