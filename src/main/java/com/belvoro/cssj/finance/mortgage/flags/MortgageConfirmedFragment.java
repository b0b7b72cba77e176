/*
 * Shows mortgage orders of request type "2" in a pull-to-refresh list with paged loading, and
 * opens their detail screen on tap. Setup in onActivityCreated creates the service, then the list,
 * refresh, load-more and click handling. Every request goes through post, reached from onResume,
 * onRefresh and onLoadMore. Its success callback runs the rows through MorgageHelper.dataMerge,
 * records needPaging for onLoadMore and shows the merged list.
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

public class MortgageConfirmedFragment extends BaseMultiFragmentRecyclerView<MortgageEntity> {

    private MortgageAdapter adapter;
    private Interface_v2 service;
    /**
     * Written only in the success callback; it is false before any reply arrives, which makes
     * early load-more requests end immediately.
     */
    private boolean needPaging;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created here because onResume, which runs after this, already needs it for post.
        service = retrofit.createService(Interface_v2.class);

        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // Comes last because it uses the adapter field, which is null until
        // createRecycleViewAdapter has been called.
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on each resume, so returning from the detail screen shows the current orders.
        post();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MortgageEntity housingEntity = (MortgageEntity) adapter.getItem(position);
            // Without an activity there is nothing to navigate from, and a missing item has no id
            // to pass.
            if (getActivity() != null && housingEntity != null) {
                // The id passed as "orderId" is the entity's getMortgageOrderExtendId.
                RouterManager.getInstance().build("/finance/MortgageDetailActivity")
                        .withInt("orderId", housingEntity.getMortgageOrderExtendId())
                        .navigation(getActivity());
            }
        });
    }


    private void post() {

        // Sends the token together with the current pageInfo page; paging position is left to the
        // base class.
        addSubscription(HttpHelper.Builder.builder(service.mortgageOrder(CommonUtils.getToken(getActivity()), params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<MortgageEntity>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<MortgageEntity>> data) {

                        // dataMerge turns the page rows into one result that carries both the
                        // displayed list and whether more pages exist.
                        GroupErrorPage mergePage = MorgageHelper.dataMerge(data.getData().getData());
                        needPaging = mergePage.isNeedPaging();

                        MortgageConfirmedFragment.this.showDatas(mergePage.getList());

                    }

                })
                .toSubscribe());

    }

    private Map<String, String> params(int page) {
        Map<String, String> params = new HashMap<>();
        // Sending "2" rather than "1" is what separates this list from MortgageConfirmFragment's.
        params.put("type", "2");
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(10));

        return ParamsUtils.checkParams(params);
    }


    @Override
    protected BaseMultiAdapter<MortgageEntity> createRecycleViewAdapter() {
        // Created empty and held in a field for the click listener and for ending load-more.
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
        // For example, a reply with needPaging true lets the next scroll to the bottom call post
        // again, while false calls loadMoreEnd.
        if (needPaging) {
            post();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
