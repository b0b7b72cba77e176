/*
 * Shows a paged, pull-to-refresh list of vehicle inspection records requested with status "1", and
 * opens a detail screen when a row is tapped. BaseFragmentRecyclerView runs the list: it calls the
 * overrides here for the layout, adapter, swipe layout and recycler view, and invokes onRefresh
 * and onLoadMore. Every load, whether from onResume, a refresh or a load-more, goes through
 * post(). post() reads the current page from the inherited pageInfo, builds the query in params()
 * and passes the returned rows to showDatas.
 */
package com.belvoro.cssj.finance.advances.checkout.flags;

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
import com.belvoro.cssj.finance.adapter.CheckVehicleAdapter;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.model.CheckVehicle;

import java.util.HashMap;
import java.util.Map;

public class CheckOutVehicleConfirmFragment extends BaseFragmentRecyclerView<CheckVehicle> {

    private Interface_v2 service;
    private CheckVehicleAdapter adapter;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The service must exist before the first post(), which onResume triggers only after this
        // method has run.
        service = retrofit.createService(Interface_v2.class);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // initListener dereferences adapter, which is assigned only in createRecycleViewAdapter,
        // so the base setup calls above must already have created it.
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume, so the list is reloaded after coming back from the detail
        // screen.
        post();
    }

    private void initListener() {
        // The lambda parameter named adapter shadows the field of the same name.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CheckVehicle vehicle = (CheckVehicle) adapter.getItem(position);
            // Skips navigation when the fragment has no activity or the tapped position yields no
            // item.
            if (getActivity() != null && vehicle != null) {
                RouterManager.getInstance().build("/finance/CheckVehicleDetailActivity")
                        .withInt("inspectionId", vehicle.getId())
                        .withInt("status", vehicle.getStatus())
                        .navigation(getActivity());
            }
        });
    }

    private void post() {
        // The page sent is whatever pageInfo holds at call time; this method never changes it.
        addSubscription(HttpHelper.Builder.builder(
            service.carInspectionList(CommonUtils.getToken(getActivity()), params(pageInfo.getPage()))
                ).callback(new HttpBiz<BaseEntity<PageEntity<CheckVehicle>>>() {
                @Override
                public void onSuccessful(BaseEntity<PageEntity<CheckVehicle>> entity) {
                    // Only the inner row list of the page wrapper reaches showDatas.
                    showDatas(entity.getData().getData());
                }
            }).toSubscribe());
    }

    /**
     * Builds the query for one page; for example, page 2 gives status=1, page=2, rows=10, so the
     * page size is fixed at 10.
     */
    private Map<String, String> params(int page){
        Map<String, String> map = new HashMap<>();
        map.put("status", "1");
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(10));
        // The map is returned as processed by ParamsUtils.checkParams, not as built.
        return ParamsUtils.checkParams(map);
    }

    @Override
    public void onRefresh() {
        post();
    }

    @Override
    public void onLoadMore() {
        // Refresh and load-more share the same request path.
        post();
    }

    @Override
    protected int createEmptyView() {
        return R.layout.empty_order_view;
    }

    @Override
    protected BaseAdapter<CheckVehicle> createRecycleViewAdapter() {
        adapter = new CheckVehicleAdapter(R.layout.adapter_advances_checkout_item);
        return adapter;
    }

    @SuppressWarnings("all")
    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        // Looked up in fragmentView, so the layout from fragmentLayout must contain this id.
        return fragmentView.findViewById(R.id.swipeRefreshLayout);
    }

    @SuppressWarnings("all")
    @Override
    protected RecyclerView createRecyclerView() {
        return fragmentView.findViewById(R.id.recyclerView);
    }
}
