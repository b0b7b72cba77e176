/*
 * Shows one car source's details. onActivityCreated binds the views, sets up a horizontal photo
 * strip and requests the record whose id came from newInstance's arguments. postCarDetail's
 * success callback passes the result to setValue, which fills the texts, sets the optional rows,
 * refills the photo list and builds the share title, content and image. The three getters expose
 * those share strings to the hosting screen and return null until a response has been applied. The
 * photo list object given to the adapter and to the preview screen is the same one setValue
 * refills, so both see the loaded images.
 */
package com.belvoro.cssj.personal.my_carsources.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.photoselector.config.PhotoPreviewConfig;
import com.raltedor.photoselector.entity.Photo;
import com.raltedor.photoselector.utils.PhotoConvertUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.adapter.PhotoViewAdapter;
import com.belvoro.cssj.common.base.BaseFragment;
import com.belvoro.cssj.common.listener.RecyclerItemClickListener;
import com.belvoro.cssj.common.model.BaseCarSource;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.CarSourceDetail;
import com.belvoro.cssj.common.utils.Arith;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.utils.ViewBiz;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.api.Interface_v2;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MyCarSourceDetailFragment extends BaseFragment {


    /**
     * View fields are package-visible so MyCarSourceDetailFragment_ViewBinding can assign them;
     * they are null until binding runs at the start of onActivityCreated.
     */
    RecyclerView recyclerView;
    TextView carTypeTv;
    TextView carNameTv;
    TextView issueDateTv;
    TextView overDateTv;


    TextView priceTv;
    TextView talkPriceTv;
    RelativeLayout guidePriceLL;
    TextView hasCarTv;
    TextView colorTv;
    TextView voucherTv;
    TextView carLocationTv;
    TextView carLocationTitleTv;
    TextView sellAreaTv;

    RelativeLayout car_sell_areaRL;
    RelativeLayout car_voucherRL;
    LinearLayout car_locationLL;
    LinearLayout car_configLL;
    LinearLayout car_otherLL;

    TextView carConfigTv;
    TextView remarkTv;


    private PhotoViewAdapter photoAdapter;
    /**
     * Shared by the adapter, the preview launcher and setValue; setValue clears and refills it in
     * place and never replaces it, so the adapter keeps pointing at current data.
     */
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();

    private Interface_v2 service;

    /**
     * Read from the "params" argument; stays 0 when no arguments were supplied.
     */
    private int carSourceId;

    /**
     * Only setValue fills these share fields, and each may stay null; for example, shareTitle is
     * never set when the car is not a parallel import and has no guidance price.
     */
    private String shareTitle;
    private String shareImage;
    private String shareContent;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_my_car_source_detail;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding must come first because every view field, including recyclerView used just
        // below, is null until then.
        ButterKnife.bind(this, fragmentView);
        // The service has to exist before postCarDetail runs at the end of this method.
        service = retrofit.createService(Interface_v2.class);
        if (getArguments() != null) {
            carSourceId = getArguments().getInt("params");
        }



        //定义适配器
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);
        photoAdapter = new PhotoViewAdapter(getActivity(), selectedPhotos, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(photoAdapter);
        if (getActivity() == null) {
            return;
        }
        // Tapping photo n opens the preview at position n over the same selectedPhotos list, with
        // the delete button turned off.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), (view, position) -> {
            PhotoPreviewConfig.builder()
                    .setSelectedImages(selectedPhotos)
                    .setShowPositionPhoto(position)
                    .setShowDeleteButton(false)
                    .start(getActivity(), MyCarSourceDetailFragment.this);
        }));
        postCarDetail();
    }

    /**
     * The key "params" must match the one read in onActivityCreated; for example, newInstance(42)
     * yields a fragment whose carSourceId becomes 42 once its activity is created.
     */
    public static MyCarSourceDetailFragment newInstance(int carSourceId) {
        MyCarSourceDetailFragment fragment = new MyCarSourceDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("params", carSourceId);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 获取详情
     */
    private void postCarDetail() {
        // Sends the user token and carSourceId and registers the subscription with the base
        // fragment; only the success path is handled here, passing the payload's data to setValue.
        addSubscription(HttpHelper.Builder.builder(service.myCarSourceDeatil(CommonUtils.getToken(getActivity()), carSourceId))
                .callback(new HttpBiz<BaseEntity<BaseCarSource>>() {
                    @Override
                    public void onSuccessful(BaseEntity<BaseCarSource> data) {
                        setValue(data.getData());
                    }
                }).toSubscribe());
    }

    private void setValue(BaseCarSource data) {
        // The response can arrive after the fragment has left its activity; without this check the
        // view updates below would run against a detached fragment.
        if (getActivity() == null) {
            return;
        }
        CarSourceDetail detail = data.getView();
        ViewUtils.setText(carTypeTv, detail.getCarSpecificationName());
        ViewUtils.setText(carNameTv, detail.getCarName());
        ViewUtils.setText(issueDateTv, "发布时间：" + DateMathUtils.getDateFormat(detail.getAddDate()));

        ViewUtils.setText(overDateTv, detail.getExpiryTimeDescription());

        // Only the literal "期车" stock string switches the location row to arrival time under a
        // changed title; any other value shows the current location. Both branches build
        // shareContent the same way apart from that location part, skipping empty procedure and
        // location pieces: spec "S", stock "T", colours "red"/"black", no procedure, location "L"
        // and area "A" give "ST|red/black|L|A".
        if ("期车".equals(detail.getCarInStockString())) {
            carLocationTitleTv.setText("到店到港时间");
            ViewBiz.setText(car_locationLL, carLocationTv, detail.getArrivalTime());
            shareContent = detail.getCarSpecificationName() + detail.getCarInStockString() + "|" + detail.getColor() + "/" + detail.getInteriorColor()
                    + (TextUtils.isEmpty(detail.getCarProcedureName()) ? "" : "|" + detail.getCarProcedureName()) + (TextUtils.isEmpty(detail.getArrivalTime()) ? "" : "|" + detail.getArrivalTime())
                    + "|" + detail.getSalesArea();
        } else {
            ViewBiz.setText(car_locationLL, carLocationTv, detail.getCurLocation());
            shareContent = detail.getCarSpecificationName() + detail.getCarInStockString() + "|" + detail.getColor() + "/" + detail.getInteriorColor()
                    + (TextUtils.isEmpty(detail.getCarProcedureName()) ? "" : "|" + detail.getCarProcedureName()) + (TextUtils.isEmpty(detail.getCurLocation()) ? "" : "|" + detail.getCurLocation()) + "|" + detail.getSalesArea();
        }

        // With no guidance price the whole guide row is hidden. Otherwise the price is divided by
        // 10000 and suffixed with 万, with formatting left to Arith.divide2String: 235000 becomes
        // 235000/10000 = 23.5 before the suffix, followed by "/" and the difference price when one
        // exists.
        if (Arith.isNull(detail.getGuidancePrice())) {
            guidePriceLL.setVisibility(View.GONE);
        } else {
            String talkPrice = Arith.divide2String(detail.getGuidancePrice(), new BigDecimal(10000)) + "万";
            if (!TextUtils.isEmpty(detail.getDifferencePrice())) {
                talkPrice += "/" + detail.getDifferencePrice();
            }
            ViewUtils.setText(talkPriceTv, talkPrice);
            // isParallelImport decides which block sets shareTitle: other cars take the
            // guidance-price text here, and parallel imports take the quote price below, so at
            // most one of the writes applies per car.
            if (!detail.isParallelImport()) {
                shareTitle = "【" + talkPrice + "】" + detail.getCarName();
            }
        }

        // A missing quote price shows the literal "电议" instead of an amount, and a parallel
        // import's share title then uses the same literal.
        if (Arith.isNull(detail.getQuotePrice())) {
            ViewUtils.setText(priceTv, "电议");
            if (detail.isParallelImport()) {
                shareTitle = "【电议】" + detail.getCarName();
            }
        } else {
            ViewBiz.setYuan2Wan(priceTv, detail.getQuotePrice());
            if (detail.isParallelImport()) {
                shareTitle = "【" + ViewBiz.b2s(detail.getQuotePrice()) + "】" + detail.getCarName();
            }
        }

        ViewUtils.setText(hasCarTv, detail.getCarInStockString());
        ViewUtils.setText(colorTv, detail.getColor() + "/" + detail.getInteriorColor());
        // ViewBiz.setText receives each row's container along with its text view, so the helper
        // can act on the whole voucher, sales-area, config or remark row, not just its text.
        ViewBiz.setText(car_voucherRL, voucherTv, detail.getCarProcedureName());
        ViewBiz.setText(car_sell_areaRL, sellAreaTv, detail.getSalesArea());
        ViewBiz.setText(car_configLL, carConfigTv, detail.getCarConfig());
        ViewBiz.setText(car_otherLL, remarkTv, detail.getRemark());
        String images = detail.getPicUrl();
        // Images arrive as one comma-separated string, and only a non-empty value containing
        // "http" is used. A value with two comma-separated http addresses yields two photos, and
        // the first also becomes the share image. Any other value leaves the previous photos and
        // share image as they were.
        if (!TextUtils.isEmpty(images) && images.contains("http")) {
            shareImage = images.split(",")[0];
            selectedPhotos.clear();
            selectedPhotos.addAll(PhotoConvertUtils.images2Photos(images.split(",")));
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns null until setValue has applied a detail response.
     */
    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImage() {
        return shareImage;
    }
}
