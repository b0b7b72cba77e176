/*
 * Shows one dealer's car sources as a paged list, with each reply handed to the inherited
 * showDatas. onActivityCreated builds the service and the list, then reads dealerId from the
 * arguments. onResume, onRefresh and onLoadMore all send the same request, taking the page number
 * from the inherited pageInfo. Tapping a row opens the car source detail screen for that item's
 * id.
 */
package com.belvoro.cssj.personal.my_org.frags;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.http.core.HttpHelper;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.adapter.CarSourceAdapter;
import com.belvoro.cssj.common.base.BaseFragmentRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.CarSourceDetail;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.api.Interface_v2;
import com.belvoro.cssj.personal.model.CarDataEntity;

/**
 * 公司车源Fragment
 */

public class CompanyCarSourceFragment extends BaseFragmentRecyclerView<CarSourceDetail> {

    /**
     * Built in onActivityCreated from the inherited retrofit; post can rely on it because onResume
     * only runs after onActivityCreated.
     */
    private Interface_v2 service;
    /**
     * Stays 0 when the fragment has no arguments, and that 0 is then sent as the dealer in every
     * request.
     */
    private int dealerId;
    private CarSourceAdapter adapter;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        service = retrofit.createService(Interface_v2.class);
        // adapter is assigned only inside createRecycleViewAdapter, so initListener must come
        // after the step that builds the adapter or it would find the field null.
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        initListener();
        // Read last, but no request goes out before onResume, so the id is in place for the first
        // post.
        if (getArguments() != null) {
            dealerId = getArguments().getInt("dealerId");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, not just the first time the fragment is
        // shown.
        post();
    }

    private void initListener() {
        // The lambda's adapter parameter shadows the field; a null item or a detached fragment is
        // ignored.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CarSourceDetail carSource = (CarSourceDetail) adapter.getItem(position);
            if (getActivity() != null && carSource != null) {
                RouterManager.getInstance()
                        .build("/sources/CarSourceDetailActivity")
                        .withInt("sourceId", carSource.getId())
                        .navigation(getActivity());
            }
        });
    }

    private void post() {
        // Asks for 10 rows at pageInfo's current page. This class never changes the page number
        // itself, so which page is loaded depends wholly on the inherited pageInfo.
        addSubscription(HttpHelper.Builder.builder(service.companyCarSourceList(dealerId, pageInfo.getPage(), 10))
                .callback(new HttpBiz<BaseEntity<CarDataEntity<PageEntity<CarSourceDetail>>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<CarDataEntity<PageEntity<CarSourceDetail>>> response) {
                        // The rows sit three levels deep: the response data, its car sources page,
                        // then that page's data.
                        showDatas(response.getData().getCarSources().getData());
                    }
                }).toSubscribe());
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more send the identical request and differ only in what the inherited
        // code has put in pageInfo beforehand.
        post();
    }

    @Override
    public void onLoadMore() {
        post();
    }

    @Override
    protected BaseAdapter<CarSourceDetail> createRecycleViewAdapter() {
        // Kept in the field as well as returned, so that initListener attaches to the same
        // instance the list shows.
        adapter = new CarSourceAdapter(R.layout.adapter_carsource_item);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        // Looked up in fragmentView, so the fragment_tab_list layout must already be inflated.
        return (SwipeRefreshLayout) fragmentView.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return (RecyclerView) fragmentView.findViewById(R.id.recyclerView);
    }

}
