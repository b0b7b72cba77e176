/*
 * Lists car specifications from the allCarType endpoint, and a tap opens the brand chooser with
 * that item's id as carSpecificationId. A refresh repeats the same single request, and load-more
 * ends at once because the whole list arrives in one call. The order in onCreate matters:
 * initListener reads the adapter field, which is set only in createRecycleViewAdapter, so that
 * method must already have run.
 */
package com.belvoro.cssj.others.choose;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.manager.ActivityStackManager;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.CarChooseItem;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.adapter.CarCategoryAdapter;
import com.belvoro.cssj.others.api.Interface_v2;

import java.lang.ref.WeakReference;
import java.util.List;

public class CarCategoryChooseActivity extends BaseRecyclerView<CarChooseItem> {

    CommonToolbar toolbar;

    private CarCategoryAdapter adapter;
    private Interface_v2 service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_car_spec);
        // Must run before the toolbar calls below, since toolbar is filled in by the generated
        // binding.
        ButterKnife.bind(this);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        toolbar.setTitleContent("选择车规");
        initBackClickListener(toolbar);
        toolbar.setTitleLineVisible(false);
        service = retrofit.createService(Interface_v2.class);
        // Called after initRecyclerAndAdapter, because the listener is attached to adapter, which
        // is null until createRecycleViewAdapter has run.
        initListener();

        post();
        ActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
    }

    private void post() {
        // The same request serves the first load and every pull-to-refresh.
        addSubscription(HttpHelper.Builder.builder(service.allCarType(CommonUtils.getToken(context))).callback(new HttpBiz<BaseEntity<List<CarChooseItem>>>() {
            @Override
            public void onSuccessful(BaseEntity<List<CarChooseItem>> obj) {
                showDatas(obj.getData(), true);
            }
        }).toSubscribe());
    }

    private void initListener() {
        adapter.setOnItemClickListener(((adapterT, view, position) -> {
            final CarChooseItem item = (CarChooseItem) adapterT.getItem(position);
            // getItem can return null, for example for a position that no longer has data, so the
            // tap is ignored.
            if (null == item)
                return;
            // A nonzero id here switches BrandsChooseActivity to the per-specification brand list
            // and the series route.
            RouterManager.getInstance().build("/others/BrandsChooseActivity")
                    .withInt("carSpecificationId", item.getId())
                    .navigation(context);
        }));
    }

    /**
     * Triggered by the debounced click listener that the view binding attaches to the clickSearch
     * view.
     */
    public void clickSearch() {
        RouterManager.getInstance().build("/others/PriceResultActivity")
                .navigation(context);
    }

    @Override
    protected BaseAdapter<CarChooseItem> createRecycleViewAdapter() {
        adapter = new CarCategoryAdapter(R.layout.adapter_car_spec);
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
        post();
    }

    @Override
    public void onLoadMore() {
        // Everything comes from one request, so load-more is marked finished straight away.
        adapter.loadMoreEnd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().killActivity(CarCategoryChooseActivity.class);
    }
}
