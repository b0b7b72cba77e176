/*
 * Lists the buyer's guarantee-car orders page by page and routes a tapped order to a screen chosen
 * by its trading status. Setup happens in onActivityCreated. onResume, onRefresh and onLoadMore
 * all call post, which requests the page in pageInfo with salerOrBuyer set to 1 and hands the rows
 * to showDatas. Within the click handling, the trading status alone picks the target route and its
 * extras. Every route gets the order id.
 */
package com.belvoro.cssj.finance.deposit.flags;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseFragmentRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.GuaranteeCarOrder;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.adapter.DepositOrderBuyerAdapter;
import com.belvoro.cssj.finance.api.Interface_v2;

import java.util.HashMap;
import java.util.Map;

public class BuyerOrderFragment extends BaseFragmentRecyclerView<GuaranteeCarOrder> {

    private Interface_v2 service;
    private DepositOrderBuyerAdapter adapter;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The service must exist before onResume triggers post.
        service = retrofit.createService(Interface_v2.class);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so a status change made on a routed screen shows when the user
        // returns.
        post();
    }

    // Opens the screen that matches the order's trading status
    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            GuaranteeCarOrder entity = (GuaranteeCarOrder) adapter.getItem(position);
            // A detached fragment has no activity to navigate from, and an empty position has no
            // order.
            if (getActivity() == null || entity == null) return;
            // Statuses not listed below fall through the switch, so tapping those orders does
            // nothing.
            switch (entity.getTradingStatus()) {
                // 30010 opens the screen for adding a deposit payment.
                case 30010:
                    RouterManager.getInstance()
                            .build("/finance/AddDepositPaymentActivity")
                            .withInt("id", entity.getId())
                            .navigation(getActivity());
                    break;
                case 30030:
                // 30030 and 30040 share the payment detail screen.
                case 30040:
                    RouterManager.getInstance()
                            .build("/finance/DepositPaymentDetailActivity")
                            .withInt("id", entity.getId())
                            .navigation(getActivity());
                    break;
                // 30050 and 30060 both open PickUpVehicleActivity and differ only in type, 1 for
                // 30050 and 2 for 30060.
                case 30050:
                    RouterManager.getInstance()
                            .build("/finance/PickUpVehicleActivity")
                            .withInt("id", entity.getId())
                            .withInt("type", 1)
                            .navigation(getActivity());
                    break;
                case 30060:
                    RouterManager.getInstance()
                            .build("/finance/PickUpVehicleActivity")
                            .withInt("id", entity.getId())
                            .withInt("type", 2)
                            .navigation(getActivity());
                    break;
                // 30070 through 30130 open PickUpVehicleActivity with type 1 plus isFinish true,
                // the only branch that sends that flag.
                case 30070:
                case 30080:
                case 30090:
                case 30100:
                case 30110:
                case 30120:
                case 30130:
                    RouterManager.getInstance()
                            .build("/finance/PickUpVehicleActivity")
                            .withInt("id", entity.getId())
                            .withInt("type", 1)
                            .withBoolean("isFinish", true)
                            .navigation(getActivity());
                    break;
            }
        });
    }

    private void post() {
        // The request uses the page currently in pageInfo; which page that is depends on whether
        // refresh or load-more triggered it.
        addSubscription(HttpHelper.Builder.builder(service.selectOrderList(CommonUtils.getToken(getActivity()),
                params(pageInfo.getPage()))).callback(new HttpBiz<BaseEntity<PageEntity<GuaranteeCarOrder>>>() {
            @Override
            public void onSuccessful(BaseEntity<PageEntity<GuaranteeCarOrder>> response) {
                // A response with no data leaves the list as it was; the response object itself is
                // not null-checked.
                if (response.getData() == null) return;
                showDatas(response.getData().getData());
            }
        }).toSubscribe());
    }

    private Map<String, String> params(int page) {
        Map<String, String> data = new HashMap<>();
        data.put("salerOrBuyer", String.valueOf(1));
        data.put("page", String.valueOf(page));
        // Fixed page size of 10 rows, matching the other lists.
        data.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(data);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and load-more both reuse post.
        post();
    }

    @Override
    public void onLoadMore() {
        post();
    }

    @Override
    protected int createEmptyView() {
        return R.layout.empty_order_view;
    }

    @Override
    protected BaseAdapter<GuaranteeCarOrder> createRecycleViewAdapter() {
        adapter = new DepositOrderBuyerAdapter(R.layout.adapter_order_buyer_v2);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return fragmentView.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return fragmentView.findViewById(R.id.recyclerView);
    }

}
