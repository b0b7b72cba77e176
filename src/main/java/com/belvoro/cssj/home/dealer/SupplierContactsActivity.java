/*
 * Shows a dealer directory that the user can filter by car brand and by region. onCreate binds the
 * views, sets up the list and calls getDealerDrop, which fetches the filter options and then calls
 * getDealerList for the dealers matching the current filters. A filter pick stores carBrandId or
 * provinceNid and goes through clickChangeDatas, which resets paging and runs the same
 * options-then-list chain again. Tapping a dealer opens a dialog of its contacts, and picking one
 * places a call to that contact's phone.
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

import com.afollestad.materialdialogs.MaterialDialog;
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
import com.belvoro.cssj.common.utils.CallBiz;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.utils.umeng.UmengEventUtils;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.common.views.DropDownMenu;
import com.belvoro.cssj.home.R;
import com.belvoro.cssj.home.adapter.LocationAdapter;
import com.belvoro.cssj.home.adapter.SupplierContactsAdapter;
import com.belvoro.cssj.home.api.Interface_v2;
import com.belvoro.cssj.home.model.BaseDealer;
import com.belvoro.cssj.home.model.ContactsVOs;
import com.belvoro.cssj.home.model.DealerVO;
import com.belvoro.cssj.home.model.LocationModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableLayout;

/**
 * Describe : 经销商名录
 */
public class SupplierContactsActivity extends BaseRecyclerView<DealerVO> {

    /**
     * Clears both filters, then reloads the filter options and the list. The 重置 text is only shown
     * after a filter pick, so it is hidden again here. Paging is reset too, so the new list
     * replaces the old one.
     */
    public void reset(){
        mDropDownMenu.resetTabText();
        carBrandId = null;
        provinceNid = null;
        pageInfo.reset();
        getDealerDrop();
        toolbar.setRightTextVisible(false);
    }

    /**
     * Package-private so SupplierContactsActivity_ViewBinding can set both fields from the
     * commonToolbar and dropDownMenu views; its unBind sets them back to null.
     */
    CommonToolbar toolbar;
    DropDownMenu mDropDownMenu;

