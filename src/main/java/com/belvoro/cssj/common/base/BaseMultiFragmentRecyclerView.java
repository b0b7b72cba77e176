/*
 * Sets up a fragment's paged list. A subclass supplies the RecyclerView, an optional
 * SwipeRefreshLayout and the adapter, then calls initRecyclerAndAdapter before initRefreshLayout
 * and initLoadMore, because the last two only act on fields the first one fills. A pull-to-refresh
 * goes through refresh, which resets pageInfo and calls onRefresh, and scrolling to the end calls
 * onLoadMore. Each fetched batch is passed to showDatas, which replaces or appends rows by
 * pageInfo and then advances it.
 */
package com.belvoro.cssj.common.base;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belvoro.cssj.common.R;
import com.belvoro.cssj.common.adapter.BaseMultiAdapter;
import com.belvoro.cssj.common.model.PageInfo;
import com.belvoro.cssj.common.views.CustomLoadMoreView;

import java.util.Collection;

public abstract class BaseMultiFragmentRecyclerView<T extends MultiItemEntity> extends BaseFragment {
    protected PageInfo pageInfo = new PageInfo();
    protected BaseMultiAdapter<T> adapter;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;

    //返回的是默认的
    protected int createEmptyView() {
        return R.layout.empty_data_view;
    }

    protected void initRecyclerAndAdapter() {
        initRecyclerAndAdapter(LinearLayoutManager.VERTICAL);
    }

    protected void initRecyclerAndAdapter(int orientation) {
        recyclerView = createRecyclerView();
        swipeRefreshLayout = createSwipeRefresh();

        // With no RecyclerView the adapter is never created, so showDatas and initLoadMore later
        // do nothing.
        if (recyclerView == null) {
            return;
        }
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        adapter = createRecycleViewAdapter();
        if (adapter != null) {
            adapter.openLoadAnimation();
        }
        recyclerView.setAdapter(adapter);
    }

    protected void initRefreshLayout() {
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    protected void initLoadMore() {
        //默认设置为true
        if (adapter != null) adapter.setEnableLoadMore(true);
        if (adapter != null) adapter.setOnLoadMoreListener(this::onLoadMore, recyclerView);
    }


    /**
     * 刷新
     */
    protected void refresh() {
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
        // Load-more stays off while the list restarts from the first page; showDatas turns it back
        // on when the new batch arrives.
        if (adapter != null) adapter.setEnableLoadMore(false);
        pageInfo.reset();
        onRefresh();
    }

    protected abstract void onRefresh();   //开始刷新所执行的内容

    /**
     * 通过获取数据的多少来设置并处理，如果需要加载更多
     */
    protected void showDatas(Collection<? extends T> datas) {
        showDatas(datas, false);
    }

    protected void showDatas(Collection<? extends T> datas, boolean customLoadMore) {
        if (adapter == null) return;
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
        //设置可以加载更多
        adapter.setEnableLoadMore(true);
        // pageInfo decides the branch: the first batch after refresh has reset it replaces the
        // list, and each later batch is appended because every call here advances the page.
        if (pageInfo.isFirstPage()) {
            adapter.replaceData(datas);
        } else {
            adapter.addData(datas);
        }
        // A batch of fewer than 10 items is taken as the last page. For example, 7 items end
        // load-more, while exactly 10 mark this load complete and leave it open; an empty batch
        // also ends it.
        if (datas.size() < 10) {
            adapter.loadMoreEnd();
            if (customLoadMore) {
                adapter.setLoadMoreView(new CustomLoadMoreView());
            }
        } else {
            adapter.loadMoreComplete();
        }
        //成功加载数据后进行页码加1
        pageInfo.nextPage();
        adapter.notifyDataSetChanged();
        //当加载数据为0时显示的内容
        adapter.setEmptyView(createEmptyView(),container);
    }

    //当加载更多的时候所执行
    protected abstract void onLoadMore();

    protected abstract SwipeRefreshLayout createSwipeRefresh();

    protected abstract RecyclerView createRecyclerView();

    protected abstract BaseMultiAdapter<T> createRecycleViewAdapter();

}
