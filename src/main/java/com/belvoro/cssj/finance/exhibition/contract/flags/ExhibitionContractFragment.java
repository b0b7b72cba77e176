/*
 * Shows a pageable list of contracts requested with status "0", and routes a tapped contract to a
 * web view by its id. Setup in onActivityCreated builds the service, list, refresh and load-more
 * hooks and the click listener in that order. Every load path (resume, refresh, load-more) calls
 * post, which asks for the page in pageInfo, merges the response through MorgageContractHelper and
 * hands the list to showDatas. The stored needPaging result gates whether load-more fetches again
 * or ends the list.
 */
package com.belvoro.cssj.finance.exhibition.contract.flags;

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
import com.belvoro.cssj.finance.adapter.MortgageContractAdapter;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.filter.MorgageContractHelper;
import com.belvoro.cssj.finance.model.ContractInfo;
import com.belvoro.cssj.finance.model.GroupErrorContracts;
import com.belvoro.cssj.finance.model.MorgageContracts;

import java.util.HashMap;
import java.util.Map;

public class ExhibitionContractFragment extends BaseMultiFragmentRecyclerView<MorgageContracts> {

    private Interface_v2 service;
    /**
     * Written only in the success callback; before any response it is false, so load-more ends the
     * list rather than asking for a page.
     */
    private boolean needPaging;

    private MortgageContractAdapter adapter;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        service = retrofit.createService(Interface_v2.class);
        // initListener reads the adapter field, which is filled only when createRecycleViewAdapter
        // runs, so that must happen first.
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume keeps the list current after returning from the web view or
        // another screen.
        post();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MorgageContracts data = (MorgageContracts) adapter.getItem(position);
            // Guards against a null item at that position and a fragment no longer attached to an
            // activity; both skip navigation.
            if (getActivity() != null && data != null) {
                RouterManager.getInstance().build("/others/WebViewActivity") //
                        .withString("contractId", data.getContractId()) //
                        .navigation(getActivity());
            }
        });
    }

    private void post() {
        // The request uses whatever page pageInfo holds at call time, so the same method serves
        // first load, refresh and load-more.
        addSubscription(HttpHelper.Builder.builder(service.exhibitionContractList(CommonUtils.getToken(getActivity()), params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<ContractInfo>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<ContractInfo>> entity) {
                        // The page's contract list is regrouped before display, and the grouped
                        // result carries the flag for whether more pages remain.
                        GroupErrorContracts errorContracts = MorgageContractHelper.dataMerge(entity.getData().getData());
                        needPaging = errorContracts.isNeedPaging();
                        showDatas(errorContracts.getList());
                    }
                }).toSubscribe());
    }

    private Map<String, String> params(int page) {
        Map<String, String> map = new HashMap<>();
        // Only this status value separates this list from the completed one; page 1 yields
        // status=0, page=1, rows=10 before checkParams.
        map.put("status", "0");
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(map);
    }

    @Override
    public void onRefresh() {
        post();
    }

    @Override
    public void onLoadMore() {
        if (needPaging) {
            post();
        } else adapter.loadMoreEnd();
    }

    @Override
    protected int createEmptyView() {
        return R.layout.empty_order_view;
    }

    @Override
    protected BaseMultiAdapter<MorgageContracts> createRecycleViewAdapter() {
        // Stored as well as returned so the listener and onLoadMore can use the concrete adapter.
        return adapter = new MortgageContractAdapter(null);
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
