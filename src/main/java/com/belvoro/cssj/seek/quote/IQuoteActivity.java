/*
 * Screen for submitting a quote on one car demand. onCreate reads the demand id and a
 * SeekCarDetail from the intent and shows the demand's read-only fields. It also builds an
 * IssueHelper for price input, starts loading the validity list and fills a fixed area list. The
 * user picks a validity in a dialog, picks a car location through a routed activity, and sets four
 * agree/disagree pairs. commit checks the required fields and the price range, then asks for
 * confirmation. commitQuote posts the form and, on success, sends "findCarQuoted" on RxBus and
 * routes to the detail screen.
 */
package com.belvoro.cssj.seek.quote;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.rxjava.bus.RxBus;
import com.raltedor.http.utils.ParamsUtils;
import com.raltedor.utils.show.ToastUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.helper.IssueHelper;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.CarValidity;
import com.belvoro.cssj.common.model.ItemEntity;
import com.belvoro.cssj.common.model.RxEntity;
import com.belvoro.cssj.common.model.SeekCarDetail;
import com.belvoro.cssj.common.utils.Arith;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.seek.R;
import com.belvoro.cssj.seek.api.Interface_v2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IQuoteActivity extends BaseActivity {
    CommonToolbar toolbar;
    TextView inTimeTv,
            wantPriceTv,
            carNameTv,
            cityTv,
            areaTv,
            carConfigTv,
            issueDateTv,
            otherTv,
            carColorTv,
            overTimeTv, whereCarTv;
    RelativeLayout guidePriceLL;
    LinearLayout carConfigLL, priceLayout;
    EditText remarkEt;
    CheckBox agree1, disagree1,
            agree2, disagree2,
            agree3, disagree3,
            agree4, disagree4;
    private IssueHelper helper;
    /**
     * Stays 0 until a validity is picked in chooseTime, and commit refuses to submit while it is
     * 0.
     */
    private long validityId;
    /**
     * Falls back to 0 when the "demandId" extra is missing, and is sent as "carDemandId".
     */
    private int demandId;
    private Interface_v2 service;
    private SeekCarDetail bean;
    /**
     * Null until getValidities succeeds, and chooseTime does nothing while it is null.
     */
    private List<CarValidity> validityList;
    /**
     * The area picker returns a position that show() uses as an index into this list. The list
     * must therefore keep the same order as the JSON built from it in chooseCarLocation.
     */
    private List<String> areaList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek_car_quote);
        // Binding fills the view fields through IQuoteActivity_ViewBinding, so it must run before
        // toolbar or any other view is used.
        ButterKnife.bind(this);
        toolbar.setTitleContent("我要报价");
        initBackClickListener(toolbar);
        guidePriceLL.setVisibility(View.GONE);
        // service must exist before getValidities and commitQuote call it.
        service = retrofit.createService(Interface_v2.class);
        demandId = getIntent().getIntExtra("demandId", 0);
        bean = (SeekCarDetail) getIntent().getSerializableExtra("bean");
        // Passes the demand's price divided by 10000, plus whether that price is null.
        // helper.getPrice() later supplies the quote text that commit checks and carDetailParams
        // sends.
        helper = new IssueHelper(this, priceLayout, Arith.divide(bean.getPrice(), new BigDecimal("10000")), Arith.isNull(bean.getPrice()));
        initCheckListener();
        setView();
        getValidities();
        areaList = new ArrayList<>();
        areaList.add("全国");
        areaList.add("东区");
        areaList.add("南区");
        areaList.add("西区");
        areaList.add("北区");
    }

    /**
     * 每组的同意与不同意互斥
     */
    private void initCheckListener() {
        agree1.setOnCheckedChangeListener((compoundButton, b) -> {
            if (agree1.isChecked()) {
                if (disagree1.isChecked()) {
                    disagree1.setChecked(false);
                }
            }
        });
        disagree1.setOnCheckedChangeListener((compoundButton, b) -> {
            if (disagree1.isChecked()) {
                if (agree1.isChecked()) {
                    agree1.setChecked(false);
                }
            }
        });
        agree2.setOnCheckedChangeListener((compoundButton, b) -> {
            if (agree2.isChecked()) {
                if (disagree2.isChecked()) {
                    disagree2.setChecked(false);
                }
            }
        });
        disagree2.setOnCheckedChangeListener((compoundButton, b) -> {
            if (disagree2.isChecked()) {
                if (agree2.isChecked()) {
                    agree2.setChecked(false);
                }
            }
        });
        agree3.setOnCheckedChangeListener((compoundButton, b) -> {
            if (agree3.isChecked()) {
                if (disagree3.isChecked()) {
                    disagree3.setChecked(false);
                }
            }
        });
        disagree3.setOnCheckedChangeListener((compoundButton, b) -> {
            if (disagree3.isChecked()) {
                if (agree3.isChecked()) {
                    agree3.setChecked(false);
                }
            }
        });
        agree4.setOnCheckedChangeListener((compoundButton, b) -> {
            if (agree4.isChecked()) {
                if (disagree4.isChecked()) {
                    disagree4.setChecked(false);
                }
            }
        });
        disagree4.setOnCheckedChangeListener((compoundButton, b) -> {
            if (disagree4.isChecked()) {
                if (agree4.isChecked()) {
                    agree4.setChecked(false);
                }
            }
        });
    }

    private void setView() {
        // Returns without filling any view when no bean was passed.
        if (bean == null) {
            return;
        }
        ViewUtils.setText(carNameTv, bean.getCarName());
        ViewUtils.setText(cityTv, bean.getLocation());
        if (!TextUtils.isEmpty(bean.getCarConfiguration())) {
            ViewUtils.setText(carConfigTv, bean.getCarConfiguration());
        } else {
            carConfigLL.setVisibility(View.GONE);
        }
        ViewUtils.setText(areaTv, bean.getArea());
        if (!TextUtils.isEmpty(bean.getRemark())) {
            ViewUtils.setText(otherTv, bean.getRemark());
        } else {
            otherTv.setVisibility(View.GONE);
        }
        ViewUtils.setText(issueDateTv, "发布时间：" + DateMathUtils.getDateFormat(bean.getAddDate()));
        ViewUtils.setText(overTimeTv, bean.getExpiryTimeDescription());
        // Exterior and interior colour are joined with a slash, e.g. "red/black".
        ViewUtils.setText(carColorTv, bean.getColor() + "/" + bean.getInteriorColor());
        // The expected price is shown in units of 10000 followed by the unit character. When
        // Arith.isNull reports it empty, a fixed fallback text is shown instead.
        if (!Arith.isNull(bean.getExpectedPrice())) {
            String wantPrice = Arith.divide2String(bean.getExpectedPrice(), new BigDecimal("10000"));
            ViewUtils.setText(wantPriceTv, wantPrice + "万");
        } else {
            ViewUtils.setText(wantPriceTv, "电议");
        }
    }

    public void commit() {
        // Three fields are required: a non-empty price, a chosen validity (non-zero id) and
        // non-empty location text. If any is missing, only the toast is shown.
        if (!TextUtils.isEmpty(helper.getPrice()) && validityId != 0 && !TextUtils.isEmpty(ViewUtils.getViewValue(whereCarTv))) {
            // Only prices in (0, 30000000] pass these two checks. For example, 0 is rejected,
            // 30000000 is accepted and 30000001 is rejected.
            if (new BigDecimal(helper.getPrice()).doubleValue() <= 0) {
                ToastUtils.show(this, "请填写正确的报价金额");
                return;
            }
            if (new BigDecimal(helper.getPrice()).doubleValue() > 30000000) {
                ToastUtils.show(this, "报价金额不支持3000万以上");
                return;
            }
            // onAny receives every button, and only the positive one leads to commitQuote, so
            // cancelling leaves the form as it is.
            new MaterialDialog.Builder(this)
                    .content("确定报价？")
                    .positiveText(android.R.string.ok)
                    .negativeText(android.R.string.cancel)
                    .contentGravity(GravityEnum.START)
                    .contentColorRes(android.R.color.black)
                    .positiveColorRes(R.color.red)
                    .negativeColorRes(R.color.black)
                    .onAny((dialog, action) -> {
                        if (action == DialogAction.POSITIVE) {
                            commitQuote();
                        }
                    })
                    .show();
        } else {
            ToastUtils.show(this, "必填项不能为空，请核实！");
        }
    }

    /**
     * The dialog lists validityList items. The chosen item's id goes into validityId, and its
     * displayed text goes into inTimeTv.
     */
    public void chooseTime() {
        if (validityList != null) {
            new MaterialDialog.Builder(this)
                    .title("报价有效期")
                    .items(validityList)
                    .itemsCallback((dialog, itemView, position, text) -> {
                        validityId = validityList.get(position).getId().intValue();
                        ViewUtils.setText(inTimeTv, text.toString());
                    })
                    .negativeText(android.R.string.cancel)
                    .show();
        }
    }

    /**
     * Wraps each area name in an ItemEntity and serialises the list with fastjson. It then opens
     * the area picker route for request code 662, whose result comes back in onActivityResult.
     */
    public void chooseCarLocation() {
        int size = areaList.size();
        List<ItemEntity> array = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ItemEntity data = new ItemEntity(areaList.get(i));
            array.add(data);
        }
        String json = JSON.toJSONString(array);
        RouterManager.getInstance().build("/others/CarAreaActivity")
                .withString("title", "车辆所在地")
                .withString("json", json)
                .navigation(IQuoteActivity.this, 662);
    }

    /**
     * super is not called, so the back key alone never closes this screen and only the dialog in
     * exit can leave it.
     */
    @Override
    public void onBackPressed() {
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
                .onAny((dialog, action) -> {
                    if (action == DialogAction.POSITIVE) {
                        // On confirm it routes to the detail screen with request code 771 and does
                        // not call finish here.
                        RouterManager.getInstance().build("/seek/SeekCarDetailActivity").withResult().navigation(context, 771);
                    }
                })
                .show();
    }

    /**
     * 获取报价有效期
     */
    private void getValidities() {
        // The request carries the stored token in the x-token header.
        addSubscription(HttpHelper.Builder.builder(service.allCarValidity(CommonUtils.getToken(context)))
                .callback(new HttpBiz<BaseEntity<List<CarValidity>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<List<CarValidity>> validityBaseEntity) {
                        // Stores the list as returned, and chooseTime uses it from then on.
                        validityList = validityBaseEntity.getData();
                    }
                })
                .toSubscribe());
    }

    private void commitQuote() {
        addSubscription(HttpHelper.Builder.builder(service.seekCarQuote(CommonUtils.getToken(context), carDetailParams()))
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> stringBaseEntity) {
                        // The "findCarQuoted" event is sent before the toast and navigation, so
                        // RxBus subscribers elsewhere are notified of the new quote.
                        RxBus.getInstance().send(new RxEntity("findCarQuoted"));
                        ToastUtils.show(context, stringBaseEntity.getData());
                        RouterManager.getInstance().build("/seek/SeekCarDetailActivity").withResult().navigation(context, 771);
                    }
                }).toSubscribe());
    }

    /**
     * Builds the form fields for seekCarQuote. Each condition is "0" when its agree box is checked
     * and "1" otherwise, including when neither box of the pair is checked. QuoteListAdapter
     * decodes these same values.
     */
    private Map<String, String> carDetailParams() {
        Map<String, String> map = new HashMap<>();
        map.put("carDemandId", String.valueOf(demandId));
        map.put("quote", helper.getPrice());
        map.put("location", ViewUtils.getViewValue(whereCarTv));
        map.put("validity", String.valueOf(validityId));
        map.put("invoice", agree1.isChecked() ? "0" : "1");
        map.put("procedures", agree2.isChecked() ? "0" : "1");
        map.put("deliveryReq", agree3.isChecked() ? "0" : "1");
        map.put("upkeep", agree4.isChecked() ? "0" : "1");
        map.put("remark", ViewUtils.getViewValue(remarkEt));
        return ParamsUtils.checkParams(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 772 for request 662 from the area picker updates the screen, and
        // every other result is ignored.
        if (requestCode == 662 && resultCode == 772) {
            show(data);
        }
    }

    /**
     * A non-empty "carArea" string wins. Otherwise the "position" extra, which defaults to 0,
     * indexes areaList, so position 2 shows "南区" and a missing position shows "全国".
     */
    private void show(Intent data) {
        String carArea = data.getStringExtra("carArea");
        if (TextUtils.isEmpty(carArea)) {
            int position = data.getIntExtra("position", 0);
            if (areaList != null) {
                ViewUtils.setText(whereCarTv, areaList.get(position));
            }
        } else {
            ViewUtils.setText(whereCarTv, carArea);
        }
    }
}
