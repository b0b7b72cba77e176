/*
 * Shows three lists tied to one car-seeking request: upstream suppliers, same-model car sources
 * and platform deal prices, each with a total count and a link to a full list screen.
 * onActivityCreated binds views, creates the API service and reads the request id from the
 * arguments set by newInstance. It then prepares the three RecyclerViews and, for a non-zero id,
 * starts the three requests together through Merge3Helper. Each result callback writes its count
 * into its label and installs its adapter. Supplier rows start a call and same-model rows open the
 * car source detail; the three jump methods are wired to header views by the binding class.
 */
package com.belvoro.cssj.personal.my_seek.detail;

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
import com.belvoro.cssj.common.utils.CallBiz;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.adapter.AlikeAdapter;
import com.belvoro.cssj.personal.adapter.PlatformAdapter;
import com.belvoro.cssj.personal.adapter.SupplierAdapter;
import com.belvoro.cssj.personal.api.Interface_v2;
import com.belvoro.cssj.personal.model.AlikeCarSource;
import com.belvoro.cssj.personal.model.DealPrice;
import com.belvoro.cssj.personal.model.SupplierEntity;

import java.util.List;

/**
 * Description : MySeekAboutFragment
 */
public class MySeekAboutFragment extends BaseFragment {

    /**
     * Count labels for the supplier, same-model and deal-price sections, in that order, filled by
     * result1 to result3.
     */
    TextView number1;
    TextView number2;
    TextView number3;
    RecyclerView supplierRecyclerView;
    RecyclerView sameCarRecyclerView;
    RecyclerView platformRecyclerView;

    /**
     * Stays 0 when no arguments were set, which stops the requests below from being sent.
     */
    private int demandId;
    private Interface_v2 service;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_my_seek_car_detail_about;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding must come first because initRecylerView and the result callbacks use these
        // fields.
        ButterKnife.bind(this, fragmentView);

        // retrofit comes from BaseFragment. The service has to exist before postActions builds its
        // three calls.
        service = retrofit.createService(Interface_v2.class);
        if (getArguments() != null) {
            demandId = getArguments().getInt("params");
        }

