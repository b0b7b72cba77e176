/*
 * Lists, page by page, the car sources that carry intentions, for the buyer side, and opens the
 * intention detail screen for a tapped row. The service and list machinery are set up in
 * onActivityCreated. Data is loaded in onResume and again on pull-to-refresh and load-more, all
 * through myListWithIntetion. That method reads the rows from a table wrapper inside the response
 * and passes them to the base class's showDatas.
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
import com.belvoro.cssj.common.model.CarSourceDetail;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.model.TableDataEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.adapter.Deposit2CarSourceAdapter2;
import com.belvoro.cssj.finance.api.Interface_v2;

import java.util.HashMap;
import java.util.Map;

public class BuyerIntentionFragment extends BaseFragmentRecyclerView<CarSourceDetail> {

    private Interface_v2 service;
    private Deposit2CarSourceAdapter2 adapter;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here, before onResume's first request uses it.
        service = retrofit.createService(Interface_v2.class);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so the list reflects changes made in the detail screen.
        myListWithIntetion();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CarSourceDetail entity = (CarSourceDetail) adapter.getItem(position);
            // getActivity() is null when the fragment is detached, and navigation needs it as the
            // context.
            if (getActivity() == null || entity == null) return;
            RouterManager.getInstance()
                    .build("/finance/IntentionDetailActivity")
                    .withInt("carSourceId", entity.getId())
                    .withInt("id", entity.getIntentionNum())
                    .navigation(getActivity());
        });
    }

    private void myListWithIntetion() {
        // The token is read with getActivity() as context, which is only non-null while attached.
        addSubscription(HttpHelper.Builder.builder(service.myListWithIntetion(CommonUtils.getToken(getActivity()), "4",
                params(pageInfo.getPage()))).callback(new HttpBiz<BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>>>() {
            @Override
            public void onSuccessful(BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>> response) {
                if (response == null) return;
                // Rows sit one level deeper than in the other lists, under getTableData(); only a
                // null response is guarded.
                showDatas(response.getData().getTableData().getData());
            }
        }).toSubscribe());
    }

    private Map<String, String> params(int page) {
        Map<String, String> data = new HashMap<>();
        // salerOrBuyer is sent as 1, the same value BuyerOrderFragment uses for its list.
        data.put("salerOrBuyer", String.valueOf(1));
        data.put("page", String.valueOf(page));
        // Fixed page size of 10 rows.
        data.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(data);
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more share the loader; pageInfo decides which page is requested.
        myListWithIntetion();
    }

    @Override
    public void onLoadMore() {
        myListWithIntetion();
    }

    @Override
    protected int createEmptyView() {
        return R.layout.empty_order_view;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return fragmentView.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return fragmentView.findViewById(R.id.recyclerView);
    }

    @Override
    public BaseAdapter<CarSourceDetail> createRecycleViewAdapter() {
        adapter = new Deposit2CarSourceAdapter2(R.layout.adapter_deposit_carsource_item2);
        return adapter;
    }
}
