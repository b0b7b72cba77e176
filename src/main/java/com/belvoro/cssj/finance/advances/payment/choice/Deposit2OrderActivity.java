/*
 * Shows a paged list of deposit orders and lets the user pick one. onCreate binds the toolbar,
 * creates the API service, sets up the list with its refresh, load-more and click hooks, and then
 * fetches the first page. Each fetch sends the token plus page and row-count parameters and passes
 * the returned list to showDatas. Tapping an item opens the add-deposit screen with that item and
 * expects a result back under request code 771.
 */
package com.belvoro.cssj.finance.advances.payment.choice;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.adapter.DepositOrderAdapter;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.model.DepositItemEntity;

import java.util.HashMap;
import java.util.Map;

public class Deposit2OrderActivity extends BaseRecyclerView<DepositItemEntity> {
    CommonToolbar toolbar;
    private Interface_v2 service;
    private DepositOrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_deposit_choice_order);

        // Binding has to follow setContentView so the lookup of commonToolbar finds the inflated
        // view; the toolbar call below relies on this order.
        ButterKnife.bind(this);

        toolbar.setTitleContent("选择订单");
        initBackClickListener(toolbar);

        // The service is created before the first request at the end of onCreate, and before any
        // refresh or load-more callback can reuse it.
        service = retrofit.createService(Interface_v2.class);

        initRecyclerAndAdapter();

        initRefreshLayout();

        initLoadMore();

        // The adapter field is assigned only in createRecycleViewAdapter, and initListener
        // dereferences it, so the listener must be set after the list setup has created the
        // adapter.
        initListener();

        postOrderChoose();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            DepositItemEntity item = (DepositItemEntity) adapter.getItem(position);
            // A position with no backing item is ignored rather than sent on as a null entity.
            if (item == null)
                return;
            // The item goes in as a Serializable under "entity", and 771 is the request code the
            // result will come back with.
            RouterManager.getInstance()
                    .build("/finance/AddAdvancesDepositActivity")
                    .withSerializable("entity", item)
                    .withResult()
                    .navigation(context, 771);
        });
    }

    private void postOrderChoose() {
        // The page number comes from pageInfo at call time, so the same method serves the first
        // load, refresh and load-more.
        addSubscription(HttpHelper.Builder
                .builder(service.cashDepositOrderList(CommonUtils.getToken(context), params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<DepositItemEntity>>>() {

                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<DepositItemEntity>> entity) {
                        // The outer data is the page wrapper and the inner data is its item list;
                        // neither is null-checked here.
                        showDatas(entity.getData().getData());
                    }
                }).toSubscribe());
    }

    private Map<String, String> params(int currentPage) {
        final Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(currentPage));
        // The page size is fixed at 10, so page 2 sends page=2 and rows=10 before
        // ParamsUtils.checkParams processes the map.
        map.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(map);
    }

    @Override
    public void onRefresh() {
        // Refresh issues the same request; which page it fetches depends only on pageInfo.
        postOrderChoose();
    }

    @Override
    public void onLoadMore() {
        // Load-more also reuses the same request and relies on pageInfo having moved to the next
        // page.
        postOrderChoose();
    }

    @Override
    protected int createEmptyView() {
        return R.layout.empty_order_view;
    }

    @Override
    protected BaseAdapter<DepositItemEntity> createRecycleViewAdapter() {
        // The adapter is kept in the field as well as returned, because initListener needs it.
        adapter = new DepositOrderAdapter(R.layout.adapter_deposit_order_item);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return findViewById(R.id.recyclerView);
    }
}
