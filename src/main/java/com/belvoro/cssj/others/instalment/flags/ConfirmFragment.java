/*
 * Shows a paged list of car instalment orders requested with the type value "0", and opens a
 * detail screen when an order is tapped. onActivityCreated builds the Retrofit service and wires
 * up the list, refresh, load-more and click handling. onResume, onRefresh and onLoadMore each call
 * post, which sends the token and page parameters and hands the unwrapped order list to the
 * inherited showDatas. The page number is read from the inherited pageInfo, so post takes no
 * argument.
 */
package com.belvoro.cssj.others.instalment.flags;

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
import com.belvoro.cssj.others.adapter.FenQiAdapter;
import com.belvoro.cssj.others.api.Interface_v2;
import com.belvoro.cssj.others.model.CarPeriodizationOrder;

import java.util.HashMap;
import java.util.Map;

public class ConfirmFragment extends BaseFragmentRecyclerView<CarPeriodizationOrder> {

    /**
     * Assigned only in createRecycleViewAdapter; initListener dereferences it, so it relies on
     * that factory having run inside initRecyclerAndAdapter.
     */
    private FenQiAdapter adapter;
    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before any request: onResume, which calls post, runs after onActivityCreated
        // in the fragment lifecycle.
        service = retrofit.createService(Interface_v2.class);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is requested again whenever the fragment comes back,
        // for example after returning from the detail screen.
        post();
    }

    private void initListener(){
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CarPeriodizationOrder carPeriodizationOrder = (CarPeriodizationOrder) adapter.getItem(position);
            // Navigation is skipped when the fragment has no activity or the tapped item is null.
            if (getActivity() != null) {
                if (carPeriodizationOrder != null) {
                    RouterManager.getInstance()
                            .build("/others/FenQiDetailActivity")
                            .withInt("orderId", carPeriodizationOrder.getId())
                            .navigation(getActivity());
                }
            }
        });
    }

    private Interface_v2 service;
    private void post(){
        addSubscription(HttpHelper.Builder.builder(service.carInstalmentList(
                CommonUtils.getToken(getActivity()),
                params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<CarPeriodizationOrder>>>() {

                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<CarPeriodizationOrder>> data) {
                        // Unwraps the response envelope and then the page object, so showDatas
                        // receives only the list of orders.
                        showDatas(data.getData().getData());
                    }

                }).toSubscribe());
    }

    private Map<String, String> params(int currentPage){
        Map<String, String> params = new HashMap<>();
        // Only the page varies between calls; for page 2 the map is type=0, page=2, rows=10, which
        // then passes through ParamsUtils.checkParams.
        params.put("type", "0");
        params.put("page", String.valueOf(currentPage));
        params.put("rows", String.valueOf(10));

        return ParamsUtils.checkParams(params);
    }

    @Override
    protected BaseAdapter<CarPeriodizationOrder> createRecycleViewAdapter() {
        adapter = new FenQiAdapter(R.layout.adapter_fenqi_item);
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

    @Override
    public void onRefresh() {
        // Refresh and load-more both call the same post, so which page they fetch depends on the
        // value the base class has put in pageInfo.
        post();
    }

    @Override
    public void onLoadMore() {
        post();
    }
}
