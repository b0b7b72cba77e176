/*
 * Lists advance orders page by page in a RecyclerView with pull-to-refresh and load-more, and lets
 * the user open an order or delete it. onActivityCreated creates the Interface_v2 service, sets up
 * the list and its hooks, and attaches the tap and long-press handlers. Each resume, refresh and
 * load-more calls post, which requests the page held in pageInfo and passes the rows to showDatas.
 * A long press stores the row's id in orderId and shows a confirmation dialog whose positive
 * button calls deleteOrder, and the local row is removed only in the success callback.
 */
package com.belvoro.cssj.finance.advances.flags;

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
import com.belvoro.cssj.common.model.AdvancesEntity;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.adapter.AdvancesAdapter;
import com.belvoro.cssj.finance.api.Interface_v2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvanceFragment extends BaseFragmentRecyclerView<AdvancesEntity> {
    /**
     * Set only when createRecycleViewAdapter runs. The click handlers and the delete reply use it,
     * so that method must have run before them.
     */
    private AdvancesAdapter adapter;
    /**
     * Assigned in onActivityCreated. Fragment callbacks reach onResume only after that, so the
     * first post already finds it set.
     */
    private Interface_v2 service;
    /**
     * This holds the id of the row last clicked or long-clicked. The delete request copies it when
     * sent, and its reply handler uses that copy, so later clicks do not change which local row
     * gets removed.
     */
    private int orderId;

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
        // Comes last because it calls methods on the adapter field, which must be assigned by this
        // point.
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is requested on every resume, so returning from the detail screen shows the
        // server's current state of the list.
        post();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AdvancesEntity entity = (AdvancesEntity) adapter.getItem(position);
            // With no activity or no item at this position, the tap is ignored rather than
            // navigating.
            if (getActivity() == null || entity == null) {
                return;
            }
            orderId = entity.getId();
            // The order's id and its status text travel to the detail screen under the keys
            // orderId and status.
            RouterManager.getInstance().build("/finance/AdvancesDetailActivity")
                    .withInt("orderId", orderId)
                    .withString("status", entity.getStatusString())
                    .navigation(getActivity());
        });

        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            AdvancesEntity entity = (AdvancesEntity) adapter.getItem(position);
            if (getActivity() == null || entity == null) {
                // Even the early exit returns true, so the long press always counts as handled.
                return true;
            }
            orderId = entity.getId();
            // A row whose id is 0 gets no dialog and therefore no delete request, though orderId
            // has already been set to 0.
            if (orderId != 0) {
                popDelete();
            }
            return true;
        });
    }

    private void post() {
        // The page number comes from pageInfo in the base class and is not changed here. The same
        // call therefore serves resume, refresh and load-more.
        addSubscription(HttpHelper.Builder.builder(service.advanceOrderList(CommonUtils.getToken(getActivity()), params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<AdvancesEntity>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<AdvancesEntity>> data) {
                        // The list sits two levels deep: BaseEntity holds a PageEntity, and that
                        // PageEntity's getData returns the rows.
                        showDatas(data.getData().getData());
                    }
                }).toSubscribe());
    }

    /**
     * Each request asks for at most 10 rows per page. Type 1 is what tells this list apart from
     * AdvanceCompletedFragment, which sends 2.
     */
    private Map<String, String> params(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(params);
    }

    /**
     * The dialog itself deletes nothing. Only its positive button leads on to deleteOrder.
     */
    private void popDelete() {
        if (getActivity() == null) {
            return;
        }
        new MaterialDialog.Builder(getActivity())
                .content("确定删除该垫资订单？")
                .positiveText("删除")
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog1, which) -> {
                    // onAny is called for every button, and this check is what stops the cancel
                    // button from deleting.
                    if (which == DialogAction.POSITIVE) {
                        deleteOrder();
                    }
                }).show();
    }

    private void deleteOrder() {
        final int deletedId = orderId;
        addSubscription(HttpHelper.Builder.builder(service.deleteAdvanceOrder(CommonUtils.getToken(getActivity()), deletedId))
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> data) {
                        // The text shown in the toast is the string the server returns as the
                        // reply's data.
                        ToastUtils.show(getActivity(), data.getData());
                        List<AdvancesEntity> entitys = adapter.getData();
                        // The loop stops at the first row with the deleted id. For rows with ids
                        // [3, 8, 12] and deletedId 8, the row at index 1 goes and [3, 12] remain.
                        // A list already reloaded without that row is left unchanged.
                        for (int i = 0; i < entitys.size(); i++) {
                            if (entitys.get(i).getId() == deletedId) {
                                adapter.remove(i);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }).toSubscribe()
        );
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and load-more reuse post, so the page they fetch is whatever pageInfo
        // holds when they fire.
        post();
    }

    @Override
    public void onLoadMore() {
        post();
    }


    @Override
    protected int createEmptyView() {
        return R.layout.empty_order_view;
    }

    @Override
    protected BaseAdapter<AdvancesEntity> createRecycleViewAdapter() {
        // Rows use the adapter_advance_item layout, and keeping the adapter in a field gives the
        // handlers and the delete reply access to its data.
        adapter = new AdvancesAdapter(R.layout.adapter_advance_item);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        // This lookup and the RecyclerView lookup below both search fragmentView, which therefore
        // has to contain the ids swipeRefreshLayout and recyclerView.
        return (SwipeRefreshLayout) fragmentView.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return (RecyclerView) fragmentView.findViewById(R.id.recyclerView);
    }
}
