package com.belvoro.cssj.finance.advances.transport.detail;

import android.os.Bundle;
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
import com.raltedor.utils.show.ToastUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.model.LogisticsDetail;
import com.belvoro.cssj.finance.status.LogisticsInfoStatusEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity fields are left package-visible so the binding class in the same package can assign
 * them.
 */
public class AdvancesLogisticsDetailActivity extends BaseActivity {
    CommonToolbar toolbar;
    TextView supplierName;
    TextView basicFee;
    TextView mileage;
    TextView estimeatedDays;
    TextView supplierPerson;
    TextView logisticsCompany;
    TextView driverInfo;
    TextView destination;
    TextView estimatedInspectTime;
    TextView supplierAddress;
    TextView logisticsFee;
    TextView supplierPhone;
    CheckBox agree;
    CheckBox disagree;
    EditText remarkEt;
    TextView addDateTv;
    TextView auditTimeTv;

    /**
     * The default is 0 when the intent has no id; the same value is used for the detail request
     * and as "id" on submit.
     */
    private int logisticsId;
    /**
     * The default is -1 when the extra is missing; it decides whether the audit row shows and
     * whether the form is locked.
     */
    private int status;
    private Interface_v2 service;

    LinearLayout auditTimeLL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_detail);
        ButterKnife.bind(this);

        toolbar.setTitleContent("物流详情");
        initBackClickListener(toolbar);
        toolbar.setRightText("提交");

        service = retrofit.createService(Interface_v2.class);
        logisticsId = getIntent().getIntExtra("logisticsId", 0);
        status = getIntent().getIntExtra("status", -1);

        // The audit-time row shows only for CONFIRM_APPROVED; setView can hide it later but never
        // shows it again.
        if (status != LogisticsInfoStatusEnum.CONFIRM_APPROVED.getValue()) auditTimeLL.setVisibility(View.GONE);

        // Any status other than SUMMITTED is treated as already decided and the form becomes
        // read-only; for example, CONFIRM_FAILED leaves disagree checked, both boxes disabled and
        // the submit text hidden.
        if (status != LogisticsInfoStatusEnum.SUMMITTED.getValue()) initState();

        // The detail is fetched for every status, so read-only records still show their data and
        // stored remark.
        postDetail();

        // The listeners are attached after initState presets a box, so that preset does not pass
        // through them.
        initCheckListener();
    }

    // Keeps the two check boxes mutually exclusive
    private void initCheckListener() {
        // Checking agree while disagree is checked unchecks disagree; that change calls disagree's
        // listener, which sees disagree unchecked and does nothing, so there is no loop.
        agree.setOnCheckedChangeListener((compoundButton, b) -> {
            if (agree.isChecked() && disagree.isChecked()) disagree.setChecked(false);
        });
        disagree.setOnCheckedChangeListener((compoundButton, b) -> {
            if (disagree.isChecked() && agree.isChecked()) agree.setChecked(false);
        });
    }

    private void initState() {
        // For a status that is neither approved nor failed, both boxes stay unchecked but are
        // still locked.
        if (status ==LogisticsInfoStatusEnum.CONFIRM_APPROVED.getValue())
            agree.setChecked(true);
        else if (status == LogisticsInfoStatusEnum.CONFIRM_FAILED.getValue())
            disagree.setChecked(true);
        agree.setEnabled(false);
        disagree.setEnabled(false);
        // The hint is cleared and the field disabled, so the remark that setView loads can be read
        // but not edited.
        remarkEt.setHint("");
        remarkEt.setEnabled(false);
        toolbar.setRightTextVisible(false);
    }

    /**
     * This runs from the toolbar right-text click wired in the binding class, and it checks the
     * input before asking to confirm.
     */
    public void commit() {
        if (!agree.isChecked() && !disagree.isChecked()) {
            ToastUtils.show(this, "请选择确认信息是否通过");
            return;
        }

        // A remark is required only when rejecting; approving with an empty remark is allowed.
        if (disagree.isChecked() && TextUtils.isEmpty(ViewUtils.getViewValue(remarkEt))) {
            ToastUtils.show(this, "请填写不通过的备注");
            return;
        }

        new MaterialDialog.Builder(this)
                .content("确定物流信息？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    // Only the positive button sends the decision; cancel does nothing.
                    if (which == DialogAction.POSITIVE) {
                        commitLogstics();
                    }
                })
                .show();

    }

    private void postDetail() {
        // The record is requested by token and logisticsId, and only the success callback is
        // handled here, passing the payload to setView.
        addSubscription(HttpHelper.Builder.<BaseEntity<LogisticsDetail>>builder(service.logisticsDetail(CommonUtils.getToken(context), logisticsId))
                .callback(new HttpBiz<BaseEntity<LogisticsDetail>>() {
                    @Override
                    public void onSuccessful(BaseEntity<LogisticsDetail> data) {
                        setView(data.getData());
                    }
                }).toSubscribe());
    }

    /**
     * Fees go through FmtMicrometer and dates through DateMathUtils only when they are non-null,
     * otherwise those views keep their layout text.
     */
    public void setView(LogisticsDetail logisticsDetail) {
        ViewUtils.setText(supplierName, logisticsDetail.getSupplierName());
        if (logisticsDetail.getBasicFee() != null)
            ViewUtils.setText(basicFee, FmtMicrometer.fmtMicrometer(logisticsDetail.getBasicFee().toString()));
        ViewUtils.setText(mileage, logisticsDetail.getMileage());
        ViewUtils.setText(estimeatedDays, logisticsDetail.getEstimeatedDays());
        ViewUtils.setText(supplierPerson, logisticsDetail.getSupplierPerson());
        ViewUtils.setText(logisticsCompany, logisticsDetail.getLogisticsCompanyName());
        ViewUtils.setText(driverInfo, logisticsDetail.getDriverInfo());
        ViewUtils.setText(destination, logisticsDetail.getDestination());
        ViewUtils.setText(estimatedInspectTime, logisticsDetail.getEstimatedInspectTime());
        ViewUtils.setText(supplierAddress, logisticsDetail.getSupplierAddress());
        if (logisticsDetail.getLogisticsFee() != null)
            ViewUtils.setText(logisticsFee, FmtMicrometer.fmtMicrometer(logisticsDetail.getLogisticsFee().toString()));
        ViewUtils.setText(supplierPhone, logisticsDetail.getSupplierPhone());
        // The stored comment fills the remark box, so a pending record may open with text already
        // in it.
        ViewUtils.setText(remarkEt, logisticsDetail.getComment());
        if (logisticsDetail.getAddTime() != null)
            ViewUtils.setText(addDateTv, DateMathUtils.getDateFormat(logisticsDetail.getAddTime()));
        // A missing confirm date hides the audit row even when the status is approved.
        if (logisticsDetail.getConfirmDate() != null)
            ViewUtils.setText(auditTimeTv, DateMathUtils.getDateFormat(logisticsDetail.getConfirmDate()));
        else
            auditTimeLL.setVisibility(View.GONE);
    }

    private void commitLogstics() {
        // Unlike the detail load, this request passes the activity to loadable before subscribing.
        addSubscription(HttpHelper.Builder.<BaseEntity<String>>builder(service.confirmLogistics(CommonUtils.getToken(context), commitParams()))
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> data) {
                        // The server's returned string is shown as a toast, then the screen
                        // closes.
                        ToastUtils.show(context, data.getData());
                        finish();
                    }
                }).toSubscribe());
    }

    private Map<String, String> commitParams() {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(logisticsId));
        // Only agree is read: commit needs one box checked and the listeners keep them exclusive,
        // so "false" means rejected.
        map.put("isPass", Boolean.toString(agree.isChecked()));
        map.put("comment", ViewUtils.getViewValue(remarkEt));
        // The map is passed through ParamsUtils.checkParams before it is sent.
        return ParamsUtils.checkParams(map);
    }
}
