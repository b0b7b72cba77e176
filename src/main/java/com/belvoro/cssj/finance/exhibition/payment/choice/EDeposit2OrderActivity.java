/*
 * Shows a refreshable list of orders fetched with the user's token, and opens the
 * AEDepositActivity route for the order the user taps. onCreate binds views, creates the service,
 * and sets up the list, pull-to-refresh and load-more before the first fetch. postOrderChoose is
 * the one fetch path, used by the first load, refresh and load-more alike. Each response goes
 * through ExhibitionDCHelper.dataMerge, whose result gives both the rows to show and the
 * needPaging flag that onLoadMore reads.
 */
package com.belvoro.cssj.finance.exhibition.payment.choice;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.belvoro.cssj.common.adapter.BaseMultiAdapter;
import com.belvoro.cssj.common.base.BaseMultiRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.TableData2Entity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.adapter.EDeposit2OrderAdapter;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.filter.ExhibitionDCHelper;
import com.belvoro.cssj.finance.model.EDCEntity;
import com.belvoro.cssj.finance.model.GroupErrorEDC;

public class EDeposit2OrderActivity extends BaseMultiRecyclerView<EDCEntity> {
    /**
     * Assigned only in createRecycleViewAdapter; initListener dereferences it, so it must run
     * after the base class has created the adapter.
     */
    private EDeposit2OrderAdapter adapter;
    /**
     * Stays false until the first response arrives, so a load-more before then just ends loading.
     */
    private boolean needPaging;
    /**
     * Package-private so EDeposit2OrderActivity_ViewBinding can assign it.
     */
    CommonToolbar toolbar;

    private Interface_v2 service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_choice_order);
        // Must follow setContentView, because the binding looks views up in the inflated layout;
        // without it toolbar stays null and the next line throws.
        ButterKnife.bind(this);

        toolbar.setTitleContent("选择订单");
        initBackClickListener(toolbar);

        service = retrofit.createService(Interface_v2.class);

        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();

        initListener();
        postOrderChoose();
    }

    private void initListener() {
        // The lambda's adapter parameter shadows the field, and getItem can return null, which the
        // return below ignores.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            EDCEntity selected = adapter.getItem(position);
            if (selected == null) {
                return;
            }
            // The tapped entity is passed under the key "entity", and 771 is passed as the request
            // code alongside withResult().
            RouterManager.getInstance().build("/finance/AEDepositActivity")
                    .withSerializable("entity", selected)
                    .withResult().navigation(context, 771);
        });
    }

    private void postOrderChoose() {
        addSubscription(HttpHelper.Builder.builder(service.exhibition2Orders(CommonUtils.getToken(context)))
                .callback(new HttpBiz<BaseEntity<TableData2Entity<EDCEntity>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<TableData2Entity<EDCEntity>> entity) {
                        GroupErrorEDC ede = ExhibitionDCHelper.dataMerge(entity.getData().getTableData());
                        // Overwritten on every response, so the most recent fetch decides whether
                        // load-more fetches again.
                        needPaging = ede.isNeedPaging();
                        showDatas(ede.getList());
                    }
                }).toSubscribe());
    }

    @Override
    public void onRefresh() {
        postOrderChoose();
    }

    @Override
    public void onLoadMore() {
        if (needPaging) {
            postOrderChoose();
        } else {
            // With no further pages, this closes the load-more footer instead of sending another
            // request.
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected int createEmptyView() {
        return R.layout.empty_order_view;
    }

    @Override
    protected BaseMultiAdapter<EDCEntity> createRecycleViewAdapter() {
        adapter = new EDeposit2OrderAdapter(null);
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
