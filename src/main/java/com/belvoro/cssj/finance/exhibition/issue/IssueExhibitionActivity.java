/*
 * Screen for submitting an exhibition-finance application. The chosen cars are held in one
 * AddAdvance that goes to the car-list screen and back. chooseCars sends the current list and
 * totals there; when it returns with request 664 and result 774, onActivityResult swaps in the
 * returned AddAdvance, shows its totals and refills the car list. submitBtn checks the required
 * fields and asks for confirmation. kurongRequest then turns the view text and each car into an
 * ExhibitionRequest and posts it. Back asks for confirmation before closing, since nothing entered
 * is saved.
 */
package com.belvoro.cssj.finance.exhibition.issue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.utils.show.ToastUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.model.AddAdvance;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.adapter.MorgageCarAdapter;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.model.ExhibitionRequest;
import com.belvoro.cssj.finance.model.MortgageCarTypes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class IssueExhibitionActivity extends BaseActivity {

    /**
     * These view fields are package-private so IssueExhibitionActivity_ViewBinding can assign them
     * during ButterKnife.bind.
     */
    CommonToolbar toolbar;
    RecyclerView carsRecyclerView;
    TextView totalPriceTv;
    TextView paymentAmountTv;
    EditText remarkEt;

    private MorgageCarAdapter carAdapter;
    private Interface_v2 service;
    /**
     * These mirror the deposit and payment amount of the last returned AddAdvance and are handed
     * back to the car-list screen so it goes on adding to them.
     */
    private BigDecimal caigouPrice;//采购价
    private BigDecimal rongziPrice;//融资金额
    /**
     * Starts with no list, so the first visit to the car-list screen begins empty, and submitBtn
     * rejects submission until cars come back.
     */
    private AddAdvance advance = new AddAdvance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_issue);
        ButterKnife.bind(this);
        toolbar.setTitleContent("展融申请");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        initView();
    }

    private void initView() {
        carAdapter = new MorgageCarAdapter(R.layout.adapter_mortgage_car);
        carsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        carsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        carsRecyclerView.setAdapter(carAdapter);
    }

    public void chooseCars() {
        // Opens the car-list screen unless the list already holds more than ten cars.
        if (advance.getList() != null && advance.getList().size() > 10) {
            ToastUtils.show(this, "展融业务目前最大支持10辆车");
            return;
        }
        // The totals are copied in before navigating because the car-list screen reads them
        // through getCaigouPrice and getRongziPrice.
        advance.setCaigouPrice(caigouPrice);
        advance.setRongziPrice(rongziPrice);
        RouterManager.getInstance().build("/finance/ExhibitionVehicleActivity")
                .withSerializable("advance", advance).navigation(this, 664);
    }

    @Override
    public void onBackPressed() {//返回时先确认是否退出
        exit();
    }

    private void exit() {
        new MaterialDialog.Builder(this)
                .content("退出编辑将会丢失您当前输入的内容，是否退出？")
                .positiveText(android.R.string.ok).negativeText(android.R.string.cancel).contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black).positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        this.finish();
                    }
                }).show();
    }

    public void submitBtn() {
        // The list must be non-empty and both total views must hold text. Those texts come from
        // BigDecimal.toString in onActivityResult, which is what lets kurongRequest parse them.
        if (advance.getList() == null || advance.getList().size() == 0
                || TextUtils.isEmpty(ViewUtils.getViewValue(totalPriceTv))
                || TextUtils.isEmpty(ViewUtils.getViewValue(paymentAmountTv))) {
            ToastUtils.show(this, "必填项不完整，请检查");
            return;
        }
        new MaterialDialog.Builder(this)
                .content("确定提交展融申请？")
                .positiveText(android.R.string.ok).negativeText(android.R.string.cancel).contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black).positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        kurongRequest();
                    }
                }).show();
    }

    private void kurongRequest() {
        ExhibitionRequest exhibition = new ExhibitionRequest();
        // The totals are parsed from the displayed text, not from the fields, so the amounts sent
        // are what the user sees; text that is not a number would make new BigDecimal throw.
        exhibition.setPurchaseSumMoney(new BigDecimal(ViewUtils.getViewValue(totalPriceTv)));//采购价合计
        exhibition.setExhibitionSumMoney(new BigDecimal(ViewUtils.getViewValue(paymentAmountTv)));//融资金额
        exhibition.setExhibitionRemake(ViewUtils.getViewValue(remarkEt));//备注
        List<MortgageCarTypes> list = new ArrayList<>();
        for (AddAdvance addAdvance : advance.getList()) {
            MortgageCarTypes carTypes = new MortgageCarTypes();
            carTypes.setCarBrandId(addAdvance.getCarBrandId());
            // The config is set only when it is non-empty, so an empty value is left unset on the
            // request.
            if (!TextUtils.isEmpty(addAdvance.getCarConfig())) {
                carTypes.setCarConfig(addAdvance.getCarConfig());//配置
            }
            carTypes.setCarContractPic(addAdvance.getContracts());//采购合同
            carTypes.setCarCount(addAdvance.getAmount());//数量
            carTypes.setCarExhibitionMoney(addAdvance.getPaymentAmount());//融资金额
            carTypes.setCarPurchaseMoney(addAdvance.getDeposit());//采购价
            carTypes.setCarPurchasePrice(addAdvance.getTotalPrice());//总价（元）
            carTypes.setCarSeriesId(addAdvance.getCarSeriesId());//车系id
            carTypes.setCarSubBrandId(addAdvance.getCarSubBrandId());//子品牌id
            carTypes.setCarTypeId(addAdvance.getCarTypeId());//车型id
            list.add(carTypes);
        }
        exhibition.setCarTypes(list);
        addSubscription(HttpHelper.Builder.builder(service.exhibitionRequest(CommonUtils.getToken(context), exhibition))
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> entity) {
                        // The server's data string is shown as the message, then the mortgage list
                        // screen opens with request code 771.
                        ToastUtils.show(context, entity.getData());
                        RouterManager.getInstance().build("/finance/MortgageActivity").withResult()
                                .navigation(context, 771);
                    }
                }).toSubscribe());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 774 is the code that saveAll in ExhibitionVehicleActivity passes with withResult() when
        // routing back here.
        if (requestCode == 664 && resultCode == 774 && data != null) {
            // This replaces advance as a whole, so any earlier list is dropped in favor of the
            // returned one.
            advance = (AddAdvance) data.getSerializableExtra("advance");
            if (advance != null && advance.getList() != null) {
                // Totals come from deposit and paymentAmount, which the car-list screen filled
                // with its running sums.
                if (advance.getDeposit() != null) {
                    caigouPrice = advance.getDeposit();
                    ViewUtils.setText(totalPriceTv, advance.getDeposit().toString());
                }
                if (advance.getPaymentAmount() != null) {
                    rongziPrice = advance.getPaymentAmount();
                    ViewUtils.setText(paymentAmountTv, advance.getPaymentAmount().toString());
                }
                // The adapter data is cleared before the new list is added, so the returned list
                // replaces what was shown instead of being appended.
                carAdapter.getData().clear();
                carAdapter.addData(advance.getList());
            }
        }
    }
}
