/*
 * Shows a paged list of car-seeking demands that the user narrows with three drop-down filters:
 * specification, brand and location. Start-up binds views, sets up the recycler inside a
 * separately inflated content view, then asks the server for filter options. The first successful
 * answer builds the menus around that content view, and every answer is followed by a list request
 * with the same filter values. Choosing a filter stores its value, resets paging and repeats the
 * options-then-list sequence. isInit switches later answers from building menus to refreshing
 * adapters.
 */
package com.belvoro.cssj.home.frags;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.rxjava.bus.RxBus;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.adapter.SeekCarAdapter;
import com.belvoro.cssj.common.base.BaseFragmentRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.JsonParams;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.model.RxEntity;
import com.belvoro.cssj.common.model.SeekCarItem;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.Constance;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.utils.umeng.UmengEventUtils;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.common.views.DropDownMenu;
import com.belvoro.cssj.home.R;
import com.belvoro.cssj.home.adapter.GirdDropDownAdapter;
import com.belvoro.cssj.home.api.Interface_v2;
import com.belvoro.cssj.home.model.BaseDrop;
import com.belvoro.cssj.home.model.DropEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Title: SeekCarFragment.java
 * @Package com.belvoro.cssj.home.frags
 * @Description: 此类是 寻车fragment   主要是寻车的展示
 */
public class SeekCarFragment extends BaseFragmentRecyclerView<SeekCarItem> {

    CommonToolbar toolbar;
    DropDownMenu mDropDownMenu;
    private GirdDropDownAdapter carSpecificationAdapter;
    private GirdDropDownAdapter carBrandAdapter, curLocationAdapter;
    /**
     * These are the option lists from the last filter-options response. Click handlers index into
     * them, so they must stay in step with the adapters that display them.
     */
    private List<DropEntity> carSpecifications;
    private List<DropEntity> carBrands;
    private List<DropEntity> curLocations;

    /**
     * Current filter values, sent with both requests; a null id means no filter. curLocation
     * starts null and becomes an empty string once the first, unfiltered entry is picked, so the
     * first request and a later "all regions" request send different values.
     */
    private Integer carSpecificationId, carBrandId;
    private String curLocation;
    private Interface_v2 service;
    /**
     * Content view holding the swipe refresh layout and the recycler view. It is handed to the
     * drop-down menu as its content rather than added to the fragment layout here.
     */
    private View view;
    private SeekCarAdapter adapter;
    private List<View> popupViews = new ArrayList<>();
    /**
     * Stays true until the first filter click, and decides whether a filter-options response
     * builds the menus or only refreshes their adapters.
     */
    private boolean isInit = true;

    @Override
    public int fragmentLayout() {
        return R.layout.fragment_home_seek_car;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before any toolbar call, since the binding fills toolbar and mDropDownMenu.
        ButterKnife.bind(this, fragmentView);
        toolbar.setTitleContent("寻车");
        toolbar.setLeftImageButtonVisible(false);
        toolbar.setRightText("+ 发布寻车", R.color.text_red);
        service = retrofit.createService(Interface_v2.class);
        // Inflated with no parent before the init calls below, because createSwipeRefresh and
        // createRecyclerView look up their views inside it.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.item_recyler_layout, null);

        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();

        changeStatus();
        initListener();
        rxMsg();

        // The list itself is fetched from the success path of this call, not here.
        getSeekCarDrop();
    }

    /**
     * Builds one ListView per filter in header order, so popupViews indexes 0, 1 and 2 match the
     * specification, brand and location tabs. In each list, position 0 is the unfiltered choice:
     * it puts the header text back on the tab and clears the filter.
     */
    private void initView() {
        final String headers[] = {"车规", "品牌", "地区"};
        ListView carSpecificationView = new ListView(getActivity());
        carSpecificationAdapter = new GirdDropDownAdapter(getActivity(), carSpecifications);
        carSpecificationView.setDividerHeight(0);
        carSpecificationView.setAdapter(carSpecificationAdapter);

        ListView carBrandView = new ListView(getActivity());
        carBrandView.setDividerHeight(0);
        carBrandAdapter = new GirdDropDownAdapter(getActivity(), carBrands);
        carBrandView.setAdapter(carBrandAdapter);

        ListView curLocationView = new ListView(getActivity());
        curLocationView.setDividerHeight(0);
        curLocationAdapter = new GirdDropDownAdapter(getActivity(), curLocations);
        curLocationView.setAdapter(curLocationAdapter);

        //init popupViews
        popupViews.add(carSpecificationView);
        popupViews.add(carBrandView);
        popupViews.add(curLocationView);

        // Example: picking position 3 shows that entry's name on the tab, stores its id and logs
        // the name. Picking position 0 restores "车规" and sets the id to null. Either way
        // clickChangeDatas reloads.
        carSpecificationView.setOnItemClickListener((parent, view, position, id) -> {
            carSpecificationAdapter.setCheckItem(position);
            if (position == 0) {
                mDropDownMenu.setTabText(headers[0]);
                carSpecificationId = null;
                UmengEventUtils.calcClickEvent(getActivity(), "seek_car_type_filter", headers[0]);
            } else {
                mDropDownMenu.setTabText(carSpecifications.get(position).getName());
                carSpecificationId = carSpecifications.get(position).getId();
                UmengEventUtils.calcClickEvent(getActivity(), "seek_car_type_filter", carSpecifications.get(position).getName());
            }

            clickChangeDatas();
        });
        carBrandView.setOnItemClickListener((parent, view, position, id) -> {
            carBrandAdapter.setCheckItem(position);
            if (position == 0) {
                mDropDownMenu.setTabText(headers[1]);
                carBrandId = null;
                UmengEventUtils.calcClickEvent(getActivity(), "seek_car_brand_filter", headers[1]);
            } else {
                mDropDownMenu.setTabText(carBrands.get(position).getName());
                carBrandId = carBrands.get(position).getId();
                UmengEventUtils.calcClickEvent(getActivity(), "seek_car_brand_filter", carBrands.get(position).getName());
            }
            clickChangeDatas();
        });
        // Location filters by the entry's name rather than an id, and its cleared value is an
        // empty string instead of null.
        curLocationView.setOnItemClickListener((parent, view, position, id) -> {
            curLocationAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0 ? headers[2] : curLocations.get(position).getName());
            UmengEventUtils.calcClickEvent(getActivity(), "seek_car_area_filter", position == 0 ? headers[2] : curLocations.get(position).getName());
            if (position == 0) {
                curLocation = "";
            } else {
                curLocation = curLocations.get(position).getName();
            }
            clickChangeDatas();
        });

