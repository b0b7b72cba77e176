/*
 * Shows one order's detail, with header text fields and a list of car types, fetched once by the
 * order id passed in the intent. onCreate inflates the layout, binds the view fields, creates the
 * service and list, then calls postDetail, whose success handler fills the views through serView.
 * Refresh does nothing and load-more closes at once, since the whole car list arrives in a single
 * response.
 */
package com.belvoro.cssj.finance.exhibition.detail;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.adapter.ExhibitionDetailAdapter;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.model.MortgageCarTypes;
import com.belvoro.cssj.finance.model.MortgageRequest;

public class ExhibitionDetailActivity extends BaseRecyclerView<MortgageCarTypes> {
    private Interface_v2 service;
    private int orderId;

    CommonToolbar toolbar;

    TextView orderNoTv;

    TextView statusTv;

    TextView dateTv;

    TextView totalPriceTv;

    TextView paymentAmountTv;

    TextView remarkTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks the views up by id; toolbar
        // stays null until then.
        setContentView(R.layout.activity_exhibition_detail);
        ButterKnife.bind(this);
        toolbar.setTitleContent("展融详情");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // A missing extra defaults to 0, and 0 skips the request, leaving the header fields and
        // list empty.
        orderId = getIntent().getIntExtra("orderId", 0);
        if (orderId != 0) postDetail();
    }

    private void postDetail() {
        addSubscription(HttpHelper.Builder.builder(service.exhibitionOrderDetail(CommonUtils.getToken(context), orderId))
                .callback(new HttpBiz<BaseEntity<MortgageRequest>>() {
                    @Override
                    public void onSuccessful(BaseEntity<MortgageRequest> entity) {
                        // Passes the response's data object straight on; serView reads it without
                        // a null check.
                        serView(entity.getData());
                    }
                }).toSubscribe());
    }

    private void serView(MortgageRequest request) {
        ViewUtils.setText(orderNoTv, request.getOrderNumber());
        ViewUtils.setText(statusTv, request.getStatusString());
        ViewUtils.setText(dateTv, request.getAddTime());
        ViewUtils.setText(remarkTv, request.getExhibitionRemake());
        // Both amounts are optional; when one is null its text view keeps whatever the layout set
        // instead of a formatted value with the currency suffix.
        if (request.getPurchaseSumMoney() != null)
            ViewUtils.setText(totalPriceTv, FmtMicrometer.fmtMicrometer(request.getPurchaseSumMoney().toString()) + "元");
        if (request.getExhibitionSumMoney() != null)
            ViewUtils.setText(paymentAmountTv, FmtMicrometer.fmtMicrometer(request.getExhibitionSumMoney().toString()) + "元");
        // The car types are the only list content on this screen and are shown after the header
        // fields are filled.
        showDatas(request.getCarTypes(), true);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected void onLoadMore() {
        // The whole list comes with the detail response, so there is never another page to load.
        adapter.loadMoreEnd();
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return findViewById(R.id.cars);
    }

    @Override
    public BaseAdapter<MortgageCarTypes> createRecycleViewAdapter() {
        return new ExhibitionDetailAdapter(R.layout.adapter_exhibition_detail);
    }
}
