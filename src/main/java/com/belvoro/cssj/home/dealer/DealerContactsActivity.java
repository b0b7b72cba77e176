/*
 * Dealer directory screen with a brand filter and a province filter in a drop-down menu above a
 * refreshable list. Every load first fetches the filter options with getDealerDrop and then the
 * list with getDealerList, which sends the current carBrandId and provinceNid as query parameters.
 * On the first response isInit is true, so the menu and its popups are built. A filter click
 * clears isInit, so later responses only refresh the location list. reset clears both filters and
 * the page state, then reloads through the same path.
 */
package com.belvoro.cssj.home.dealer;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.belvoro.cssj.common.adapter.AllBrandsAdapter;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.model.AllBrands;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.BrandsEntity;
import com.belvoro.cssj.common.utils.BrandsBiz;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.utils.umeng.UmengEventUtils;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.common.views.DropDownMenu;
import com.belvoro.cssj.home.R;
import com.belvoro.cssj.home.adapter.DealerContactsAdapter;
import com.belvoro.cssj.home.adapter.LocationAdapter;
import com.belvoro.cssj.home.api.Interface_v2;
import com.belvoro.cssj.home.model.BaseDealer;
import com.belvoro.cssj.home.model.DealerVO;
import com.belvoro.cssj.home.model.LocationModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableLayout;

/**
 * description: 经销商列表页
 */

public class DealerContactsActivity extends BaseRecyclerView<DealerVO> {

    /**
     * Set by the generated view binding during ButterKnife.bind, and nulled again in unBind.
     */
    CommonToolbar toolbar;
    DropDownMenu mDropDownMenu;

