/*
 * Lists the user's expired quotes a page at a time through myQuoteList, passing the login token
 * and a parameter map with type "2". The list is wired in onActivityCreated and reloaded on
 * resume, refresh and load-more, using the page number held by the inherited pageInfo. Tapping a
 * quote opens the purchase request detail, passing the whole quote along with a "myFailedQuote"
 * source tag. An empty result uses the empty_order_view layout.
 */
package com.belvoro.cssj.personal.my_quote.frags;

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
import com.belvoro.cssj.common.model.Quote;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.adapter.MyQuoteAdapter;
import com.belvoro.cssj.personal.api.Interface_v2;

import java.util.HashMap;
import java.util.Map;

/**
 * 已失效Fragment
 */

public class FailuredFragment extends BaseFragmentRecyclerView<Quote> {

    /**
     * Assigned only in createRecycleViewAdapter; initListener reads it, so that factory must run
     * before the listener is set.
     */
    private MyQuoteAdapter adapter;
    private Interface_v2 service;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed before the first post, which onResume triggers after this method has returned.
        service = retrofit.createService(Interface_v2.class);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so a quote that changes state elsewhere shows up when the user
        // comes back.
        post();
    }

    private void initListener() {
        // Opens the request that the quote answers, keyed by its car demand id rather than the
        // quote's own id.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Quote quote = (Quote) adapter.getItem(position);
            if (getActivity() != null && quote != null) {
                RouterManager.getInstance()
                        .build("/seek/SeekCarDetailActivity")
                        .withInt("demandId", quote.getCarDemandId())
                        .withString("from", "myFailedQuote")//从什么情况进入详情
                        .withSerializable("quote", quote)
                        .navigation(getActivity());
            }
        });
    }

    private void post() {
        // The token is read at request time from the activity, and the page comes from params.
        addSubscription(HttpHelper.Builder.builder(service.myQuoteList(CommonUtils.getToken(getActivity()), params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<Quote>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<Quote>> response) {
                        // Here the page sits directly under the response data, with no extra
                        // wrapper.
                        showDatas(response.getData().getData());
                    }
                }).toSubscribe());
    }

    /**
     * Builds the query for myQuoteList; for page 3 it yields type "2", page "3" and rows "10"
     * before ParamsUtils.checkParams processes the map.
     */
    private Map<String, String> params(int page) {
        Map<String, String> params = new HashMap<>();
        // "2" picks this tab's list from the shared myQuoteList endpoint, where QuotingFragment
        // sends "1".
        params.put("type", "2");
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(params);
    }

    @Override
    public void onRefresh() {
        post();
    }

    /**
     * Uses the same request as refresh; only pageInfo's state tells the two apart.
     */
    @Override
    public void onLoadMore() {
        post();
    }

    @Override
    protected int createEmptyView() {
        // Supplies this tab's own empty-state layout to the base class.
        return R.layout.empty_order_view;
    }

    @Override
    protected BaseAdapter<Quote> createRecycleViewAdapter() {
        adapter = new MyQuoteAdapter(R.layout.adapter_quote);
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
