/*
 * Looks up car types by a price typed into the search field and passes the tapped type to
 * whichever publish or advance flow is current. The keyboard search action and the search button
 * both store the text in parameter and request a page. Refresh and load-more repeat the request
 * with the same price. Nothing is fetched until the user searches. Tapping a row closes the
 * category chooser, builds the next screen's data, branches on Constance.CURRENT_ISSUE and then
 * closes the type chooser.
 */
package com.belvoro.cssj.others.search;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.rxjava.bus.RxBus;
import com.raltedor.http.utils.ParamsUtils;
import com.raltedor.utils.check.KeyBoardUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.manager.ActivityStackManager;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.IssueCarParams;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.model.RxEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.Constance;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.adapter.PriceAdapter;
import com.belvoro.cssj.others.api.Interface_v2;
import com.belvoro.cssj.others.choose.CarCategoryChooseActivity;
import com.belvoro.cssj.others.choose.CarTypeChooseActivity;
import com.belvoro.cssj.others.model.PriceCarSource;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PriceResultActivity extends BaseRecyclerView<PriceCarSource> {
    private Interface_v2 service;

    EditText searchEt;

    /**
     * Holds the price from the last search; it is null until the first search, so a refresh or
     * load-more before that calls postSearchResult with it still null.
     */
    private String parameter;

    private PriceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_guide_price);
        ButterKnife.bind(this);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();

        service = retrofit.createService(Interface_v2.class);
        initListener();
        // Registration goes through a WeakReference, so the manager's entry alone does not keep
        // this activity alive.
        ActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
    }

    private void initListener() {
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                parameter = ViewUtils.getViewValue(searchEt);
                KeyBoardUtils.closeKeybord(context, v);
                postSearchResult();
                return true;
            }
            return false;
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            PriceCarSource result = (PriceCarSource) adapter.getItem(position);
            if (result == null) {
                return;
            }
            //关闭选择车型界面
            ActivityStackManager.getInstance().killActivity(CarCategoryChooseActivity.class);
            //创建发布界面所需参数
            IssueCarParams params = new IssueCarParams();
            params.setCarTypeId(result.getId());
            params.setPrice(result.getPrice());
            params.setCarSpecificationId(result.getCarSpecificationId());
            params.setCarSpecificationName(result.getCarSpecificationName());
            // For sub-brand "A", series "B" and type name "C", the car name becomes "A B C".
            params.setCarName(result.getCarSubBrandName() + " " + result.getCarSeriesName() + " " + result.getName());
            params.setSourceType(result.getSourceType());
            //按当前发布类型跳转
            switch (Constance.CURRENT_ISSUE) {
                case "issueCarSource":
                    RouterManager.getInstance()
                            .build("/others/IssueCarActivity")
                            .withSerializable("params", params)
                            .navigation(context);
                    break;
                case "issueFindCar":
                    RouterManager.getInstance()
                            .build("/others/IssueSeekCarActivity")
                            .withSerializable("params", params)
                            .navigation(context);
                    break;
                case "requestAdvance":
                    // The advance flow gets no intent extras; the brand, sub-brand, series and
                    // type ids and names go out as an RxBus event sent before the screen is
                    // opened.
                    RxEntity rxEntity = new RxEntity();
                    rxEntity.setCarBrandsId(result.getCarBrandId());
                    rxEntity.setCarBrandsName(result.getCarBrandName());
                    rxEntity.setCarSubBrandId(result.getCarSubBrandId());
                    rxEntity.setCarSubBrandName(result.getCarSubBrandName());
                    rxEntity.setCarSeriesId(result.getCarSeriesId());
                    rxEntity.setCarSeriesName(result.getCarSeriesName());
                    rxEntity.setCarTypeId(result.getId());
                    rxEntity.setCarTypeName(result.getName());
                    RxBus.getInstance().send(rxEntity);
                    //调用垫资界面
                    RouterManager.getInstance()
                            .build("/finance/AdvanceActivity")
                            .withResult()
                            .navigation(context);
                    break;
            }
            //关闭界面
            ActivityStackManager.getInstance().killActivity(CarTypeChooseActivity.class);
        });
    }

    private void postSearchResult() {
        addSubscription(
                HttpHelper.Builder
                        .builder(service.guidePrice2CarTypes(CommonUtils.getToken(context), params(pageInfo.getPage())))
                        .callback(new HttpBiz<BaseEntity<PageEntity<PriceCarSource>>>() {
                            @Override
                            public void onSuccessful(BaseEntity<PageEntity<PriceCarSource>> entity) {
                                // This response has one less wrapper than the car-source lists, so
                                // the rows sit at getData().getData().
                                showDatas(entity.getData().getData());
                            }
                        })
                        .toSubscribe()
        );
    }


    /**
     * For example, price "20" and page 1 give price=20, page=1, rows=10 before
     * ParamsUtils.checkParams.
     */
    private Map<String, String> params(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("price", parameter);
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(params);
    }

    public void search(View v) {
        KeyBoardUtils.closeKeybord(context, v);
        parameter = ViewUtils.getViewValue(searchEt);
        postSearchResult();
    }

    public void back(View v) {
        KeyBoardUtils.closeKeybord(context, v);
        finish();
    }

    @Override
    protected BaseAdapter<PriceCarSource> createRecycleViewAdapter() {
        adapter = new PriceAdapter(R.layout.adapter_guide_price);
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
        postSearchResult();
    }

    @Override
    public void onLoadMore() {
        postSearchResult();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls killActivity for its own class when destroyed, the counterpart of the addActivity
        // registration in onCreate.
        ActivityStackManager.getInstance().killActivity(PriceResultActivity.class);
    }
}
