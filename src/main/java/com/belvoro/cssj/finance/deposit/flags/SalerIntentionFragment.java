/*
 * Shows a paged list of CarSourceDetail rows in a swipe-to-refresh RecyclerView and, on a tap,
 * opens "/finance/IntentionChoiceActivity" for that row's id. onActivityCreated builds the
 * Interface_v2 service and wires the list, refresh, load-more and click handling. onResume,
 * onRefresh and onLoadMore all call myListWithIntetion, which requests the page currently held in
 * pageInfo and passes the returned rows to showDatas.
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
import com.belvoro.cssj.finance.adapter.Deposit2CarSourceAdapter;
import com.belvoro.cssj.finance.api.Interface_v2;

import java.util.HashMap;
import java.util.Map;

public class SalerIntentionFragment extends BaseFragmentRecyclerView<CarSourceDetail> {

    /**
     * Assigned in onActivityCreated, which Android calls before onResume, so every request path
     * below finds it set.
     */
    private Interface_v2 service;
    private Deposit2CarSourceAdapter adapter;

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

        // initListener dereferences the adapter field, which is only assigned in
        // createRecycleViewAdapter, so that factory must have run before this call.
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, the first display included, so the list is requested again each
        // time the fragment returns to the foreground.
        myListWithIntetion();
    }

    private void initListener() {
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            CarSourceDetail item = (CarSourceDetail) quickAdapter.getItem(position);
            // getActivity() is null while the fragment is detached, and a null item means there is
            // no row to open; in either case the tap does nothing.
            if (getActivity() != null && item != null) {
                RouterManager.getInstance().build("/finance/IntentionChoiceActivity")
                        .withInt("carSourceId",item.getId()).navigation(getActivity());
            }
        });
    }

    private void myListWithIntetion() {
        // The request carries the user token from CommonUtils, the fixed argument "4" and the
        // query map for the page pageInfo holds at the time of the call.
        addSubscription(HttpHelper.Builder
                .builder(service.myListWithIntetion(CommonUtils.getToken(getActivity()),"4",params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>> entity) {
                        // If the response, its data or its table data is null, showDatas is
                        // skipped and the list keeps whatever it already shows.
                        if (entity != null && entity.getData() != null
                                && entity.getData().getTableData() != null){
                            showDatas(entity.getData().getTableData().getData());
                        }
                    }
                }).toSubscribe());
    }

    /**
     * For page 2 the map is {salerOrBuyer=0, page=2, rows=10}; what is sent is the map returned by
     * ParamsUtils.checkParams, not this one directly.
     */
    private Map<String,String> params(int page){
        Map<String,String> params = new HashMap<>();
        params.put("salerOrBuyer", "0");
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(params);
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more share one loader; which page is fetched depends only on pageInfo
        // when this runs.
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
        // Keeping this instance in the field is what lets initListener attach the click handler to
        // it.
        adapter = new Deposit2CarSourceAdapter(R.layout.adapter_deposit_carsource_item);
        return adapter;
    }
}
