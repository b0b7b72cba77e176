/*
 * Lists the user's message columns, one row per column, with an icon chosen from the column name.
 * The whole list is requested with the user's token on every onResume and on pull-to-refresh,
 * while load-more ends at once because the request has no paging. Each successful response
 * replaces the adapter's rows after changeDatas assigns icons. Tapping a row opens that column's
 * own message list, passing the column name as the title extra.
 */
package com.belvoro.cssj.others.notice;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.adapter.NoticeAdapter;
import com.belvoro.cssj.others.api.Interface_v2;
import com.belvoro.cssj.others.model.NoticeEntity;

import java.util.List;

public class NoticeActivity extends BaseRecyclerView<NoticeEntity> {

    /**
     * Assigned by the view binding, so it is only usable after ButterKnife.bind.
     */
    CommonToolbar toolbar;

    private Interface_v2 service;
    private NoticeAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        toolbar.setTitleContent("我的消息");
        initBackClickListener(toolbar);

        service = retrofit.createService(Interface_v2.class);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // No request is issued here; the first load comes from onResume, which runs after
        // onCreate.
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, so the list is refetched whenever
        // the user comes back from a column screen.
        postPushList();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            NoticeEntity entity = adapter1.getItem(position);
            if (entity == null) {
                return;
            }
            // The column name becomes the title extra, which NoticeItemActivity uses both as its
            // title and as the pushColumn request filter.
            RouterManager.getInstance().build("/others/NoticeItemActivity")
                    .withString("title", entity.getColumnName())
                    .navigation(context);
        });

    }

    private void postPushList() {
        addSubscription(HttpHelper.Builder
                .builder(service.msgList(CommonUtils.getToken(context)))
                .callback(new HttpBiz<BaseEntity<List<NoticeEntity>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<List<NoticeEntity>> entity) {
                        // The list is passed on unchecked; changeDatas ignores a null list,
                        // leaving the previous rows shown.
                        List<NoticeEntity> list = entity.getData();
                        changeDatas(list);
                    }
                }).toSubscribe());
    }

    private void changeDatas(List<NoticeEntity> list) {
        if (list != null) {
            // Existing rows are cleared first, so the old data is not kept alongside the new list.
            adapter.getData().clear();
            // Map each column name to its icon; unknown columns get no icon
            for (int i = 0, size = list.size(); i < size; i++) {
                String columnName = list.get(i).getColumnName();
                // Starts at 1, the system-message index; the matching case for that column only
                // breaks, so it keeps 1.
                int signIndex = 1;
                // The indices do not follow case order: the last two named columns map to 6 and 5
                // respectively. For example, 车源专栏 gives 2 and then the message_source icon.
                switch (columnName) {
                    case "活动专栏": {
                        signIndex = 0;
                        break;
                    }
                    case "系统消息": {
                        break;
                    }
                    case "车源专栏": {
                        signIndex = 2;
                        break;
                    }
                    case "寻车专栏": {
                        signIndex = 3;
                        break;
                    }
                    case "垫资专栏": {
                        signIndex = 4;
                        break;
                    }
                    case "展融专栏": {
                        signIndex = 6;
                        break;
                    }
                    case "定金担保": {
                        signIndex = 5;
                        break;
                    }
                    default: {
                        signIndex = -1;
                        break;
                    }
                }

                // Each index picks one drawable; the same numbering must be kept in both switches
                // when a column is added.
                switch (signIndex) {
                    case 0: {
                        list.get(i).setIcon(R.drawable.message_activity);
                        break;
                    }
                    case 1: {
                        list.get(i).setIcon(R.drawable.message_system);
                        break;
                    }
                    case 2: {
                        list.get(i).setIcon(R.drawable.message_source);
                        break;
                    }
                    case 3: {
                        list.get(i).setIcon(R.drawable.message_find);
                        break;
                    }
                    case 4: {
                        list.get(i).setIcon(R.drawable.message_advance);
                        break;
                    }
                    case 5: {
                        list.get(i).setIcon(R.drawable.message_dingjin);
                        break;
                    }
                    case 6: {
                        list.get(i).setIcon(R.drawable.message_zhanrong);
                        break;
                    }
                }
            }
            showDatas(list, true);
        }
    }

    @Override
    protected BaseAdapter<NoticeEntity> createRecycleViewAdapter() {
        adapter = new NoticeAdapter(R.layout.adapter_notice);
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
        postPushList();
    }

    @Override
    public void onLoadMore() {
        // msgList takes only the token and no page, so there is nothing further to load.
        adapter.loadMoreEnd();
    }

    @Override
    public int createEmptyView() {
        // Supplies the empty-state layout, shared with NoticeItemActivity.
        return R.layout.empty_message_view;
    }
}
