/*
 * Loads mortgage orders of request type "1" from the server into a pull-to-refresh list that can
 * load more pages, and opens a detail screen when a row is tapped. onActivityCreated builds the
 * service and wires up the list, adapter and listener. onResume, onRefresh and onLoadMore all go
 * through post, whose success callback merges the rows with MorgageHelper, stores needPaging and
 * passes the rows to showDatas. needPaging is the state shared between that callback and
 * onLoadMore.
 */
package com.belvoro.cssj.finance.mortgage.flags;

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
import com.belvoro.cssj.finance.adapter.MortgageAdapter;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.filter.MorgageHelper;
import com.belvoro.cssj.finance.model.GroupErrorPage;
import com.belvoro.cssj.finance.model.MortgageEntity;

import java.util.HashMap;
import java.util.Map;

public class MortgageConfirmFragment extends BaseMultiFragmentRecyclerView<MortgageEntity> {

    private MortgageAdapter adapter;
    private Interface_v2 service;
    /**
     * Set only by a successful response, so it stays false until the first reply and a load-more
     * before then just ends loading.
     */
    private boolean needPaging;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The service must exist before onResume calls post; onActivityCreated runs first, so it
        // does.
        service = retrofit.createService(Interface_v2.class);

        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // initListener dereferences the adapter field, which only createRecycleViewAdapter
        // assigns, so it must run after that has been called.
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests again every time the fragment resumes, so coming back from the detail screen
        // reloads the list.
        post();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MortgageEntity housingEntity = (MortgageEntity) adapter.getItem(position);
            // Navigation is skipped when the fragment has no activity or no item is found at that
            // position.
            if (getActivity() != null && housingEntity != null) {
                // The detail screen receives getMortgageOrderExtendId under the key "orderId".
                RouterManager.getInstance().build("/finance/MortgageDetailActivity")
                        .withInt("orderId", housingEntity.getMortgageOrderExtendId())
                        .navigation(getActivity());
            }
        });
    }


    private void post() {

        // The page number is read from pageInfo as it stands at call time; this method never
        // changes it.
        addSubscription(HttpHelper.Builder.builder(service.mortgageOrder(CommonUtils.getToken(getActivity()), params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<MortgageEntity>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<MortgageEntity>> data) {

                        // The raw page rows go through dataMerge, and its result supplies both the
                        // rows shown and the paging flag.
                        GroupErrorPage mergePage = MorgageHelper.dataMerge(data.getData().getData());
                        needPaging = mergePage.isNeedPaging();

                        MortgageConfirmFragment.this.showDatas(mergePage.getList());

                    }

                })
                .toSubscribe());

    }

    private Map<String, String> params(int page) {
        Map<String, String> params = new HashMap<>();
        // Type "1" is the only difference from the request built in MortgageConfirmedFragment,
        // which sends "2".
        params.put("type", "1");
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(10));

        return ParamsUtils.checkParams(params);
    }


    @Override
    protected BaseMultiAdapter<MortgageEntity> createRecycleViewAdapter() {
        // Starts with no data and is kept in a field so the click listener and onLoadMore can
        // reach it.
        adapter = new MortgageAdapter(null);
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


    @Override
    protected int createEmptyView() {
        return R.layout.empty_order_view;
    }

    @Override
    public void onRefresh() {
        post();
    }

    @Override
    public void onLoadMore() {
        // Example: if the last merged page reported needPaging false, the next load-more calls
        // loadMoreEnd instead of sending another request.
        if (needPaging) {
            post();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
