/*
 * Lists, page by page, the main-business dealers for one car source, whose id comes from the
 * carSourceId intent extra. It uses the aboutBrands endpoint and its own adapter and row layout.
 * onCreate binds the views, sets the titles, reads the id, sets up the list and its listener, and
 * makes the first request. Refresh and load-more go through the same post. Each response fills the
 * total label and passes its rows to showDatas, and a row tap opens that dealer's company detail
 * screen.
 */
package com.belvoro.cssj.personal.my_carsources.subpage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.model.TableDataEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.adapter.DealerSalesAdapter;
import com.belvoro.cssj.personal.api.Interface_v2;
import com.belvoro.cssj.personal.model.AboutDealer;

/**
 * 主营经销商
 */

public class MostSalesActivity extends BaseRecyclerView<AboutDealer> {

    /**
     * Package-private so MostSalesActivity_ViewBinding in the same package can write it; the three
     * view fields stay null until binding runs.
     */
    CommonToolbar toolbar;
    TextView titleTv;
    TextView countTv;
    private Interface_v2 service;
    private DealerSalesAdapter adapter;
    private int carSourceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_car_list);
        // Placed after setContentView so the views exist, and before toolbar is used on the next
        // line.
        ButterKnife.bind(this);
        toolbar.setTitleContent("主营经销商");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        // Defaults to 0 if the extra is absent, and that 0 goes to the server unchanged.
        carSourceId = getIntent().getIntExtra("carSourceId", 0);
        ViewUtils.setText(titleTv, "主营经销商");
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // adapter comes only from createRecycleViewAdapter, which must have run before the
        // listener is attached.
        initListener();
        post();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AboutDealer bean = (AboutDealer) adapter.getItem(position);
            if (bean == null) return;
            RouterManager.getInstance().build("/personal/CompanyDetailActivity")
                    .withInt("dealerId", bean.getDealerId())
                    .navigation(context);
        });
    }

    private void post() {
        addSubscription(HttpHelper.Builder.builder(service.aboutBrands(CommonUtils.getToken(context), carSourceId, pageInfo.getPage(), 10))
                .callback(new HttpBiz<BaseEntity<TableDataEntity<PageEntity<AboutDealer>>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<TableDataEntity<PageEntity<AboutDealer>>> entity) {
                        // Displays the server's total in full-width brackets, so a total of 12
                        // reads （12条）, whatever this page holds.
                        ViewUtils.setText(countTv, "（" + entity.getData().getTableData().getTotal() + "条）");
                        showDatas(entity.getData().getTableData().getData());
                    }
                }).toSubscribe());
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
    protected BaseAdapter<AboutDealer> createRecycleViewAdapter() {
        adapter = new DealerSalesAdapter(R.layout.adapter_dealer_sample);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return (RecyclerView) findViewById(R.id.recyclerView);
    }
}
