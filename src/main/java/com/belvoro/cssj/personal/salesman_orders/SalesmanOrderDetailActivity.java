/*
 * Shows one dealer advance order: its number, request date, dealer name, status and five photo
 * groups. onCreate reads the order id and sets up five read-only, three-column photo grids, each
 * with its own Photo list and adapter. Tapping a photo opens a preview of that group, starting at
 * the tapped photo and without a delete button. onResume calls postDetail, which reloads the order
 * each time the screen is shown. setView then copies the response into the text views and refills
 * the photo lists in place.
 */
package com.belvoro.cssj.personal.salesman_orders;

import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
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
import com.belvoro.cssj.common.adapter.PhotoViewAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.listener.RecyclerItemClickListener;
import com.belvoro.cssj.common.model.AddAdvance;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.api.Interface_v2;

import java.util.ArrayList;

/**
 * 经销商订单详情页
 */
public class SalesmanOrderDetailActivity extends BaseActivity {

    CommonToolbar toolbar;
    TextView orderNumberTv;
    TextView requestDateTv;
    TextView dealerNameTv;
    TextView orderStatusTv;
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    RecyclerView recyclerView3;
    RecyclerView recyclerView4;
    RecyclerView recyclerView5;

    private Interface_v2 service;
    /**
     * Defaults to 0 when the launching intent has no "orderId"; the 0 is still sent to
     * dealerOrderDetail.
     */
    private int orderId;

