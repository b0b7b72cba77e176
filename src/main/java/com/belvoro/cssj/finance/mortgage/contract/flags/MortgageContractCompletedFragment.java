/*
 * Lists contracts fetched with status "1" in a pull-to-refresh, load-more RecyclerView, and opens
 * a web view route for a tapped contract. Every fetch goes through post(), which sends the token
 * and page parameters to kurongContractList. It merges the returned list with
 * MorgageContractHelper.dataMerge and hands the rows to the inherited showDatas. The needPaging
 * field is set from each merged response and decides whether onLoadMore fetches again or ends
 * paging. A request goes out on every onResume, on pull-to-refresh and on each permitted
 * load-more.
 */
package com.belvoro.cssj.finance.mortgage.contract.flags;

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

public class MortgageContractCompletedFragment extends BaseMultiFragmentRecyclerView<MorgageContracts> {

    private MortgageContractAdapter adapter;
    /**
     * False until a successful response arrives, so a load-more before the first fetch ends paging
     * instead of sending a request.
     */
    private boolean needPaging;
    private Interface_v2 service;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The service must exist before post() runs; onResume, which posts, follows
        // onActivityCreated in the fragment lifecycle.
        service = retrofit.createService(Interface_v2.class);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // initListener dereferences the adapter field, which is only assigned in
        // createRecycleViewAdapter, so that method must already have run.
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        post();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MorgageContracts contracts = (MorgageContracts) adapter.getItem(position);
            // Skips navigation when the fragment is detached or the tapped position yields no
            // item.
            if (getActivity() != null && contracts != null) {
                RouterManager.getInstance().build("/others/WebViewActivity")
                        .withString("contractId", contracts.getContractId())
                        .navigation(getActivity());
            }
        });
    }

    private void post() {
        // The page number is read from the inherited pageInfo at the moment of the call.
        addSubscription(HttpHelper.Builder.builder(
                service.kurongContractList(
                        CommonUtils.getToken(getActivity()),
                        params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<ContractInfo>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<ContractInfo>> entity) {
                        GroupErrorContracts result = MorgageContractHelper.dataMerge(entity.getData().getData());
                        needPaging = result.isNeedPaging();
                        showDatas(result.getList());
                    }
                }).toSubscribe());
    }

    private Map<String, String> params(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("status", "1");
        params.put("page", String.valueOf(page));
        // Ten rows per page; the status value "1" is what separates this list from the fragment
        // that sends "0".
        params.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(params);
    }

    @Override
    public void onRefresh() {
        post();
    }

    @Override
    public void onLoadMore() {
        if (needPaging) {
            post();
        } else {
            // Tells the adapter no further pages exist, so the load-more footer stops triggering
            // requests.
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected int createEmptyView() {
        return R.layout.empty_order_view;
    }

    @Override
    protected BaseMultiAdapter<MorgageContracts> createRecycleViewAdapter() {
        adapter = new MortgageContractAdapter(null);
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