    /**
     * Default tab titles. Index 0 is the brand tab and index 1 the region tab, and the click
     * handlers use these to restore a tab's text when its filter is cleared.
     */
    private String[] headers = {"品牌", "地区"};
    /**
     * Popup contents in tab order: the brand index first, then the location list. They are handed
     * to the drop-down menu together with the headers.
     */
    private List<View> popupViews = new ArrayList<>();
    private List<BrandsEntity> carBrands;
    private List<LocationModel> curLocations;
    private AllBrandsAdapter brandsAdapter;
    private LocationAdapter curLocationAdapter;
    private DealerContactsAdapter adapter;
    /**
     * Content layout holding the swipe refresh and recycler view. It is inflated in onCreate
     * before initRecyclerAndAdapter, because the create methods below look up their views inside
     * it.
     */
    private View view;
    private Interface_v2 service;
    /**
     * A null value means no brand filter, and params sends an empty string for it.
     */
    private Integer carBrandId;
    /**
     * A null value means all provinces. It is cleared when row 0 (the "全部" row) is picked.
     */
    private Integer provinceNid;
    /**
     * True until the first filter click. It decides whether a drop response builds the menu or
     * only refreshes the location data.
     */
    private boolean isInit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_contacts);
        ButterKnife.bind(this);
        toolbar.setTitleContent("经销商名录");
        initBackClickListener(toolbar);
        // The service must exist before getDealerDrop runs at the end of onCreate.
        service = retrofit.createService(Interface_v2.class);
        view = LayoutInflater.from(this).inflate(R.layout.item_recyler_contacts_layout, null);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        initListener();
        getDealerDrop();
    }

    /**
     * Restores the default tab texts and clears both filters and the paging, then reloads through
     * getDealerDrop. The reset text in the toolbar is hidden again.
     */
    public void reset() {
        mDropDownMenu.resetTabText();
        carBrandId = null;
        provinceNid = null;
        pageInfo.reset();
        getDealerDrop();
        toolbar.setRightTextVisible(false);
    }


    @Override
    protected BaseAdapter<DealerVO> createRecycleViewAdapter() {
        adapter = new DealerContactsAdapter(R.layout.adapter_dealer_contacts);
        return adapter;
    }

    @Override
    public SwipeRefreshLayout createSwipeRefresh() {
        return (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    public RecyclerView createRecyclerView() {
        return (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    /**
     * Builds the brand popup as an index list. Clicking a brand sets carBrandId, and clicking an
     * index title clears it; both then reload the data.
     */
    private View initIndexable() {
        View indexView = LayoutInflater.from(this).inflate(R.layout.pop_brands, null);
        IndexableLayout indexableLayout = (IndexableLayout) indexView.findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        brandsAdapter = new AllBrandsAdapter(this);
        indexableLayout.setAdapter(brandsAdapter);
        indexableLayout.setOverlayStyle_Center();
        indexableLayout.setCompareMode(0);
        brandsAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            toolbar.setRightText("重置");
            // The reset text is already shown at this point, but the click is ignored while no
            // brands have loaded.
            if (carBrands == null || carBrands.size() == 0) {
                return;
            }
            UmengEventUtils.calcClickEvent(context, "directory_sell_brand",
                    entity.getName());
            mDropDownMenu.setTabText(entity.getName());
            // An empty id leaves the brand filter off. Otherwise the id must be numeric, or
            // parseInt throws.
            if (!TextUtils.isEmpty(entity.getId())) {
                carBrandId = Integer.parseInt(entity.getId());
            } else {
                carBrandId = null;
            }
            clickChangeDatas();
        });
        brandsAdapter.setOnItemTitleClickListener((v, currentPosition, indexTitle) -> {
            mDropDownMenu.setTabText(headers[0]);
            carBrandId = null;
            clickChangeDatas();
        });
        return indexView;
    }

    /**
     * Builds both popups and, on first load only, the drop-down menu. It needs curLocations from
     * the drop response and the content view. Every call appends two views to popupViews.
     */
    private void initView() {
        final ListView view = new ListView(this);
        view.setDividerHeight(0);
        curLocationAdapter = new LocationAdapter(this, curLocations);
        view.setAdapter(curLocationAdapter);
        popupViews.add(initIndexable());
        popupViews.add(view);
        view.setOnItemClickListener((parent, itemView, position, id) -> {
            toolbar.setRightText("重置");
            UmengEventUtils.calcClickEvent(context, "directory_sell_area",
                    position == 0 ? headers[1] : curLocations.get(position).getName());
            curLocationAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0 ? headers[1] : curLocations.get(position).getName());
            if (position == 0) {
                provinceNid = null;
            } else {
                provinceNid = curLocations.get(position).getNid();
            }
            clickChangeDatas();
        });
        // The drop-down menu takes over the content view, so it must be set only once.
        if (isInit) {
            mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, this.view);
        }
    }

    /**
     * Closes the popup, stops load-more and rewinds the page before reloading. Clearing isInit
     * makes the next drop response update data instead of rebuilding the menu.
     */
    private void clickChangeDatas() {
        mDropDownMenu.closeMenu();
        adapter.setEnableLoadMore(false);
        pageInfo.reset();
        isInit = false;
        getDealerDrop();
    }


    private void initListener() {
        // Opens the company detail screen with the dealer id. A null item from the adapter is
        // skipped.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            DealerVO contacts = (DealerVO) adapter.getItem(position);
            if (contacts == null) return;
            RouterManager.getInstance()
                    .build("/personal/CompanyDetailActivity")
                    .withInt("dealerId", contacts.getId())
                    .navigation(context);
        });
    }

    /**
     * Sends the token and the current filter map. On success the whole returned list goes to
     * showDatas.
     */
    private void getDealerList() {
        addSubscription(HttpHelper.Builder.builder(service.dealerList(CommonUtils.getToken(context), params()))
                .callback(new HttpBiz<BaseEntity<List<DealerVO>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<List<DealerVO>> result) {
                        showDatas(result.getData());
                    }
                }).toSubscribe());
    }

    /**
     * Fetches the brand and location options for the current filters. The list is then requested
     * from inside the success callback, so it always loads after the options.
     */
    private void getDealerDrop() {
        addSubscription(HttpHelper.Builder.builder(service.dealerDrop(CommonUtils.getToken(context)))
                .callback(new HttpBiz<BaseEntity<BaseDealer>>() {
                    @Override
                    public void onSuccessful(BaseEntity<BaseDealer> result) {
                        List<AllBrands> allBrands = result.getData().getCarBrands();

                        carBrands = BrandsBiz.getDatas(allBrands);
                        curLocations = result.getData().getCurLocations();
                        // The "全部" row is inserted at index 0, which shifts every real location
                        // down by one; the click handler depends on this.
                        if (curLocations != null)
                            curLocations.add(0, new LocationModel("全部"));
                        if (isInit) {
                            initView();
                            // Brands are set only on first load. Later responses do not update the
                            // brand popup.
                            brandsAdapter.setDatas(carBrands, datas -> {

                            });
                        } else {
                            // The adapter keeps its checked position across this swap unless the
                            // province filter has been cleared.
                            curLocationAdapter.resetDatas(curLocations);
                            if (provinceNid == null) {
                                curLocationAdapter.setCheckItem(0);
                            }
                        }
                        // Runs on both branches, so every filter change and every reset ends by
                        // reloading the list.
                        getDealerList();
                    }
                }).toSubscribe());
    }

    /**
     * type is always "1". Unset filters become empty strings, so carBrandId=12 with no province
     * gives {type=1, carBrandId=12, provinceNid=""} before checkParams.
     */
    private Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("carBrandId", carBrandId == null ? "" : String.valueOf(carBrandId));
        map.put("provinceNid", provinceNid != null ? String.valueOf(provinceNid) : "");
        return ParamsUtils.checkParams(map);
    }


    /**
     * A refresh reloads only the list and keeps the current filter options.
     */
    @Override
    public void onRefresh() {
        getDealerList();
    }

    /**
     * params sends no page or row count, so one request returns the whole list and load-more ends
     * at once.
     */
    @Override
    protected void onLoadMore() {
        adapter.loadMoreEnd();
    }

    @Override
    public void onDestroy() {
        // An open popup is closed before the activity is torn down.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        }
        super.onDestroy();
    }
}
