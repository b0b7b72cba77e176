/*
 * Shows a searchable, paged list of dealers from the out-stock dealer endpoint, 20 per page, and
 * sends the tapped dealer to the storage update screen as a serializable extra. onCreate binds the
 * views and creates the service. It then runs the base class's recycler, refresh and load-more
 * setup before initListener, because the listener needs the adapter built there, and ends with the
 * first fetch. Search, pull-to-refresh and load-more all call postDealders, which reads the shared
 * pageInfo and the last keyword, so a keyword stays in effect for later pages until another search
 * replaces it.
 */
package com.belvoro.cssj.personal.storage.choice;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.utils.check.KeyBoardUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.adapter.ChooseDealerAdapter;
import com.belvoro.cssj.personal.api.Interface_v2;
import com.belvoro.cssj.personal.model.ChoiceDealerEntity;

public class ChoiceDealerActivity extends BaseRecyclerView<ChoiceDealerEntity>{

    CommonToolbar toolbar;
    EditText searchEt;

    private Interface_v2 service;
    private ChooseDealerAdapter adapter;
    /**
     * Keyword from the last search; it is null until the user first searches, so the opening load
     * sends no typed value.
     */
    private String parameter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_search);
        // Must run before toolbar and searchEt are touched, because the binding class is what
        // fills those two fields.
        ButterKnife.bind(this);
        toolbar.setTitleContent("选择经销商");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        searchEt.setHint("搜索经销商");
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        initListener();
        postDealders();
    }

    private void initListener() {
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled and consumed by returning true; any
            // other action returns false and keeps its default behaviour.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏键盘
                KeyBoardUtils.closeKeybord(context, v);
                parameter = ViewUtils.getViewValue(searchEt);
                // Load-more is switched off and pageInfo reset before the request, so the new
                // query is sent with the page left by reset rather than one reached by earlier
                // scrolling.
                adapter.setEnableLoadMore(false);
                pageInfo.reset();
                postDealders();
                return true;
            }
            return false;
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            ChoiceDealerEntity dealerEntity = this.adapter.getItem(position);
            if (dealerEntity == null) {
                return;
            }
            RouterManager.getInstance().build("/personal/StorageUpdateActivity")
                    .withSerializable("dealer",dealerEntity)
                    .withResult()
                    .navigation(context,772);
        });
    }

    private void postDealders(){
        // Page size is fixed at 20 and the token is fetched on every call; only the success path
        // is handled here, passing the page's inner item list to showDatas.
        addSubscription(HttpHelper.Builder.builder(service.outStockDealerList(CommonUtils.getToken(context),
                pageInfo.getPage(),20,parameter))
                .callback(new HttpBiz<BaseEntity<PageEntity<ChoiceDealerEntity>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<ChoiceDealerEntity>> entity) {
                        showDatas(entity.getData().getData());
                    }
                }).toSubscribe());
    }


    @Override
    public void onRefresh() {
        // Refresh and load-more send the same request; the page sent is whatever pageInfo holds
        // when the base class calls in.
        postDealders();
    }

    @Override
    public void onLoadMore() {
        postDealders();
    }

    @Override
    protected BaseAdapter<ChoiceDealerEntity> createRecycleViewAdapter() {
        adapter = new ChooseDealerAdapter(R.layout.adapter_choice_search);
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
