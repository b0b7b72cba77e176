/*
 * Shows a paged, pull-to-refresh list of intentions for the car source whose id arrives in the
 * "carSourceId" intent extra. onCreate wires the toolbar, service, recycler, refresh and load-more
 * hooks and the item click, but fetches nothing; loading starts in onResume. onResume, onRefresh
 * and onLoadMore all go through carApproveList, which asks for the page held by the base class's
 * pageInfo and hands the rows to showDatas. Tapping a row opens the buyer choice screen with the
 * tapped entity.
 */
package com.belvoro.cssj.finance.deposit.choice;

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
import com.belvoro.cssj.finance.adapter.IntentionAdapter;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.model.IntentionEntity;

import java.util.HashMap;
import java.util.Map;

public class IntentionChoiceActivity extends BaseRecyclerView<IntentionEntity> {

    /**
     * Assigned by IntentionChoiceActivity_ViewBinding during ButterKnife.bind, so it must stay
     * non-private and is usable only after bind.
     */
    CommonToolbar toolbar;

    private Interface_v2 service;
    private int carSourceId;
    /**
     * Set only in createRecycleViewAdapter; initListener dereferences it, so that factory must
     * have run before initListener.
     */
    private IntentionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intention_choice);
        ButterKnife.bind(this);
        toolbar.setTitleContent("意向列表");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // A missing extra gives 0, which makes carApproveList return without a request, so the
        // list stays empty.
        carSourceId = getIntent().getIntExtra("carSourceId", 0);
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the list is reloaded
        // when the user comes back from the screen a row opened.
        carApproveList();
    }

    private void initListener() {
        // The lambda's adapter parameter shadows the field; getItem is read from the parameter and
        // cast because it is not typed to IntentionEntity.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            IntentionEntity entity = (IntentionEntity) adapter.getItem(position);
            // A position without an item is ignored rather than opening an empty screen.
            if (entity == null) return;
            RouterManager.getInstance()
                    .build("/finance/ChoiceBuyerActivity")
                    .withSerializable("entity", entity)
                    .navigation(context);
        });
    }

    private void carApproveList() {
        if (carSourceId == 0) return;
        // The page number comes from pageInfo, so refresh and load-more differ only by what the
        // base class has put there before calling.
        addSubscription(HttpHelper.Builder.builder(service.carApproveList(CommonUtils.getToken(context),
                params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<IntentionEntity>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<IntentionEntity>> response) {
                        // Only a null response is skipped; a response whose getData() is null
                        // would throw on the chained call.
                        if (response == null) return;
                        showDatas(response.getData().getData());
                    }
                }).toSubscribe());
    }

    private Map<String, String> params(int page) {
        Map<String, String> data = new HashMap<>();
        data.put("carSourceId", String.valueOf(carSourceId));
        data.put("page", String.valueOf(page));
        // Page size is fixed at 10 rows per request.
        data.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(data);
    }

    @Override
    public void onRefresh() {
        // Same loader as onResume; the page requested is whatever pageInfo holds at that moment.
        carApproveList();
    }

    @Override
    public void onLoadMore() {
        carApproveList();
    }

    @Override
    protected int createEmptyView() {
        return R.layout.empty_order_view;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return findViewById(R.id.recyclerView);
    }

    @Override
    public BaseAdapter<IntentionEntity> createRecycleViewAdapter() {
        adapter = new IntentionAdapter(R.layout.adapter_intention_item);
        return adapter;
    }
}
