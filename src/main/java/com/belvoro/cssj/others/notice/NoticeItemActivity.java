/*
 * Shows the messages of one push column, named by the title extra, reusing the notice list layout.
 * onCreate reads the column, binds views, creates the service, sets up the list and issues the
 * first request; refresh repeats it with the page from pageInfo and a page size of 10. Tapping a
 * message records a click event and routes by the message's own column name to a web page, a car
 * source, a car demand or the home screen. Load-more ends at once, so further pages are never
 * requested from here.
 */
package com.belvoro.cssj.others.notice;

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
import com.belvoro.cssj.common.utils.Constance;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.utils.umeng.UmengEventUtils;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.adapter.NoticeItemAdapter;
import com.belvoro.cssj.others.api.Interface_v2;
import com.belvoro.cssj.others.model.NoticeInfo;

import java.util.HashMap;
import java.util.Map;

public class NoticeItemActivity extends BaseRecyclerView<NoticeInfo> {

    /**
     * Assigned by the view binding; usable only after ButterKnife.bind.
     */
    CommonToolbar toolbar;

    private Interface_v2 service;
    private NoticeItemAdapter adapter;
    /**
     * Column name from the title extra; used as the toolbar title and sent as the pushColumn
     * filter in every request.
     */
    private String pushColumn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        pushColumn = getIntent().getStringExtra("title");
        toolbar.setTitleContent(pushColumn);
        initBackClickListener(toolbar);

        service = retrofit.createService(Interface_v2.class);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // initListener needs adapter, which createRecycleViewAdapter assigns, so it follows the
        // base-class setup calls.
        initListener();

        pushListByName();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            NoticeInfo entity = adapter1.getItem(position);
            if (entity == null) {
                return;
            }
            // Routing goes by the message's pushColumnName rather than the screen's pushColumn;
            // names matching none of the four cases make the tap do nothing.
            switch (entity.getPushColumnName()) {
                case "活动专栏": {
                    UmengEventUtils.calcClickEvent(context, "message_activity");
                    RouterManager.getInstance().build("/others/WebViewActivity")
                            .withString("url", entity.getAfterOpenUrl())
                            .withBoolean("noDialog", true)
                            .withString("topic", "活动详情")
                            .navigation(context);
                    break;
                }
                case "车源专栏": {
                    UmengEventUtils.calcClickEvent(context, "message_car_source");
                    RouterManager.getInstance().build("/sources/CarSourceDetailActivity")
                            .withInt("sourceId", entity.getCarSourceId())
                            .withBoolean("isOwner", true)
                            .navigation(context);
                    break;
                }
                case "寻车专栏": {
                    UmengEventUtils.calcClickEvent(context, "message_seek_car");
                    RouterManager.getInstance().build("/seek/SeekCarDetailActivity")
                            .withInt("demandId", entity.getCarDemandId())
                            .withString("from", "common")
                            .navigation(context);
                    break;
                }
                case "垫资专栏": {
                    UmengEventUtils.calcClickEvent(context, "message_money");
                    // A shared static flag is set before opening the home screen, because this
                    // route passes no extras of its own.
                    Constance.JUMP_ADVACNE = true;
                    RouterManager.getInstance().build("/home/Home_MainActivity").navigation(context);
                    break;
                }
            }
        });
    }

    private void pushListByName() {
        addSubscription(HttpHelper.Builder
                .builder(service.msgColumnList(CommonUtils.getToken(context), msgParams(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<NoticeInfo>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<NoticeInfo>> entity) {
                        // The body wraps a page object, so the rows are the inner getData() list.
                        showDatas(entity.getData().getData());
                    }
                }).toSubscribe());
    }

    private Map<String, String> msgParams(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // Page size 10 matches the activity list request in MQCActivity.
        params.put("rows", String.valueOf(10));
        params.put("pushColumn", pushColumn);
        return ParamsUtils.checkParams(params);
    }

    @Override
    protected BaseAdapter<NoticeInfo> createRecycleViewAdapter() {
        adapter = new NoticeItemAdapter(R.layout.adapter_notice_item);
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
        pushListByName();
    }

    @Override
    protected void onLoadMore() {
        // Ends loading without a request, so only the page fetched by the first load or a refresh
        // is shown.
        adapter.loadMoreEnd();
    }

    @Override
    public int createEmptyView() {
        return R.layout.empty_message_view;
    }
}
