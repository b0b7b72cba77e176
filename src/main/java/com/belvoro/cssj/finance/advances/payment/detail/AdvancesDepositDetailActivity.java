/*
 * Shows one deposit record read-only. onCreate reads cashId from the intent and sets up a
 * three-column photo grid whose adapter and preview share the selectedPhotos list. It then
 * requests the record's detail. On success, setView fills the text fields, replaces the photos
 * when the voucher field holds image addresses, and hides the audit row when there is no audit
 * time.
 */
package com.belvoro.cssj.finance.advances.payment.detail;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.photoselector.config.PhotoPreviewConfig;
import com.raltedor.photoselector.entity.Photo;
import com.raltedor.photoselector.utils.PhotoConvertUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.adapter.PhotoViewAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.listener.RecyclerItemClickListener;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.model.DepositDetail;

import java.util.ArrayList;

public class AdvancesDepositDetailActivity extends BaseActivity {
    CommonToolbar toolbar;
    TextView orderNumberTv;
    TextView carNameTv;
    TextView totalPriceTv;
    TextView earnestTv;
    TextView paymentAmountTv;
    TextView depositTv;
    EditText remarkEt;
    TextView reviewRemarkEt;
    TextView depositRedTv;
    TextView addDateTv;
    TextView auditTimeTv;
    LinearLayout auditTimeLL;
    RecyclerView recyclerView;

    private Interface_v2 service;
    /**
     * Defaults to 0 when the intent carries no "cashId" extra, and that 0 is still sent to the
     * detail request.
     */
    private int cashId;
    private PhotoViewAdapter photoAdapter;// 图片
    /**
     * One list instance is shared by the grid adapter and the preview builder, so setView changes
     * it in place instead of replacing it.
     */
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_advances_deposit_detail);

        ButterKnife.bind(this);

        toolbar.setTitleContent("保证金详情");
        initBackClickListener(toolbar);

        service = retrofit.createService(Interface_v2.class);

        depositRedTv.setVisibility(View.GONE);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);

        cashId = getIntent().getIntExtra("cashId", 0);

        // The remark appears in an edit field but is disabled, which keeps the screen read-only.
        remarkEt.setEnabled(false);

        photoAdapter = new PhotoViewAdapter(this, selectedPhotos, false);
        // A vertical staggered grid with 3 spans, so six voucher photos fill two rows.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);

        // Tapping a photo opens the preview at that position over the same list, with deletion
        // hidden because nothing here can be edited.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> PhotoPreviewConfig.builder()
                .setSelectedImages(selectedPhotos)
                .setShowPositionPhoto(position)
                .setShowDeleteButton(false)
                .start(this)));

        postDetail();
    }

    private void postDetail() {
        addSubscription(HttpHelper.Builder
                .builder(service.cashDepositDetail(CommonUtils.getToken(context), cashId))
                .callback(new HttpBiz<BaseEntity<DepositDetail>>() {

                    @Override
                    public void onSuccessful(BaseEntity<DepositDetail> entity) {
                        setView(entity.getData());
                    }
                }).toSubscribe());
    }

    public void setView(DepositDetail data) {

        ViewUtils.setText(orderNumberTv, data.getOrderNumber());
        ViewUtils.setText(carNameTv, data.getCarName());
        // Each amount is formatted only when present; a null amount leaves that field as the
        // layout set it.
        if (data.getTotalPrice() != null)
            ViewUtils.setText(totalPriceTv, FmtMicrometer.fmtMicrometer(data.getTotalPrice().toString()));
        if (data.getEarnest() != null)
            ViewUtils.setText(earnestTv, FmtMicrometer.fmtMicrometer(data.getEarnest().toString()));
        if (data.getPaymentAmount() != null)
            ViewUtils.setText(paymentAmountTv, FmtMicrometer.fmtMicrometer(data.getPaymentAmount().toString()));
        if (data.getDeposit() != null)
            ViewUtils.setText(depositTv, FmtMicrometer.fmtMicrometer(data.getDeposit().toString()));

        // The voucher field is a comma-separated list that is used only when it contains "http",
        // so two comma-separated image addresses become two photos. Otherwise the list is not
        // cleared and the earlier photos stay.
        if (!TextUtils.isEmpty(data.getVoucherPic()) && data.getVoucherPic().contains("http")) {
            selectedPhotos.clear();
            selectedPhotos.addAll(PhotoConvertUtils.images2Photos(data.getVoucherPic().split(",")));
            // The adapter holds the same list, so notifying it is enough to redraw the grid.
            photoAdapter.notifyDataSetChanged();
        }

        ViewUtils.setText(remarkEt, data.getRemark());
        ViewUtils.setText(reviewRemarkEt, data.getReviewRemark());

        // Dates are formatted only when present, so a missing add time leaves that field
        // unchanged.
        if (data.getAddTime() != null)
            ViewUtils.setText(addDateTv, DateMathUtils.getDateFormat(data.getAddTime()));
        // With no audit time, the whole audit row is hidden instead of showing an empty value.
        if (data.getAuditTime() != null)
            ViewUtils.setText(auditTimeTv, DateMathUtils.getDateFormat(data.getAuditTime()));
        else
            auditTimeLL.setVisibility(View.GONE);
    }
}
