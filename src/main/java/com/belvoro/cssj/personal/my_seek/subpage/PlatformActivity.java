/*
 * Lists the platform's transaction prices for one car demand, ten per page, with the server's
 * total count in a header. onCreate binds the views, reads demandId from the intent, sets up the
 * list and fetches the first page. Refresh and load-more fetch again through the same post.
 */
package com.belvoro.cssj.personal.my_seek.subpage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.adapter.PlatformAdapter;
import com.belvoro.cssj.personal.api.Interface_v2;
import com.belvoro.cssj.personal.model.DealPrice;

public class PlatformActivity extends BaseRecyclerView<DealPrice> {
    /**
     * Package-private so PlatformActivity_ViewBinding, in the same package, can assign these
     * views.
     */
    CommonToolbar toolbar;
    TextView titleTv;
    TextView countTv;
    TextView infoTv;
    private Interface_v2 service;
    private int demandId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_car_list);
        // Views are bound here, before any of them is touched below.
        ButterKnife.bind(this);
        toolbar.setTitleContent("平台成交价格");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        // A missing demandId extra yields 0, which is still sent to the server as is.
        demandId = getIntent().getIntExtra("demandId", 0);
        ViewUtils.setText(titleTv, "平台成交价格");
        // Of the three demand list screens, only this one shows the info line.
        infoTv.setVisibility(View.VISIBLE);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        post();
    }

    private void post() {
        String token = CommonUtils.getToken(this);
        // Requests the base class's current page for this demand with a fixed page size of 10.
        addSubscription(HttpHelper.Builder.builder(service.getCarDemandTransactionPrice(token, demandId, pageInfo.getPage(), 10))
                .callback(new HttpBiz<BaseEntity<PageEntity<DealPrice>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<DealPrice>> entity) {
                        // Writes the server's total in full-width brackets, for example "（25条）"
                        // for a total of 25, whatever number of rows has been loaded so far.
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
    protected BaseAdapter<DealPrice> createRecycleViewAdapter() {
        // Assigns the base class's adapter field, since this class declares none of its own.
        adapter = new PlatformAdapter(R.layout.adapter_platform_deal);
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
