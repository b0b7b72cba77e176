/*
 * Shows one vehicle inspection record (VIN, remark, photos, add time and confirm time) and lets
 * the user pass or fail it with a remark. onCreate reads inspectionId and status from the intent,
 * sets up a read-only photo grid, and locks the form unless the status is SUMMITTED. It then
 * fetches the detail, which serView copies into the views. commit validates the choice and asks
 * for confirmation; commitCheck then posts the id, the pass flag and the remark and closes the
 * screen on success.
 */
package com.belvoro.cssj.finance.exhibition.checkout.detail;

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

public class ExhibitionCOVDetailActivity extends BaseActivity {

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

    //服务类
    private Interface_v2 service;

    private PhotoViewAdapter photoAdapter;
    /**
     * Refilled in place by serView. The same list is handed to the adapter and to the photo
     * preview, so both see the current photos.
     */
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();
    /**
     * Defaults to 0 when the intent carries no extra. It is used for the detail query and sent as
     * "id" on submit.
     */
    private int inspectionId;
    /**
     * Compared against CarInspectionInfoStatusEnum values to decide what is visible and editable;
     * -1 when the extra is missing.
     */
    private int status;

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

        // Stops the grid from running its own nested scrolling and from taking focus.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);
        photoAdapter = new PhotoViewAdapter(this, selectedPhotos, false);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);
        // Tapping a photo opens a preview of the whole list at the tapped position, with deleting
        // hidden.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                (v, position) -> PhotoPreviewConfig.builder()
                        .setSelectedImages(selectedPhotos)
                        .setShowPositionPhoto(position)
                        .setShowDeleteButton(false)
                        .start(this)));

        initCheckListener();
        // The audit-time row stays only for CONFIRM_APPROVED. serView can still hide it when the
        // response has no confirm date.
        if (status != CarInspectionInfoStatusEnum.CONFIRM_APPROVED.getValue()) {
            auditTimeLL.setVisibility(View.GONE);
        }

        // Only SUMMITTED keeps the form editable. Every other status, including the -1 default,
        // goes through initState.
        if (status != CarInspectionInfoStatusEnum.SUMMITTED.getValue()) {
            initState();
        }

        // The fetch starts after the status handling, so which controls are locked never depends
        // on the response.
        postDetail();
    }

    private void initCheckListener() {
        // Each listener unchecks the other box when both end up checked, so at most one stays
        // checked. The nested setChecked call fires the other listener, but by then only one box
        // is checked, so nothing more happens. Both can still be unchecked, and commit rejects
        // that case.
        agree.setOnCheckedChangeListener((compoundButton, b) -> {
            if (agree.isChecked() && disagree.isChecked())
                disagree.setChecked(false);
        });
        disagree.setOnCheckedChangeListener((compoundButton, b) -> {
            if (disagree.isChecked() && agree.isChecked())
                agree.setChecked(false);
        });
    }

    /**
     * 解决待确认之外其他状态的样式
     */
    private void initState() {
        // For a status that is neither approved nor failed, neither box is ticked, but both are
        // still disabled.
        if (status == CarInspectionInfoStatusEnum.CONFIRM_APPROVED.getValue()) {
            agree.setChecked(true);
        } else if (status == CarInspectionInfoStatusEnum.CONFIRM_FAILED.getValue()) {
            disagree.setChecked(true);
        }
        agree.setEnabled(false);
        disagree.setEnabled(false);
        // Clearing the hint makes a disabled, empty remark field show nothing.
        confirmRemarkEt.setHint("");
        confirmRemarkEt.setEnabled(false);
        toolbar.setRightTextVisible(false);
    }

    /**
     * 获取验车详情
     */
    private void postDetail() {
        // Unlike commitCheck, this request is built without loadable(this). Only the successful
        // callback is handled here.
        addSubscription(HttpHelper.Builder.builder(service.carInspectionDetail(CommonUtils.getToken(context)
                , inspectionId)).callback(new HttpBiz<BaseEntity<CheckVehicleDetail>>() {
            @Override
            public void onSuccessful(BaseEntity<CheckVehicleDetail> result) {
                serView(result.getData());
            }
        }).toSubscribe());
    }

    private void serView(CheckVehicleDetail carDetail) {
        ViewUtils.setText(vinTv, carDetail.getVin());
        ViewUtils.setText(remarkTv, carDetail.getRemark());
        ViewUtils.setText(confirmRemarkEt, carDetail.getConfirmRemark());

        // Photos arrive as one comma-separated string, so two addresses joined by a comma become
        // two Photo entries. A value that is empty or lacks "http" leaves the grid unchanged.
        String pic = carDetail.getPic();
        if (!TextUtils.isEmpty(pic) && pic.contains("http")) {
            // Clearing before adding keeps photos from piling up if serView runs more than once.
            selectedPhotos.clear();
            selectedPhotos.addAll(PhotoConvertUtils.images2Photos(pic.split(",")));
            photoAdapter.notifyDataSetChanged();
        }

        // Each date is shown only when present. A missing confirm date hides the audit row, even
        // for an approved record.
        if (carDetail.getAddTime() != null)
            ViewUtils.setText(addDateTv, DateMathUtils.getDateFormat(carDetail.getAddTime()));
        if (carDetail.getConfirmDate() != null)
            ViewUtils.setText(auditTimeTv, DateMathUtils.getDateFormat(carDetail.getConfirmDate()));
        else {
            auditTimeLL.setVisibility(View.GONE);
        }
    }

    public void commit() {
        // Checks run in order: no choice is rejected first, then a fail with an empty remark. A
        // pass needs no remark.
        if (!agree.isChecked() && !disagree.isChecked()) {
            ToastUtils.show(this, "请选择确认信息是否通过");
            return;
        }
        if (disagree.isChecked() && TextUtils.isEmpty(ViewUtils.getViewValue(confirmRemarkEt))) {
            ToastUtils.show(this, "请填写不通过的备注");
            return;
        }
        // Nothing is sent until the positive button is pressed; cancel or dismissing the dialog
        // does nothing.
        new MaterialDialog.Builder(this)
                .content("确定验车信息？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        commitCheck();
                    }
                })
                .show();
    }

    /**
     * 审核
     */
    private void commitCheck() {
        // On success, the data string from the server is shown as a toast and the screen closes.
        addSubscription(HttpHelper.Builder.builder(service.confirmCarInspection(CommonUtils.getToken(context), commitCheckParams())).
                loadable(this).callback(new HttpBiz<BaseEntity<String>>() {
            @Override
            public void onSuccessful(BaseEntity<String> result) {
                ToastUtils.show(context, result.getData());
                finish();
            }
        }).toSubscribe());
    }

    /**
     * Builds the submit parameters, and the map returned by ParamsUtils.checkParams is what gets
     * sent.
     */
    private Map<String, String> commitCheckParams() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(inspectionId));
        // isPass comes from agree alone. Because commit requires exactly one box to be checked,
        // "false" here means disagree was chosen.
        params.put("isPass", Boolean.toString(agree.isChecked()));
        params.put("confirmRemark", ViewUtils.getViewValue(confirmRemarkEt));
        return ParamsUtils.checkParams(params);
    }
}