        if (isInit) {
            mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, view);
        }
    }

    /**
     * The steps run in order: the menu closes, and load-more is paused so no next-page request
     * runs during the reload. Paging returns to its start before the list request. isInit is
     * cleared so the options response refreshes the existing adapters instead of building new
     * menus.
     */
    private void clickChangeDatas() {
        mDropDownMenu.closeMenu();
        adapter.setEnableLoadMore(false);
        pageInfo.reset();
        isInit = false;
        getSeekCarDrop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        }
    }

    /**
     * Events are delivered on the main thread, so both handlers may touch views.
     */
    private void rxMsg() {
        addSubscription(RxBus.getInstance().take(RxEntity.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(rxEntity -> {
            if (rxEntity.getPageTab() == 2) {
                changeStatus();
            }
            // A "findCarQuoted" event reloads the list at the current page without resetting
            // paging or filters.
            if ("findCarQuoted".equals(rxEntity.getIssueType())) {
                postSeekCarList();
            }
        }));
    }

    private void changeStatus() {
        toolbar.setTitleLineVisible(false);
    }

    /**
     * 发布寻车
     */
    public void issue() {
        if (getActivity() == null) {
            return;
        }
        // Identities below 2 get the prompt from getIdentityCall and never reach the publish
        // screen.
        if (CommonUtils.getIdentity(getActivity()) < 2) {
            CommonUtils.getIdentityCall(getActivity(), CommonUtils.getIdentity(getActivity()));
            return;
        }
        Constance.CURRENT_ISSUE = "issueFindCar";
        RouterManager.getInstance().build("/others/CarCategoryChooseActivity").navigation(getActivity());
    }

    private void initListener() {
        // A tap opens the detail screen with the item's id as demandId and "common" as from.
        // Nothing happens if the fragment is detached or the position has no item.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SeekCarItem item = adapter.getItem(position);
            if (getActivity() == null || item == null) return;
            RouterManager.getInstance().build("/seek/SeekCarDetailActivity")
                    .withInt("demandId", item.getId())
                    .withString("from", "common")
                    .navigation(getActivity());
        });
    }

    public void toSearch() {
        if (getActivity() == null) {
            return;
        }
        RouterManager.getInstance().build("/others/SeekCarSearchActivity").navigation(getActivity());
    }

    /**
     * 联网获取寻车列表
     */
    private void postSeekCarList() {
        // Filters go in a JsonParams object, while the page number and a fixed page size of 10 are
        // separate arguments. showDatas receives the inner list of the page entity.
        JsonParams params = new JsonParams();
        params.setCarSpecificationId(carSpecificationId);
        params.setCarBrandId(carBrandId);
        params.setCurLocation(curLocation);

        addSubscription(HttpHelper.Builder.builder(service.unLogin_SeekCar_List(params,
                pageInfo.getPage(), 10))
                .callback(new HttpBiz<BaseEntity<PageEntity<SeekCarItem>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<SeekCarItem>> entity) {
                        showDatas(entity.getData().getData());
                    }
                }).toSubscribe());
    }

    /**
     * 获取寻车筛选条件
     */
    private void getSeekCarDrop() {
        // The list request is made only from onSuccessful, so when this call fails the list stays
        // unchanged.
        addSubscription(HttpHelper.Builder.builder(service.seekCarDrop(carSpecificationId, carBrandId, curLocation))
                .callback(new HttpBiz<BaseEntity<BaseDrop>>() {
                    @Override
                    public void onSuccessful(BaseEntity<BaseDrop> entity) {
                        // All three option lists are replaced before the adapters are touched, so
                        // the reset adapters and the click handlers read the same data.
                        carBrands = entity.getData().getCarBrands();
                        carSpecifications = entity.getData().getCarSpecifications();
                        curLocations = entity.getData().getCurLocations();
                        if (isInit) {
                            initView();
                        } else {
                            carSpecificationAdapter.resetDatas(carSpecifications);
                            carBrandAdapter.resetDatas(carBrands);
                            curLocationAdapter.resetDatas(curLocations);
                        }
                        postSeekCarList();
                    }
                }).toSubscribe());
    }

    @Override
    protected BaseAdapter<SeekCarItem> createRecycleViewAdapter() {
        adapter = new SeekCarAdapter(R.layout.adapter_seekcar_item);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    /**
     * Refresh and load-more both call postSeekCarList; which page is fetched depends only on the
     * inherited pageInfo.
     */
    @Override
    protected void onRefresh() {
        postSeekCarList();
    }

    @Override
    protected void onLoadMore() {
        postSeekCarList();
    }
}
