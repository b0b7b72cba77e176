/*
 * Lists upstream suppliers for one car demand, ten per page, and starts a call to a supplier when
 * its row is tapped. onCreate binds the views, reads demandId, builds the list, attaches the
 * listener and loads the first page. Refresh and load-more reuse post.
 */
package com.belvoro.cssj.personal.my_seek.subpage;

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
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.utils.CallBiz;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.adapter.SupplierAdapter;
import com.belvoro.cssj.personal.api.Interface_v2;
import com.belvoro.cssj.personal.model.SupplierEntity;

public class SupplierActivity extends BaseRecyclerView<SupplierEntity> {
    /**
     * Package-private so SupplierActivity_ViewBinding can fill these views.
     */
    CommonToolbar toolbar;
    TextView titleTv;
    TextView countTv;
    private Interface_v2 service;
    private int demandId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_car_list);
        ButterKnife.bind(this);
        toolbar.setTitleContent("上游供应商");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        // A missing extra gives demandId 0, which is still sent as is.
        demandId = getIntent().getIntExtra("demandId", 0);
        ViewUtils.setText(titleTv, "上游供应商");
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // Registers on adapter, so it must follow the point where createRecycleViewAdapter has
        // assigned it.
        initListener();
        post();
    }


    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Null items are ignored; otherwise the supplier's phone number goes to
            // CallBiz.callService with the base class's context.
            SupplierEntity supplierEntity = (SupplierEntity) adapter.getItem(position);
            if (supplierEntity == null) {
                return;
            }
            CallBiz.callService(context, supplierEntity.getSupplierPhone());
        });
    }

    private void post() {
        String token = CommonUtils.getToken(this);
        // Uses the same paging as the other demand screens: pageInfo's current page and a size of
        // 10.
        addSubscription(HttpHelper.Builder.builder(service.getCarDemandUpstreamSupplier(token, demandId, pageInfo.getPage(), 10))
                .callback(new HttpBiz<BaseEntity<PageEntity<SupplierEntity>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<SupplierEntity>> entity) {
                        // The header shows the total count in full-width brackets, for example
                        // "（3条）".
                        ViewUtils.setText(countTv, "（" + entity.getData().getTotal() + "条）");
                        showDatas(entity.getData().getData());
                    }
                })
                .toSubscribe());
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
    protected BaseAdapter<SupplierEntity> createRecycleViewAdapter() {
        // Stored in the base class's adapter field, which initListener reads.
        adapter = new SupplierAdapter(R.layout.adapter_supplier);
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
