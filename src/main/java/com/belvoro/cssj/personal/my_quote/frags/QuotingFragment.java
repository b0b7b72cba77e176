/*
 * Lists the user's in-progress quotes through myQuoteList with type "1", reloaded on resume,
 * refresh and load-more at the page held by the inherited pageInfo. A row tap opens the request
 * detail screen with the quote and a "myQuote" tag. A tap on a child view in a row asks for
 * confirmation and then calls revoke. After a successful revoke, the quote is removed from the
 * adapter in place, without fetching the list again.
 */
package com.belvoro.cssj.personal.my_quote.frags;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.raltedor.utils.show.ToastUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseFragmentRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.model.Quote;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.adapter.MyQuoteAdapter;
import com.belvoro.cssj.personal.api.Interface_v2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报价中Fragment
 */

public class QuotingFragment extends BaseFragmentRecyclerView<Quote> {

    /**
     * Shared between the click listeners and revoke, which edits its data after a withdrawal; it
     * is set only in createRecycleViewAdapter.
     */
    private MyQuoteAdapter adapter;
    private Interface_v2 service;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        service = retrofit.createService(Interface_v2.class);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // Both listeners go on adapter, so this must run after the adapter has been created.
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume, so a quote withdrawn or changed from the detail screen is
        // reflected on return.
        post();
    }

    private void initListener() {
        // A row tap opens the request behind the quote, keyed by getCarDemandId, not by the
        // quote's own id.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Quote quote = (Quote) adapter.getItem(position);
            if (getActivity() != null && quote != null) {
                RouterManager.getInstance()
                        .build("/seek/SeekCarDetailActivity")
                        .withInt("demandId", quote.getCarDemandId())
                        .withString("from", "myQuote")//从什么情况进入详情
                        .withSerializable("quote", quote)
                        .navigation(getActivity());
            }
        });
        // Fires for child views that the adapter registers as clickable. Here it leads to the
        // withdraw dialog and never navigates.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            Quote quote = (Quote) adapter.getItem(position);
            if (getActivity() != null && quote != null) {
                // Builds the dialog anew on each tap. A null item or a detached fragment shows
                // nothing.
                new MaterialDialog.Builder(getActivity())
                        .title("撤销报价")
                        .content("确定撤销该寻车报价？")
                        .positiveText(android.R.string.ok)
                        .negativeText(android.R.string.cancel)
                        .titleGravity(GravityEnum.CENTER)
                        .contentGravity(GravityEnum.CENTER)
                        .contentColorRes(android.R.color.black)
                        .positiveColorRes(R.color.app_blue)
                        .negativeColorRes(R.color.text_red)
                        .onAny((dialog1, which1) -> {
                            // onAny receives every button; only the positive one withdraws, so
                            // cancelling or dismissing leaves the quote alone.
                            if (which1 == DialogAction.POSITIVE) {
                                //撤销报价
                                revoke(quote.getId());
                            }
                        })
                        .show();
            }
        });
    }

    private void post() {
        // Same endpoint as the expired tab; the type in params keeps the two lists apart.
        addSubscription(HttpHelper.Builder.builder(service.myQuoteList(CommonUtils.getToken(getActivity()), params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<Quote>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<Quote>> response) {
                        showDatas(response.getData().getData());
                    }
                }).toSubscribe());
    }

    private void revoke(int id) {
        // loadable(this) ties the request to this fragment's loading display while the withdrawal
        // runs.
        addSubscription(HttpHelper.Builder.builder(service.revokeMyQuote(CommonUtils.getToken(getActivity()), id))
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
            @Override
            public void onSuccessful(BaseEntity<String> response) {
                // The success reply carries a message string in its data, and that message is
                // shown to the user.
                ToastUtils.show(getActivity(), (CharSequence) response.getData());
                List<Quote> data = adapter.getData();
                // Removes only the first row whose id equals the withdrawn one, then stops. If the
                // row has already gone because the list reloaded, nothing is removed.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getId().intValue() == id) {
                        adapter.remove(i);
                        break;
                    }
                }
                // Refreshes the whole list after the removal, so every row's position is redrawn.
                adapter.notifyDataSetChanged();
            }
        }).toSubscribe());
    }

    /**
     * For page 1 this gives type "1", page "1" and rows "10"; ParamsUtils.checkParams has the last
     * word on the map.
     */
    private Map<String, String> params(int page) {
        Map<String, String> params = new HashMap<>();
        // "1" requests the in-progress list from myQuoteList, where FailuredFragment sends "2".
        params.put("type", "1");
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(params);
    }

    @Override
    public void onRefresh() {
        post();
    }

    @Override
    public void onLoadMore() {
        // Same call as refresh; the page actually loaded depends on the inherited pageInfo.
        post();
    }

    @Override
    protected int createEmptyView() {
        return R.layout.empty_order_view;
    }

    @Override
    protected BaseAdapter<Quote> createRecycleViewAdapter() {
        // Also stored in the field so that revoke can remove a row from the list on screen.
        adapter = new MyQuoteAdapter(R.layout.adapter_quote);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return (SwipeRefreshLayout) fragmentView.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return (RecyclerView) fragmentView.findViewById(R.id.recyclerView);
    }

}
