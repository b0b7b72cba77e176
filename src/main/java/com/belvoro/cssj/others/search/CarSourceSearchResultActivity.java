/*
 * Lists car sources for the keyword passed in the intent, ten rows per page, and opens the detail
 * screen when a row is tapped. selectDatas picks the request from the "type" extra. No type runs
 * the general search, "pxjk" and "yzcy" each select their own list, and any other value sends
 * nothing. Refresh and load-more both call selectDatas again with the page held in pageInfo. Only
 * the general search saves the keyword to history, and only after a successful response.
 */
package com.belvoro.cssj.others.search;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.raltedor.utils.logger.Logger;
import com.raltedor.utils.sd.PreferencesUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.adapter.CarSourceAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.CarSourceDetail;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.model.TableDataEntity;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.api.Interface_v2;
import com.belvoro.cssj.others.helper.SearchHistoryStorage;
import com.belvoro.cssj.others.model.SearchHistoryEntity;

import java.util.HashMap;
import java.util.Map;

public class CarSourceSearchResultActivity extends BaseRecyclerView<CarSourceDetail> {
    private Interface_v2 service;

    /**
     * Assigned from R.id.commonToolbar by the binding class, so it is only usable after
     * ButterKnife.bind.
     */
    CommonToolbar toolbar;

    private String parameter;
    private String type;

    /**
     * Assigned only in createRecycleViewAdapter; initListener calls setOnItemClickListener on it,
     * so it must be set before that call.
     */
    private CarSourceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_cars);
        ButterKnife.bind(this);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();

        // The service has to exist before selectDatas, because every request is built from it.
        service = retrofit.createService(Interface_v2.class);
        parameter = getIntent().getStringExtra("parameter");
        type = getIntent().getStringExtra("type");
        toolbar.setTitleContent(parameter);
        initBackClickListener(toolbar);
        initListener();
        // The first page is requested as soon as the screen is created, with no user action.
        selectDatas();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CarSourceDetail result = (CarSourceDetail) adapter.getItem(position);
            // A null item ends the tap without navigating.
            if (result == null) {
                return;
            }
            // The detail screen receives only the numeric source id, not the whole object.
            RouterManager.getInstance()
                    .build("/sources/CarSourceDetailActivity")
                    .withInt("sourceId", result.getId())
                    .navigation(context);
        });
    }

    private void postSearchResult() {
        addSubscription(
                HttpHelper.Builder
                        .builder(service.carSourceList(carSourceParams(pageInfo.getPage())))
                        .callback(new HttpBiz<BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>>>() {
                            @Override
                            public void onSuccessful(BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>> entity) {
                                // showDatas receives only the row list, taken from inside the
                                // nested page and table wrappers.
                                showDatas(entity.getData().getTableData().getData());
                                // insertDB runs after every successful page, including refresh and
                                // load-more, so the same keyword is inserted again each time.
                                if (!TextUtils.isEmpty(parameter)) {
                                    insertDB();
                                }
                            }
                        })
                        .toSubscribe()
        );
    }

    /**
     * 获取进口车源
     */
    private void getPXJKCarSourceList() {
        // Sends the same keyword and page parameters as the general search but never records
        // history.
        addSubscription(
                HttpHelper.Builder
                        .builder(service.importedList(carSourceParams(pageInfo.getPage())))
                        .callback(new HttpBiz<BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>>>() {
                            @Override
                            public void onSuccessful(BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>> entity) {
                                showDatas(entity.getData().getTableData().getData());
                            }
                        })
                        .toSubscribe()
        );
    }

    /**
     * 获取严选车源
     */
    private void getYZCYCarSourceList() {
        addSubscription(
                HttpHelper.Builder
                        .builder(service.qualityList(carSourceParams(pageInfo.getPage())))
                        .callback(new HttpBiz<BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>>>() {
                            @Override
                            public void onSuccessful(BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>> entity) {
                                showDatas(entity.getData().getTableData().getData());
                            }
                        })
                        .toSubscribe()
        );
    }

    /**
     * For example, keyword "abc" and page 2 give keywords=abc, page=2, rows=10, and the map
     * returned by ParamsUtils.checkParams is what gets sent.
     */
    private Map<String, String> carSourceParams(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("keywords", parameter);
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(params);
    }


    private void insertDB() {
        SearchHistoryEntity entity = new SearchHistoryEntity();
        // The entry is tagged with the account stored under the "client_phone" preference.
        entity.setAccount(PreferencesUtils.getString(this, "client_phone"));
        entity.setSearchContent(parameter);
        // The insert result is only logged, so a failed insert does not affect the list.
        Logger.e("insert searchHistory successful >>> ", SearchHistoryStorage.insertSearchEntity(this, entity) + "");
    }

    private void selectDatas() {
        // TextUtils.isEmpty treats both a null extra and an empty string as no type, which means
        // the general keyword search.
        if (TextUtils.isEmpty(type)) {
            postSearchResult();
        } else {
            switch (type) {
                case "pxjk":
                    getPXJKCarSourceList();
                    break;
                case "yzcy":
                    getYZCYCarSourceList();
                    break;
                // An unrecognised type sends no request, so the list stays empty and refresh or
                // load-more also do nothing.
                default:
                    break;
            }
        }
    }

    @Override
    protected BaseAdapter<CarSourceDetail> createRecycleViewAdapter() {
        adapter = new CarSourceAdapter(R.layout.adapter_carsource_item);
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
        // Refresh repeats the same type-based choice; which page is fetched depends on pageInfo.
        selectDatas();
    }

    @Override
    public void onLoadMore() {
        selectDatas();
    }
}
