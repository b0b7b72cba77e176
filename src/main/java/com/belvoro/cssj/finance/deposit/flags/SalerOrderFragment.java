/*
 * Lists GuaranteeCarOrder records page by page in a swipe-to-refresh RecyclerView and, on a tap,
 * routes to a screen chosen by the order's trading status. onActivityCreated builds the
 * Interface_v2 service and wires the list, refresh, load-more and click handling. onResume,
 * onRefresh and onLoadMore all call post, which fetches the page held in pageInfo through
 * selectOrderList and hands the rows to showDatas. initListener uses the adapter field that
 * createRecycleViewAdapter fills, so that factory must have run first.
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
import com.belvoro.cssj.finance.adapter.DepositOrderSalerAdapter;
import com.belvoro.cssj.finance.api.Interface_v2;

import java.util.HashMap;
import java.util.Map;

public class SalerOrderFragment extends BaseFragmentRecyclerView<GuaranteeCarOrder> {

    /**
     * Assigned in onActivityCreated, which Android calls before onResume, so post always finds it
     * set.
     */
    private Interface_v2 service;
    private DepositOrderSalerAdapter adapter;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        service = retrofit.createService(Interface_v2.class);

        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();

        // Must follow the adapter setup because the listener is attached to the adapter field.
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the list again on every resume, including the first time the fragment is shown.
        post();
    }

    private void initListener() {
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            GuaranteeCarOrder item = (GuaranteeCarOrder) quickAdapter.getItem(position);
            // No navigation while detached (getActivity() is null) or when the position yields no
            // item.
            if (getActivity() != null && item != null) {
                int tradingStatus = item.getTradingStatus();
                // Each route passes the order id as "id". Example: status 30040 opens
                // AddCheckOutVehicleActivity; 30060 opens PickUpVehicleActivity with type=1. A
                // status that matches no case leaves the tap without effect.
                switch (tradingStatus) {
                    case 30010:
                    case 30030://给卖家查看
                        RouterManager.getInstance().build("/finance/DepositPaymentDetailActivity")
                                .withInt("id", item.getId()).navigation(getActivity());
                        break;
                    case 30040://给卖家填写信息
                        RouterManager.getInstance().build("/finance/AddCheckOutVehicleActivity")
                                .withInt("id", item.getId()).navigation(getActivity());
                        break;
                    case 30050:
                        RouterManager.getInstance().build("/finance/CheckOutVehicleDetailActivity")
                                .withInt("id", item.getId()).navigation(getActivity());
                        break;
                    case 30060://卖家提车
                        RouterManager.getInstance().build("/finance/PickUpVehicleActivity").withInt("id", item.getId())
                                .withInt("type", 1).navigation(getActivity());
                        break;
                    // These five statuses share one route: the same screen as 30060 with type=1,
                    // plus isFinish=true.
                    case 30090:
                    case 30100:
                    case 30110:
                    case 30120:
                    case 30130:
                        RouterManager.getInstance().build("/finance/PickUpVehicleActivity")
                                .withInt("id", item.getId()).withInt("type", 1).withBoolean("isFinish", true).navigation(getActivity());
                        break;
                }
            }
        });
    }

    private void post() {
        // Unlike the intention list, the call takes only the token and the query map, with no
        // extra fixed argument.
        addSubscription(HttpHelper.Builder.builder(service.selectOrderList(CommonUtils.getToken(getActivity()), params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<GuaranteeCarOrder>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<GuaranteeCarOrder>> entity) {
                        // When the page data is null, showDatas is not called and the current rows
                        // stay as they are.
                        if (entity.getData() != null) {
                            showDatas(entity.getData().getData());
                        }
                    }
                }).toSubscribe());
    }

    /**
     * For page 1 this yields {salerOrBuyer=0, page=1, rows=10}, which then goes through
     * ParamsUtils.checkParams before being sent.
     */
    private Map<String, String> params(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("salerOrBuyer", "0");
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(params);
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more both call the same request; the page that comes back is whatever
        // pageInfo holds at that moment.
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
        // Storing the adapter in the field lets initListener attach the status-based click routing
        // to it.
        adapter = new DepositOrderSalerAdapter(R.layout.adapter_order_saler_v2);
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
