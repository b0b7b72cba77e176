/*
 * Shows a paged, pull-to-refresh list of logistics records with status 2, which the
 * confirmLogistics comment in Interface_v2 calls not passed. onActivityCreated prepares the
 * Interface_v2 service, the inherited list with refresh and load-more, and then the click
 * listener, in that order. Every reload path calls post, which fetches one page of up to 10 rows
 * and passes them to showDatas. Selecting a row opens the logistics detail screen with that row's
 * id and status.
 */
package com.belvoro.cssj.finance.advances.transport.flags;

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
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.adapter.LogisticsAdapter;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.model.LogisticsBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 垫付贷款物流未通过
 */

public class LogisticsUnPassCashFragment extends BaseFragmentRecyclerView<LogisticsBase> {

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    /**
     * Set by createRecycleViewAdapter and read when the click listener is registered.
     */
    private LogisticsAdapter adapter;
    private Interface_v2 service;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built before anything can call post.
        service = retrofit.createService(Interface_v2.class);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // Depends on the adapter field already being assigned.
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-requests the list, so records changed on the detail screen show up here.
        post();
    }

    private void initListener(){
        // The lambda's adapter parameter shadows the field; the item is cast to LogisticsBase.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            LogisticsBase model = (LogisticsBase) adapter.getItem(position);
            // Avoids navigating when detached or when there is no item at this position.
            if (getActivity() == null || model == null){
                return;
            }
            // Passes the row's own id and status as route extras.
            RouterManager.getInstance().build("/finance/AdvancesLogisticsDetailActivity")
                    .withInt("logisticsId", model.getId())
                    .withInt("status", model.getStatus()).navigation(getActivity());
        });
    }

    private void post(){
        // The request carries the token and a field map built for the current pageInfo page.
        addSubscription(HttpHelper.Builder.builder(service.logisticsList(CommonUtils.getToken(getActivity()),params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<LogisticsBase>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<LogisticsBase>> entity) {
                        // Two getData calls unwrap the envelope and then the page's row list; only
                        // the success callback is overridden.
                        showDatas(entity.getData().getData());
                    }
                }).toSubscribe());
    }

    private Map<String, String> params(int page) {
        Map<String, String> map = new HashMap<>();
        // Status 2 selects records that did not pass; the other tabs send 1 and 3.
        map.put("status", "2");
        map.put("page", String.valueOf(page));
        // Fixed page size of 10 rows.
        map.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(map);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh uses the same request as every other reload.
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
    protected BaseAdapter<LogisticsBase> createRecycleViewAdapter() {
        // Also stored in the field so the click listener can be attached later.
        adapter = new LogisticsAdapter(R.layout.adapter_logistics_item);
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
