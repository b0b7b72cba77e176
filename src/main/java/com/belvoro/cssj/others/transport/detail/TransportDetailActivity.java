/*
 * Shows one logistics order on a read-only detail screen. onCreate reads an integer orderId from
 * the launching intent, and when it is nonzero postDetail requests that order with the user's
 * token. The success callback stores the returned LogisticsOrderWithBLOBs in the entity field, and
 * serView copies its values into the bound text views and fills a photo grid from a
 * comma-separated picture list. The toolbar's right action calls addPress, which forwards the same
 * orderId and the stored entity to TransportHistoryActivity.
 */
package com.belvoro.cssj.others.transport.detail;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.raltedor.arouter.core.RouterManager;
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
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.api.Interface_v2;
import com.belvoro.cssj.others.model.LogisticsOrderWithBLOBs;

import java.util.ArrayList;

public class TransportDetailActivity extends BaseActivity {

    // Views are assigned by TransportDetailActivity_ViewBinding
    CommonToolbar toolbar;
    TextView statusString;
    TextView carName;
    TextView color_2;
    TextView amount;
    TextView createTime;
    TextView orderNumber;
    TextView startCity;
    TextView endCity;
    TextView price;
    TextView startAddress;
    TextView startPerson;
    TextView startPhone;
    TextView endPerson;
    TextView endPhone;
    TextView transportDriver;
    TextView carPlace;
    TextView vin;
    RecyclerView recyclerView;

    private Interface_v2 service;

    private int orderId;
    private LogisticsOrderWithBLOBs entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_detail);
        // Must follow setContentView, because the binding class looks each view up by id in the
        // inflated layout and also hooks the rightTv click to addPress.
        ButterKnife.bind(this);
        toolbar.setTitleContent("物流详情");
        initBackClickListener(toolbar);
        toolbar.setRightText("物流跟踪", R.color.text_red);
        service = retrofit.createService(Interface_v2.class);
        // 0 is the fallback when the extra is absent and is treated as no order: no request is
        // made, and the screen keeps its layout defaults and an empty photo grid.
        orderId = getIntent().getIntExtra("orderId", 0);
        if (orderId != 0) {
            postDetail();
        }
        initRecylerView();
    }

    private PhotoViewAdapter photoAdapter;
    /**
     * The same list instance is handed to PhotoViewAdapter and to the preview builder, so serView
     * changes it in place rather than replacing it.
     */
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();

    private void initRecylerView() {
        // The grid is taken out of nested scrolling, and its size is not fixed because the number
        // of photos is only known after the response.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);
        photoAdapter = new PhotoViewAdapter(this, selectedPhotos, false);
        // Three columns, filled top to bottom.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);
        // Tapping a photo opens the preview on the whole shared list at the tapped index, with the
        // delete button hidden so the screen stays view-only.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, pos) ->
                PhotoPreviewConfig.builder()
                        .setSelectedImages(selectedPhotos)
                        .setShowPositionPhoto(pos)
                        .setShowDeleteButton(false).start(TransportDetailActivity.this)));
    }

    /**
     * entity is null until a detail response carrying data has arrived, so a tap before that
     * passes null along with the id.
     */
    public void addPress() {
        RouterManager.getInstance().build("/others/TransportHistoryActivity")
                .withInt("orderId", orderId)
                .withSerializable("entity", entity)
                .navigation(this);
    }


    private void postDetail() {
        addSubscription(HttpHelper.Builder.builder(
                service.viewLogisticDetail(CommonUtils.getToken(context), orderId))
                .callback(new HttpBiz<BaseEntity<LogisticsOrderWithBLOBs>>() {
                    @Override
                    public void onSuccessful(BaseEntity<LogisticsOrderWithBLOBs> entity) {
                        // Qualified with the outer class because the callback parameter has the
                        // same name as the field.
                        TransportDetailActivity.this.entity = entity.getData();
                        // A response without data leaves every view as it was.
                        if (TransportDetailActivity.this.entity != null) {
                            serView();
                        }
                    }
                }).toSubscribe());
    }

    private void serView() {
        ViewUtils.setText(statusString, entity.getStatusString());
        ViewUtils.setText(carName, entity.getCarName());
        ViewUtils.setText(color_2, entity.getColor());
        // Amount and price are written only when present; otherwise each view keeps the text it
        // already had.
        if (entity.getAmount() != null)
            ViewUtils.setText(amount, "" + entity.getAmount());
        ViewUtils.setText(createTime, entity.getCreateTime());
        ViewUtils.setText(orderNumber, entity.getOrderNumber());
        ViewUtils.setText(startCity, entity.getStartCity());
        ViewUtils.setText(endCity, entity.getEndCity());
        // The price is turned into a string, formatted by FmtMicrometer, and given a unit suffix.
        if (entity.getPrice() != null)
            ViewUtils.setText(price, FmtMicrometer.fmtMicrometer("" + entity.getPrice()) + "元");
        ViewUtils.setText(startAddress, entity.getStartAddress());
        ViewUtils.setText(startPerson, entity.getStartPerson());
        ViewUtils.setText(startPhone, entity.getStartPhone());
        ViewUtils.setText(endPerson, entity.getEndPerson());
        ViewUtils.setText(endPhone, entity.getEndPhone());
        ViewUtils.setText(transportDriver, entity.getTransportDriver());
        ViewUtils.setText(carPlace, entity.getCarPlace());
        ViewUtils.setText(vin, entity.getVin());
        final String moneyPic = entity.getMoneyPic();
        if (!TextUtils.isEmpty(moneyPic) && moneyPic.contains("http")) {
            selectedPhotos.clear();
            selectedPhotos.addAll(PhotoConvertUtils.images2Photos(moneyPic.split(",")));
            photoAdapter.notifyDataSetChanged();
        }
    }

}
