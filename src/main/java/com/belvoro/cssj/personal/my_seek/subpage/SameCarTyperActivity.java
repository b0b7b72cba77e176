/*
 * Lists car sources of the same model as one car demand, ten per page, and opens a source's detail
 * screen when a row is tapped. onCreate binds the views, reads demandId, sets up the list,
 * attaches the click listener and loads the first page. Refresh and load-more repeat the same
 * post.
 */
package com.belvoro.cssj.personal.my_seek.subpage;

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
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.adapter.AlikeAdapter;
import com.belvoro.cssj.personal.api.Interface_v2;
import com.belvoro.cssj.personal.model.AlikeCarSource;

public class SameCarTyperActivity extends BaseRecyclerView<AlikeCarSource> {
    /**
     * Package-private so SameCarTyperActivity_ViewBinding can assign these views.
     */
    CommonToolbar toolbar;
    TextView titleTv;
    TextView countTv;
    private Interface_v2 service;
    private int demandId;
    /**
     * The typed adapter kept by createRecycleViewAdapter, so initListener can register on it.
     */
    private AlikeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_car_list);
        ButterKnife.bind(this);
        toolbar.setTitleContent("同款车源");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        // Defaults to 0 when no demandId extra was passed.
        demandId = getIntent().getIntExtra("demandId", 0);
        ViewUtils.setText(titleTv, "同款车源");
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // Needs adapter to have been assigned by createRecycleViewAdapter first, or the listener
        // call has no adapter to register on.
        initListener();
        post();
    }


    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's adapter parameter shadows the field; a null item ends the tap without
            // navigating.
            AlikeCarSource carSource = (AlikeCarSource) adapter.getItem(position);
            if (carSource == null) {
                return;
            }
            // Routes by the item's car source id under the "sourceId" key, using the base class's
            // context.
            RouterManager.getInstance().build("/sources/CarSourceDetailActivity")
                    .withInt("sourceId", carSource.getCarSourceId())
                    .navigation(context);
        });
    }

    private void post() {
        String token = CommonUtils.getToken(this);
        // Sends the demand id with the base class's current page and a page size of 10.
        addSubscription(HttpHelper.Builder.builder(service.getCarDemandIdenticalCarSource(token, demandId, pageInfo.getPage(), 10))
                .callback(new HttpBiz<BaseEntity<PageEntity<AlikeCarSource>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<AlikeCarSource>> entity) {
                        // Shows the server total, for example "（8条）" for 8, while showDatas
                        // receives only this page's items.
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
    protected BaseAdapter<AlikeCarSource> createRecycleViewAdapter() {
        adapter = new AlikeAdapter(R.layout.adapter_carsource_about);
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
