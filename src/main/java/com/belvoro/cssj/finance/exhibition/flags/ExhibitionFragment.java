/*
 * Shows the exhibition-finance orders that are pending review in a paged, pull-to-refresh list. It
 * is the same as the completed-orders fragment except that it sends type 1. Each fetch posts the
 * token, the page number from the base class's pageInfo and a page size of 10 to
 * exhibitioOrderList. The result is regrouped by ExhibitionHelper.dataMerge, and its paging flag,
 * kept in needPaging, decides whether load-more fetches again. Tapping a row opens the order
 * detail route.
 */
package com.belvoro.cssj.finance.exhibition.flags;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.belvoro.cssj.common.adapter.BaseMultiAdapter;
import com.belvoro.cssj.common.base.BaseMultiFragmentRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.adapter.ExhibitionAdapter;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.filter.ExhibitionHelper;
import com.belvoro.cssj.finance.model.ExhibitionEntity;
import com.belvoro.cssj.finance.model.GroupErrorExhibition;

import java.util.HashMap;
import java.util.Map;

/**
 * @explain :  我的按揭  待审核
 */

public class ExhibitionFragment extends BaseMultiFragmentRecyclerView<ExhibitionEntity> {

    private Interface_v2 service;
    private ExhibitionAdapter adapter;
    /**
     * Holds the paging flag from the latest successful response; it is false before the first
     * response, so an early load-more ends loading at once.
     */
    private boolean needPaging;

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
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        post();
    }

    private void initListener() {
        // Both null checks matter: getItem may give null for a position, and getActivity() is null
        // when the fragment is detached.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ExhibitionEntity exhibitionEntity = (ExhibitionEntity) adapter.getItem(position);
            if (getActivity() != null) {
                if (exhibitionEntity != null) {
                    RouterManager.getInstance().build("/finance/ExhibitionDetailActivity")
                            .withInt("orderId", exhibitionEntity.getExhibitionOrderExtendId())
                            .navigation(getActivity());
                }
            }
        });
    }


    @Override
    protected int createEmptyView() {
        return R.layout.empty_order_view;
    }

    /**
     * Which page is requested depends on the value pageInfo holds when this runs. Failures are
     * left to HttpBiz; only success is handled here.
     */
    private void post() {
        addSubscription(HttpHelper.Builder.builder(service.exhibitioOrderList(CommonUtils.getToken(getActivity()), params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<ExhibitionEntity>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<ExhibitionEntity>> entity) {
                        // Unwraps the response to the plain item list before regrouping; the
                        // regrouped list, not the raw one, is shown.
                        GroupErrorExhibition groupErrorExhibition = ExhibitionHelper.dataMerge(entity.getData().getData());
                        needPaging = groupErrorExhibition.isNeedPaging();
                        showDatas(groupErrorExhibition.getList());
                    }
                }).toSubscribe());
    }

    /**
     * Type 1 is the only value that differs from the completed tab; rows stays 10 per page.
     */
    private Map<String, String> params(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");//type字段1代表待审核
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(map);
    }


    @Override
    public void onRefresh() {
        post();
    }

    @Override
    public void onLoadMore() {
        // Stops load-more when the last response said there are no more pages; otherwise it
        // fetches again.
        if (!needPaging) {
            adapter.loadMoreEnd();
        } else {
            post();
        }
    }


    @Override
    protected BaseMultiAdapter<ExhibitionEntity> createRecycleViewAdapter() {
        // Kept in the field because the click listener and onLoadMore call it directly.
        adapter = new ExhibitionAdapter(null);
        return adapter;
    }


    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return fragmentView.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return fragmentView.findViewById(R.id.recyclerView);
    }
}
