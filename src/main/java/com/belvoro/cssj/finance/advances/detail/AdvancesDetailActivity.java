/*
 * Shows the full detail of one advance order, looked up by the orderId passed in the launching
 * intent. onCreate binds the views, creates the service and sets up five identical three-column
 * photo grids. Each grid has its own photo list, and tapping a photo opens a preview of that list
 * with deletion turned off. Each onResume calls postDetail, whose success callback passes the
 * order to setView. setView fills the text fields, shows or hides the optional rows and refills
 * the photo lists from comma-separated strings.
 */
package com.belvoro.cssj.finance.advances.detail;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedor.butterknife.annotation.BindView;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.photoselector.config.PhotoPreviewConfig;
import com.raltedor.photoselector.entity.Photo;
import com.raltedor.photoselector.utils.PhotoConvertUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.adapter.PhotoViewAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.listener.RecyclerItemClickListener;
import com.belvoro.cssj.common.model.AddAdvance;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.R2;
import com.belvoro.cssj.finance.api.Interface_v2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class AdvancesDetailActivity extends BaseActivity {
    @BindView(id = R2.id.toolbar)
    CommonToolbar toolbar;
    @BindView(id = R2.id.advance_carInfo)
    TextView advance_carInfo;
    @BindView(id = R2.id.advance_carColor)
    TextView advance_carColor;
    @BindView(id = R2.id.advance_carConfig)
    TextView advance_carConfig;
    @BindView(id = R2.id.advance_current)
    TextView advance_current;
    @BindView(id = R2.id.advance_duration)
    TextView advance_duration;
    @BindView(id = R2.id.advance_carAmount)
    TextView advance_carAmount;
    @BindView(id = R2.id.advance_total_price)
    TextView advance_total_price;
    @BindView(id = R2.id.advance_earnest)
    TextView advance_earnest;
    @BindView(id = R2.id.advance_payment_amount)
    TextView advance_payment_amount;
    @BindView(id = R2.id.advance_deposit)
    TextView advance_deposit;
    @BindView(id = R2.id.supplierName)
    TextView supplierName;
    @BindView(id = R2.id.supplierPC)
    TextView supplierPC;
    @BindView(id = R2.id.supplierAddress)
    TextView supplierAddress;
    @BindView(id = R2.id.supplierPerson)
    TextView supplierPerson;
    @BindView(id = R2.id.supplierPhone)
    TextView supplierPhone;
    @BindView(id = R2.id.accountNumber)
    TextView accountNumber;
    @BindView(id = R2.id.accountName)
    TextView accountName;
    @BindView(id = R2.id.openningBank)
    TextView openningBank;
    @BindView(id = R2.id.advance_add_date)
    TextView advance_add_date;
    @BindView(id = R2.id.advance_cash_date)
    TextView advance_cash_date;
    @BindView(id = R2.id.accountNumberBak)
    TextView accountNumberBak;
    @BindView(id = R2.id.accountNameBak)
    TextView accountNameBak;
    @BindView(id = R2.id.openningBankBak)
    TextView openningBankBak;
    @BindView(id = R2.id.remark)
    TextView remark;
    @BindView(id = R2.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(id = R2.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(id = R2.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(id = R2.id.recyclerView4)
    RecyclerView recyclerView4;
    @BindView(id = R2.id.recyclerView5)
    RecyclerView recyclerView5;

    @BindView(id = R2.id.advanceDateLL)
    LinearLayout advanceDateLL;
    @BindView(id = R2.id.advance_cash_dateLL)
    LinearLayout advance_cash_dateLL;

    @BindView(id = R2.id.other1LL)
    LinearLayout other1LL;
    @BindView(id = R2.id.other2LL)
    LinearLayout other2LL;
    @BindView(id = R2.id.other3LL)
    LinearLayout other3LL;

    /**
     * Read once in onCreate; if the intent has no "orderId" extra it is 0, and that value is still
     * sent in every detail request.
     */
    private int orderId;

    private Interface_v2 service;
    private PhotoViewAdapter photo1Adapter;
    /**
     * The five photo lists are the data for the five grids: setView clears and refills them, and
     * the tap handlers pass them to the preview.
     */
    private ArrayList<Photo> selectedPhotos1 = new ArrayList<>();
    private PhotoViewAdapter photo2Adapter;
    private ArrayList<Photo> selectedPhotos2 = new ArrayList<>();
    private PhotoViewAdapter photo3Adapter;
    private ArrayList<Photo> selectedPhotos3 = new ArrayList<>();
    private PhotoViewAdapter photo4Adapter;
    private ArrayList<Photo> selectedPhotos4 = new ArrayList<>();
    private PhotoViewAdapter photo5Adapter;
    private ArrayList<Photo> selectedPhotos5 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advances_detail);
        ButterKnife.bind(this);
        toolbar.setTitleContent("\u57ab\u8d44\u8be6\u60c5");
        initBackClickListener(toolbar);
        // Must be set before onResume, because postDetail sends this id.
        orderId = getIntent().getIntExtra("orderId", 0);
        service = retrofit.createService(Interface_v2.class);
        // The same three settings are applied to all five grids: nested scrolling is turned off
        // and none of them takes focus.
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setHasFixedSize(false);
        recyclerView1.setFocusable(false);
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setHasFixedSize(false);
        recyclerView2.setFocusable(false);
        recyclerView3.setNestedScrollingEnabled(false);
        recyclerView3.setHasFixedSize(false);
        recyclerView3.setFocusable(false);
        recyclerView4.setNestedScrollingEnabled(false);
        recyclerView4.setHasFixedSize(false);
        recyclerView4.setFocusable(false);
        recyclerView5.setNestedScrollingEnabled(false);
        recyclerView5.setHasFixedSize(false);
        recyclerView5.setFocusable(false);
        photo1Adapter = new PhotoViewAdapter(this, selectedPhotos1, false);
        // Three columns, stacked vertically; the other four grids use the same layout.
        recyclerView1.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView1.setAdapter(photo1Adapter);
        // A tap opens the preview on selectedPhotos1 at the tapped position, with the delete
        // button hidden so the preview only shows the photos.
        recyclerView1.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> PhotoPreviewConfig.builder().setSelectedImages(selectedPhotos1).setShowPositionPhoto(position).setShowDeleteButton(false).start(this)));

        photo2Adapter = new PhotoViewAdapter(this, selectedPhotos2, false);
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView2.setAdapter(photo2Adapter);
        recyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> PhotoPreviewConfig.builder().setSelectedImages(selectedPhotos2).setShowPositionPhoto(position).setShowDeleteButton(false).start(this)));

        photo3Adapter = new PhotoViewAdapter(this, selectedPhotos3, false);
        recyclerView3.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView3.setAdapter(photo3Adapter);
        recyclerView3.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> PhotoPreviewConfig.builder().setSelectedImages(selectedPhotos3).setShowPositionPhoto(position).setShowDeleteButton(false).start(this)));

        photo4Adapter = new PhotoViewAdapter(this, selectedPhotos4, false);
        recyclerView4.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView4.setAdapter(photo4Adapter);
        recyclerView4.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> PhotoPreviewConfig.builder().setSelectedImages(selectedPhotos4).setShowPositionPhoto(position).setShowDeleteButton(false).start(this)));

        photo5Adapter = new PhotoViewAdapter(this, selectedPhotos5, false);
        recyclerView5.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView5.setAdapter(photo5Adapter);
        recyclerView5.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> PhotoPreviewConfig.builder().setSelectedImages(selectedPhotos5).setShowPositionPhoto(position).setShowDeleteButton(false).start(this)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, so the screen reloads after returning from a photo preview.
        postDetail();
    }

    private void postDetail() {
        addSubscription(HttpHelper.Builder.builder(service.advanceOrderDetail(CommonUtils.getToken(context), orderId))
                .callback(new HttpBiz<BaseEntity<AddAdvance>>() {
                    @Override
                    public void onSuccessful(BaseEntity<AddAdvance> data) {
                        // The order is the data field of the response entity.
                        setView(data.getData());
                    }
                })
                .toSubscribe());
    }

    /**
     * Fills every field from one order. A text field whose value is null is skipped, so it keeps
     * the text it had before. Each photo list is replaced only when the matching string passes its
     * check.
     */
    public void setView(AddAdvance advance) {
        ViewUtils.setText(advance_carInfo, advance.getCarName());
        ViewUtils.setText(advance_carColor, advance.getColor());
        ViewUtils.setText(advance_carConfig, advance.getCarConfig());
        // The rate is shown only when present, using its toString form unchanged; the money fields
        // below are formatted instead.
        if (advance.getInterestRate() != null)
            ViewUtils.setText(advance_current, advance.getInterestRate().toString());
        ViewUtils.setText(advance_duration, advance.getDescription());
        // Hides the row when the description is empty. Nothing here sets it back to visible, so it
        // stays hidden for the life of the activity even if a later load has a description.
        if (TextUtils.isEmpty(advance.getDescription())) {
            advanceDateLL.setVisibility(View.GONE);
        }
        ViewUtils.setText(advance_carAmount, String.valueOf(advance.getAmount()));
        // Each money amount is turned into a string and passed through FmtMicrometer before
        // display.
        if (advance.getTotalPrice() != null)
            ViewUtils.setText(advance_total_price, FmtMicrometer.fmtMicrometer(advance.getTotalPrice().toString()));
        if (advance.getEarnest() != null)
            ViewUtils.setText(advance_earnest, FmtMicrometer.fmtMicrometer(advance.getEarnest().toString()));
        if (advance.getPaymentAmount() != null)
            ViewUtils.setText(advance_payment_amount, FmtMicrometer.fmtMicrometer(advance.getPaymentAmount().toString()));
        if (advance.getDeposit() != null)
            ViewUtils.setText(advance_deposit, FmtMicrometer.fmtMicrometer(advance.getDeposit().toString()));
        ViewUtils.setText(supplierAddress, advance.getSupplierAddress());
        ViewUtils.setText(supplierPerson, advance.getSupplierPerson());
        ViewUtils.setText(supplierPhone, advance.getSupplierPhone());
        ViewUtils.setText(accountNumber, advance.getAccountNumber());
        ViewUtils.setText(accountName, advance.getAccountName());
        ViewUtils.setText(openningBank, advance.getOpenningBank());
        ViewUtils.setText(supplierName, advance.getSupplierName());
        ViewUtils.setText(supplierPC, advance.getSupplierProvinceCity());
        ViewUtils.setText(advance_add_date, DateMathUtils.getDateFormat(advance.getAddTime()));
        // Unlike the description row, the pay-date row is switched both ways, so it follows the
        // latest data on every reload.
        if (advance.getPayDate() != null) {
            advance_cash_dateLL.setVisibility(View.VISIBLE);
            // Formats as a four-digit year, two-digit month and two-digit day separated by
            // slashes, using the device's default locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            ViewUtils.setText(advance_cash_date, format.format(advance.getPayDate()));
        } else {
            advance_cash_dateLL.setVisibility(View.GONE);
        }
        ViewUtils.setText(accountNumberBak, advance.getAccountNumberBak());
        ViewUtils.setText(accountNameBak, advance.getAccountNameBak());
        ViewUtils.setText(openningBankBak, advance.getOpenningBankBak());
        // Each backup bank row is hidden on its own when its value is empty, so an order can show
        // one backup row and hide the others.
        if (TextUtils.isEmpty(advance.getAccountNumberBak()))
            other1LL.setVisibility(View.GONE);
        if (TextUtils.isEmpty(advance.getAccountNameBak()))
            other2LL.setVisibility(View.GONE);
        if (TextUtils.isEmpty(advance.getOpenningBankBak()))
            other3LL.setVisibility(View.GONE);
        ViewUtils.setText(remark, advance.getRemark());
        String contracts = advance.getContracts();
        // The whole string only has to contain "http" somewhere. An empty string, or one without
        // "http", leaves the earlier photos in place because the list is not cleared.
        if (!TextUtils.isEmpty(contracts) && contracts.contains("http")) {
            selectedPhotos1.clear();
            // Split on commas, so a string with three comma-separated entries gives a
            // three-element array to convert into photos.
            selectedPhotos1.addAll(PhotoConvertUtils.images2Photos(contracts.split(",")));
            // The adapter is notified after the list is refilled so the grid redraws with the new
            // photos.
            photo1Adapter.notifyDataSetChanged();
        }
        String depositPic = advance.getDepositPic();
        // The deposit photos follow the same rule as the contract photos: a non-empty string
        // containing "http", split on commas, then clear, add and notify.
        if (!TextUtils.isEmpty(depositPic) && depositPic.contains("http")) {
            selectedPhotos2.clear();
            selectedPhotos2.addAll(PhotoConvertUtils.images2Photos(depositPic.split(",")));
            photo2Adapter.notifyDataSetChanged();
        }
        String supplierInfoPic = advance.getSupplierInfoPic();
        // The supplier-info photos use the same check and refill steps, this time for grid three.
        if (!TextUtils.isEmpty(supplierInfoPic) && supplierInfoPic.contains("http")) {
            selectedPhotos3.clear();
            selectedPhotos3.addAll(PhotoConvertUtils.images2Photos(supplierInfoPic.split(",")));
            photo3Adapter.notifyDataSetChanged();
        }
        String supplierAddressPic = advance.getSupplierAddressPic();
        // Grid four gets the supplier-address photos by the same steps; if the check fails, its
        // earlier photos stay.
        if (!TextUtils.isEmpty(supplierAddressPic) && supplierAddressPic.contains("http")) {
            selectedPhotos4.clear();
            selectedPhotos4.addAll(PhotoConvertUtils.images2Photos(supplierAddressPic.split(",")));
            photo4Adapter.notifyDataSetChanged();
        }
        String supplementPic = advance.getSupplementPic();
        // The supplementary photos refill grid five the same way, which is the last step of
        // setView.
        if (!TextUtils.isEmpty(supplementPic) && supplementPic.contains("http")) {
            selectedPhotos5.clear();
            selectedPhotos5.addAll(PhotoConvertUtils.images2Photos(supplementPic.split(",")));
            photo5Adapter.notifyDataSetChanged();
        }
    }
}