    /**
     * Group 1 holds contract images, 2 deposit, 3 supplier info, 4 supplier address and 5
     * supplement images. setView changes these same list instances in place and then notifies the
     * matching adapter.
     */
    private ArrayList<Photo> selectedPhotos1 = new ArrayList<>();
    private ArrayList<Photo> selectedPhotos2 = new ArrayList<>();
    private ArrayList<Photo> selectedPhotos3 = new ArrayList<>();
    private ArrayList<Photo> selectedPhotos4 = new ArrayList<>();
    private ArrayList<Photo> selectedPhotos5 = new ArrayList<>();
    private PhotoViewAdapter photo1Adapter;
    private PhotoViewAdapter photo2Adapter;
    private PhotoViewAdapter photo3Adapter;
    private PhotoViewAdapter photo4Adapter;
    private PhotoViewAdapter photo5Adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salesman_order_detail);
        ButterKnife.bind(this);

        toolbar.setTitleContent("垫资详情");
        initBackClickListener(toolbar);

        orderId = getIntent().getIntExtra("orderId", 0);

        service = retrofit.createService(Interface_v2.class);
        // All five grids get the same setup: nested scrolling and focus are turned off, and fixed
        // size is false because each grid's height changes when setView fills it.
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
        // Three vertical spans, so a group of seven photos lays out as rows of 3, 3 and 1.
        recyclerView1.setLayoutManager(new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL));
        recyclerView1.setAdapter(photo1Adapter);
        // The preview receives the whole group plus the tapped index; tapping the second photo
        // passes position 1. The other four grids repeat this with their own lists.
        recyclerView1.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> {
            PhotoPreviewConfig.builder().setSelectedImages(selectedPhotos1)
                    .setShowPositionPhoto(position).setShowDeleteButton(false).start(this);
        }));
        photo2Adapter = new PhotoViewAdapter(this, selectedPhotos2, false);
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL));
        recyclerView2.setAdapter(photo2Adapter);
        recyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> {
            PhotoPreviewConfig.builder().setSelectedImages(selectedPhotos2)
                    .setShowPositionPhoto(position).setShowDeleteButton(false).start(this);
        }));
        photo3Adapter = new PhotoViewAdapter(this, selectedPhotos3, false);
        recyclerView3.setLayoutManager(new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL));
        recyclerView3.setAdapter(photo3Adapter);
        recyclerView3.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> {
            PhotoPreviewConfig.builder().setSelectedImages(selectedPhotos3)
                    .setShowPositionPhoto(position).setShowDeleteButton(false).start(this);
        }));
        photo4Adapter = new PhotoViewAdapter(this, selectedPhotos4, false);
        recyclerView4.setLayoutManager(new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL));
        recyclerView4.setAdapter(photo4Adapter);
        recyclerView4.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> {
            PhotoPreviewConfig.builder().setSelectedImages(selectedPhotos4)
                    .setShowPositionPhoto(position).setShowDeleteButton(false).start(this);
        }));
        photo5Adapter = new PhotoViewAdapter(this, selectedPhotos5, false);
        recyclerView5.setLayoutManager(new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL));
        recyclerView5.setAdapter(photo5Adapter);
        recyclerView5.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> {
            PhotoPreviewConfig.builder().setSelectedImages(selectedPhotos5)
                    .setShowPositionPhoto(position).setShowDeleteButton(false).start(this);
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in onCreate reloads the order whenever the user returns, for
        // example from a photo preview; the first fetch runs right after onCreate.
        postDetail();
    }

    private void postDetail() {
        // Only success is handled, and it hands the response data to setView.
        addSubscription(HttpHelper.Builder.builder(service.dealerOrderDetail(CommonUtils.getToken(context), orderId)).callback(new HttpBiz<BaseEntity<AddAdvance>>() {
            @Override
            public void onSuccessful(BaseEntity<AddAdvance> entity) {
                setView(entity.getData());
            }
        }).toSubscribe());
    }

    /**
     * The four text fields are always overwritten. Each photo group is replaced only when its
     * string is non-empty and contains "http"; otherwise the group keeps its previous contents, so
     * a group that was filled once is never emptied by a later reload. Two comma-separated image
     * URLs split into two entries, which PhotoConvertUtils.images2Photos turns into Photo items.
     */
    public void setView(AddAdvance info) {
        ViewUtils.setText(orderNumberTv, info.getOrderNumber());
        // addTime is shown through DateMathUtils.getDateFormat, not as received.
        ViewUtils.setText(requestDateTv, DateMathUtils.getDateFormat(info.getAddTime()));
        ViewUtils.setText(dealerNameTv, info.getDealerName());
        ViewUtils.setText(orderStatusTv, info.getStatusString());
        String con = info.getContracts();
        if (!TextUtils.isEmpty(con) && con.contains("http")) {
            selectedPhotos1.clear();
            selectedPhotos1.addAll(PhotoConvertUtils.images2Photos(con.split(",")));
            photo1Adapter.notifyDataSetChanged();
        }
        // Deposit images go to group 2 under the same non-empty and "http" rule.
        String deposit = info.getDepositPic();
        if (!TextUtils.isEmpty(deposit) && deposit.contains("http")) {
            selectedPhotos2.clear();
            selectedPhotos2.addAll(PhotoConvertUtils.images2Photos(deposit.split(",")));
            photo2Adapter.notifyDataSetChanged();
        }
        // Supplier info images go to group 3 under the same rule.
        String img = info.getSupplierInfoPic();
        if (!TextUtils.isEmpty(img) && img.contains("http")) {
            selectedPhotos3.clear();
            selectedPhotos3.addAll(PhotoConvertUtils.images2Photos(img.split(",")));
            photo3Adapter.notifyDataSetChanged();
        }
        // Supplier address images go to group 4 under the same rule.
        String url = info.getSupplierAddressPic();
        if (!TextUtils.isEmpty(url) && url.contains("http")) {
            selectedPhotos4.clear();
            selectedPhotos4.addAll(PhotoConvertUtils.images2Photos(url.split(",")));
            photo4Adapter.notifyDataSetChanged();
        }
        // Supplement images go to group 5 under the same rule.
        String supplement = info.getSupplementPic();
        if (!TextUtils.isEmpty(supplement) && supplement.contains("http")) {
            selectedPhotos5.clear();
            selectedPhotos5.addAll(PhotoConvertUtils.images2Photos(supplement.split(",")));
            photo5Adapter.notifyDataSetChanged();
        }
    }

}
