/*
 * Gives an activity a paged list with pull-to-refresh and load-more. The subclass creates the
 * views and the adapter through the abstract factories, and initRecyclerAndAdapter must run first
 * so that initRefreshLayout and initLoadMore find them. refresh and showDatas share pageInfo and
 * the adapter's load-more switch. refresh clears both and asks the subclass to refetch, and
 * showDatas fills the adapter, sets the load-more state from the batch size and moves to the next
 * page.
 */
package com.belvoro.cssj.common.base;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belvoro.cssj.common.R;
import com.belvoro.cssj.common.adapter.BaseMultiAdapter;
import com.belvoro.cssj.common.model.PageInfo;
import com.belvoro.cssj.common.views.CustomLoadMoreView;

import java.util.Collection;

public abstract class BaseMultiRecyclerView<T extends MultiItemEntity> extends BaseActivity {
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

        if (recyclerView == null) {
            return;
        }
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this, orientation, false));
        adapter = createRecycleViewAdapter();
        if (adapter != null) {
            adapter.openLoadAnimation();
        }
        // The adapter may be null here, so setAdapter can receive null.
        recyclerView.setAdapter(adapter);
    }

    protected void initRefreshLayout() {
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Each pull-to-refresh gesture runs refresh, which resets paging before handing the work
        // to onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    protected void initLoadMore() {
        //默认设置为true
        if (adapter != null) adapter.setEnableLoadMore(true);
        // The listener is bound to recyclerView, so this needs initRecyclerAndAdapter to have run
        // first.
        if (adapter != null) adapter.setOnLoadMoreListener(this::onLoadMore, recyclerView);
    }


    /**
     * 刷新
     */
    protected void refresh() {
        // The spinner is cleared at once and not when data arrives; showDatas clears it again.
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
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
        if (pageInfo.isFirstPage()) {
            adapter.replaceData(datas);
        } else {
            adapter.addData(datas);
        }
        // 10 serves as the page size: 3 items call loadMoreEnd, and 10 or more call
        // loadMoreComplete so another onLoadMore can fire.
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
        adapter.setEmptyView(createEmptyView(), (ViewGroup) getWindow().getDecorView());
    }

    //当加载更多的时候所执行
    protected abstract void onLoadMore();

    protected abstract SwipeRefreshLayout createSwipeRefresh();

    protected abstract RecyclerView createRecyclerView();

    protected abstract BaseMultiAdapter<T> createRecycleViewAdapter();

}
