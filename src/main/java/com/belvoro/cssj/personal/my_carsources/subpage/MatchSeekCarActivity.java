/*
 * Lists, page by page, the car-seeking requests matched to one car source, whose id arrives as the
 * carSourceId intent extra. onCreate binds the views, titles the screen, reads the id, wires the
 * list and its row listener, then fetches the first page. Refresh and load-more reuse post. Each
 * response writes the total into the count label and passes its rows to showDatas. A row tap opens
 * the seek detail screen for that request, tagged with the fixed from value common.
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
import com.belvoro.cssj.personal.adapter.AboutSeekCarAdapter;
import com.belvoro.cssj.personal.api.Interface_v2;
import com.belvoro.cssj.personal.model.AboutSeekCar;

/**
 * 相关寻车
 */

public class MatchSeekCarActivity extends BaseRecyclerView<AboutSeekCar> {
    /**
     * Package-private so MatchSeekCarActivity_ViewBinding, in the same package, can set it; all
     * three view fields are null until binding runs.
     */
    CommonToolbar toolbar;
    TextView titleTv;
    TextView countTv;

    private Interface_v2 service;
    private AboutSeekCarAdapter adapter;
    private int carSourceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_car_list);
        // Has to come after setContentView and before the toolbar call on the next line, which
        // needs the bound field.
        ButterKnife.bind(this);
        toolbar.setTitleContent("相关寻车");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        // A missing extra gives 0, which post then sends as the car source id.
        carSourceId = getIntent().getIntExtra("carSourceId", 0);
        ViewUtils.setText(titleTv,"相关寻车");
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // Relies on adapter already being set, which happens only in createRecycleViewAdapter.
        initListener();
        post();
    }

    private void initListener(){
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AboutSeekCar bean = (AboutSeekCar) adapter.getItem(position);
            if (bean == null) return;
            // demandId carries the row's car demand id; from is always the literal common here.
            RouterManager.getInstance().build("/seek/SeekCarDetailActivity")
                    .withInt("demandId",bean.getCarDemandId())
                    .withString("from", "common")
                    .navigation(context);
        });
    }

    private void post() {
        addSubscription(HttpHelper.Builder.builder(service.aboutSeekCars(CommonUtils.getToken(context), carSourceId, pageInfo.getPage(), 10))
                .callback(new HttpBiz<BaseEntity<TableDataEntity<PageEntity<AboutSeekCar>>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<TableDataEntity<PageEntity<AboutSeekCar>>> entity) {
                        // The label shows the overall total in full-width brackets, such as （8条）
                        // for a total of 8, not the count on this page.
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
    protected BaseAdapter<AboutSeekCar> createRecycleViewAdapter() {
        adapter = new AboutSeekCarAdapter(R.layout.adapter_seekcar_about);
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
