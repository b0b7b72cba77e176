/*
 * Builds and submits a car transport request. The car model comes back from a separate chooser
 * screen over RxBus, and the start and end cities come from wheel pickers. Once both ends are set,
 * a quote request stores a product id and a unit price. Each amount edit then multiplies that unit
 * price by the amount to show the total. Commit checks the required fields and asks for
 * confirmation. logisticsCommit then posts only when a quote product and a car type exist, and
 * finishes on success. Back asks before leaving.
 */
package com.belvoro.cssj.others.transport.issue;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.rxjava.bus.RxBus;
import com.raltedor.http.utils.ParamsUtils;
import com.raltedor.utils.show.ToastUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.manager.ActivityStackManager;
import com.belvoro.cssj.common.model.AddAdvance;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.RxEntity;
import com.belvoro.cssj.common.selector.WheelView2Biz;
import com.belvoro.cssj.common.utils.Arith;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.Constance;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.api.Interface_v2;
import com.belvoro.cssj.others.model.TransportPrice;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IssueTransportActivity extends BaseActivity {

    TextView carName;
    EditText colorOutEt;
    EditText colorInEt;
    EditText amountEt;
    TextView transportStart;
    TextView transportEnd;
    EditText remarkEt;
    TextView priceTv;
    CommonToolbar toolbar;

    private Interface_v2 service;
    private AddAdvance advance;
    /**
     * A value of 0 means "not chosen". A quote is requested only after the other end's two ids are
     * non-zero.
     */
    private long sProvinceNid,sCityNid;
    private long eProvinceNid,eCityNid;
    /**
     * Product id from the last quote. A value of 0 means there is no usable quote, and
     * logisticsCommit returns without posting.
     */
    private int logisticsProductId;
    /**
     * Unit price from the last quote, or null when there is none. The shown total is this value
     * times the amount: for example 1200 × 3 gives 3600, displayed with "元" appended.
     */
    private BigDecimal decimal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_transport);
        ButterKnife.bind(this);

        toolbar.setTitleContent("物流申请");
        initBackClickListener(toolbar);

        service = retrofit.createService(Interface_v2.class);

        // The subscription is made in onCreate, before the user can open the car chooser, so the
        // chooser's result event is received.
        initRxListener();

        amountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = s.toString().trim();
                // With no quote, the id is reset to 0, which blocks submitting until a later quote
                // sets it again. An empty amount only clears the shown price.
                if (decimal == null || TextUtils.isEmpty(num)){
                    if (decimal == null) logisticsProductId = 0;
                    ViewUtils.setText(priceTv,"暂无报价");
                } else {
                    BigDecimal price = Arith.multiply(decimal,new BigDecimal(num));
                    if (price != null){
                        num = FmtMicrometer.fmtMicrometer(price.toString())+"元";
                        ViewUtils.setText(priceTv,num);
                    }
                }
            }
        });
    }

    private void initRxListener(){
        // Listens for RxEntity events on the shared bus. Work is subscribed on the io scheduler
        // and delivered on the main thread, so the text view update below runs on the UI thread.
        addSubscription(RxBus.getInstance()
                .take(RxEntity.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity != null){
                        // advance is created on the first event of any kind. From then on,
                        // chooseCarName asks for confirmation before reopening the chooser.
                        if (advance == null) advance = new AddAdvance();
                        // Only an event with a non-zero car type copies the selection. An event
                        // with 0 still leaves advance created, but its car type stays 0, so
                        // logisticsCommit keeps returning early.
                        if (entity.getCarTypeId() != 0){
                            advance.setCarBrandId(entity.getCarBrandsId());
                            advance.setCarBrandsName(entity.getCarBrandsName());
                            advance.setCarSubBrandId(entity.getCarSubBrandId());
                            advance.setCarSubBrandName(entity.getCarSubBrandName());
                            advance.setCarSeriesId(entity.getCarSeriesId());
                            advance.setCarSeriesName(entity.getCarSeriesName());
                            advance.setCarTypeId(entity.getCarTypeId());
                            advance.setCarTypeName(entity.getCarTypeName());
                            // The four names are joined with no separator.
                            ViewUtils.setText(carName,advance.getCarBrandsName()+advance.getCarSubBrandName()+
                                    advance.getCarSeriesName()+advance.getCarTypeName());
                        }
                    }
                }));
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * On OK, removes this activity through the stack manager and routes to the transport screen
     * with a result. Cancel keeps the form as it is.
     */
    private void exit(){
        new MaterialDialog.Builder(this)
                .content("退出编辑将会丢失您当前输入的内容，是否退出？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE){
                        ActivityStackManager.getInstance().killActivity(IssueTransportActivity.class);
                        RouterManager.getInstance()
                                .build("/others/TransportActivity")
                                .withResult()
                                .navigation(IssueTransportActivity.this);
                    }
                })
                .show();
    }

    /*提交物流申请信息*/
    public void commit(){
        // Only the route, both colours and the amount are checked here. A missing car type or
        // quote is caught later in logisticsCommit, which returns without any message.
        if (TextUtils.isEmpty(ViewUtils.getViewValue(transportStart))
                || TextUtils.isEmpty(ViewUtils.getViewValue(transportEnd))
                || TextUtils.isEmpty(ViewUtils.getViewValue(colorOutEt))
                || TextUtils.isEmpty(ViewUtils.getViewValue(colorInEt))
                || TextUtils.isEmpty(ViewUtils.getViewValue(amountEt))){
            ToastUtils.show(this,"必填项不能为空，请核实！");
            return;
        }
        new MaterialDialog.Builder(this)
                .content("确定申请物流？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE){
                        logisticsCommit();
                    }
                })
                .show();
    }

    /*选择买车品牌*/
    public void chooseCarName(){
        // A non-null advance means a car selection has already arrived, so replacing it is
        // confirmed first.
        if (advance != null){
            new MaterialDialog.Builder(this)
                    .content("更改车型将会丢失您当前输入的内容，确定修改？")
                    .positiveText(android.R.string.ok)
                    .negativeText(android.R.string.cancel)
                    .contentGravity(GravityEnum.START)
                    .contentColorRes(android.R.color.black)
                    .positiveColorRes(R.color.red)
                    .negativeColorRes(R.color.black)
                    .onAny((dialog, which) -> {
                        if (which == DialogAction.POSITIVE) jump();
                    })
                    .show();
        } else jump();
    }

    private void jump(){
        // The shared tag is set before routing to the chooser. The chosen model comes back through
        // the RxBus listener.
        Constance.CURRENT_ISSUE = "requestAdvance";
        RouterManager.getInstance()
                .build("/others/CarCategoryChooseActivity")
                .navigation(this);
    }

    /*选择起点城市*/
    public void chooseStart(){
        // The picker callback supplies province and city names and ids. The text becomes "province
        // city", or just the province when both names are equal.
        new WheelView2Biz(this, entity -> {
            sProvinceNid = entity.getProviceNid();
            sCityNid = entity.getCityNid();
            ViewUtils.setText(transportStart,entity.getProvice()+" "+entity.getCity());
            if (entity.getProvice().equals(entity.getCity()))
                ViewUtils.setText(transportStart,entity.getProvice());
            // Whichever end is picked last triggers the quote. Re-picking either end requests a
            // new quote.
            if (eProvinceNid != 0 && eCityNid != 0) logisticsChoice();
        });
    }

    /*选择终点城市*/
    public void chooseEnd(){
        new WheelView2Biz(this, entity -> {
            eProvinceNid = entity.getProviceNid();
            eCityNid = entity.getCityNid();
            ViewUtils.setText(transportEnd,entity.getProvice()+" "+entity.getCity());
            if (entity.getProvice().equals(entity.getCity()))
                ViewUtils.setText(transportEnd,entity.getProvice());
            if (sProvinceNid != 0 && sCityNid != 0) logisticsChoice();
        });
    }

    /*运费报价*/
    private void logisticsChoice(){
        addSubscription(
                HttpHelper.Builder.builder(
                        service.logisticsChoice(
                                CommonUtils.getToken(context), params2()
                        )
                ).callback(new HttpBiz<BaseEntity<TransportPrice>>() {
                    @Override
                    public void onSuccessful(BaseEntity<TransportPrice> entity) {
                        // A null quote clears the earlier route's product and unit price.
                        if (entity.getData() == null) {
                            logisticsProductId = 0;
                            decimal = null;
                            ViewUtils.setText(priceTv,"暂无报价");
                        } else {
                            logisticsProductId = entity.getData().getId();
                            String num = ViewUtils.getViewValue(amountEt);
                            decimal = entity.getData().getPrice();
                            if (decimal != null && !TextUtils.isEmpty(num)){
                                BigDecimal price = Arith.multiply(decimal,new BigDecimal(num));
                                if (price != null){
                                    num = FmtMicrometer.fmtMicrometer(price.toString())+"元";
                                    ViewUtils.setText(priceTv,num);
                                }
                            }
                        }
                    }
                }).toSubscribe()
        );
    }

    /*物流申请*/
    private void logisticsCommit(){
        // no car type chosen yet: nothing to submit
        if (logisticsProductId == 0 || advance == null || advance.getCarTypeId() == 0) return;
        // On success the server's data string is shown as a toast and the activity closes.
        addSubscription(
                HttpHelper.Builder.builder(
                        service.logisticsCommit(
                                CommonUtils.getToken(context), params()
                        )
                ).loadable(this).callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> entity) {
                        ToastUtils.show(context,entity.getData());
                        IssueTransportActivity.this.finish();
                    }
                }).toSubscribe()
        );
    }

    /**
     * Runs only after logisticsCommit has checked that advance is non-null. The colour is sent as
     * "outer/inner", for example "white/black".
     */
    private Map<String,String> params(){
        Map<String,String> map = new HashMap<>();
        map.put("carBrandId",String.valueOf(advance.getCarBrandId()));
        map.put("carSubBrandId",String.valueOf(advance.getCarSubBrandId()));
        map.put("carSeriesId",String.valueOf(advance.getCarSeriesId()));
        map.put("carTypeId",String.valueOf(advance.getCarTypeId()));
        map.put("amount",ViewUtils.getViewValue(amountEt));
        map.put("color",ViewUtils.getViewValue(colorOutEt)+"/"+ViewUtils.getViewValue(colorInEt));
        map.put("logisticsProductId",String.valueOf(logisticsProductId));
        map.put("remake",ViewUtils.getViewValue(remarkEt));
        return ParamsUtils.checkParams(map);
    }

    /**
     * Sends both ends' province and city ids as strings, taken from the last picker selections.
     */
    private Map<String,String> params2(){
        Map<String,String> map = new HashMap<>();
        map.put("endCityNid",String.valueOf(eCityNid));
        map.put("endProvinceNid",String.valueOf(eProvinceNid));
        map.put("startCityNid",String.valueOf(sCityNid));
        map.put("startProvinceNid",String.valueOf(sProvinceNid));
        return ParamsUtils.checkParams(map);
    }
}
