/*
 * Shows the tracking history of one logistics order as a refreshable list. onCreate reads an order
 * id and a serialized order from the intent, builds the API service and sets up the list, refresh
 * and load-more through the base class. When the order is present, it fills the header with car
 * and route and requests the history. Pull-to-refresh repeats that request. Load-more never
 * fetches anything, because one response holds the whole history.
 */
package com.belvoro.cssj.others.transport.history;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.adapter.TransportHistoryAdapter;
import com.belvoro.cssj.others.api.Interface_v2;
import com.belvoro.cssj.others.model.LogisticsOrderWithBLOBs;
import com.belvoro.cssj.others.model.TransportHistory;

import java.util.List;

public class TransportHistoryActivity extends BaseRecyclerView<TransportHistory> {

    TextView carName,start,end;
    CommonToolbar toolbar;

    private LogisticsOrderWithBLOBs entity;
    private int orderId;
    private Interface_v2 service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_history);
        ButterKnife.bind(this);

        toolbar.setTitleContent("物流跟踪");
        initBackClickListener(toolbar);

        // A missing extra gives 0, and viewLogistics treats 0 as "no order" and returns before any
        // request.
        orderId = getIntent().getIntExtra("orderId",0);
        entity = (LogisticsOrderWithBLOBs) getIntent().getSerializableExtra("entity");

        service = retrofit.createService(Interface_v2.class);

        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();

        // The header and the first request both need the serialized order. Without it, only a
        // pull-to-refresh can start a request, and that is still guarded by orderId.
        if (entity != null){
            initView();
            viewLogistics();
        }
    }

    private void initView() {
        ViewUtils.setText(carName,entity.getCarName());
        ViewUtils.setText(start,entity.getStartCity());
        ViewUtils.setText(end,entity.getEndCity());
    }

    /*物流跟踪*/
    private void viewLogistics(){
        if (orderId == 0) return;
        addSubscription(
                HttpHelper.Builder.builder(
                        service.viewLogistics(
                                CommonUtils.getToken(context), orderId
                        )
                ).callback(new HttpBiz<BaseEntity<List<TransportHistory>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<List<TransportHistory>> entity) {
                        // This parameter shadows the entity field: here it is the response
                        // wrapper, and its list is handed to the base class's showDatas.
                        showDatas(entity.getData());
                    }
                }).toSubscribe()
        );
    }

    @Override
    protected BaseAdapter<TransportHistory> createRecycleViewAdapter() {
        return new TransportHistoryAdapter(R.layout.adapter_transport_history_item);
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return this.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return this.findViewById(R.id.recyclerView);
    }

    @Override
    public void onRefresh() {
        // Refresh reruns the same request without checking the entity, so only the orderId guard
        // applies.
        viewLogistics();
    }

    @Override
    protected void onLoadMore() {
        // The request takes no page argument, so there is never a next page, and load-more just
        // tells the adapter to stop.
        adapter.loadMoreEnd();
    }

    @Override
    public int createEmptyView() {
        return R.layout.empty_order_view;
    }
}
