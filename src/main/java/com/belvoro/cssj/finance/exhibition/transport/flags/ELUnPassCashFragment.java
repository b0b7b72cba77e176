/*
 * Shows a pull-to-refresh, load-more list of logistics records fetched with list type "2", where a
 * header row for each record is followed by its car-name rows. onActivityCreated creates the
 * service, initialises the list, refresh and load-more support, and then the click handler. post
 * is the single request path used by onResume, onRefresh and onLoadMore. It asks for pageInfo's
 * page, merges the reply through ExhibitionLHelper and calls showDatas. The needPaging field
 * carries the last reply's full-page result to onLoadMore. A tap opens the detail screen with
 * needEdit set to true.
 */
package com.belvoro.cssj.finance.exhibition.transport.flags;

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
import com.belvoro.cssj.finance.adapter.ELAdapter;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.filter.ExhibitionLHelper;
import com.belvoro.cssj.finance.model.ELEntity;
import com.belvoro.cssj.finance.model.GroupErrorEL;

import java.util.HashMap;
import java.util.Map;

public class ELUnPassCashFragment extends BaseMultiFragmentRecyclerView<ELEntity> {
    private Interface_v2 service;
    /**
     * Written only by successful replies: true when ten or more records came back. Its default of
     * false makes load-more stop until a full page has been seen.
     */
    private boolean needPaging;
    /**
     * Only createRecycleViewAdapter assigns this field; initListener and onLoadMore depend on it
     * being set.
     */
    private ELAdapter adapter;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // post depends on this service; because onResume follows onActivityCreated, the first post
        // call always sees it set.
        service = retrofit.createService(Interface_v2.class);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // Kept after the other init calls since it uses the adapter field, which
        // createRecycleViewAdapter must already have filled.
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is requested again on every resume, so it is refreshed after returning from the
        // detail screen.
        post();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Here adapter is the lambda argument, not the field. The row can be a record or a
            // car-name entry inserted by dataMerge.
            ELEntity item = (ELEntity) adapter.getItem(position);
            if (getActivity() != null && item != null) {
                // Opens the detail route with the row's logisticsId and needEdit true.
                RouterManager.getInstance().build("/finance/ELDetailActivity")
                        .withInt("logisticsId", item.getLogisticsId())
                        .withBoolean("needEdit", true)
                        .navigation(getActivity());
            }
        });
    }

    private void post() {
        addSubscription(HttpHelper.Builder
                .builder(service.exhibitionLogisticsList(CommonUtils.getToken(getActivity()), params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<ELEntity>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<ELEntity>> entity) {
                        // Flattens the page into header and car-name rows and learns whether the
                        // page was full.
                        GroupErrorEL groupErrorEL = ExhibitionLHelper.dataMerge(entity.getData().getData());
                        needPaging = groupErrorEL.isNeedPaging();
                        showDatas(groupErrorEL.getList());
                    }
                })
                .toSubscribe());
    }

    private Map<String, String> params(int page) {
        Map<String, String> params = new HashMap<>();
        // Type "2" is what separates this tab's request from the "1" and "3" tabs.
        params.put("type", "2");
        params.put("page", page + "");
        // With 10 rows per page, a reply of 10 records reaches index 9 in dataMerge and enables
        // paging; a reply of 9 does not.
        params.put("rows", 10 + "");
        return ParamsUtils.checkParams(params);
    }

    @Override
    public void onRefresh() {
        post();
    }

    @Override
    public void onLoadMore() {
        // Another request is made only when the last page was full; otherwise loadMoreEnd stops
        // the load-more footer.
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
    protected BaseMultiAdapter<ELEntity> createRecycleViewAdapter() {
        adapter = new ELAdapter(null);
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
