/*
 * Shows a paged car-source list with three drop-down filters: specification, brand and region.
 * onActivityCreated binds the views, sets up the list and calls getCarSourceDrop, which sends the
 * current filters, receives the option lists, builds or refreshes the three menus and then
 * requests the first page of results. Each filter pick stores its value and goes through
 * clickChangeDatas, which resets paging and runs the options-then-list chain again. Toolbar
 * actions open a search screen, or a publish flow if the user's identity level allows it. Taps on
 * a result open its detail page.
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
import com.raltedor.http.utils.ParamsUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.adapter.CarSourceAdapter;
import com.belvoro.cssj.common.base.BaseFragmentRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.CarSourceDetail;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.model.RxEntity;
import com.belvoro.cssj.common.model.TableDataEntity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe : 车源
 */
public class CarSourceFragment extends BaseFragmentRecyclerView<CarSourceDetail> {

    /**
     * Opens the search screen through the router; does nothing while the fragment is detached.
     */
    public void toSearch(){
        if (getActivity() == null){
            return;
        }
        RouterManager.getInstance().build("/others/CarSourceSearchActivity").navigation(getActivity());
    }

    /**
     * Users whose identity level is below 2 are handed to getIdentityCall and not sent on. Others
     * have the global CURRENT_ISSUE set to "issueCarSource" before the category chooser opens.
     */
    public void issue(){
        if (getActivity() == null){
            return;
        }
        if (CommonUtils.getIdentity(getActivity()) < 2){
            CommonUtils.getIdentityCall(getActivity(),CommonUtils.getIdentity(getActivity()));
            return;
        }
        Constance.CURRENT_ISSUE = "issueCarSource";
        RouterManager.getInstance().build("/others/CarCategoryChooseActivity").navigation(getActivity());
    }

    /**
     * Package-private so CarSourceFragment_ViewBinding can assign both fields.
     */
    CommonToolbar toolbar;
    DropDownMenu mDropDownMenu;

    private Interface_v2 service;
    private CarSourceAdapter adapter;
    /**
     * One adapter per popup list, in the same order as the tabs.
     */
    private GirdDropDownAdapter carSpecificationAdapter,
            carBrandAdapter,
            curLocationAdapter;
    /**
     * A null value means no filter; carSourceParams sends it as an empty string.
     */
    private Integer carSpecificationId,
            carBrandId;
    /**
     * Option lists from carSourceDrop. The click handlers treat position 0 as "no filter" and
     * never read element 0.
     */
    private List<DropEntity>  carSpecifications,
            carBrands,
            curLocations;
    /**
     * Filters by region name rather than id. It is "" after "全部" is picked and null until any
     * region is picked.
     */
    private String curLocation;
    private View view;
    private List<View> popupViews = new ArrayList<>();
    /**
     * True until the first filter pick; controls whether getCarSourceDrop builds the menus or only
     * refreshes their data.
     */
    private boolean isInit = true;

    @Override
    public int fragmentLayout() {
        return R.layout.fragment_home_car_source;
    }

    @Override
    protected BaseAdapter<CarSourceDetail> createRecycleViewAdapter() {
        adapter = new CarSourceAdapter(R.layout.adapter_carsource_item);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return view.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return view.findViewById(R.id.recyclerView);
    }


    @Override
    protected void onRefresh() {
        getCarSourceList();
    }

    @Override
    protected void onLoadMore() {
        getCarSourceList();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding has to happen first, because the toolbar calls below use the bound field.
        ButterKnife.bind(this,fragmentView);
        toolbar.setTitleContent("车源");
        toolbar.setLeftImageButtonVisible(false);
        toolbar.setRightText("+ 发布车源", R.color.text_red);
        service = retrofit.createService(Interface_v2.class);
        // createSwipeRefresh and createRecyclerView look their views up in this layout, so it must
        // exist before the list setup.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.item_recyler_layout,null);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        changeStatus();
        initListener();
        rxMsg();
        getCarSourceDrop();
    }

