/*
 * Shows the vehicles attached to a mortgage request and keeps two running BigDecimal totals beside
 * that list. onCreate seeds the list and the totals from an "advance" extra. addPress opens the
 * vehicle-entry screen, and onActivityResult appends each returned vehicle and adds its deposit
 * and payment amount to the totals. saveAll packs the list and totals into a new AddAdvance and
 * sends it on to the issue screen. The list field is shared by all of these paths and is never
 * null once onCreate returns.
 */
package com.belvoro.cssj.finance.mortgage.issue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.utils.show.ToastUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.model.AddAdvance;
import com.belvoro.cssj.common.utils.Arith;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.adapter.MorgageCarAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MortgageVehicleActivity extends BaseRecyclerView<AddAdvance> {

    CommonToolbar toolbar;
    /**
     * Never null after onCreate; addPress, saveAll and onActivityResult all read it without a
     * check.
     */
    private List<AddAdvance> list;
    /**
     * Running sum of returned deposits; stays null until the incoming extra supplies it or the
     * first vehicle comes back.
     */
    private BigDecimal caigouPrice;
    private BigDecimal rongziPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mortgage_vehicle);
        ButterKnife.bind(this);
        toolbar.setTitleContent("待库融车型");
        toolbar.setRightText("+ 添加", R.color.text_red);
        initBackClickListener(toolbar);

        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();

        AddAdvance test =  (AddAdvance) getIntent().getSerializableExtra("advance");
        if(test!=null){
            // The totals are restored only when the list is non-null; otherwise both stay null and
            // onActivityResult seeds them with zero.
            if(test.getList()!=null){
                caigouPrice = test.getCaigouPrice();
                rongziPrice = test.getRongziPrice();
                list = test.getList();
                showDatas(list,true);
            }else{
                list = new ArrayList<>();
            }
        }else{
            list = new ArrayList<>();
        }


    }

    public void addPress(){
        // A list of size 9 still opens the entry screen and can grow to 10; at size 10 the request
        // is refused.
        if(list.size() >= 10){
            ToastUtils.show(MortgageVehicleActivity.this, "库融业务目前最大支持10辆车");
            return;
        }
        RouterManager
                .getInstance()
                .build("/finance/IssueMortgageCarActivity")
                .navigation(MortgageVehicleActivity.this,661);
    }

    public void saveAll(){

        if(list.isEmpty()){
            ToastUtils.show(MortgageVehicleActivity.this, "无车型数据，请先添加车型！");
            return;
        }

        AddAdvance send = new AddAdvance();

        send.setList(list);
        send.setDeposit(caigouPrice);
        send.setPaymentAmount(rongziPrice);
        RouterManager
                .getInstance()
                .build("/finance/IssueMortgageActivity")
                .withSerializable("advance",send)
                .withResult()
                .navigation(MortgageVehicleActivity.this,774);
    }



    @Override
    public void onRefresh() {
        showDatas(list,true);
    }

    @Override
    protected void onLoadMore() {
        adapter.loadMoreEnd();
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return  findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return  findViewById(R.id.recyclerView);
    }

    @Override
    public BaseAdapter<AddAdvance> createRecycleViewAdapter() {
        BaseAdapter<AddAdvance> adapter = new MorgageCarAdapter(R.layout.adapter_mortgage_car);
        return adapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request and result codes are not checked; any returned intent with an advance extra is
        // appended.
        if(data == null)return;

        AddAdvance advance = (AddAdvance) data.getSerializableExtra("advance");

        if(advance != null){

            list.add(advance);
            refresh();

            // Null totals are seeded with zero before Arith.add2 combines them with this vehicle's
            // amounts, so the first returned vehicle starts from 0.
            if(caigouPrice == null)caigouPrice = new BigDecimal(0);
            if(rongziPrice == null)rongziPrice = new BigDecimal(0);
            caigouPrice = Arith.add2(caigouPrice,advance.getDeposit());
            rongziPrice = Arith.add2(rongziPrice,advance.getPaymentAmount());
        }
    }
}
