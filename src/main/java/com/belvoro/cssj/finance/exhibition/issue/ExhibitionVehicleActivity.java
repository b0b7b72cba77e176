/*
 * Collects the car models for an exhibition-finance application and keeps two running totals,
 * caigouPrice and rongziPrice, entirely in memory. It starts from the AddAdvance passed in under
 * "advance"; each car added on the add-car screen comes back through onActivityResult, where it is
 * appended and its amounts are added to the totals. saveAll packs the list and totals into a new
 * AddAdvance and routes it back to the application screen. Refresh and load-more only redisplay
 * the local list.
 */
package com.belvoro.cssj.finance.exhibition.issue;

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

public class ExhibitionVehicleActivity extends BaseRecyclerView<AddAdvance> {

    private List<AddAdvance> list;
    private BigDecimal caigouPrice;
    private BigDecimal rongziPrice;
    /**
     * Package-private so the generated view binding can assign it; ButterKnife.bind must run
     * before toolbar is used in onCreate.
     */
    CommonToolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mortgage_vehicle);
        ButterKnife.bind(this);
        toolbar.setTitleContent("待展融车型");
        initBackClickListener(toolbar);
        toolbar.setRightText("+ 添加", R.color.text_red);

        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();

        // Prices are taken only when the incoming list is non-null. Otherwise the list starts
        // empty and both totals stay null until the first car is added.
        AddAdvance advance = (AddAdvance) getIntent().getSerializableExtra("advance");
        if (advance != null && advance.getList() != null) {
            caigouPrice = advance.getCaigouPrice();
            rongziPrice = advance.getRongziPrice();
            list = advance.getList();
        } else {
            list = new ArrayList<>();
        }
        showDatas(list, true);
    }


    public void addPress() {
        // The limit is ten cars: with ten already in the list, the add screen does not open.
        if (list.size() >= 10) {
            ToastUtils.show(this, "展融业务目前最大支持10辆车");
            return;
        }
        RouterManager.getInstance().build("/finance/IssueExhibitionCarActivity")
                .navigation(this, 661);
    }

    /**
     * An empty list is rejected. The totals go into deposit and paymentAmount, which the
     * application screen reads back as the overall purchase price and financing amount, while the
     * per-car fields keep each car's own values.
     */
    public void saveAll() {
        if (list.isEmpty()) {
            ToastUtils.show(this, "无车型数据，请先添加车型！");
            return;
        }
        AddAdvance advance = new AddAdvance();
        advance.setList(list);
        advance.setDeposit(caigouPrice);
        advance.setPaymentAmount(rongziPrice);
        RouterManager.getInstance().build("/finance/IssueExhibitionActivity")
                .withSerializable("advance", advance).withResult().navigation(this, 774);
    }

    @Override
    public void onRefresh() {
        // All data lives in list, so a refresh just redraws it without a request.
        showDatas(list, true);
    }

    @Override
    protected void onLoadMore() {
        // Every item is already shown, so load-more ends at once.
        adapter.loadMoreEnd();
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return findViewById(R.id.recyclerView);
    }

    @Override
    public BaseAdapter<AddAdvance> createRecycleViewAdapter() {
        return new MorgageCarAdapter(R.layout.adapter_mortgage_car);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked; any result carrying an "advance" extra is
        // treated as a new car.
        if (data == null) return;
        AddAdvance advance = (AddAdvance) data.getSerializableExtra("advance");
        if (advance != null) {
            list.add(advance);
            // The page state is reset before showing the list again, so showDatas gets the full
            // local list as a fresh first page.
            pageInfo.reset();
            showDatas(list, true);
            // The totals are null when the screen opened without a list, so they start at zero
            // here before the first addition.
            if (caigouPrice == null) {
                caigouPrice = new BigDecimal(0);
            }
            if (rongziPrice == null) {
                rongziPrice = new BigDecimal(0);
            }

            // Example: with totals 100 and 80, a car with deposit 50 and payment 40 gives 150 and
            // 120.
            caigouPrice = Arith.add2(caigouPrice, advance.getDeposit());
            rongziPrice = Arith.add2(rongziPrice, advance.getPaymentAmount());

        }
    }
}
