/*
 * Last step of the chooser chain. It loads car types for the carSpecificationId and carSeriesId
 * extras and waits for a tap. On a tap it closes the earlier chooser screens, packs the chosen
 * type, and hands it to the flow named by Constance.CURRENT_ISSUE. The two publish flows receive
 * it as a serializable IssueCarParams extra. "requestAdvance" instead gets an RxEntity on the
 * RxBus before the advance screen opens. In every case the activity then asks the stack manager to
 * close itself.
 */
package com.belvoro.cssj.others.choose;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.rxjava.bus.RxBus;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.manager.ActivityStackManager;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.IssueCarParams;
import com.belvoro.cssj.common.model.RxEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.Constance;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.adapter.CarTypeAdapter;
import com.belvoro.cssj.others.api.Interface_v2;
import com.belvoro.cssj.others.model.CarTypeEntity;

import java.lang.ref.WeakReference;
import java.util.List;

public class CarTypeChooseActivity extends BaseRecyclerView<CarTypeEntity> {
    CommonToolbar toolbar;

    private CarTypeAdapter adapter;
    private Interface_v2 service;
    private int carSeriesId;
    private int carSpecificationId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_choose);
        ButterKnife.bind(this);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        toolbar.setTitleContent("选择车型");
        initBackClickListener(toolbar);

        service = retrofit.createService(Interface_v2.class);
        // Missing extras default to 0 and are passed to getTypes unchanged.
        carSeriesId = getIntent().getIntExtra("carSeriesId", 0);
        carSpecificationId = getIntent().getIntExtra("carSpecificationId", 0);

        initListener();
        // The listener is attached before the request is made, so rows are tappable as soon as
        // they appear.
        postCarModel();
        ActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
    }

    private void postCarModel() {
        addSubscription(HttpHelper.Builder.builder(service.getTypes(CommonUtils.getToken(context),
                carSpecificationId, carSeriesId)).callback(new HttpBiz<BaseEntity<List<CarTypeEntity>>>() {
            @Override
            public void onSuccessful(BaseEntity<List<CarTypeEntity>> obj) {
                showDatas(obj.getData());
            }
        }).toSubscribe());
    }


    private void initListener() {
        // The lambda parameter named adapter hides the field, so getItem is called on the adapter
        // that reported the click.
        adapter.setOnItemClickListener(((adapter, view, position) -> {

            final CarTypeEntity item = (CarTypeEntity) adapter.getItem(position);
            if (null == item)
                return;
            // The earlier chooser screens are closed before any new screen opens, so going back
            // from the next screen skips the chooser chain.
            ActivityStackManager.getInstance().killActivity(CarCategoryChooseActivity.class);
            ActivityStackManager.getInstance().killActivity(BrandsChooseActivity.class);
            ActivityStackManager.getInstance().killActivity(SeriesChooseActivity.class);
            IssueCarParams params = new IssueCarParams();
            params.setCarTypeId(item.getId());
            params.setCarSpecificationId(item.getCarSpecificationId());
            params.setCarSpecificationName(item.getCarSpecificationName());
            params.setPrice(item.getPrice());
            // The display name joins sub-brand, series and type names with single spaces; for
            // example "X", "Y" and "Z" give "X Y Z", and a null part appears as the text "null".
            params.setCarName(item.getCarSubBrandName() + " " + item.getCarSeriesName() + " " + item.getName());
            params.setSourceType(item.getSourceType());
            // A switch on a String throws NullPointerException when CURRENT_ISSUE is null; a value
            // matching no case opens nothing, but the screens are still closed.
            switch (Constance.CURRENT_ISSUE) {
                case "issueCarSource":
                    //发布出车
                    RouterManager.getInstance().build("/others/IssueCarActivity")
                            .withSerializable("params", params)
                            .navigation(context);
                    break;

                case "issueFindCar":
                    //发布求车
                    RouterManager.getInstance().build("/others/IssueSeekCarActivity")
                            .withSerializable("params", params)
                            .navigation(context);
                    break;

                // Unlike the publish flows, this flow receives the whole brand, sub-brand, series
                // and type hierarchy, as id and name pairs.
                case "requestAdvance":
                    RxEntity rxEntity = new RxEntity();
                    rxEntity.setCarBrandsId(item.getCarBrandId());
                    rxEntity.setCarBrandsName(item.getCarBrandName());
                    rxEntity.setCarSubBrandId(item.getCarSubBrandId());
                    rxEntity.setCarSubBrandName(item.getCarSubBrandName());
                    rxEntity.setCarSeriesId(item.getCarSeriesId());
                    rxEntity.setCarSeriesName(item.getCarSeriesName());
                    rxEntity.setCarTypeId(item.getId());
                    rxEntity.setCarTypeName(item.getName());
                    // The event is sent before navigation, so only subscribers already registered
                    // on the bus receive it.
                    RxBus.getInstance().send(rxEntity);
                    RouterManager.getInstance().build("/finance/AdvanceActivity")
                            .withResult()
                            .navigation(context);
                    break;

                default:
                    break;
            }

            // Runs after every branch, so this screen closes whether or not a target screen was
            // opened.
            ActivityStackManager.getInstance().killActivity(CarTypeChooseActivity.class);
        }));
    }

    @Override
    protected BaseAdapter<CarTypeEntity> createRecycleViewAdapter() {
        adapter = new CarTypeAdapter(R.layout.adapter_model_choose_item);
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
        postCarModel();
    }

    @Override
    public void onLoadMore() {
        // The full list comes from one request, so there is never another page to load.
        adapter.loadMoreEnd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().killActivity(CarTypeChooseActivity.class);
    }
}
