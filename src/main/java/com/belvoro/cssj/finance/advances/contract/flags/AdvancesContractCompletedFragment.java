/*
 * Shows a paged, pull-to-refresh list of contracts requested with status "1", and opens a web page
 * for the tapped contract. onActivityCreated creates the service and wires the list, refresh,
 * load-more and click handling. onResume, onRefresh and onLoadMore all call post, which sends the
 * token plus params and hands the returned rows to the inherited showDatas. The page number is
 * read from the inherited pageInfo at call time; post itself never changes it.
 */
package com.belvoro.cssj.finance.advances.contract.flags;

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
import com.belvoro.cssj.finance.adapter.AdvancesContractAdapter;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.model.ContractInfo;

import java.util.HashMap;
import java.util.Map;

public class AdvancesContractCompletedFragment extends BaseFragmentRecyclerView<ContractInfo> {

    private Interface_v2 service;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    private AdvancesContractAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The service must exist before any request, because post dereferences it; onResume runs
        // after this callback in the fragment lifecycle.
        service = retrofit.createService(Interface_v2.class);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // adapter is assigned only in createRecycleViewAdapter, and initListener dereferences it,
        // so this call stays after the recycler setup.
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is fetched again, for instance when the user returns
        // from the web page opened by a tap.
        post();
    }

    /**
     * 初始化点击事件
     */
    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ContractInfo info = adapter.getItem(position);
            // A detached fragment (null activity) or a position with no item skips navigation
            // instead of failing.
            if (getActivity() != null && info != null) {
                RouterManager.getInstance().
                        build("/others/WebViewActivity")
                        .withString("contractId", info.getContractId())
                        .navigation(getActivity());
            }
        });
    }

    /**
     * 请求接口
     */
    private void post() {
        addSubscription(HttpHelper.Builder.builder(service.contractList(CommonUtils.getToken(getActivity()), params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<ContractInfo>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<ContractInfo>> data) {
                        // The rows are the data of the page payload, which is itself the data of
                        // the outer entity.
                        showDatas(data.getData().getData());
                    }
                })
                .toSubscribe());
    }

    /**
     * 参数
     */
    private Map<String, String> params(int page) {
        Map<String, String> map = new HashMap<>();
        // Status "1" is the only difference from the request in AdvancesContractFragment, which
        // sends "0".
        map.put("status", "1");
        map.put("page", String.valueOf(page));
        // Every request asks for a fixed page size of 10 rows.
        map.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(map);
    }

    @Override
    public void onRefresh() {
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
    protected BaseAdapter<ContractInfo> createRecycleViewAdapter() {
        adapter = new AdvancesContractAdapter(R.layout.adapter_advances_contract);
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