        initRecylerView();
        // An id of 0 means none was passed, so a toast is shown instead of a request.
        if (demandId != 0) {
            postActions();
        } else {
            ToastUtils.show(getActivity(), "请求错误！");
        }
    }

    /**
     * 实例化并传入参数
     */
    public static MySeekAboutFragment newInstance(int demandId) {
        MySeekAboutFragment bottomFragment = new MySeekAboutFragment();
        Bundle bundle = new Bundle();
        // The id is stored under the "params" key that onActivityCreated reads back, so both
        // places must use the same key.
        bundle.putInt("params", demandId);
        bottomFragment.setArguments(bundle);
        return bottomFragment;
    }

    private void postActions() {
        // All three calls take the user's token, the request id and the same trailing arguments 1
        // and 2. Merge3Helper combines them, and addSubscription hands the resulting subscription
        // to the base fragment.
        String token = CommonUtils.getToken(getActivity());
        // 获取寻车详情关联的数据
        addSubscription(Merge3Helper.Builder.builder(
                service.getCarDemandUpstreamSupplier(token, demandId, 1, 2), // 上游供应商
                service.getCarDemandIdenticalCarSource(token, demandId, 1, 2), // 同款车源
                service.getCarDemandTransactionPrice(token, demandId, 1, 2) // 平台成交价
        )
                .result1(supplierEntityBaseEntity -> {
                    // The label shows the total in full-width parentheses: a total of 5 renders as
                    // （5条）. The list gets only the rows carried in this response.
                    ViewUtils.setText(number1, "（" + supplierEntityBaseEntity.getData().getTotal() + "条）");
                    initSupplierAdapter(supplierEntityBaseEntity.getData().getData());
                })
                .result2(alikeCarSourceBaseEntity -> {
                    ViewUtils.setText(number2, "（" + alikeCarSourceBaseEntity.getData().getTotal() + "条）");
                    initSameCarAdapter(alikeCarSourceBaseEntity.getData().getData());
                })
                .result3(priceBaseEntity -> {
                    ViewUtils.setText(number3, "（" + priceBaseEntity.getData().getTotal() + "条）");
                    initPlatformAdapter(priceBaseEntity.getData().getData());
                })
                .toSubscribe());
    }

    /**
     * 供应商适配器
     */
    private void initSupplierAdapter(List<SupplierEntity> data) {
        // A new layout manager and adapter are created for each result, so a repeated response
        // replaces the list rather than appending to it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        supplierRecyclerView.setLayoutManager(linearLayoutManager);
        supplierRecyclerView.setItemAnimator(new DefaultItemAnimator());

        SupplierAdapter adapter = new SupplierAdapter(R.layout.adapter_supplier, data);
        supplierRecyclerView.setAdapter(adapter);
        // Item clicks dial the row's supplier phone. A null item or a detached fragment returns
        // early without calling.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // 拨打电话
            SupplierEntity supplierEntity = (SupplierEntity) adapter1.getItem(position);
            if (getActivity() == null || supplierEntity == null) {
                return;
            }
            CallBiz.callService(getActivity(), supplierEntity.getSupplierPhone());
        });
    }

    /**
     * 同款车源适配器
     */
    private void initSameCarAdapter(List<AlikeCarSource> data) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sameCarRecyclerView.setLayoutManager(linearLayoutManager);
        sameCarRecyclerView.setItemAnimator(new DefaultItemAnimator());

        AlikeAdapter adapter = new AlikeAdapter(R.layout.adapter_carsource_about, data);
        sameCarRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // 车源详情
            AlikeCarSource alikeCarSource = (AlikeCarSource) adapter1.getItem(position);
            if (getActivity() == null || alikeCarSource == null) {
                return;
            }
            // Opens the car source detail screen with the row's carSourceId under the sourceId
            // key.
            RouterManager.getInstance().build("/sources/CarSourceDetailActivity").withInt("sourceId", alikeCarSource.getCarSourceId()).navigation(getActivity());
        });
    }

    /**
     * 平台成交价适配器
     */
    private void initPlatformAdapter(List<DealPrice> data) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        platformRecyclerView.setLayoutManager(linearLayoutManager);
        platformRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Deal-price rows get no click handler.
        PlatformAdapter adapter = new PlatformAdapter(R.layout.adapter_platform_deal, data);
        platformRecyclerView.setAdapter(adapter);
    }

    private void initRecylerView() {
        // All three lists get the same settings. setHasFixedSize(false) lets each list's size
        // follow its row count, and nested scrolling and focus are turned off for each list.
        supplierRecyclerView.setNestedScrollingEnabled(false);
        supplierRecyclerView.setHasFixedSize(false);
        supplierRecyclerView.setFocusable(false);

        sameCarRecyclerView.setNestedScrollingEnabled(false);
        sameCarRecyclerView.setHasFixedSize(false);
        sameCarRecyclerView.setFocusable(false);

        platformRecyclerView.setNestedScrollingEnabled(false);
        platformRecyclerView.setHasFixedSize(false);
        platformRecyclerView.setFocusable(false);
    }

    /**
     * 供应商页面
     */
    public void jumpSupplier() {
        // Called from the binding's click listeners. The null check skips navigation once the
        // fragment is detached, and demandId, possibly 0, is passed under the demandId key.
        if (getActivity() == null) {
            return;
        }
        RouterManager.getInstance().build("/personal/SupplierActivity").withInt("demandId", demandId).navigation(getActivity());
    }

    /**
     * 同款车源页面
     */
    public void jumpSameCar() {
        if (getActivity() == null) {
            return;
        }
        RouterManager.getInstance().build("/personal/SameCarTyperActivity").withInt("demandId", demandId).navigation(getActivity());
    }

    /**
     * 平台成交价页面
     */
    public void jumpPlatform() {
        if (getActivity() == null) {
            return;
        }
        RouterManager.getInstance().build("/personal/PlatformActivity").withInt("demandId", demandId).navigation(getActivity());

    }
}
