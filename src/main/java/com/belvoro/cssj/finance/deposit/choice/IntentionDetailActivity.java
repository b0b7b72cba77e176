/*
 * Shows one intention in read-only text fields, using the "id" and "carSourceId" intent extras,
 * both of which must be non-zero. A single merged subscription fires two requests: the intention
 * by id, and the first page of the car source's intention list. Each result fills its own group of
 * views independently. The intention fills date, procedure, invoice and remark fields through
 * setView. The first list row fills car, price, count and seller fields through setView2.
 */
package com.belvoro.cssj.finance.deposit.choice;

import android.os.Bundle;
import android.widget.TextView;

import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.merge.Merge2Helper;
import com.raltedor.http.utils.ParamsUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.model.IntentionEntity;

import java.util.HashMap;
import java.util.Map;

public class IntentionDetailActivity extends BaseActivity {

    /**
     * These views are assigned by IntentionDetailActivity_ViewBinding during ButterKnife.bind, so
     * they must stay non-private.
     */
    CommonToolbar toolbar;
    TextView carNameTv;
    TextView guidePriceTv;
    TextView colorTv;
    TextView carConfigTv;
    TextView carNumberTv;
    TextView addDateTv;
    TextView productionDateTv;
    TextView shouxuTv;
    TextView sendDateTv;
    TextView dcdpTv;
    TextView gotCarDateTv;
    TextView buyRemarkTv;
    TextView saleCompanyNameTv;
    TextView salePersonNameTv;
    TextView salePhoneTv;

    private Interface_v2 service;
    private int carSourceId;
    private int id;

    /**
     * Result of the by-id request; supplies the dates, procedures, invoice requirement and remark.
     */
    private IntentionEntity entity;
    /**
     * First row of the car source's list; supplies the car, price, count and seller contact
     * fields.
     */
    private IntentionEntity entity2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intention_detail);
        ButterKnife.bind(this);
        toolbar.setTitleContent("意向详情");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        id = getIntent().getIntExtra("id", 0);
        carSourceId = getIntent().getIntExtra("carSourceId", 0);
        // Without both extras no request is sent and every text field keeps its layout default.
        if (id == 0 || carSourceId == 0) return;
        getIntentionById();
    }

    // Loads the intention itself and the car source's intention list in parallel
    private void getIntentionById() {
        addSubscription(Merge2Helper.Builder.builder(service.getIntentionById(CommonUtils.getToken(context), id),
                service.getMyInlist(CommonUtils.getToken(context), params()))
                .result1(response -> {
                    if (response == null) return;
                    entity = response.getData();
                    setView();
                }).result2(response -> {
                    if (response == null) return;
                    // An empty list leaves the car and seller fields blank; only element 0 is used
                    // even though up to 10 rows are requested.
                    if (response.getData().getData().isEmpty()) return;
                    entity2 = (IntentionEntity) response.getData().getData().get(0);
                    setView2();
                }).toSubscribe());
    }

    private Map<String, String> params() {
        Map<String, String> data = new HashMap<>();
        data.put("carSourceId", String.valueOf(carSourceId));
        // Always the first page, because only its first row is read.
        data.put("page", "1");
        data.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(data);
    }

    private void setView() {
        ViewUtils.setText(productionDateTv, entity.getDateReq());
        ViewUtils.setText(shouxuTv, entity.getProcedures());
        ViewUtils.setText(sendDateTv, entity.getCardSendTime());
        ViewUtils.setText(dcdpTv, entity.getInvoiceReq());
        ViewUtils.setText(gotCarDateTv, entity.getTakeCarTime());
        ViewUtils.setText(buyRemarkTv, entity.getRemark());
    }

    private void setView2() {
        ViewUtils.setText(carNameTv, entity2.getCarName());
        // A null price skips this line, leaving guidePriceTv at its layout default; otherwise the
        // price's toString is passed to FmtMicrometer.fmtMicrometer for display.
        if (entity2.getPrice() != null)
            ViewUtils.setText(guidePriceTv, FmtMicrometer.fmtMicrometer(entity2.getPrice().toString()));
        ViewUtils.setText(colorTv, entity2.getCarColor());
        ViewUtils.setText(carConfigTv, entity2.getCarConfig());
        // The count is converted with String.valueOf, so a count of 3 shows as "3".
        ViewUtils.setText(carNumberTv, String.valueOf(entity2.getNum()));
        ViewUtils.setText(addDateTv, entity2.getCreateDate());
        ViewUtils.setText(saleCompanyNameTv, entity2.getSalerDealer());
        ViewUtils.setText(salePersonNameTv, entity2.getSalerDealerPerson());
        ViewUtils.setText(salePhoneTv, entity2.getSalerPhone());
    }
}
