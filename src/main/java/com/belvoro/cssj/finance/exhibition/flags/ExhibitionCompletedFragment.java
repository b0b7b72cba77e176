/*
 * Shows the completed exhibition-finance orders in a paged, pull-to-refresh list. Each fetch sends
 * type 2, the page number held by the base class's pageInfo, and a page size of 10 to
 * exhibitioOrderList. The response is passed through ExhibitionHelper.dataMerge before showDatas.
 * The merge result's paging flag is kept in needPaging, and onLoadMore reads it to decide whether
 * to fetch again or end loading. Tapping a row opens the detail route with that order's extend id.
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
 * @explain :  我的按揭  已完成
 */

public class ExhibitionCompletedFragment extends BaseMultiFragmentRecyclerView<ExhibitionEntity> {

    private Interface_v2 service;
    private ExhibitionAdapter adapter;
    /**
     * Set from the last successful response; stays false until the first response arrives, so a
     * load-more before then ends loading without a request.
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
        // The lambda's adapter parameter hides the field, and getItem can return null, which is
        // checked. getActivity() is null once the fragment is detached, so navigation is skipped
        // in that case.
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
     * Reads the page number at call time, so refresh and load-more both request whatever page
     * pageInfo holds then. Only the success path is handled here.
     */
    private void post() {
        addSubscription(HttpHelper.Builder.builder(service.exhibitioOrderList(CommonUtils.getToken(getActivity()), params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<ExhibitionEntity>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<ExhibitionEntity>> entity) {
                        // entity.getData().getData() is the item list inside the paged wrapper.
                        // dataMerge regroups it and also reports whether more pages exist.
                        GroupErrorExhibition groupErrorExhibition = ExhibitionHelper.dataMerge(entity.getData().getData());
                        needPaging = groupErrorExhibition.isNeedPaging();
                        showDatas(groupErrorExhibition.getList());
                    }
                }).toSubscribe());
    }

    /**
     * Builds the query for one page; ParamsUtils.checkParams has the last say on the map sent.
     */
    private Map<String, String> params(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");//type字段2代表已完成
        map.put("page", String.valueOf(page));
        // Page size is fixed at 10 and must match the paging the server reports through
        // needPaging.
        map.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(map);
    }


    @Override
    public void onRefresh() {
        post();
    }

    @Override
    public void onLoadMore() {
        // needPaging false means the last response had nothing more, so the adapter is told
        // loading has ended instead of sending another request.
        if (!needPaging) {
            adapter.loadMoreEnd();
        } else {
            post();
        }
    }


    @Override
    protected BaseMultiAdapter<ExhibitionEntity> createRecycleViewAdapter() {
        // The adapter is stored in the field as well as returned, because initListener and
        // onLoadMore use it directly. It starts with null data.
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
