/*
 * Lists advance-sale orders from salesman2DealerOrderList with type "1", paged and refreshable,
 * and opens the order detail screen when an entry is tapped. After onActivityCreated creates the
 * service and sets up the list, refresh, load-more and click handling, each resume, refresh and
 * load-more calls post(). post() asks for the page in pageInfo and hands the result to showDatas.
 * SalesmanOrderFinishFragment is the same code sending type "2".
 */
package com.belvoro.cssj.personal.salesman_orders.flags;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseFragmentRecyclerView;
import com.belvoro.cssj.common.model.AdvancesEntity;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.adapter.AdvanceSaleAdapter;
import com.belvoro.cssj.personal.api.Interface_v2;

import java.util.HashMap;
import java.util.Map;

public class SalesmanOrderFragment extends BaseFragmentRecyclerView<AdvancesEntity> {
    private Interface_v2 service;
    /**
     * Only createRecycleViewAdapter assigns this; initListener uses it and so must run after the
     * adapter exists.
     */
    private AdvanceSaleAdapter adapter;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The service must exist before any post(), including the one in onResume.
        service = retrofit.createService(Interface_v2.class);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume, so returning from the detail screen reloads the list.
        post();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AdvancesEntity advancesEntity = (AdvancesEntity) adapter.getItem(position);
            // Navigation passes the order id and status string; it is skipped for a null item or
            // when the fragment has no activity.
            if (getActivity() != null && advancesEntity != null) {
                RouterManager.getInstance().build("/personal/SalesmanOrderDetailActivity")
                        .withInt("orderId", advancesEntity.getId())
                        .withString("status", advancesEntity.getStatusString())
                        .navigation(getActivity());
            }
        });
    }

    private void post() {
        // The token comes from the activity on each call, and the page number is read from
        // pageInfo at call time; nothing here changes it.
        addSubscription(HttpHelper.Builder.builder(service.salesman2DealerOrderList(CommonUtils.getToken(getActivity()), params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<AdvancesEntity>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<AdvancesEntity>> data) {
                        // Unwraps the response wrapper and then the page object to reach the list
                        // of entries.
                        showDatas(data.getData().getData());
                    }
                }).toSubscribe());
    }

    private Map<String, String> params(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("page", String.valueOf(page));
        // Page size is fixed at ten rows.
        map.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(map);
    }

    @Override
    public void onRefresh() {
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
    protected BaseAdapter<AdvancesEntity> createRecycleViewAdapter() {
        adapter = new AdvanceSaleAdapter(R.layout.adapter_sale_advance_item);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return (SwipeRefreshLayout) fragmentView.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return (RecyclerView) fragmentView.findViewById(R.id.recyclerView);
    }
}
