/*
 * Shows one car instalment order, read-only. onCreate binds the views, reads orderId from the
 * intent and, when it is non-zero, starts a detail request. It then builds four three-column photo
 * grids. When the request succeeds, serView fills the text fields and refills the grids. serView
 * uses the adapters created in initRecylerView, so the response must be handled after that method
 * has run.
 */
package com.belvoro.cssj.others.instalment;

import android.os.Bundle;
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
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.api.Interface_v2;
import com.belvoro.cssj.others.model.CarPeriodizationOrder;

import java.util.ArrayList;

public class FenQiDetailActivity extends BaseActivity {

    CommonToolbar toolbar;
    TextView carNameTv;
    TextView priceMouthTv;
    TextView piaoPriceTv;
    TextView advancePriceTv;
    TextView advanceYearsTv;
    TextView requestAgeTv;
    TextView advanceAreaTv;
    TextView addDateTv;
    TextView filesTv;
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    RecyclerView recyclerView3;
    RecyclerView recyclerView4;

    /**
     * Each list is handed to its adapter and to the preview screen by reference, so serView
     * refills it in place with clear and addAll rather than assigning a new list.
     */
    private ArrayList<Photo> selectedPhotos1 = new ArrayList<>();
    private ArrayList<Photo> selectedPhotos2 = new ArrayList<>();
    private ArrayList<Photo> selectedPhotos3 = new ArrayList<>();
    private ArrayList<Photo> selectedPhotos4 = new ArrayList<>();
    private PhotoViewAdapter photoAdapter1;
    private PhotoViewAdapter photoAdapter2;
    private PhotoViewAdapter photoAdapter3;
    private PhotoViewAdapter photoAdapter4;
    private Interface_v2 service;
    /**
     * Zero stands for "no order given"; in that case no request is made and every field keeps its
     * layout default.
     */
    private int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fenqi_detail);
        ButterKnife.bind(this);
        toolbar.setTitleContent("分期详情");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        orderId = getIntent().getIntExtra("orderId", 0);
        if (orderId != 0) {
            postDetail();
        }
        initRecylerView();
    }

    /**
     * Sets up the four grids the same way. Each is a vertical staggered grid with 3 columns and
     * nested scrolling turned off, so it scrolls with its parent. Tapping a cell opens the photo
     * preview at that position with the delete button hidden.
     */
    private void initRecylerView() {
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setHasFixedSize(false);
        recyclerView1.setFocusable(false);
        this.photoAdapter1 = new PhotoViewAdapter(this, selectedPhotos1, false);
        final StaggeredGridLayoutManager mLay1 = new StaggeredGridLayoutManager(
                3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView1.setLayoutManager(mLay1);
        recyclerView1.setAdapter(photoAdapter1);

        // The lambda reads selectedPhotos1 when tapped, not when created, so the preview shows
        // whatever serView has loaded by then.
        recyclerView1.addOnItemTouchListener(
                new RecyclerItemClickListener(this, (view, position) ->
                        PhotoPreviewConfig.builder()
                                .setSelectedImages(selectedPhotos1)
                                .setShowPositionPhoto(position)
                                .setShowDeleteButton(false)
                                .start(this)));

        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setHasFixedSize(false);
        recyclerView2.setFocusable(false);
        this.photoAdapter2 = new PhotoViewAdapter(this, selectedPhotos2, false);
        final StaggeredGridLayoutManager mLay2 = new StaggeredGridLayoutManager(
                3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(mLay2);
        recyclerView2.setAdapter(photoAdapter2);

        recyclerView2.addOnItemTouchListener(
                new RecyclerItemClickListener(this, (view, position) ->
                        PhotoPreviewConfig.builder()
                                .setSelectedImages(selectedPhotos2)
                                .setShowPositionPhoto(position)
                                .setShowDeleteButton(false)
                                .start(this)));


        recyclerView3.setNestedScrollingEnabled(false);
        recyclerView3.setHasFixedSize(false);
        recyclerView3.setFocusable(false);
        this.photoAdapter3 = new PhotoViewAdapter(this, selectedPhotos3, false);
        final StaggeredGridLayoutManager mLay3 = new StaggeredGridLayoutManager(
                3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView3.setLayoutManager(mLay3);
        recyclerView3.setAdapter(photoAdapter3);

        recyclerView3.addOnItemTouchListener(
                new RecyclerItemClickListener(this, (view, position) ->
                        PhotoPreviewConfig.builder()
                                .setSelectedImages(selectedPhotos3)
                                .setShowPositionPhoto(position)
                                .setShowDeleteButton(false)
                                .start(this)));

        recyclerView4.setNestedScrollingEnabled(false);
        recyclerView4.setHasFixedSize(false);
        recyclerView4.setFocusable(false);
        this.photoAdapter4 = new PhotoViewAdapter(this, selectedPhotos4, false);
        final StaggeredGridLayoutManager mLay4 = new StaggeredGridLayoutManager(
                3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView4.setLayoutManager(mLay4);
        recyclerView4.setAdapter(photoAdapter4);

        recyclerView4.addOnItemTouchListener(
                new RecyclerItemClickListener(this, (view, position) ->
                        PhotoPreviewConfig.builder()
                                .setSelectedImages(selectedPhotos4)
                                .setShowPositionPhoto(position)
                                .setShowDeleteButton(false)
                                .start(this)));
    }


    /**
     * Fetches the order with the stored token and orderId; only the success path is handled here,
     * passing the payload's data to serView.
     */
    private void postDetail() {
        addSubscription(HttpHelper.Builder.builder(service.carInstalmentDetail(CommonUtils.getToken(context), orderId))
                .callback(new HttpBiz<BaseEntity<CarPeriodizationOrder>>() {
                    @Override
                    public void onSuccessful(BaseEntity<CarPeriodizationOrder> baseEntity) {
                        serView(baseEntity.getData());
                    }
                }).toSubscribe());
    }


    /**
     * Each optional amount is converted with toString and FmtMicrometer and then suffixed with 元,
     * and the repayment years are suffixed with 年. Fields whose value is null keep their previous
     * text.
     */
    private void serView(CarPeriodizationOrder car) {
        ViewUtils.setText(carNameTv, car.getCarName());
        if (car.getMonthlySupply() != null) {
            ViewUtils.setText(priceMouthTv, FmtMicrometer.fmtMicrometer(car.getMonthlySupply().toString()) + "元");
        }
        if (car.getCarKpjg() != null) {
            ViewUtils.setText(piaoPriceTv, FmtMicrometer.fmtMicrometer(car.getCarKpjg().toString()) + "元");
        }
        if (car.getCarDkje() != null) {
            ViewUtils.setText(advancePriceTv, FmtMicrometer.fmtMicrometer(car.getCarDkje().toString()) + "元");
        }
        if (car.getCarHknx() != null) {
            ViewUtils.setText(advanceYearsTv, car.getCarHknx() + "年");
        }

        if (car.getDealerAge() != null) {
            ViewUtils.setText(requestAgeTv, String.valueOf(car.getDealerAge()));
        }

        // When province equals city, the city is dropped. Province P, city P and county Q show "P
        // Q"; province P, city C and county Q show "P C Q".
        if (car.getProvince().equals(car.getCity())) {
            //省与市相同（直辖市）时，只显示省和区县
            ViewUtils.setText(advanceAreaTv, car.getProvince() + " " + car.getCounty());
        } else {
            ViewUtils.setText(advanceAreaTv, car.getProvince() + " " + car.getCity() + " " + car.getCounty());
        }

        ViewUtils.setText(filesTv, car.getApplicCond());


        if (car.getApplyTime() != null) {
            ViewUtils.setText(addDateTv, DateMathUtils.getDateFormat(car.getApplyTime()));
        }

        // Photo fields are comma-separated image URLs; two URLs joined by a comma become two Photo
        // entries. A list is only replaced when its string is non-empty and contains "http";
        // otherwise it keeps its current contents, which are empty on first load.
        // notifyDataSetChanged is needed because the list was mutated behind the adapter.
        String myId = car.getMyIdPic();
        if (!TextUtils.isEmpty(myId) && myId.contains("http")) {
            this.selectedPhotos1.clear();
            this.selectedPhotos1.addAll(PhotoConvertUtils.images2Photos(myId.split(",")));
            this.photoAdapter1.notifyDataSetChanged();
        }
        // Same rule for the second grid.
        String spouseId = car.getSpouseIdPic();
        if (!TextUtils.isEmpty(spouseId) && spouseId.contains("http")) {
            this.selectedPhotos2.clear();
            this.selectedPhotos2.addAll(PhotoConvertUtils.images2Photos(spouseId.split(",")));
            this.photoAdapter2.notifyDataSetChanged();
        }

        // Same rule for the third grid.
        String khsq = car.getKhsqbPic();
        if (!TextUtils.isEmpty(khsq) && khsq.contains("http")) {
            this.selectedPhotos3.clear();
            this.selectedPhotos3.addAll(PhotoConvertUtils.images2Photos(khsq.split(",")));
            this.photoAdapter3.notifyDataSetChanged();
        }
        // Same rule for the fourth grid.
        String other = car.getOtherPic();
        if (!TextUtils.isEmpty(other) && other.contains("http")) {
            this.selectedPhotos4.clear();
            this.selectedPhotos4.addAll(PhotoConvertUtils.images2Photos(other.split(",")));
            this.photoAdapter4.notifyDataSetChanged();
        }

    }
}
