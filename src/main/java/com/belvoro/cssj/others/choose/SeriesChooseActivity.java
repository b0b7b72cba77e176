/*
 * Lists the series for the carBrandId extra, narrowed by carSpecificationId, and opens the car
 * type chooser for a tapped series. SeriesDatasFilter.dataMerge reshapes the server's SeriesInfo
 * list into SeriesFilter rows for a multi-type adapter. Rows of type 1 ignore taps. The next
 * screen receives the specification id from this intent and the series id from the tapped row.
 */
package com.belvoro.cssj.others.choose;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.belvoro.cssj.common.adapter.BaseMultiAdapter;
import com.belvoro.cssj.common.base.BaseMultiRecyclerView;
import com.belvoro.cssj.common.filter.SeriesDatasFilter;
import com.belvoro.cssj.common.manager.ActivityStackManager;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.SeriesFilter;
import com.belvoro.cssj.common.model.SeriesInfo;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.adapter.SeriesAdapter;
import com.belvoro.cssj.others.api.Interface_v2;

import java.lang.ref.WeakReference;
import java.util.List;

public class SeriesChooseActivity extends BaseMultiRecyclerView<SeriesFilter> {

    CommonToolbar toolbar;

    private SeriesAdapter adapter;
    private Interface_v2 service;
    private String carBrandId;
    private int carSpecificationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_choose);
        ButterKnife.bind(this);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        toolbar.setTitleContent("选择车系");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        // Read as a String rather than an int, so a missing extra gives null, which is sent to the
        // request unchanged.
        carBrandId = getIntent().getStringExtra("carBrandId");
        carSpecificationId = getIntent().getIntExtra("carSpecificationId",0);
        postCarSeries();
        ActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
    }

    private void postCarSeries() {
        // The child-click listener is set again on each call, including each refresh through
        // onRefresh.
        adapter.setOnItemChildClickListener(((adapter, view, position) -> {

            final SeriesFilter item = (SeriesFilter) adapter.getItem(position);
            // type 1 entries are not selectable
            if (null == item || item.getType() == 1)
                return;

            RouterManager.getInstance().build("/others/CarTypeChooseActivity")
                    .withInt("carSpecificationId", carSpecificationId)
                    .withInt("carSeriesId",item.getId())
                    .navigation(context);

        }));
        // Relies on adapter already being assigned by createRecycleViewAdapter; otherwise the
        // listener setup above fails.
        addSubscription(HttpHelper.Builder.builder(service.getSubbrandSeries(CommonUtils.getToken(context), carSpecificationId, carBrandId))
                .callback(new HttpBiz<BaseEntity<List<SeriesInfo>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<List<SeriesInfo>> obj) {
                        // Rows are drawn from the merged SeriesFilter list, so the positions used
                        // in the click handler index that list and not the raw SeriesInfo list.
                        showDatas(SeriesDatasFilter.dataMerge(obj.getData()),true);
                    }
                }).toSubscribe());
    }

    @Override
    protected BaseMultiAdapter<SeriesFilter> createRecycleViewAdapter() {
        // Starts with no data; rows arrive only through showDatas in the request callback.
        adapter = new SeriesAdapter(null);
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

    @Override
    public void onRefresh() {
        postCarSeries();
    }

    @Override
    public void onLoadMore() {
        // All series come back in one response, so load-more ends immediately.
        adapter.loadMoreEnd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().killActivity(SeriesChooseActivity.class);
    }
}
