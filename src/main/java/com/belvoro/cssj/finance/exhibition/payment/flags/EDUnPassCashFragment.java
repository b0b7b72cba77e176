/*
 * Lists exhibition deposit records requested with status "2", the refund tab, with pull-to-refresh
 * and paging. Unlike the other deposit tabs, a tapped row opens the update screen rather than the
 * detail screen, passing both the order id and the deposit id. onActivityCreated creates the API
 * service and wires the list, refresh, load-more and click handling. post is the single request
 * path used on resume, refresh and permitted load-more. Its response is merged by
 * ExhibitionDHelper.dataMerge, giving both the rows to show and the needPaging flag that
 * onLoadMore checks.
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
 * 展馆保证金退回保证金
 */
public class EDUnPassCashFragment extends BaseMultiFragmentRecyclerView<EDEntity> {

    /**
     * Updated only when post succeeds. Its initial false means load-more before any response ends
     * paging instead of sending a request.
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
        // Created before the list is wired, because every later request in post goes through this
        // service.
        service = retrofit.createService(Interface_v2.class);

        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // Must follow list setup: the listener is attached to the adapter field, which is assigned
        // only in createRecycleViewAdapter.
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests again each time the fragment resumes, so returning from the update screen shows
        // the records' current state for the page in pageInfo.
        post();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            EDEntity entity = (EDEntity) adapter.getItem(position);
            // Navigation is skipped when there is no activity or no item at the tapped position.
            if (getActivity() != null && entity != null) {
                // The update screen gets two int extras: carOrderId from the record's order id and
                // depositId from its own id.
                RouterManager.getInstance().build("/finance/EDUpdateActivity")
                        .withInt("carOrderId", entity.getOrderID())
                        .withInt("depositId", entity.getId())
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

                        // Only the merged output of dataMerge is displayed; it also carries the
                        // paging decision.
                        GroupErrorED errorEntity = ExhibitionDHelper.dataMerge(entity.getData().getData());

                        needPaging = errorEntity.isNeedPaging();

                        showDatas(errorEntity.getList());
                    }
                }).toSubscribe());
    }

    /**
     * Status "2" selects this tab's records and rows fixes 10 per page, so page 3 is requested as
     * status=2, page=3, rows=10 after ParamsUtils.checkParams processes the map.
     */
    private Map<String, String> params(int pageIndex) {
        Map<String, String> map = new HashMap<>();
        map.put("status", "2");
        map.put("page", String.valueOf(pageIndex));
        map.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(map);
    }

    @Override
    public void onRefresh() {
        // Delegates to post, so a refresh uses the page currently held by pageInfo.
        post();
    }

    @Override
    public void onLoadMore() {
        // A further page is requested only when the last merged result allowed it; otherwise
        // loadMoreEnd marks the list complete.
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
        // Built empty and stored in a field so initListener and onLoadMore can reach it; data
        // arrives through showDatas.
        adapter = new ExhibitionDepositAdapter( null);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        // Found by id in fragmentView, so the id must exist in fragment_tab_list; findViewById
        // returns null otherwise.
        return fragmentView.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return fragmentView.findViewById(R.id.recyclerView);
    }
}
