/*
 * Shows three related lists for one car source: related dealers, related seek-car requests and a
 * third list typed as dealers but requested as brands, each with its total count. The id arrives
 * in the fragment arguments set by newInstance. Once the activity is created, the fragment binds
 * its views, prepares the three lists and sends all three requests together. Each result fills its
 * own count label and adapter, and item or header clicks open routed screens carrying the matching
 * id.
 */
package com.belvoro.cssj.personal.my_carsources.detail;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.merge.Merge3Helper;
import com.raltedor.utils.show.ToastUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.base.BaseFragment;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.adapter.AboutSeekCarAdapter;
import com.belvoro.cssj.personal.adapter.DealerAdapter;
import com.belvoro.cssj.personal.adapter.DealerSalesAdapter;
import com.belvoro.cssj.personal.api.Interface_v2;
import com.belvoro.cssj.personal.model.AboutDealer;
import com.belvoro.cssj.personal.model.AboutSeekCar;

import java.util.List;

/**
 * 关于车源
 */
public class MyCarSourceAboutFragment extends BaseFragment {

    TextView number1;
    TextView number2;
    TextView number3;
    RecyclerView dealerRecyclerView;
    RecyclerView aboutRecyclerView;
    RecyclerView saleRecyclerView;

    private int carSourceId;
    private Interface_v2 service;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_my_car_source_detail_about;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding happens here because fragmentView exists by this point; the service must also be
        // created before postActions uses it.
        ButterKnife.bind(this, fragmentView);
        service = retrofit.createService(Interface_v2.class);

        // Without arguments the id stays at 0, which the check below treats as an invalid request.
        if (getArguments() != null)
            carSourceId = getArguments().getInt("params");

        initRecylerView();
        // An id of 0 shows an error toast and sends no request, so the three lists and counts stay
        // unfilled.
        if (carSourceId != 0) {
            postActions();
        } else {
            ToastUtils.show(getActivity(), "请求错误！");
        }

    }

    /**
     * Stores the id under the "params" key that onActivityCreated reads back; unlike constructor
     * parameters, the arguments bundle is kept when the framework recreates the fragment.
     */
    public static MyCarSourceAboutFragment newInstance(int carSourceId) {
        MyCarSourceAboutFragment fragment = new MyCarSourceAboutFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("params", carSourceId);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 同时请求相关经销商、相关寻车和相关品牌
     */
    private void postActions() {
        String token = CommonUtils.getToken(getActivity());
        addSubscription(
                Merge3Helper.Builder.builder(
                        service.aboutDealers(token, carSourceId, 1, 2),
                        service.aboutSeekCars(token, carSourceId, 1, 2),
                        service.aboutBrands(token, carSourceId, 1, 2))
                        .result1(result -> {
                            ViewUtils.setText(number1, "（" + result.getData().getTableData().getTotal() + "条）");
                            aboutDealersAdapter(result.getData().getTableData().getData());
                        })
                        .result2(result -> {
                            ViewUtils.setText(number2, "（" + result.getData().getTableData().getTotal() + "条）");
                            aboutSeekCarsAdapter(result.getData().getTableData().getData());
                        })
                        .result3(result -> {
                            ViewUtils.setText(number3, "（" + result.getData().getTableData().getTotal() + "条）");
                            aboutBrandsAdapter(result.getData().getTableData().getData());
                        })
                        .toSubscribe());
    }


    /**
     * Each adapter method builds its own vertical LayoutManager, because one LayoutManager cannot
     * be attached to more than one RecyclerView, then installs a new adapter over the received
     * rows.
     */
    private void aboutDealersAdapter(List<AboutDealer> data){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dealerRecyclerView.setLayoutManager(layoutManager);
        //设置动画
        dealerRecyclerView.setItemAnimator(new DefaultItemAnimator());
        DealerAdapter adapter = new DealerAdapter(R.layout.adapter_dealer_item, data);
        dealerRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            AboutDealer data1 = adapter1.getItem(position);
            // Ignores the click when the fragment is no longer attached or the row at that
            // position is null.
            if (getActivity() == null || data1 == null) return;
            RouterManager.getInstance().build("/personal/CompanyDetailActivity")
                    .withInt("dealerId", data1.getDealerId())
                    .navigation(getActivity());
        });
    }

    private void aboutSeekCarsAdapter(List<AboutSeekCar> data) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        aboutRecyclerView.setLayoutManager(layoutManager);
        aboutRecyclerView.setItemAnimator(new DefaultItemAnimator());

        AboutSeekCarAdapter adapter = new AboutSeekCarAdapter(R.layout.adapter_seekcar_about, data);
        aboutRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            AboutSeekCar data1 = adapter1.getItem(position);
            if (getActivity() == null || data1 == null) return;
            // The seek-car screen receives the demand id plus a fixed "from" extra.
            RouterManager.getInstance().build("/seek/SeekCarDetailActivity")
                    .withInt("demandId", data1.getCarDemandId())
                    .withString("from", "common")
                    .navigation(getActivity());
        });
    }

    /**
     * Receives AboutDealer rows even though it fills the brands list, and its clicks open the same
     * company screen by dealer id as the dealer list does.
     */
    private void aboutBrandsAdapter(List<AboutDealer> data) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        saleRecyclerView.setLayoutManager(layoutManager);
        saleRecyclerView.setItemAnimator(new DefaultItemAnimator());
        DealerSalesAdapter adapter = new DealerSalesAdapter(R.layout.adapter_dealer_sample, data);
        saleRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            AboutDealer data1 = adapter1.getItem(position);
            if (getActivity() == null || data1 == null) return;
            RouterManager.getInstance().build("/personal/CompanyDetailActivity")
                    .withInt("dealerId", data1.getDealerId())
                    .navigation(getActivity());
        });
    }


    private void initRecylerView() {
        //不滚动
        dealerRecyclerView.setNestedScrollingEnabled(false);
        // setHasFixedSize(false) lets each list's size follow its content, and setFocusable(false)
        // keeps the list from taking focus.
        dealerRecyclerView.setHasFixedSize(false);
        dealerRecyclerView.setFocusable(false);

        //不滚动
        aboutRecyclerView.setNestedScrollingEnabled(false);
        aboutRecyclerView.setHasFixedSize(false);
        aboutRecyclerView.setFocusable(false);

        //不滚动
        saleRecyclerView.setNestedScrollingEnabled(false);
        saleRecyclerView.setHasFixedSize(false);
        saleRecyclerView.setFocusable(false);
    }


    /**
     * jumpDealer, jumpAbout and jumpSale are called from the header views wired in the binding.
     * Each returns early when the fragment is not attached, then opens a full list screen for this
     * car source id.
     */
    public void jumpDealer(){
        if(getActivity() == null)
            return;
        RouterManager.getInstance().build("/personal/DealerActivity")
                .withInt("carSourceId", carSourceId)
                .navigation(getActivity());
    }

    public void jumpAbout(){
        if(getActivity() == null)
            return;
        RouterManager.getInstance().build("/personal/MatchSeekCarActivity").withInt("carSourceId",carSourceId).navigation(getActivity());
    }

    public void jumpSale(){
        if(getActivity() == null)
            return;
        RouterManager.getInstance().build("/personal/MostSalesActivity").withInt("carSourceId",carSourceId).navigation(getActivity());
    }


}
