/*
 * Shows a paged list of advance orders that need supplement material and opens the supplement edit
 * screen for a tapped row, passing that row's id and status. Resume, pull-to-refresh and load-more
 * all call post(). post() requests the page number held by the inherited pageInfo, using the
 * session token, and passes the returned rows to the inherited showDatas. The base list class gets
 * its views and adapter from the create* overrides.
 */
package com.belvoro.cssj.finance.advances.supplement;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.model.AdvancesEntity;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.adapter.AdvancesAdapter;
import com.belvoro.cssj.finance.api.Interface_v2;

import java.util.HashMap;
import java.util.Map;

public class AdvancesSupplementActivity extends BaseRecyclerView<AdvancesEntity> {

    CommonToolbar toolbar;

    private AdvancesAdapter adapter;
    private Interface_v2 service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplement);
        // Binding must come before the toolbar is used, because the toolbar field is filled in
        // only by the generated view binding.
        ButterKnife.bind(this);
        service = retrofit.createService(Interface_v2.class);
        toolbar.setTitleContent("垫资补充");
        initBackClickListener(toolbar);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // The adapter field is assigned only inside createRecycleViewAdapter, so that override
        // must have run before this listener is attached; otherwise the call dereferences null.
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is also the first load, since onResume follows onCreate; the list is requested
        // again each time the screen comes back to the foreground.
        post();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AdvancesEntity entity = (AdvancesEntity) adapter.getItem(position);
            // A position with no item is ignored rather than routed with a missing id.
            if (entity == null) return;
            RouterManager.getInstance().build("/finance/SupplementUpdateActivity")
                    .withInt("orderId", entity.getId())
                    .withString("status", entity.getStatusString())
                    .navigation(context);
        });
    }

    public void post() {
        // Refresh and load-more send identical requests; which page is fetched depends only on the
        // state pageInfo holds at call time.
        addSubscription(HttpHelper.Builder.<BaseEntity<PageEntity<AdvancesEntity>>>builder(service.supplementList(CommonUtils.getToken(context),
                params(pageInfo.getPage()))).callback(new HttpBiz<BaseEntity<PageEntity<AdvancesEntity>>>() {
            @Override
            public void onSuccessful(BaseEntity<PageEntity<AdvancesEntity>> pageEntityBaseEntity) {
                // The outer getData unwraps the response envelope, and the inner one takes the row
                // list out of the page object.
                showDatas(pageEntityBaseEntity.getData().getData());
            }
        }).toSubscribe());
    }

    private Map<String, String> params(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // Page size is fixed at 10 rows per request.
        map.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(map);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        post();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        post();
    }

    @Override
    protected int createEmptyView() {
        return R.layout.empty_order_view;
    }

    @Override
    protected BaseAdapter<AdvancesEntity> createRecycleViewAdapter() {
        adapter = new AdvancesAdapter(R.layout.adapter_advance_item);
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
