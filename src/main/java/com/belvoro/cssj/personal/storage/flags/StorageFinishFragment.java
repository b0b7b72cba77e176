/*
 * Requests completed out-stock orders ten per page and gives the base class an empty-order layout.
 * Setup runs in onActivityCreated, while the fetch runs in onResume, so the list is requested
 * again each time the fragment resumes, for instance after returning from the detail screen.
 * Resume, refresh and load-more all call post, which builds its query from the current page in the
 * shared pageInfo.
 */
package com.belvoro.cssj.personal.storage.flags;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.adapter.StorageAdapter;
import com.belvoro.cssj.personal.api.Interface_v2;
import com.belvoro.cssj.personal.model.StorageEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * List of completed out-stock orders. Tapping an order opens StorageDetailActivity with its id,
 * without waiting for a result.
 */
public class StorageFinishFragment extends BaseFragmentRecyclerView<StorageEntity> {

    private Interface_v2 service;
    private StorageAdapter adapter;
    /**
     * Id of the last tapped order; it is set just before navigation and read only there.
     */
    private int orderId;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The service and adapter must exist before onResume triggers the first post, which uses
        // both.
        service = retrofit.createService(Interface_v2.class);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than at setup reloads the list whenever the fragment comes back to
        // the foreground.
        post();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            StorageEntity order = this.adapter.getItem(position);
            // Taps are ignored while no activity is attached, since both navigation and the token
            // need one, or when the position yields no item.
            if (getActivity() == null || order == null) {
                return;
            }
            orderId = order.getId();
            RouterManager.getInstance().build("/personal/StorageDetailActivity")
                    .withInt("orderId",orderId)
                    .navigation(getActivity());
        });
    }

    private void post(){
        // The token is read from the hosting activity at call time, so this expects the fragment
        // to be attached.
        addSubscription(HttpHelper.Builder.builder(service.outStockCompletedList(CommonUtils.getToken(getActivity()),params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<StorageEntity>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<StorageEntity>> entity) {
                        showDatas(entity.getData().getData());
                    }
                }).toSubscribe());
    }

    /**
     * Puts page as given and rows fixed at 10, e.g. page 2 gives page=2 and rows=10, then returns
     * whatever ParamsUtils.checkParams yields for that map.
     */
    private Map<String, String> params(int page) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("page", String.valueOf(page));
        parameter.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(parameter);
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more both call post; which page is requested is decided by pageInfo,
        // not here.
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
    protected BaseAdapter<StorageEntity> createRecycleViewAdapter() {
        adapter = new StorageAdapter(R.layout.adapter_storage_item);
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
