/*
 * Shows a paged, pull-to-refresh list of ECOVEntity rows fetched with status "3" and routes a
 * tapped row to the detail activity. Setup happens once in onActivityCreated. After that, every
 * resume, refresh or load-more goes through post(), which takes the page number from the inherited
 * pageInfo and passes the inner row list to showDatas.
 */
package com.belvoro.cssj.finance.exhibition.checkout.flags;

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
import com.belvoro.cssj.finance.adapter.ECOVAdapter;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.model.ECOVEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 已确认
 */
public class ExhibitionCOVConfirmedFragment extends BaseFragmentRecyclerView<ECOVEntity> {

    /**
     * Stays null until createRecycleViewAdapter assigns it, which initListener relies on.
     */
    private ECOVAdapter adapter;
    private Interface_v2 service;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    /**
     * The order matters: the service must exist before onResume triggers post(), and the click
     * listener can only be attached once the adapter field is set.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
            ECOVEntity entity = (ECOVEntity) adapter.getItem(position);
            // Skips the tap if the fragment has lost its activity or the item at that position is
            // null. The entity id goes out under the key inspectionId.
            if (getActivity() != null && entity != null) {
                RouterManager.getInstance().build("/finance/ExhibitionCOVDetailActivity")
                        .withInt("inspectionId", entity.getId())
                        .withInt("status", entity.getStatus())
                        .navigation(getActivity());
            }
        });
    }

    /**
     * Each call fetches whatever page pageInfo reports right now, so refresh and load-more behave
     * alike here.
     */
    private void post() {
        addSubscription(HttpHelper.Builder.builder(service
                .exhibitionCheckOut(CommonUtils.getToken(getActivity()), params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<ECOVEntity>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<ECOVEntity>> data) {
                        showDatas(data.getData().getData());
                    }
                }).toSubscribe());
    }

    private Map<String, String> params(int page) {
        Map<String, String> params = new HashMap<>();
        // With page 1 the query is status=3, page=1, rows=10. Only this status value differs from
        // the other checkout tabs.
        params.put("status", "3");
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(params);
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
    protected BaseAdapter<ECOVEntity> createRecycleViewAdapter() {
        adapter = new ECOVAdapter(R.layout.adapter_exhibition_checkout_item);
        return adapter;
    }

    /**
     * Both view lookups use fragmentView and the ids inside fragment_tab_list. An id absent from
     * that layout would return null.
     */
    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return (SwipeRefreshLayout) fragmentView.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return (RecyclerView) fragmentView.findViewById(R.id.recyclerView);
    }
}
