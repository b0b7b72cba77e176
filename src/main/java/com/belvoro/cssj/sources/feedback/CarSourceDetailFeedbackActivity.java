/*
 * Lists the feedback left on one car source page by page, and opens the submission screen from the
 * toolbar. The source id arrives as an intent extra and is sent with every list request, while the
 * page number comes from pageInfo, which the base class manages. The first load, pull-to-refresh
 * and load-more all go through postFeedBackList, whose result list is handed to showDatas.
 */
package com.belvoro.cssj.sources.feedback;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.sources.R;
import com.belvoro.cssj.sources.adapter.FeedbackAdapter;
import com.belvoro.cssj.sources.api.Interface_v2;
import com.belvoro.cssj.sources.model.FeedbackEntity;

import java.util.HashMap;
import java.util.Map;

public class CarSourceDetailFeedbackActivity extends BaseRecyclerView<FeedbackEntity> {

    CommonToolbar toolbar;

    private int sourceId;

    private Interface_v2 service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // Binding must come after setContentView and before toolbar is used, since toolbar is only
        // filled in by the binding class.
        ButterKnife.bind(this);
        toolbar.setTitleContent("反馈信息");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        // A missing extra leaves sourceId at 0, which is then sent as carSourceId.
        sourceId = getIntent().getIntExtra("sourceId", 0);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // The right-hand label is only set when isOwer is false or absent; its click is wired by
        // the binding class either way.
        if (!getIntent().getBooleanExtra("isOwer", false)) {
            toolbar.setRightText("我要反馈");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here also reloads the list when returning from FeedbackActivity after a
        // submission, from the first page.
        pageInfo.reset();
        postFeedBackList();
    }

    /**
     * Called from the toolbar's right text; opens the submission screen for the same source id.
     */
    public void feedback() {
        RouterManager.getInstance().build("/sources/FeedbackActivity")
                .withInt("sourceId", sourceId)
                .navigation(context);
    }


    /**
     * 反馈列表
     */
    private void postFeedBackList() {
        addSubscription(HttpHelper.Builder
                .builder(service.feedbackList(CommonUtils.getToken(context), carDetailParams(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<FeedbackEntity>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<FeedbackEntity>> response) {
                        // Only the inner list of the page wrapper reaches showDatas.
                        showDatas(response.getData().getData());
                    }
                }).toSubscribe());
    }

    /**
     * Builds the form fields for one page of ten items; for source 42 and page 2 it yields
     * carSourceId=42, page=2, rows=10 before ParamsUtils.checkParams runs on the map.
     */
    private Map<String, String> carDetailParams(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("carSourceId", String.valueOf(sourceId));
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(params);
    }

    /**
     * Refresh and load-more send the same request; which page is fetched depends on pageInfo as
     * the base class leaves it.
     */
    @Override
    public void onRefresh() {
        postFeedBackList();
    }

    @Override
    public void onLoadMore() {
        postFeedBackList();
    }

    @Override
    protected BaseAdapter<FeedbackEntity> createRecycleViewAdapter() {
        return new FeedbackAdapter(R.layout.adapter_feedback_item);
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
