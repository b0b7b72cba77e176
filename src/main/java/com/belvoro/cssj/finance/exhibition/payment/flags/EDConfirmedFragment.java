/*
 * Lists exhibition deposit records in the paid state, requested with status "3", with
 * pull-to-refresh, paging and tap-through to a detail screen. Setup in onActivityCreated creates
 * the API service and wires the list, refresh, load-more and click handler, in that order. Resume,
 * refresh and permitted load-more all call post, which sends the token and the params query. The
 * response goes through ExhibitionDHelper.dataMerge, and the merged result supplies both the rows
 * shown and the needPaging flag consulted by onLoadMore.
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
 * 展会保证金已收款
 */
public class EDConfirmedFragment extends BaseMultiFragmentRecyclerView<EDEntity> {

    /**
     * Holds whether the last merged response reported more pages. It stays false until the first
     * successful post, so an early load-more stops paging rather than requesting.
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

        // Must be assigned before post can run, since post calls the service without a check.
        service = retrofit.createService(Interface_v2.class);

        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // Kept last because the listener is set on the adapter field, which only
        // createRecycleViewAdapter assigns.
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list reflects changes made elsewhere, such as on the
        // detail screen, for the page in pageInfo.
        post();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            EDEntity entity = (EDEntity) adapter.getItem(position);
            // No navigation happens when the fragment is detached or the position has no item.
            if (getActivity() != null && entity != null) {
                // The record id is sent as the int extra "cashId" to the same detail route used by
                // the other deposit tabs that open detail.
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

                        // The page's raw records are merged first; only the merged list is
                        // displayed and only its flag controls paging.
                        GroupErrorED errorEntity = ExhibitionDHelper.dataMerge(entity.getData().getData());

                        needPaging = errorEntity.isNeedPaging();

                        showDatas(errorEntity.getList());
                    }
                }).toSubscribe());
    }

    /**
     * Same query shape as the other deposit tabs; only status differs. For page 1 this yields
     * status=3, page=1, rows=10, which ParamsUtils.checkParams then processes.
     */
    private Map<String, String> params(int pageIndex) {
        Map<String, String> map = new HashMap<>();
        map.put("status", "3");
        map.put("page", String.valueOf(pageIndex));
        map.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(map);
    }

    @Override
    public void onRefresh() {
        // Refresh reuses post, requesting the page pageInfo holds at that moment.
        post();
    }

    @Override
    public void onLoadMore() {
        // Requests the next page only if the last merged result allowed paging; otherwise
        // loadMoreEnd tells the adapter nothing more will load.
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
        // Starts empty and is kept in a field so the click listener and onLoadMore can use it
        // after setup.
        adapter = new ExhibitionDepositAdapter(null);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        // Both views are found by id in fragmentView; a missing id in fragment_tab_list makes
        // findViewById return null.
        return fragmentView.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return fragmentView.findViewById(R.id.recyclerView);
    }
}
