/*
 * Lists advance deposit records one page at a time, filtered by status "1", and opens a detail
 * screen when a row is tapped. onActivityCreated creates the API service and wires up the list,
 * refresh, load-more and click listener. After that, post requests cashDepositList with the
 * session token and paging parameters, then passes the returned rows to showDatas. Resume,
 * pull-to-refresh and load-more all call the same post, so the page fetched depends only on what
 * pageInfo holds at that moment.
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

public class AdvancesDepositConfirmFragment extends BaseFragmentRecyclerView<AdvancesDepositEntity> {
    private Interface_v2 service;
    /**
     * Assigned only in createRecycleViewAdapter, and initListener dereferences it, so that factory
     * must run before initListener.
     */
    private AdvancesDepositAdapter adapter;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before post runs; onResume follows onActivityCreated in the fragment
        // lifecycle, so the first request finds it ready.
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
            // Does nothing when the fragment has no activity or the position gives no item;
            // otherwise the record id is passed under the key cashId.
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
                                // Unwraps the response envelope, then the page object, to reach
                                // the row list.
                                showDatas(data.getData().getData());
                            }
                        }).toSubscribe()
        );
    }

    /**
     * Sends a fixed status of "1" and a page size of 10. For example, page 2 produces status=1,
     * page=2, rows=10 before checkParams handles the map.
     */
    private Map<String, String> params(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("status", "1");
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(map);
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more share post and differ only through pageInfo's current page.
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
