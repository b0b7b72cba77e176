/*
 * Form for starting a deposit-guarantee trade on one car source. The launching intent supplies
 * sourceId and a CarSourceDetail, and setView fills the read-only seller, car and buyer fields.
 * The commit button runs commit, which checks the input and asks for confirmation before calling
 * request. request sends the values that params collects to addIntention and closes the screen
 * once a message comes back. Back presses go through a confirmation dialog instead of closing the
 * screen at once.
 */
package com.belvoro.cssj.finance.deposit;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.raltedor.utils.sd.PreferencesUtils;
import com.raltedor.utils.show.ToastUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.CarSourceDetail;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.api.Interface_v2;

import java.util.HashMap;
import java.util.Map;

public class DepositRequestActivity extends BaseActivity {

    CommonToolbar toolbar;

    TextView saleCompanyNameTv;
    TextView salePersonNameTv;
    TextView salePhoneTv;
    TextView carNameTv;
    TextView guidePriceTv;
    TextView colorTv;
    TextView carConfigTv;
    TextView buyCompanyNameTv;
    TextView buyPersonNameTv;
    TextView buyPhoneTv;

    EditText carNumberEt;
    EditText productionDateEt;
    EditText shouxuEt;
    EditText sendDateEt;
    EditText dcdpEt;
    EditText gotCarDateEt;
    EditText buyRemarkEt;

    private Interface_v2 service;
    /**
     * Id of the car source being requested; 0 means the intent carried no sourceId extra.
     */
    private int sourceId;
    private CarSourceDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_request);
        ButterKnife.bind(this);
        toolbar.setTitleContent("发起定金担保");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        // A missing extra gives 0, and commit then refuses to send.
        sourceId = getIntent().getIntExtra("sourceId", 0);
        detail = (CarSourceDetail) getIntent().getSerializableExtra("detail");
        // setView runs only when a detail is present, because it uses detail without further
        // checks.
        if (detail != null) {
            setView();
        }
    }

    public void commit() {
        // Stops when the car-count field is empty or sourceId is 0; both cases show the same toast
        // and send nothing. The other fields may be left empty.
        if (TextUtils.isEmpty(ViewUtils.getViewValue(carNumberEt)) || sourceId == 0) {
            ToastUtils.show(this, "车辆台数不能为空，请核实！");
            return;
        }
        new MaterialDialog.Builder(this)
                .content("确定发起定金担保交易？")
                .positiveText(android.R.string.ok).negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START).contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red).negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    // Only the positive button sends the request; cancelling or dismissing the
                    // dialog does nothing.
                    if (which == DialogAction.POSITIVE) {
                        request();
                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, so the activity closes only after the user confirms
        // losing what they typed.
        exit();
    }

    private void exit() {
        new MaterialDialog.Builder(this)
                .content("退出编辑将会丢失您当前输入的内容，是否退出？")
                .positiveText(android.R.string.ok).negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START).contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red).negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        finish();
                    }
                }).show();
    }

    private void request() {
        // Posts the user token and the form map to addIntention and registers the subscription
        // with the base activity through addSubscription.
        addSubscription(HttpHelper.Builder.<BaseEntity<String>>builder(service.addIntention(CommonUtils.getToken(context), params()))
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> data) {
                        // A non-null payload is shown as a toast and the screen closes. A null
                        // payload leaves the user on the form with no feedback from this method.
                        if (data.getData() != null) {
                            ToastUtils.show(DepositRequestActivity.this.context, (CharSequence) data.getData());
                            DepositRequestActivity.this.finish();
                        }
                    }
                }).toSubscribe());
    }

    private Map<String, String> params() {
        // Each value is read from its input field at the moment of sending, so the map reflects
        // the form exactly as it was submitted.
        Map<String, String> map = new HashMap<>();
        map.put("carSourceId", String.valueOf(sourceId));
        map.put("num", ViewUtils.getViewValue(carNumberEt));
        map.put("dateReq", ViewUtils.getViewValue(productionDateEt));
        map.put("procedures", ViewUtils.getViewValue(shouxuEt));
        map.put("cardSendTime", ViewUtils.getViewValue(sendDateEt));
        map.put("invoiceReq", ViewUtils.getViewValue(dcdpEt));
        map.put("takeCarTime", ViewUtils.getViewValue(gotCarDateEt));
        map.put("remark", ViewUtils.getViewValue(buyRemarkEt));
        return ParamsUtils.checkParams(map);
    }

    private void setView() {
        ViewUtils.setText(carNameTv, detail.getCarName());
        // The guide price is formatted only when present; otherwise the view keeps its layout
        // text.
        if (detail.getGuidancePrice() != null) {
            ViewUtils.setText(guidePriceTv, FmtMicrometer.fmtMicrometer(detail.getGuidancePrice().toString()));
        }
        ViewUtils.setText(colorTv, detail.getColor());
        ViewUtils.setText(carConfigTv, detail.getCarConfig());

        // An empty or null dealer name shows a notice that the seller has no company verification,
        // rather than a blank.
        if (TextUtils.isEmpty(detail.getDealerName())) {
            ViewUtils.setText(saleCompanyNameTv, "当前用户未作企业认证");
        } else {
            ViewUtils.setText(saleCompanyNameTv, detail.getDealerName());
        }
        ViewUtils.setText(salePersonNameTv, detail.getPersonName());
        ViewUtils.setText(salePhoneTv, detail.getDealerPhone());

        // Buyer details come from stored preferences under companyName, trueName and
        // client_account, not from the car source.
        ViewUtils.setText(buyCompanyNameTv, PreferencesUtils.getString(this,"companyName"));
        ViewUtils.setText(buyPersonNameTv, PreferencesUtils.getString(this, "trueName"));
        ViewUtils.setText(buyPhoneTv, PreferencesUtils.getString(this, "client_account"));
    }
}
