/*
 * Shows a paged list of advance orders in a swipe-to-refresh RecyclerView and lets the user open
 * or delete one of them. onActivityCreated creates the service and wires the list, the refresh and
 * load-more hooks, and the click handlers. post then fetches the page that the base class's
 * pageInfo holds on every resume, refresh and load-more, and passes the rows to showDatas. A tap
 * opens the detail screen for the order, and a long press leads through a confirmation dialog to
 * deleteOrder, which removes the matching row once the server reply succeeds.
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

/**
 * Describe:已完成的订单
 */
public class AdvanceCompletedFragment extends BaseFragmentRecyclerView<AdvancesEntity> {
    /**
     * Assigned only in createRecycleViewAdapter. initListener and the delete reply both
     * dereference it, so they depend on that method having run first.
     */
    private AdvancesAdapter adapter;
    /**
     * Created in onActivityCreated. post and deleteOrder can use it because onResume, and with it
     * the first post, comes after onActivityCreated in the fragment lifecycle.
     */
    private Interface_v2 service;
    /**
     * This holds the id of the last clicked or long-clicked row. deleteOrder copies it once when it
     * sends the request and uses that copy when the reply arrives.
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
        // This must run after initRecyclerAndAdapter, because by this point the adapter field has
        // to be assigned already.
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading in onResume rather than only once requests the current page again each time
        // the fragment returns to the front, for example after coming back from the detail screen.
        post();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AdvancesEntity entity = (AdvancesEntity) adapter.getItem(position);
            // A missing item or a detached fragment makes the tap do nothing, since the navigation
            // below needs the activity.
            if (getActivity() == null || entity == null) {
                return;
            }
            orderId = entity.getId();
            // The detail screen gets the id under the key orderId and the entity's status text
            // under the key status.
            RouterManager.getInstance().build("/finance/AdvancesDetailActivity")
                    .withInt("orderId", orderId)
                    .withString("status", entity.getStatusString())
                    .navigation(getActivity());
        });

        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            AdvancesEntity entity = (AdvancesEntity) adapter.getItem(position);
            if (getActivity() == null || entity == null) {
                // Every branch returns true, so each long press is reported as handled even when
                // nothing is shown.
                return true;
            }
            orderId = entity.getId();
            // An id of 0 never opens the dialog, so no delete request is sent for it, but orderId
            // is still overwritten with 0.
            if (orderId != 0) {
                popDelete();
            }
            return true;
        });
    }

    private void post() {
        // The token is taken from the current activity, and the page number is taken from the base
        // class's pageInfo. Which page a refresh or a load-more fetches is therefore decided
        // there, not here.
        addSubscription(HttpHelper.Builder.builder(service.advanceOrderList(CommonUtils.getToken(getActivity()), params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<AdvancesEntity>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<AdvancesEntity>> data) {
                        // The reply nests the rows twice: BaseEntity wraps a PageEntity, and that
                        // PageEntity's getData holds the list.
                        showDatas(data.getData().getData());
                    }
                }).toSubscribe());
    }

    /**
     * Builds the query for one page of at most 10 rows. The type value 2 is the only parameter
     * that differs from AdvanceFragment, which sends 1.
     */
    private Map<String, String> params(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(params);
    }

    /**
     * Nothing is deleted here. Pressing cancel leaves both orderId and the list unchanged.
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
                    // onAny fires for any button, so the action is checked to keep cancel from
                    // triggering the delete.
                    if (which == DialogAction.POSITIVE) {
                        deleteOrder();
                    }
                }).show();
    }

    private void deleteOrder() {
        final int deleteId = orderId;
        addSubscription(HttpHelper.Builder.builder(service.deleteAdvanceOrder(CommonUtils.getToken(getActivity()), deleteId))
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> data) {
                        // The toast shows the message string that the server puts in the reply's
                        // data.
                        ToastUtils.show(getActivity(), data.getData());
                        List<AdvancesEntity> entitys = adapter.getData();
                        // Only the first row with a matching id is removed before the loop stops.
                        // For row ids [5, 7, 9] and deleteId 7, index 1 is removed, leaving [5,
                        // 9]. If no row matches, for instance after a reload, the list stays as it
                        // is.
                        for (int i = 0; i < entitys.size(); i++) {
                            if (entitys.get(i).getId() == deleteId) {
                                adapter.remove(i);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }).toSubscribe());
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more both go through post, so they differ only in the page that
        // pageInfo reports at the time.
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
        // Every row is inflated from adapter_advance_item, and the field is set here so the
        // listener and delete code can reach the same adapter.
        adapter = new AdvancesAdapter(R.layout.adapter_advance_item);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        // Both this view and the RecyclerView below are looked up in fragmentView, so that view
        // must hold the ids swipeRefreshLayout and recyclerView.
        return (SwipeRefreshLayout) fragmentView.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return (RecyclerView) fragmentView.findViewById(R.id.recyclerView);
    }
}
