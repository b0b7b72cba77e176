/*
 * Paged single-type list for fragments. initRecyclerAndAdapter builds the RecyclerView and its
 * adapter from the subclass factories. initRefreshLayout and initLoadMore route pull-to-refresh
 * into refresh() and paging into onLoadMore. Subclasses fetch data and pass each page to
 * showDatas, which uses the shared pageInfo to decide between replacing and appending and then
 * advances it. refresh() resets pageInfo so the next showDatas starts over.
 */
package com.belvoro.cssj.common.base;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belvoro.cssj.common.R;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.model.PageInfo;
import com.belvoro.cssj.common.views.CustomLoadMoreView;

import java.util.Collection;

/**
 * Single-type paged list base for fragments, the fragment twin of BaseRecyclerView: call
 * initRecyclerAndAdapter, then initRefreshLayout and initLoadMore, from onActivityCreated.
 */
public abstract class BaseFragmentRecyclerView<T> extends BaseFragment {
    protected BaseAdapter<T> adapter;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected PageInfo pageInfo = new PageInfo();

    //返回的是默认的
    protected int createEmptyView() {
        return R.layout.empty_data_view;
    }

    protected void initRecyclerAndAdapter() {
        initRecyclerAndAdapter(LinearLayoutManager.VERTICAL);
    }

    protected void initRecyclerAndAdapter(int orientation) {
        recyclerView = createRecyclerView();
        // The refresh layout is fetched before the null check below, so initRefreshLayout works
        // even when no RecyclerView exists.
        swipeRefreshLayout = createSwipeRefresh();

        // Without a RecyclerView the adapter is never created. initLoadMore and showDatas then do
        // nothing because adapter stays null.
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
        // Sets the colour of the spinner shown while refreshing.
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    protected void initLoadMore() {
        //默认设置为true
        if (adapter != null) adapter.setEnableLoadMore(true);
        // The RecyclerView is passed so the adapter can watch its scrolling. It is null when
        // initRecyclerAndAdapter returned early, but the adapter is then null too.
        if (adapter != null) adapter.setOnLoadMoreListener(this::onLoadMore, recyclerView);
    }

    /**
     * 刷新
     */
    protected void refresh() {
        // The spinner is stopped at once, and load-more is disabled so a paging callback cannot
        // start during the refresh. showDatas turns it back on.
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
        if (adapter != null) adapter.setEnableLoadMore(false);
        // After reset, pageInfo reports the first page, so the next showDatas replaces the list
        // instead of appending.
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

    /**
     * datas must not be null. The first page replaces the list, later pages are appended, and a
     * page under 10 items ends load-more.
     */
    protected void showDatas(Collection<? extends T> datas, boolean customLoadMore) {
        if (adapter == null) return;
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
        //设置可以加载更多
        adapter.setEnableLoadMore(true);
        // Example: after refresh, 10 items replace the list, loadMoreComplete runs and the page
        // advances. A following page of 4 items is appended, and loadMoreEnd stops further paging.
        if (pageInfo.isFirstPage()) {
            adapter.replaceData(datas);
        } else {
            adapter.addData(datas);
        }
        if (datas.size() < 10) {
            adapter.loadMoreEnd();
            if (customLoadMore) {
                // The custom view is set only after load-more has ended, so it affects how the end
                // of the list is shown.
                adapter.setLoadMoreView(new CustomLoadMoreView());
            }
        } else {
            adapter.loadMoreComplete();
        }
        //成功加载数据后进行页码加1
        pageInfo.nextPage();
        adapter.notifyDataSetChanged();
        //当加载数据为0时显示的内容
        adapter.setEmptyView(createEmptyView(), container);
    }

    //当加载更多的时候所执行
    protected abstract void onLoadMore();

    protected abstract SwipeRefreshLayout createSwipeRefresh();

    protected abstract RecyclerView createRecyclerView();

    protected abstract BaseAdapter<T> createRecycleViewAdapter();

}
