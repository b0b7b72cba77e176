/*
 * Lists logistics orders of type "3" in a paged list with pull-to-refresh and opens the detail
 * screen for a tapped order. onResume, onRefresh and onLoadMore all call post. post sends the
 * token, the type, the page from the base class's pageInfo and a page size of ten, then passes the
 * returned orders to showDatas. A row tap routes to TransportDetailActivity with that order's id.
 */
package com.belvoro.cssj.others.transport.flags;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseFragmentRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.adapter.TransportAdapter;
import com.belvoro.cssj.others.api.Interface_v2;
import com.belvoro.cssj.others.model.LogisticsOrder;

import java.util.HashMap;
import java.util.Map;

public class TransportConfirmedFragment extends BaseFragmentRecyclerView<LogisticsOrder> {

    private Interface_v2 service;
    private TransportAdapter adapter;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must exist before post runs on resume, which the fragment lifecycle places after
        // onActivityCreated.
        service = retrofit.createService(Interface_v2.class);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // Relies on the adapter field that createRecycleViewAdapter assigns, so it comes after the
        // recycler and adapter setup.
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the list each time the fragment resumes, including on return from an order's
        // detail screen.
        post();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            LogisticsOrder entity = (LogisticsOrder) adapter.getItem(position);
            // Skips navigation when the fragment is detached from its activity or the tapped
            // position has no item. The detail activity reads the id under "orderId" and treats 0
            // as no order.
            if (getActivity() != null && entity != null) RouterManager.getInstance()
                    .build("/others/TransportDetailActivity")
                    .withInt("orderId", entity.getId())
                    .navigation(getActivity());
        });
    }

    private void post() {
        addSubscription(HttpHelper.Builder.builder(
                service.transporList(CommonUtils.getToken(getActivity()), params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<LogisticsOrder>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<LogisticsOrder>> entity) {
                        showDatas(entity.getData().getData());
                    }
                }).toSubscribe());
    }

    private Map<String, String> params(int page) {
        Map<String, String> params = new HashMap<>();
        // This type value is what separates this list from TransportConfirmFragment ("1") and
        // TransportUnPassCashFragment ("2").
        params.put("type", "3");
        params.put("page", String.valueOf(page));
        // Ten orders per page.
        params.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(params);
    }

    @Override
    public void onRefresh() {
        post();
    }

    @Override
    public void onLoadMore() {
        // Calls the same request as refresh; the page number comes from pageInfo, which the base
        // class manages.
        post();
    }

    @Override
    protected BaseAdapter<LogisticsOrder> createRecycleViewAdapter() {
        // Also stored in the field so the click listener can be set on it.
        adapter = new TransportAdapter(R.layout.adapter_transport_item);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        // Both ids must exist in the fragment_tab_list layout returned by fragmentLayout.
        return fragmentView.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return fragmentView.findViewById(R.id.recyclerView);
    }
}
