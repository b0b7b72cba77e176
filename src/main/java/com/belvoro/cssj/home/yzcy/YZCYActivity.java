/*
 * Shows a filterable, paged list of car sources for the 优质车源 section, using the quality endpoints.
 * Startup binds the toolbar and drop-down menu, wires the recycler inside a separately inflated
 * view, and asks for the filter options. Each options response first builds the three popups, or
 * refills them later, and then triggers the list request. Choosing a filter entry updates one of
 * carSpecificationId, carBrandId or curLocation, resets paging and reruns that options-then-list
 * chain. Tapping an item opens its detail screen, and the search control opens the shared search
 * screen tagged "yzcy".
 */
package com.belvoro.cssj.home.yzcy;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.adapter.CarSourceAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.CarSourceDetail;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.model.TableDataEntity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描    述： 优质车源
 */
public class YZCYActivity extends BaseRecyclerView<CarSourceDetail> {
    /**
     * Tab titles, indexed 0 to 2 in the same order as popupViews. A listener shows its title again
     * when the filter's position-0 entry clears it.
     */
    private String[] headers = {"车规", "品牌", "地区"};
    /***下拉菜单的view数据**/
    private List<View> popupViews = new ArrayList<>();
    /***车辆筛选类型的适配器**/
    private GirdDropDownAdapter carSpecificationAdapter;
    /***车辆筛选类型数据**/
    private List<DropEntity> carSpecifications;
    /**
     * Chosen spec id. Null means unfiltered and is sent as "" in the list query.
     */
    private Integer carSpecificationId;
    /***车辆品牌的适配器**/
    private GirdDropDownAdapter carBrandAdapter;
    /***车辆品牌数据**/
    private List<DropEntity> carBrands;
    /**
     * Chosen brand id. Null means unfiltered and is sent as "" in the list query.
     */
    private Integer carBrandId;
    /***当前位置的适配器**/
    private GirdDropDownAdapter curLocationAdapter;
    /***当前位置数据**/
    private List<DropEntity> curLocations;
    /**
     * Chosen location name. It stays null until a location is first clicked, and position 0 later
     * sets it to "".
     */
    private String curLocation;
    /**
     * view
     */
    private View view;
    /**
     * adapter
     */
    private CarSourceAdapter adapter;
    /**
     * Left package-private for YZCYActivity_ViewBinding, which sets it from R.id.dropDownMenu.
     */
    DropDownMenu mDropDownMenu;
    /**
     * Left package-private for YZCYActivity_ViewBinding, which sets it from R.id.commonToolbar.
     */
    CommonToolbar toolbar;
    /**
     * service
     */
    private Interface_v2 service;
    /**
     * 初始化刷新状态
     */
    private boolean isInit = true;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home_car_source);
        // toolbar and mDropDownMenu are null until this binding and are used right after it.
        ButterKnife.bind(this);
        toolbar.setTitleContent("优质车源");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        // Parentless layout with the swipe layout and recycler. initView later passes it to
        // mDropDownMenu as the menu's content. createSwipeRefresh and createRecyclerView read from
        // it, so it must be inflated first.
        view = LayoutInflater.from(this).inflate(R.layout.item_recyler_layout, null);

        initRecyclerAndAdapter();

        initRefreshLayout();

        initLoadMore();

        changeStatus();

        // Uses adapter, which is set only in createRecycleViewAdapter.
        initListener();

        // The list is not requested here; the options callback requests it.
        getCarSourceDrop();
    }

    @Override
    protected BaseAdapter<CarSourceDetail> createRecycleViewAdapter() {
        // Stored in a field because initListener and clickChangeDatas call it directly.
        adapter = new CarSourceAdapter(R.layout.adapter_carsource_item);
        return adapter;
    }

    @Override
    public SwipeRefreshLayout createSwipeRefresh() {
        // Found inside the inflated view, not the activity layout.
        return view.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    public RecyclerView createRecyclerView() {
        return view.findViewById(R.id.recyclerView);

    }

    /**
     * Creates a ListView and adapter per filter over the freshly fetched lists, in the order of
     * headers, and mounts them on mDropDownMenu. Only an options response with isInit true calls
     * this; later responses go through resetDatas.
     */
    private void initView() {
        final ListView carSpecificationView = new ListView(this);
        carSpecificationAdapter = new GirdDropDownAdapter(this, carSpecifications);
        carSpecificationView.setDividerHeight(0);
        carSpecificationView.setAdapter(carSpecificationAdapter);

        final ListView carBrandView = new ListView(this);
        carBrandView.setDividerHeight(0);
        carBrandAdapter = new GirdDropDownAdapter(this, carBrands);
        carBrandView.setAdapter(carBrandAdapter);

        final ListView curLocationView = new ListView(this);
        curLocationView.setDividerHeight(0);
        curLocationAdapter = new GirdDropDownAdapter(this, curLocations);
        curLocationView.setAdapter(curLocationAdapter);

        popupViews.add(carSpecificationView);
        popupViews.add(carBrandView);
        popupViews.add(curLocationView);

        // Position 0 drops the spec filter and shows headers[0]; any other position takes that
        // entry's name for the tab and its id for carSpecificationId. The logged label matches the
        // tab text.
        carSpecificationView.setOnItemClickListener((parent, itemView, position, id) -> {
            carSpecificationAdapter.setCheckItem(position);
            if (position == 0) {
                mDropDownMenu.setTabText(headers[0]);
                carSpecificationId = null;
                UmengEventUtils.calcClickEvent(this, "car_source_type_filter", headers[0]);
            } else {
                mDropDownMenu.setTabText(carSpecifications.get(position).getName());
                carSpecificationId = carSpecifications.get(position).getId();
                UmengEventUtils.calcClickEvent(this, "car_source_type_filter", carSpecifications.get(position).getName());
            }
            clickChangeDatas();
        });
        // Brand list, same rule as the spec list, writing carBrandId.
        carBrandView.setOnItemClickListener((parent, itemView, position, id) -> {
            carBrandAdapter.setCheckItem(position);
            if (position == 0) {
                mDropDownMenu.setTabText(headers[1]);
                carBrandId = null;
                UmengEventUtils.calcClickEvent(this, "car_source_brand_filter", headers[1]);
            } else {
                mDropDownMenu.setTabText(carBrands.get(position).getName());
                carBrandId = carBrands.get(position).getId();
                UmengEventUtils.calcClickEvent(this, "car_source_brand_filter", carBrands.get(position).getName());
            }
            clickChangeDatas();
        });
        // Stores the picked location's name, with "" for position 0 and never null.
        curLocationView.setOnItemClickListener((parent, itemView, position, id) -> {
            curLocationAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0 ? headers[2] : curLocations.get(position).getName());
            UmengEventUtils.calcClickEvent(this, "car_source_area_filter", position == 0 ? headers[2] : curLocations.get(position).getName());

            if (position == 0) {
                curLocation = "";
            } else {
                curLocation = curLocations.get(position).getName();
            }
            clickChangeDatas();
        });

        // Mounts the popups and content view on the menu once.
        if (isInit) {
            mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, view);
        }
    }


    /**
     * Common path for all three filters: close the menu, turn off load-more, reset pageInfo, and
     * clear isInit so the reply refills the existing adapters. It then fetches options for the new
     * filters, which chains into a list reload.
     */
    private void clickChangeDatas() {
        mDropDownMenu.closeMenu();
        adapter.setEnableLoadMore(false);
        pageInfo.reset();
        isInit = false;
        getCarSourceDrop();
    }


    @Override
    public void onDestroy() {
        // An open popup is closed before teardown.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        }
        super.onDestroy();
    }

    private void changeStatus() {
        toolbar.setTitleLineVisible(false);
    }

    /**
     * Called from the binding's R.id.clickSearch handler; "yzcy" selects which list the search
     * screen covers.
     */
    public void toSearch() {
        RouterManager.getInstance().build("/others/CarSourceSearchActivity").withString("type", "yzcy").navigation(this);
    }

    private void initListener() {
        // The lambda's adapter and view parameters hide the fields of those names. A null item
        // does nothing; otherwise its id goes out as sourceId.
        adapter.setOnItemClickListener((adapter, view, position) -> {
                    CarSourceDetail detail = (CarSourceDetail) adapter.getItem(position);
                    if (null == detail) {
                        return;
                    }
                    RouterManager.getInstance().build("/sources/CarSourceDetailActivity").withInt("sourceId", detail.getId()).navigation(context);
                }
        );
    }


    /**
     * Pull-to-refresh and load-more share getCarSourceList, which uses whatever page pageInfo
     * currently holds; nothing here advances it.
     */
    @Override
    public void onRefresh() {
        getCarSourceList();
    }

    @Override
    public void onLoadMore() {
        getCarSourceList();
    }


    /**
     * 车源列表
     */
    private void getCarSourceList() {
        // Fetches the quality list for the current page and filters and unwraps three levels of
        // the response into showDatas. Failures are not handled in this method.
        addSubscription(HttpHelper.Builder.builder(service.qualityList(carSourceParams(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>> entity) {
                        showDatas(entity.getData().getTableData().getData());
                    }
                }).toSubscribe());

    }

    /**
     * 获取下拉框的数据
     */
    private void getCarSourceDrop() {
        // The current filter selections are sent with the options request. The callback saves the
        // three lists, then either builds or refills the popups depending on isInit, and ends by
        // loading the list.
        addSubscription(HttpHelper.Builder.builder(service.qualityPull(carSpecificationId, carBrandId, curLocation))
                .callback(new HttpBiz<BaseEntity<BaseDrop>>() {
                    @Override
                    public void onSuccessful(BaseEntity<BaseDrop> entity) {
                        carBrands = entity.getData().getCarBrands();
                        carSpecifications = entity.getData().getCarSpecifications();
                        curLocations = entity.getData().getCurLocations();
                        if (isInit) {
                            initView();

                        } else {
                            // The fields now point at new lists, so each adapter is given its list
                            // again.
                            carSpecificationAdapter.resetDatas(carSpecifications);
                            carBrandAdapter.resetDatas(carBrands);
                            curLocationAdapter.resetDatas(curLocations);
                        }
                        getCarSourceList();

                    }
                }).toSubscribe());


    }

    /**
     * 车源列表参数
     */
    private Map<String, String> carSourceParams(int page) {
        // Null ids map to "", keywords is always "" and rows is always 10. With brand 7, no spec,
        // location null and page 1, the map holds carSpecificationId "", carBrandId "7",
        // curLocation null, page "1", rows "10". ParamsUtils.checkParams processes the map before
        // it is returned.
        Map<String, String> params = new HashMap<>();
        params.put("keywords", "");
        params.put("carSpecificationId", carSpecificationId == null ? "" : String.valueOf(carSpecificationId));
        params.put("carBrandId", carBrandId == null ? "" : String.valueOf(carBrandId));
        params.put("curLocation", curLocation);
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(params);
    }
}
