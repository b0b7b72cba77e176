/*
 * Read-only detail screen for one record, chosen by the cashId intent extra. onCreate binds the
 * views, hides depositRedTv, disables the remark field and sets up a three-column photo grid.
 * postDetail then fetches the record, and setView fills the fields. The grid adapter and the
 * preview launcher share the selectedPhotos list, so setView updates that list in place and
 * notifies the adapter instead of replacing it.
 */
package com.belvoro.cssj.finance.exhibition.payment.detail;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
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
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.model.EDepositDetail;

import java.util.ArrayList;

public class EDDetailActivity extends BaseActivity {
    CommonToolbar toolbar;
    TextView orderNumberTv;
    TextView totalPriceTv;
    TextView exhibitionPriceTv;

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
    //选中的
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();
    /**
     * Built over selectedPhotos, so it reads that list's current contents whenever it is notified.
     */
    private PhotoViewAdapter photoAdapter;

    /**
     * Defaults to 0 when the extra is missing; the request is still sent with that value.
     */
    private int cashId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_deposit_detail);
        ButterKnife.bind(this);

        toolbar.setTitleContent("首付款详情");
        initBackClickListener(toolbar);

        service = retrofit.createService(Interface_v2.class);

        depositRedTv.setVisibility(android.view.View.GONE);

        // With nested scrolling off, the grid does not scroll on its own inside an enclosing
        // scrolling parent. setHasFixedSize(false) lets its size change as photos are added.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);

        cashId = getIntent().getIntExtra("cashId", 0);
        // Disabled so the remark can be shown but not edited on this screen.
        remarkEt.setEnabled(false);

        photoAdapter = new PhotoViewAdapter(this, selectedPhotos, false);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);
        // The preview gets the shared list and the tapped position, with delete hidden so viewing
        // cannot change the voucher photos.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, (view1, position1) -> PhotoPreviewConfig.builder()
                .setSelectedImages(selectedPhotos)
                .setShowPositionPhoto(position1)
                .setShowDeleteButton(false)
                .start(this)));

        postDetail();
    }

    private void postDetail() {
        addSubscription(HttpHelper.Builder.builder(service.exhibitionCashDepositDetail(CommonUtils.getToken(context), cashId))
                .callback(new HttpBiz<BaseEntity<EDepositDetail>>() {
                    @Override
                    public void onSuccessful(BaseEntity<EDepositDetail> entity) {
                        // getData() is passed on unchecked, and setView dereferences it at once.
                        setView(entity.getData());
                    }
                }).toSubscribe());
    }

    public void setView(EDepositDetail data) {
        ViewUtils.setText(orderNumberTv, data.getOrderNumber());
        // Each amount is formatted only when non-null; a null amount leaves whatever text the
        // layout already holds.
        if (data.getPurchaseSumMoney()!=null){
            ViewUtils.setText(totalPriceTv, FmtMicrometer.fmtMicrometer(data.getPurchaseSumMoney().toString()));
        }
        if (data.getAdjustAmount()!=null){
            ViewUtils.setText(exhibitionPriceTv, FmtMicrometer.fmtMicrometer(data.getAdjustAmount().toString()));
        }
        if (data.getExhibitionSumMoney()!=null){
            ViewUtils.setText(paymentAmountTv, FmtMicrometer.fmtMicrometer(data.getExhibitionSumMoney().toString()));
        }
        if (data.getDeposit()!=null){
            ViewUtils.setText(depositTv, FmtMicrometer.fmtMicrometer(data.getDeposit().toString()));
        }

        String voucherPic = data.getVoucherPic();
        // The "http" test applies to the whole string, not to each entry. A value with two
        // comma-separated entries gives two photos, while a value without "http" leaves the grid
        // unchanged.
        if (!TextUtils.isEmpty(voucherPic) && voucherPic.contains("http")) {
            // Cleared first so that a repeated call does not append duplicate photos.
            selectedPhotos.clear();
            selectedPhotos.addAll(PhotoConvertUtils.images2Photos(voucherPic.split(",")));
            photoAdapter.notifyDataSetChanged();
        }

        ViewUtils.setText(remarkEt, data.getRemark());
        ViewUtils.setText(reviewRemarkEt, data.getReviewRemark());
        ViewUtils.setText(addDateTv, data.getAddTime());

        // An empty audit time hides the whole row instead of showing blank text. Nothing here
        // makes the row visible again.
        if (!TextUtils.isEmpty(data.getAuditTime())) {
            ViewUtils.setText(auditTimeTv, data.getAuditTime());
        } else {
            auditTimeLL.setVisibility(android.view.View.GONE);
        }
    }
}
