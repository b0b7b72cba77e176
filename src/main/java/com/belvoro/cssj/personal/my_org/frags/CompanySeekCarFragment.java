/*
 * Shows one dealer's purchase requests as a paged list, loaded through companySeekCarList with the
 * page number from the inherited pageInfo. onActivityCreated wires the list, its refresh and
 * load-more, and the row click, and then reads dealerId from the arguments. Every resume, refresh
 * and load-more sends the same request. Tapping a row opens the request detail screen tagged with
 * "common" as its source.
 */
package com.belvoro.cssj.personal.my_org.frags;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.http.core.HttpHelper;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.adapter.SeekCarAdapter;
import com.belvoro.cssj.common.base.BaseFragmentRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.model.SeekCarItem;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.api.Interface_v2;
import com.belvoro.cssj.personal.model.SeekDataEntity;

/**
 * 公司求购车Fragment
 */

public class CompanySeekCarFragment extends BaseFragmentRecyclerView<SeekCarItem> {

    private Interface_v2 service;
    /**
     * Defaults to 0 when no arguments were supplied; that value then goes into every request.
     */
    private int dealerId;
    private SeekCarAdapter adapter;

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
        // Must run after the adapter exists, because adapter is only set in
        // createRecycleViewAdapter.
        initListener();
        if (getArguments() != null) {
            dealerId = getArguments().getInt("dealerId");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on each resume, so returning from the detail screen reloads the current
        // page.
        post();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SeekCarItem seekCar = (SeekCarItem) adapter.getItem(position);
            if (getActivity() != null && seekCar != null) {
                // The detail screen receives the request id as demandId, and "from" tells it which
                // entry point was used; the quote screens send different values.
                RouterManager.getInstance().build("/seek/SeekCarDetailActivity")
                        .withInt("demandId", seekCar.getId())
                        .withString("from", "common")
                        .navigation(getActivity());
            }
        });
    }

    private void post() {
        // Each call asks for 10 rows; pageInfo supplies the page and is never changed in this
        // class.
        addSubscription(HttpHelper.Builder.builder(service.companySeekCarList(dealerId, pageInfo.getPage(), 10))
                .callback(new HttpBiz<BaseEntity<SeekDataEntity<PageEntity<SeekCarItem>>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<SeekDataEntity<PageEntity<SeekCarItem>>> response) {
                        // Unwraps the response data, then its car demands page, then the row list.
                        showDatas(response.getData().getCarDemands().getData());
                    }
                }).toSubscribe());
    }

    @Override
    public void onRefresh() {
        post();
    }

    @Override
    public void onLoadMore() {
        // Shares post with refresh; the inherited pageInfo decides which page comes back.
        post();
    }

    @Override
    protected BaseAdapter<SeekCarItem> createRecycleViewAdapter() {
        // Stored so that initListener can set the click listener on this exact instance.
        adapter = new SeekCarAdapter(R.layout.adapter_seekcar_item);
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
