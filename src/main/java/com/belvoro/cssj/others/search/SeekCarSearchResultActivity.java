/*
 * Shows paged search results for the term passed in the "parameter" extra. It sends that term as
 * keywords to unLogin_SeekCar_List, with the page from pageInfo and a page size of 10. Refresh and
 * load-more both send this same request, so which page arrives depends only on pageInfo.getPage().
 * After each successful response with a non-empty term, the term is written to search history,
 * which SeekCarSearchActivity lists. Tapping a result opens the detail route with that item's id.
 */
package com.belvoro.cssj.others.search;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.utils.logger.Logger;
import com.raltedor.utils.sd.PreferencesUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.adapter.SeekCarAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.JsonParams;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.model.SeekCarItem;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.api.Interface_v2;
import com.belvoro.cssj.others.helper.SearchHistoryStorage;
import com.belvoro.cssj.others.model.SearchFindHistoryEntity;

public class SeekCarSearchResultActivity extends BaseRecyclerView<SeekCarItem> {

    CommonToolbar toolbar;

    private SeekCarAdapter adapter;
    private Interface_v2 service;
    private String parameter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_cars);
        ButterKnife.bind(this);
        // The adapter field is set only inside createRecycleViewAdapter, and initListener below
        // calls a method on it, so initListener has to run after that factory.
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // The service must exist before postSeekCarList, which uses it.
        service = retrofit.createService(Interface_v2.class);
        // If the extra is missing, this is null: keywords is then null and nothing is written to
        // history, because TextUtils.isEmpty(null) is true.
        parameter = getIntent().getStringExtra("parameter");
        toolbar.setTitleContent(parameter);
        initBackClickListener(toolbar);
        initListener();
        postSeekCarList();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SeekCarItem item = (SeekCarItem) adapter.getItem(position);
            // A position with no item is ignored instead of opening the detail screen.
            if(item==null)return;
            RouterManager.getInstance()
                    .build("/seek/SeekCarDetailActivity")
                    .withInt("demandId",item.getId())//详情id
                    .withString("from","common")
                    .navigation(context);
        });
    }

    private void postSeekCarList() {
        JsonParams params = new JsonParams();
        params.setKeywords(parameter);
        // The page size is fixed at 10.
        addSubscription(HttpHelper.Builder.<BaseEntity<PageEntity<SeekCarItem>>>builder(
                service.unLogin_SeekCar_List(
                        params,
                        pageInfo.getPage(),
                        10
                ))
                .callback(new HttpBiz<BaseEntity<PageEntity<SeekCarItem>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<SeekCarItem>> data) {
                        // The outer BaseEntity wraps a PageEntity, and the list inside that
                        // PageEntity is what reaches showDatas.
                        showDatas(data.getData().getData());
                        // This runs on every successful page, including refreshes and load-more
                        // calls, so one search can call insertSearchEntity several times with the
                        // same term.
                        if(!TextUtils.isEmpty(parameter))
                            insertDB();
                    }
                }).toSubscribe()
        );
    }

    /**
     * Stores the term with the account read from the "client_phone" preference. The result of
     * insertSearchEntity is only logged.
     */
    private void insertDB(){
        SearchFindHistoryEntity entity = new SearchFindHistoryEntity();
        entity.setAccount(PreferencesUtils.<String>getString(this,"client_phone"));
        entity.setSearchContent(parameter);
        Logger.e("insert searchHistory successful >>> ",SearchHistoryStorage.insertSearchEntity(this,entity)+"");
    }

    @Override
    protected BaseAdapter<SeekCarItem> createRecycleViewAdapter() {
        adapter = new SeekCarAdapter(R.layout.adapter_seekcar_item);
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
        postSeekCarList();
    }

    @Override
    public void onLoadMore() {
        postSeekCarList();
    }
}