    private void initView() {
        // The tab order here must match the order of popupViews below, and position 0 in each list
        // restores that tab's header.
        final String headers[] = {"车规", "品牌", "地区"};
        final ListView carSpecificationList = new ListView(getActivity());
        carSpecificationAdapter = new GirdDropDownAdapter(getActivity(),carSpecifications);
        carSpecificationList.setDividerHeight(0);
        carSpecificationList.setAdapter(carSpecificationAdapter);
        final ListView carBrandList = new ListView(getActivity());
        carBrandList.setDividerHeight(0);
        carBrandAdapter = new GirdDropDownAdapter(getActivity(),carBrands);
        carBrandList.setAdapter(carBrandAdapter);
        final ListView curLocationList = new ListView(getActivity());
        curLocationList.setDividerHeight(0);
        curLocationAdapter = new GirdDropDownAdapter(getActivity(),curLocations);
        curLocationList.setAdapter(curLocationAdapter);
        popupViews.add(carSpecificationList);
        popupViews.add(carBrandList);
        popupViews.add(curLocationList);
        // A pick at position 2, for example, sets the tab text to carSpecifications.get(2)'s name
        // and carSpecificationId to its id.
        carSpecificationList.setOnItemClickListener((parent, view, position, id) -> {
            carSpecificationAdapter.setCheckItem(position);
            if(position == 0){
                mDropDownMenu.setTabText(headers[0]);
                carSpecificationId = null;
                UmengEventUtils.calcClickEvent(getActivity(),"car_source_type_filter", headers[0]);
            }else {
                mDropDownMenu.setTabText(carSpecifications.get(position).getName());
                carSpecificationId = carSpecifications.get(position).getId();
                UmengEventUtils.calcClickEvent(getActivity(),"car_source_type_filter",carSpecifications.get(position).getName());
            }
            clickChangeDatas();
        });
        carBrandList.setOnItemClickListener((parent, view, position, id) -> {
            carBrandAdapter.setCheckItem(position);
            if(position == 0){
                mDropDownMenu.setTabText(headers[1]);
                carBrandId = null;
                UmengEventUtils.calcClickEvent(getActivity(),"car_source_brand_filter", headers[1]);
            }else {
                mDropDownMenu.setTabText(carBrands.get(position).getName());
                carBrandId = carBrands.get(position).getId();
                UmengEventUtils.calcClickEvent(getActivity(),"car_source_brand_filter",carBrands.get(position).getName());
            }
            clickChangeDatas();
        });
        curLocationList.setOnItemClickListener((parent, view, position, id) -> {
            curLocationAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0 ? headers[2] : curLocations.get(position).getName());
            UmengEventUtils.calcClickEvent(getActivity(),"car_source_area_filter",position == 0 ? headers[2] : curLocations.get(position).getName());
            if(position == 0){
                curLocation  = "";
            }else {
                curLocation = curLocations.get(position).getName();
            }

            clickChangeDatas();
        });
        //init dropDownMenu
        if(isInit){
            // Only the first build installs the menu, because popupViews grows on every call.
            mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, view);
        }
    }


    /**
     * Refetches the options with the new filters, so the server can narrow the other menus, and
     * then reloads the list from the first page.
     */
    private void clickChangeDatas(){
        // close menu
        mDropDownMenu.closeMenu();
        adapter.setEnableLoadMore(false);
        pageInfo.reset();
        isInit = false;
        getCarSourceDrop();
    }

    @Override
    public void onDestroy() {
        // Here the base onDestroy runs before an open menu is closed.
        super.onDestroy();
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        }
    }

    /**
     * Listens on the RxBus for RxEntity events and handles them on the main thread, since
     * changeStatus touches the toolbar. Only pageTab 1 triggers it.
     */
    private void rxMsg(){
        addSubscription(RxBus.getInstance().take(RxEntity.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxEntity -> {
                    if(rxEntity.getPageTab() == 1){
                        changeStatus();
                    }
                }));
    }

    private void changeStatus(){
        toolbar.setTitleLineVisible(false);
    }

    private void initListener(){
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {

            CarSourceDetail item = adapter.getItem(position);
            // Ignores taps while the fragment is detached or the position has no item.
            if(getActivity() == null || item == null){
                return;
            }

            // Passes the car source id to the detail screen as "sourceId".
            RouterManager.getInstance().build("/sources/CarSourceDetailActivity").withInt("sourceId",item.getId()).navigation(getActivity());

        });
    }

    private void getCarSourceList(){
        // Requests the page pageInfo currently points at and unwraps data.tableData.data before
        // handing it to showDatas.
        addSubscription(HttpHelper.Builder.builder(service.carSourceList(carSourceParams(pageInfo.getPage()))).callback(new HttpBiz<BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>>>(){

            @Override
            public void onSuccessful(BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>> entity) {
                showDatas(entity.getData().getTableData().getData());
            }
        }).toSubscribe());
    }

    private void getCarSourceDrop(){
        addSubscription(HttpHelper.Builder.builder(service.carSourceDrop(carSpecificationId,carBrandId,curLocation)).callback(new HttpBiz<BaseEntity<BaseDrop>>(){

            @Override
            public void onSuccessful(BaseEntity<BaseDrop> entity) {
                carBrands   = entity.getData().getCarBrands();
                carSpecifications = entity.getData().getCarSpecifications();
                curLocations    = entity.getData().getCurLocations();
                // The first success builds the popups; later successes replace the data in all
                // three adapters.
                if(isInit){
                    initView();
                }else {
                    carSpecificationAdapter.resetDatas(carSpecifications);
                    carBrandAdapter.resetDatas(carBrands);
                    curLocationAdapter.resetDatas(curLocations);
                }
                getCarSourceList();
            }
        }).toSubscribe());
    }

    /**
     * Builds the list query with empty keywords and a fixed page size of 10. For example, page 3
     * with brand 7 gives carBrandId "7", carSpecificationId "", page "3", rows "10".
     */
    private Map<String,String> carSourceParams(int page){
        Map<String,String> map = new HashMap<>();
        map.put("keywords","");
        map.put("carSpecificationId",carSpecificationId == null ? "" : String.valueOf(carSpecificationId));
        map.put("carBrandId",carBrandId != null ? String.valueOf(carBrandId) : "");
        map.put("curLocation",curLocation);
        map.put("page",String.valueOf(page));
        map.put("rows",String.valueOf(10));
        return ParamsUtils.checkParams(map);
    }
}