    private Interface_v2 service;
    private SupplierContactsAdapter adapter;
    /**
     * Holds the swipe-refresh and recycler views; initView also passes it to the drop-down menu as
     * the content under the tabs.
     */
    private View view;
    private LocationAdapter curLocationAdapter;
    /**
     * Region options from the server, with a "全部" entry inserted at index 0, so list position n
     * maps straight to curLocations.get(n).
     */
    private List<LocationModel> curLocations;
    /**
     * A null value in either filter means that filter is off; params() sends it as an empty
     * string.
     */
    private Integer provinceNid;
    private Integer carBrandId;
    private AllBrandsAdapter brandsAdapter;
    /**
     * Brands after BrandsBiz.getDatas; while this is null or empty, brand picks are ignored.
     */
    private List<BrandsEntity> carBrands;
    /**
     * Tab titles in popup order (brand, then region); headers[1] also becomes the region tab text
     * when "全部" is picked.
     */
    private String[] headers = {"品牌", "地区"};
    private List<View> popupViews = new ArrayList<>();
    /**
     * True until the first filter pick. While true, a successful options fetch builds the menus;
     * after that it only refreshes the region adapter.
     */
    private boolean isInit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_contacts);
        ButterKnife.bind(this);
        toolbar.setTitleContent("经销商名录");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        // createSwipeRefresh and createRecyclerView look their views up in this layout, so it has
        // to exist before the list setup below.
        view = LayoutInflater.from(this).inflate(R.layout.item_recyler_contacts_layout,null);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        initListener();
        // The dealer list is not requested here; it loads only after the filter options arrive.
        getDealerDrop();
    }

    @Override
    protected BaseAdapter<DealerVO> createRecycleViewAdapter() {
        // Kept in a field for the item click listener and for ending load-more.
        adapter = new SupplierContactsAdapter(R.layout.adapter_supplier_contacts);
        return adapter;
    }

    @Override
    public SwipeRefreshLayout createSwipeRefresh() {
        return view.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    public RecyclerView createRecyclerView() {
        return view.findViewById(R.id.recyclerView);
    }

    /**
     * Builds the brand popup as an indexed list. A pick sets the tab text and carBrandId, then
     * reloads through clickChangeDatas.
     */
    private View initIndexable(){
        final View view = LayoutInflater.from(this).inflate(R.layout.pop_brands,null);
        IndexableLayout indexableLayou = view.findViewById(R.id.indexableLayout);
        indexableLayou.setLayoutManager(new LinearLayoutManager(this));
        brandsAdapter = new AllBrandsAdapter(this);
        indexableLayou.setAdapter(brandsAdapter);
        indexableLayou.setOverlayStyle_Center();
        indexableLayou.setCompareMode(0);
        brandsAdapter.setOnItemContentClickListener((itemView, originalPosition, currentPosition, entity) -> {
            // Set before the empty check, so the reset text still appears when the pick itself is
            // ignored.
            toolbar.setRightText("重置");
            if(carBrands == null || carBrands.size() == 0){
                return;
            }

            UmengEventUtils.calcClickEvent(context,"directory_buy_brand",entity.getName());
            mDropDownMenu.setTabText(entity.getName());
            // An empty id clears the brand filter; otherwise the id string is parsed, so "15"
            // becomes carBrandId 15.
            if(!TextUtils.isEmpty(entity.getId())){
                carBrandId  = Integer.parseInt(entity.getId());
            }else {
                carBrandId = null;
            }
            //点击隐藏popupView
            clickChangeDatas();
        });
        return view;
    }

    /**
     * Adds the brand popup and then the region popup, in the same order as headers, so each tab
     * opens the matching list.
     */
    private void initView(){
        final ListView carSpecificationList = new ListView(this);
        carSpecificationList.setDividerHeight(0);
        curLocationAdapter = new LocationAdapter(this,curLocations);
        carSpecificationList.setAdapter(curLocationAdapter);
        popupViews.add(initIndexable());
        popupViews.add(carSpecificationList);
        carSpecificationList.setOnItemClickListener((parent, itemView, position, id) -> {
            toolbar.setRightText("重置");
            // Position 0 is the inserted "全部" entry, so it logs and shows the header 地区 instead of
            // a region name.
            UmengEventUtils.calcClickEvent(context,"directory_buy_area",position == 0 ? headers[1] : curLocations.get(position).getName());
            curLocationAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0 ? headers[1] : curLocations.get(position).getName());
            if(position == 0){
                // "全部" removes the region filter; any other position takes that region's nid.
                provinceNid  = null;
            }else {
                provinceNid = curLocations.get(position).getNid();
            }

            clickChangeDatas();
        });
        //init dropDownMenu
        if(isInit){
            // Runs only on the first build, because popupViews is appended to on every call.
            mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, view);
        }
    }

    /**
     * Closes the menu, stops load-more and resets paging before refetching, so the new results
     * replace the old list instead of being appended to it.
     */
    private void clickChangeDatas(){
        mDropDownMenu.closeMenu();
        adapter.setEnableLoadMore(false);
        pageInfo.reset();
        isInit = false;
        getDealerDrop();
    }

    private void initListener(){
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {

            DealerVO item = adapter.getItem(position);
            // Clicks on a position with no item, or on a dealer without contacts, do nothing.
            if(item == null){
                return;
            }

            final List<ContactsVOs> contactsVOs = item.getContactsVOs();
            if(contactsVOs == null){
                return;
            }

            // The dialog lists contactsVOs in order, so the picked index `which` selects the
            // contact whose phone is called.
            new MaterialDialog.Builder(context)
                    .title("联系人")
                    .items(contactsVOs)
                    .itemsCallback((dialog, dialogItemView, which, text) -> CallBiz.callService(context, contactsVOs.get(which).getPhone()))
                    .negativeText(android.R.string.cancel)
                    .show();
        });
    }

    /**
     * Sends the token and the current filters, with no page number, and hands the returned dealers
     * to showDatas.
     */
    private void getDealerList(){
        addSubscription(HttpHelper.Builder.builder(
                service.dealerList(CommonUtils.getToken(context),params())).callback(new HttpBiz<BaseEntity<List<DealerVO>>>(){

            @Override
            public void onSuccessful(BaseEntity<List<DealerVO>> entity) {
                showDatas(entity.getData());
            }
        }).toSubscribe());
    }

    private void getDealerDrop(){
        addSubscription(HttpHelper.Builder.builder(service.dealerDrop(CommonUtils.getToken(context))).callback(new HttpBiz<BaseEntity<BaseDealer>>(){

            @Override
            public void onSuccessful(BaseEntity<BaseDealer> entity) {
                // Stores the converted brand list in the field; the local name shadows it and
                // holds the raw server list.
                final List<AllBrands> carBrands = entity.getData().getCarBrands();
                SupplierContactsActivity.this.carBrands = BrandsBiz.getDatas(carBrands);
                curLocations     = entity.getData().getCurLocations();
                if(curLocations != null){
                    // Inserts the "全部" entry into the returned list, so region list positions line
                    // up with the click handler's position-0 rule.
                    curLocations.add(0,new LocationModel("全部"));
                }
                // The brand adapter is filled only on the first build; later fetches update only
                // the region adapter.
                if(isInit){
                    initView();
                    brandsAdapter.setDatas(SupplierContactsActivity.this.carBrands, datas -> {
                    });
                }else {
                    curLocationAdapter.resetDatas(curLocations);
                }
                // The list request waits for the options, so it always runs after the menus exist.
                getDealerList();
            }
        }).toSubscribe());
    }

    /**
     * Builds the dealer query: type is always "2", and a null filter becomes "". For example,
     * carBrandId 15 with no region gives carBrandId "15" and provinceNid "".
     */
    private Map<String,String> params(){
        final Map<String,String> map = new HashMap<>();
        map.put("type","2");
        map.put("carBrandId",carBrandId == null ? "" :String.valueOf(carBrandId));
        map.put("provinceNid",provinceNid != null ? String.valueOf(provinceNid) : "");
        return ParamsUtils.checkParams(map);
    }

    @Override
    public void onRefresh() {
        getDealerList();
    }

    @Override
    protected void onLoadMore() {
        adapter.loadMoreEnd();
    }

    @Override
    public void onDestroy() {
        // Closes an open drop-down before the base class is destroyed.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        }
        super.onDestroy();
    }
}
