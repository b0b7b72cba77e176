/*
 * Shows a paged, pull-to-refresh list of exhibition deposit records requested with status "1", and
 * opens a detail screen when a row is tapped. onActivityCreated builds the API service and wires
 * up the list, refresh, load-more and click handling. Each resume, refresh and permitted load-more
 * then goes through post, which sends the user token with the query built by params. The returned
 * records pass through ExhibitionDHelper.dataMerge, whose result both fills the list and sets
 * needPaging, the flag onLoadMore reads before asking for more.
 */
package com.belvoro.cssj.finance.exhibition.payment.flags;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.belvoro.cssj.common.adapter.BaseMultiAdapter;
import com.belvoro.cssj.common.base.BaseMultiFragmentRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.adapter.ExhibitionDepositAdapter;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.filter.ExhibitionDHelper;
import com.belvoro.cssj.finance.model.EDEntity;
import com.belvoro.cssj.finance.model.GroupErrorED;

import java.util.HashMap;
import java.util.Map;

/**
 * 展馆保证金确认收款
 */
public class EDConfirmFragment extends BaseMultiFragmentRecyclerView<EDEntity> {

    /**
     * Written only by the success callback in post. It starts false, so a load-more that fires
     * before the first response ends paging instead of sending a request.
     */
    private boolean needPaging;

    private Interface_v2 service;
    private ExhibitionDepositAdapter adapter;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The service has to exist before post runs, because post calls it directly and onResume
        // follows this callback.
        service = retrofit.createService(Interface_v2.class);

        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // Setting the click listener dereferences the adapter field, which is assigned only in
        // createRecycleViewAdapter, so this call stays after the list setup.
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests on every resume, so coming back from the detail screen reloads the page held by
        // pageInfo instead of keeping a stale list.
        post();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            EDEntity entity = (EDEntity) adapter.getItem(position);
            // Skips navigation when the fragment has no activity to navigate from or the tapped
            // position has no item.
            if (getActivity() != null && entity != null) {
                RouterManager.getInstance().build("/finance/EDDetailActivity")
                        .withInt("cashId", entity.getId())
                        .navigation(getActivity());
            }
        });
    }

    private void post() {
        addSubscription(HttpHelper.Builder.builder(service.exhibitionDepositList(
                CommonUtils.getToken(getActivity()),
                params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<EDEntity>>>() {

                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<EDEntity>> entity) {

                        // dataMerge turns the page's raw record list into the list to display plus
                        // the needPaging flag, so the raw page is never shown as is.
                        GroupErrorED errorEntity = ExhibitionDHelper.dataMerge(entity.getData().getData());

                        needPaging = errorEntity.isNeedPaging();

                        showDatas(errorEntity.getList());
                    }
                }).toSubscribe());
    }

    /**
     * Builds the query for one page. Status "1" selects this tab's records and rows fixes the page
     * size at 10, so params(2) gives status=1, page=2, rows=10 before ParamsUtils.checkParams
     * processes the map.
     */
    private Map<String, String> params(int pageIndex) {
        Map<String, String> map = new HashMap<>();
        map.put("status", "1");
        map.put("page", String.valueOf(pageIndex));
        map.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(map);
    }

    @Override
    public void onRefresh() {
        // Reuses post, so a refresh asks for whatever page pageInfo currently holds.
        post();
    }

    @Override
    public void onLoadMore() {
        // Another request is sent only when the last merged result reported more data; otherwise
        // loadMoreEnd marks the list as finished.
        if (needPaging) {
            post();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected int createEmptyView() {
        return R.layout.empty_order_view;
    }

    @Override
    protected BaseMultiAdapter<EDEntity> createRecycleViewAdapter() {
        // Created with no data and kept in a field so initListener and onLoadMore can reach it;
        // rows arrive later through showDatas.
        adapter = new ExhibitionDepositAdapter(null);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        // Looked up by id in fragmentView, so the id must exist in the fragment_tab_list layout;
        // findViewById returns null when it does not.
        return fragmentView.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return fragmentView.findViewById(R.id.recyclerView);
    }
}
