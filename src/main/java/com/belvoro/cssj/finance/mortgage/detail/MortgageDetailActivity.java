/*
 * Shows the order returned by mortgageOrderDetail for the orderId intent extra: header text views,
 * a three-column grid of account images, and a car-type list in the inherited RecyclerView.
 * onCreate binds views, builds the service and both lists, then calls postDetail when an id is
 * present. The success callback passes the response to serView, which fills the text views,
 * reloads the photo list and feeds the car types to showDatas. The photo list is shared by the
 * grid adapter and the preview screen. Refresh does nothing and load-more ends at once, so the
 * screen loads a single time.
 */
package com.belvoro.cssj.finance.mortgage.detail;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.photoselector.config.PhotoPreviewConfig;
import com.raltedor.photoselector.entity.Photo;
import com.raltedor.photoselector.utils.PhotoConvertUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.adapter.PhotoViewAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.listener.RecyclerItemClickListener;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.adapter.MortgageDetailAdapter;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.model.MortgageCarTypes;
import com.belvoro.cssj.finance.model.MortgageRequest;

import java.util.ArrayList;

public class MortgageDetailActivity extends BaseRecyclerView<MortgageCarTypes> {

    // Views are bound by MortgageDetailActivity_ViewBinding
    CommonToolbar toolbar;
    TextView orderNoTv;
    TextView statusTv;
    TextView dateTv;
    TextView totalPriceTv;
    TextView paymentAmountTv;
    TextView remarkTv;
    TextView bankPersonNameTv;
    TextView bankNumberTv;
    TextView bankNameTv;
    RecyclerView recyclerView1;

    /**
     * Zero is the default when the extra is absent and means no request is sent.
     */
    private int orderId;
    private PhotoViewAdapter photoAdapter1;
    /**
     * One shared instance: the grid adapter and the preview builder both read this list, so it is
     * changed in place rather than replaced.
     */
    private ArrayList<Photo> selectedPhotos1 = new ArrayList<>();
    private Interface_v2 service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mortgage_detail);
        // Binding must precede the toolbar call below, since the view fields stay null until
        // bound.
        ButterKnife.bind(this);
        toolbar.setTitleContent("库融详情");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        orderId = getIntent().getIntExtra("orderId", 0);
        if (orderId != 0) {
            postDetail();
        }
        initRecylerView();
    }

    private void initRecylerView() {
        // Disables the grid's own nested scrolling so it scrolls with the enclosing layout instead
        // of separately.
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setHasFixedSize(false);
        recyclerView1.setFocusable(false);
        photoAdapter1 = new PhotoViewAdapter(this, selectedPhotos1, false);
        // Three spans; orientation 1 is StaggeredGridLayoutManager.VERTICAL.
        recyclerView1.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
        recyclerView1.setAdapter(photoAdapter1);
        // Tapping a thumbnail opens the preview at that index over the full photo list, with the
        // delete button hidden.
        recyclerView1.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> PhotoPreviewConfig.builder()
                .setSelectedImages(selectedPhotos1)
                .setShowPositionPhoto(position)
                .setShowDeleteButton(false)
                .start(MortgageDetailActivity.this)));
    }

    private void postDetail() {
        addSubscription(HttpHelper.Builder.builder(
                service.mortgageOrderDetail(CommonUtils.getToken(context), orderId))
                .callback(new HttpBiz<BaseEntity<MortgageRequest>>() {
                    @Override
                    public void onSuccessful(BaseEntity<MortgageRequest> entity) {
                        serView(entity.getData());
                    }
                }).toSubscribe());
    }

    private void serView(MortgageRequest data) {
        ViewUtils.setText(orderNoTv, data.getOrderNumber());
        ViewUtils.setText(statusTv, data.getStatusString());
        ViewUtils.setText(dateTv, data.getAddTime());
        ViewUtils.setText(remarkTv, data.getMortgageRemake());
        ViewUtils.setText(bankPersonNameTv, data.getAccountName());
        ViewUtils.setText(bankNumberTv, data.getAccountNumber());
        ViewUtils.setText(bankNameTv, data.getOpenningBank());
        // Amounts are formatted by fmtMicrometer and suffixed with 元 only when present; a null
        // amount leaves the view's existing text.
        if (data.getPurchaseSumMoney() != null) {
            ViewUtils.setText(totalPriceTv, FmtMicrometer.fmtMicrometer(data.getPurchaseSumMoney().toString()) + "元");
        }
        if (data.getMortgageSumMoney() != null) {
            ViewUtils.setText(paymentAmountTv, FmtMicrometer.fmtMicrometer(data.getMortgageSumMoney().toString()) + "元");
        }
        // Comma-separated image URLs of the receivable account
        String accountPic = data.getReceivableAccountPic();
        // Images are replaced only when the string is non-empty and contains http. For example,
        // two URLs joined by a comma become two photos, and clearing first keeps repeated loads
        // from duplicating them.
        if (!TextUtils.isEmpty(accountPic) && accountPic.contains("http")) {
            selectedPhotos1.clear();
            selectedPhotos1.addAll(PhotoConvertUtils.images2Photos(accountPic.split(",")));
            photoAdapter1.notifyDataSetChanged();
        }
        // Car types go to the inherited main list found by createRecyclerView, which is separate
        // from the photo grid.
        showDatas(data.getCarTypes(), true);
    }

    /**
     * Left empty, so pull-to-refresh does not fetch the detail again.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    protected void onLoadMore() {
        // The car types arrive whole in one response, so load-more ends immediately.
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
        return new MortgageDetailAdapter(R.layout.adapter_mortgage_detail);
    }
}
