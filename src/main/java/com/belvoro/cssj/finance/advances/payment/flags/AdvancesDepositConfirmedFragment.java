/*
 * Lists advance deposit records one page at a time, filtered by status "3", and opens the detail
 * screen for a tapped row. onActivityCreated creates the API service and sets up the list,
 * refresh, load-more and item click listener. post then calls cashDepositList with the token and
 * the current page's parameters and hands the resulting rows to showDatas. The same post serves
 * resume, pull-to-refresh and load-more, so pageInfo alone decides which page is requested.
 */
package com.belvoro.cssj.finance.advances.payment.flags;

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
import com.belvoro.cssj.finance.adapter.AdvancesDepositAdapter;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.model.AdvancesDepositEntity;

import java.util.HashMap;
import java.util.Map;

public class AdvancesDepositConfirmedFragment extends BaseFragmentRecyclerView<AdvancesDepositEntity> {
    private Interface_v2 service;
    /**
     * Filled in by createRecycleViewAdapter, and initListener reads it, so that factory must have
     * run first.
     */
    private AdvancesDepositAdapter adapter;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here, ahead of onResume, so the service exists before post first calls
        // cashDepositList.
        service = retrofit.createService(Interface_v2.class);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        post();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AdvancesDepositEntity item = (AdvancesDepositEntity) adapter.getItem(position);
            // Navigation is skipped if the fragment is detached or no item exists at the position;
            // the record id goes out as cashId.
            if (getActivity() != null && item != null) {
                RouterManager.getInstance()
                        .build("/finance/AdvancesDepositDetailActivity")
                        .withInt("cashId", item.getId())
                        .navigation(getActivity());
            }
        });
    }

    private void post() {
        addSubscription(
                HttpHelper.Builder
                        .builder(service.cashDepositList(
                                CommonUtils.getToken(getActivity()),
                                params(pageInfo.getPage())))
                        .callback(new HttpBiz<BaseEntity<PageEntity<AdvancesDepositEntity>>>() {
                            @Override
                            public void onSuccessful(BaseEntity<PageEntity<AdvancesDepositEntity>> data) {
                                // The outer getData opens the response envelope, and the inner one
                                // opens the page to get the row list.
                                showDatas(data.getData().getData());
                            }
                        }).toSubscribe()
        );
    }

    /**
     * Only the status value "3" differs from the other tabs. For example, page 1 sends status=3,
     * page=1, rows=10 to checkParams.
     */
    private Map<String, String> params(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("status", "3");
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(map);
    }

    @Override
    public void onRefresh() {
        // Same request as load-more and resume; only pageInfo's page varies between them.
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
    protected BaseAdapter<AdvancesDepositEntity> createRecycleViewAdapter() {
        adapter = new AdvancesDepositAdapter(R.layout.adapter_advances_deposit_item);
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
