/*
 * Shows one car source. onCreate reads the sourceId extra and the user's identity level, then
 * requests the detail and, for levels of 2 or more, the contact phones. setValue fills the header,
 * dealer, price, specification, photo and related-source views from the detail response, and it
 * builds the share title, text and image as it goes. The action methods wired by the view binding
 * check the identity level kept in state and read detail, dealerId, isOwer and callPhone, which
 * stay at their defaults until the matching request succeeds. Sharing builds a web link from
 * sourceId and the strings setValue left behind.
 */
package com.belvoro.cssj.sources;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.raltedor.arouter.core.ParameterManager;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.photoselector.config.PhotoPreviewConfig;
import com.raltedor.photoselector.entity.Photo;
import com.raltedor.photoselector.utils.PhotoConvertUtils;
import com.raltedor.utils.sd.PreferencesUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.adapter.PhotoViewAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.listener.RecyclerItemClickListener;
import com.belvoro.cssj.common.model.BaseCarSource;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.CarSourceContacts;
import com.belvoro.cssj.common.model.CarSourceDetail;
import com.belvoro.cssj.common.openapi.ResourcesApi;
import com.belvoro.cssj.common.share.ShareBiz;
import com.belvoro.cssj.common.utils.Arith;
import com.belvoro.cssj.common.utils.CallBiz;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.utils.ViewBiz;
import com.belvoro.cssj.common.utils.umeng.UmengEventUtils;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.common.views.RoundAngleImageView;
import com.belvoro.cssj.sources.adapter.CarSourceAdapter;
import com.belvoro.cssj.sources.api.Interface_v2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CarSourceDetailActivity extends BaseRecyclerView<CarSourceDetail> {

    /**
     * The view fields are package-private so that CarSourceDetailActivity_ViewBinding, in the same
     * package, can assign and clear them.
     */
    CommonToolbar toolbar;
    TextView carTypeTv;
    TextView carNameTv;
    TextView issueDateTv;
    TextView overDateTv;
    TextView priceTv;
    RoundAngleImageView headerImg;
    TextView dealerNameTv;
    ImageView dealerIcon;
    TextView dealCountTv;
    TextView attentionCountTv;
    TextView talkPriceTv;
    RelativeLayout guidePriceLL;
    TextView hasCarTv;
    TextView colorTv;
    TextView voucherTv;
    TextView carLocationTv;
    TextView carLocationTitleTv;
    TextView sellAreaTv;
    TextView carConfigTv;
    TextView remarkTv;

    RecyclerView photoRecyclerView;
    RecyclerView recyclerView;
    RelativeLayout car_sell_areaRL;
    RelativeLayout car_voucherRL;
    LinearLayout car_locationLL;
    LinearLayout car_configLL;
    LinearLayout car_otherLL;
    LinearLayout aboutLL;
    TextView aboutCountTv;
    LinearLayout aboutInfoLL;

    LinearLayout bottomLL;
    LinearLayout advanceLL;
    LinearLayout danbaoLL;

    /**
     * Null until postCarDetail succeeds; advance and danbao pass it on as it is at the moment of
     * the tap.
     */
    private CarSourceDetail detail;
    private CarSourceAdapter adapter;
    /**
     * Identity level from CommonUtils.getIdentity, read once in onCreate. It is compared against 2
     * for call, feedback and guarantee, and against 5 for advance.
     */
    private int state;
    /**
     * Taken from the sourceId intent extra, 0 when absent. It is used by the detail and phone
     * requests, the share link, and the feedback and guarantee routes.
     */
    private int sourceId;
    /**
     * Stays 0 until setValue copies the dealer id; jumpDealer ignores taps while it is 0.
     */
    private int dealerId;
    /**
     * True only when the stored client_id equals the detail's release person id; false until the
     * detail loads.
     */
    private boolean isOwer;
    private Interface_v2 service;
    /**
     * Stays null until getPhones succeeds, and getPhones runs only for identity 2 or above.
     */
    private List<CarSourceContacts> callPhone;
    public boolean isShowIcon; //是否配置过垫资

    /**
     * Not assigned in this class; CarSourceDetailActivity$$Parameter fills it through the router.
     * shareUrl needs it for the fallback thumbnail.
     */
    ResourcesApi resourcesApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_source_detail);
        // The toolbar and layout fields used below are filled by the view binding, so binding
        // comes before any of them is touched.
        ButterKnife.bind(this);
        ParameterManager.getInstance().loadParameter(this);

        toolbar.setTitleContent("车辆详情");
        initBackClickListener(toolbar);
        toolbar.setRightImage2Resource(R.drawable.feed_back_icon);
        toolbar.setRightImageResource(R.drawable.share_icon);
        service = retrofit.createService(Interface_v2.class);

        sourceId = getIntent().getIntExtra("sourceId", 0);
        state = CommonUtils.getIdentity(this);
        isShowIcon = PreferencesUtils.getBoolean(this, "isShowIcon");
        // The advance and guarantee entries show only when the isShowIcon preference is true.
        if(isShowIcon){
            advanceLL.setVisibility(View.VISIBLE);
            danbaoLL.setVisibility(View.VISIBLE);
        }else{
            advanceLL.setVisibility(View.GONE);
            danbaoLL.setVisibility(View.GONE);
        }

        // initView dereferences the adapter field, which only createRecycleViewAdapter assigns, so
        // the base-class setup must have created the adapter before initView runs.
        initRecyclerAndAdapter();
        //设置刷新
        initRefreshLayout();
        //加载更多
        initLoadMore();

        initView();
        // The detail and phone requests run independently, so callPhone may arrive before or after
        // setValue.
        postCarDetail();
        if (CommonUtils.getIdentity(this) >= 2) {
            getPhones();
        }
    }

    /**
     * Shared list: the photo adapter displays it, the preview receives it, and setValue replaces
     * its contents in place before notifying the adapter.
     */
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();
    private PhotoViewAdapter photoAdapter;
    private void initView() {
        photoRecyclerView.setNestedScrollingEnabled(false);
        photoRecyclerView.setHasFixedSize(false);
        photoRecyclerView.setFocusable(false);
        photoAdapter = new PhotoViewAdapter(this, selectedPhotos, false);
        photoRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoRecyclerView.setAdapter(photoAdapter);
        // Tapping a thumbnail opens the preview on the same list at the tapped position, with the
        // delete button hidden.
        photoRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> {
            PhotoPreviewConfig.builder()
                    .setSelectedImages(selectedPhotos)
                    .setShowPositionPhoto(position)
                    .setShowDeleteButton(false)
                    .start(this);
        }));

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);
        //相关车源点击
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Each related item opens another instance of this activity with that item's id; null
            // items are ignored.
            CarSourceDetail item = (CarSourceDetail) adapter.getItem(position);
            if (item == null) {
                return;
            }
            RouterManager.getInstance().build("/sources/CarSourceDetailActivity")
                    .withInt("sourceId", item.getId())
                    .navigation(context);
        });
    }

    /**
     * Opens the dealer's company page. It does nothing while dealerId is 0, which includes the
     * time before the detail loads.
     */
    public void jumpDealer() {
        if (dealerId == 0) { //公司Id为0
            return;
        }
        RouterManager.getInstance().build("/personal/CompanyDetailActivity")
                .withInt("dealerId", dealerId)
                .navigation(this);
    }

    /**
     * Below identity 2 it hands off to CommonUtils.getIdentityCall and stops. Otherwise a dialog
     * lists callPhone and dials the phone of the tapped entry. A tap before the phones arrive does
     * nothing.
     */
    public void call() {
        if (state < 2) {
            CommonUtils.getIdentityCall(this, state);
            return;
        }
        if (callPhone == null) {
            return;
        }
        new MaterialDialog.Builder(this).title("联系车主（点击拨号）")
                .items(callPhone)
                .itemsCallback((dialog, itemView, position, text) -> CallBiz.callService(this, callPhone.get(position).getPhone()))
                .negativeText(android.R.string.cancel)
                .show();
    }

    /**
     * Needs identity 5 or more, a higher level than the other actions need, and passes the whole
     * detail, which is null if tapped before setValue.
     */
    public void advance() {
        if (state < 5) {
            CommonUtils.getIdentityCall(this, state);
            return;
        }

        RouterManager.getInstance().build("/finance/AdvancesRequestActivity")
                .withSerializable("detail", detail)
                .navigation(this);
    }

    public void share() {
        popBottomView();
    }

    //在线反馈
    public void feedback() {
        // Needs identity 2 or more; passes sourceId and isOwer, which is false until the detail
        // loads.
        if (state < 2) {
            CommonUtils.getIdentityCall(this, state);
            return;
        }
        RouterManager.getInstance().build("/sources/CarSourceDetailFeedbackActivity")
                .withInt("sourceId", sourceId)
                .withBoolean("isOwer", isOwer)
                .navigation(context);
    }

    //申请担保
    public void danbao() {
        // Needs identity 2 or more, and sends both sourceId and the detail, which may still be
        // null.
        if (state < 2) {
            CommonUtils.getIdentityCall(this, state);
            return;
        }

        RouterManager.getInstance().build("/finance/DepositRequestActivity")
                .withInt("sourceId", sourceId)
                .withSerializable("detail", detail)
                .navigation(this);
    }

    /**
     * Each of the three share targets offered by ShareBiz calls shareUrl with its own platform.
     */
    private void popBottomView() {
        new ShareBiz(this, new ShareBiz.OnSelectedResultListener() {
            @Override
            public void wx() {
                shareUrl(SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void wx_quan() {
                shareUrl(SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void qq() {
                shareUrl(SHARE_MEDIA.QQ);
            }
        });
    }

    /**
     * Builds a web share for this source id. Title and description come from setValue and are null
     * before it runs. The thumbnail is the first photo address when one was found, otherwise
     * resourcesApi.mipmap().
     */
    public void shareUrl(SHARE_MEDIA shareMedia) {
        UMWeb web = new UMWeb("http://xyz?id=" + sourceId);
        web.setTitle(shareTitle);
        if (TextUtils.isEmpty(shareImage)) {
            web.setThumb(new UMImage(this, resourcesApi.mipmap()));
        } else {
            web.setThumb(new UMImage(this, shareImage));
        }
        web.setDescription(shareContent);
        ShareAction shareAction = new ShareAction(this).withMedia(web)
                .setPlatform(shareMedia);
        shareAction.share();
    }

    /**
     * Fetches the detail for sourceId. Only the success path is handled here, passing the data to
     * setValue.
     */
    private void postCarDetail() {
        addSubscription(HttpHelper.Builder.builder(service.carSourceDetail(sourceId))
                .callback(new HttpBiz<BaseEntity<BaseCarSource>>() {
                    @Override
                    public void onSuccessful(BaseEntity<BaseCarSource> entity) {
                        setValue(entity.getData());
                    }
                })
                .toSubscribe());
    }

    /**
     * Fetches contacts with the stored token, keeping only getPhones of the response for call.
     */
    private void getPhones() {
        addSubscription(HttpHelper.Builder.builder(service.carSourcePhone(CommonUtils.getToken(context), sourceId))
                .callback(new HttpBiz<BaseEntity<BaseCarSource>>() {
                    @Override
                    public void onSuccessful(BaseEntity<BaseCarSource> entity) {
                        callPhone = entity.getData().getPhones();
                    }
                })
                .toSubscribe());
    }

    /**
     * detail comes from getView, while the related list comes from getCarSources of the same
     * response.
     */
    private void setValue(BaseCarSource baseCarSource) {
        detail = baseCarSource.getView();

        dealerId = detail.getDealerId();
        // Ownership compares the client_id preference with the publisher id. The bottom action bar
        // is made visible only for non-owners, and nothing here hides it again.
        isOwer = PreferencesUtils.getInt(context, "client_id") == detail.getReleasePersonId().intValue();
        if (!isOwer) {
            bottomLL.setVisibility(View.VISIBLE);
        }

        // The stock string 期车 switches the location row to arrival time under a new label;
        // otherwise the current location is shown. Both branches build shareContent the same way:
        // spec X5, stock S, colours Black/Beige, no procedure, location L and sales area E give
        // X5S|Black/Beige|L|E. An empty procedure or location is dropped along with its bar, while
        // the sales area is always kept.
        if ("期车".equals(detail.getCarInStockString())) {
            carLocationTitleTv.setText("到店到港时间");
            ViewBiz.setText(car_locationLL, carLocationTv, detail.getArrivalTime());
            shareContent = detail.getCarSpecificationName() + detail.getCarInStockString() + "|"
                    + detail.getColor() + "/" + detail.getInteriorColor()
                    + (TextUtils.isEmpty(detail.getCarProcedureName()) ? "" : "|" + detail.getCarProcedureName())
                    + (TextUtils.isEmpty(detail.getArrivalTime()) ? "" : "|" + detail.getArrivalTime())
                    + "|" + detail.getSalesArea();
        } else {
            ViewBiz.setText(car_locationLL, carLocationTv, detail.getCurLocation());
            shareContent = detail.getCarSpecificationName() + detail.getCarInStockString() + "|"
                    + detail.getColor() + "/" + detail.getInteriorColor()
                    + (TextUtils.isEmpty(detail.getCarProcedureName()) ? "" : "|" + detail.getCarProcedureName())
                    + (TextUtils.isEmpty(detail.getCurLocation()) ? "" : "|" + detail.getCurLocation())
                    + "|" + detail.getSalesArea();
        }

        ViewUtils.setText(carTypeTv, detail.getCarSpecificationName());
        ViewUtils.setText(carNameTv, detail.getCarName());
        // Records a view_car_source event tagged with the car name.
        UmengEventUtils.calcClickEvent(this, "view_car_source", detail.getCarName());
        ViewUtils.setText(issueDateTv, "发布时间：" + DateMathUtils.getDateFormat(detail.getAddDate()));
        ViewUtils.setText(overDateTv, detail.getExpiryTimeDescription());

        ViewUtils.setText(dealerNameTv, detail.getDealerName());
        ViewUtils.setText(dealCountTv, String.valueOf(detail.getVolume()));
        ViewUtils.setText(attentionCountTv, String.valueOf(detail.getAttentionSum()));
        // Dealer type picks the badge. Below 3 it uses ziy when isOur is 1 and dealer_mark
        // otherwise, 3 uses person_icon, and anything above hides the icon. The current drawable
        // serves as placeholder and the same resource as error image.
        if (detail.getDealerType() < 3) {
            int resId;
            if (detail.getIsOur() == 1) {
                resId = R.drawable.ziy;
            } else {
                resId = R.drawable.dealer_mark;
            }
            Glide.with(this)
                    .asBitmap()
                    .load(resId)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .error(resId)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(dealerIcon.getDrawable())
                    .into(dealerIcon);
        } else if (detail.getDealerType() == 3) {
            Glide.with(this)
                    .asBitmap()
                    .load(R.drawable.person_icon)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .error(R.drawable.person_icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(dealerIcon.getDrawable())
                    .into(dealerIcon);
        } else {
            dealerIcon.setVisibility(View.GONE);
        }

        // The company logo falls back to dealer_default on error and keeps the current drawable
        // while loading.
        Glide.with(this).asBitmap()
                .load(detail.getCompanyLogo())
                .skipMemoryCache(false)
                .dontAnimate()
                .error(R.drawable.dealer_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(headerImg.getDrawable())
                .into(headerImg);
        // Guidance price row: hidden when the price is null. Otherwise the price is divided by
        // 10000 and suffixed with 万, so 356000 becomes 35.6 as formatted by Arith.divide2String,
        // followed by /differencePrice when present. For non-parallel imports this text also forms
        // the share title, so a missing guidance price leaves shareTitle unset for them.
        if (Arith.isNull(detail.getGuidancePrice())) {
            guidePriceLL.setVisibility(View.GONE);
        } else {
            String priceDesc = Arith.divide2String(detail.getGuidancePrice(), new BigDecimal(10000)) + "万";
            if (!TextUtils.isEmpty(detail.getDifferencePrice())) {
                priceDesc += "/" + detail.getDifferencePrice();
            }
            ViewUtils.setText(talkPriceTv, priceDesc);
            if (!detail.isParallelImport()) {
                shareTitle = "【" + priceDesc + "】" + detail.getCarName();
            }
        }
        // Quote price: null shows 电议, otherwise ViewBiz converts the value for display. Parallel
        // imports take their share title from this branch instead.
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

        // Each optional row passes its container along with the text view to ViewBiz.setText.
        ViewBiz.setText(car_voucherRL, voucherTv, detail.getCarProcedureName());
        ViewBiz.setText(car_sell_areaRL, sellAreaTv, detail.getSalesArea());
        ViewBiz.setText(car_configLL, carConfigTv, detail.getCarConfig());
        ViewBiz.setText(car_otherLL, remarkTv, detail.getRemark());

        // picUrl is a comma-separated list, used only when it contains http. The first entry
        // becomes shareImage and all entries replace selectedPhotos, so two addresses give one
        // share image and two thumbnails. Otherwise earlier photos and shareImage are left as they
        // were.
        String url = detail.getPicUrl();
        if (!TextUtils.isEmpty(url) && url.contains("http")) {
            shareImage = url.split(",")[0];
            selectedPhotos.clear();
            selectedPhotos.addAll(PhotoConvertUtils.images2Photos(url.split(",")));
            photoAdapter.notifyDataSetChanged();
        }

        List<CarSourceDetail> carSources = baseCarSource.getCarSources();
        // With no related sources, both the header and list sections are hidden and the method
        // returns early. Otherwise the count goes into the header (3 items show （3条）) and the list
        // is handed to the base class's showDatas.
        if (carSources == null || carSources.size() == 0) {
            aboutLL.setVisibility(View.GONE);
            aboutInfoLL.setVisibility(View.GONE);
            return;
        }
        ViewUtils.setText(aboutCountTv, "（" + carSources.size() + "条）");
        showDatas(carSources);
    }

    /**
     * These share strings are written only by setValue and read only by shareUrl.
     */
    private String shareContent; //分享描述
    private String shareTitle; //分享标题
    private String shareImage; //分享图片

    /**
     * Left empty: the related list is filled only by setValue.
     */
    @Override
    protected void onLoadMore() {

    }

    /**
     * Assigns the adapter field that initView uses for item clicks, as well as returning it.
     */
    @Override
    protected BaseAdapter<CarSourceDetail> createRecycleViewAdapter() {
        adapter = new CarSourceAdapter(R.layout.adapter_carsource_item);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        // Found by id in the activity's content view, which onCreate sets before anything else.
        return (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    public void onRefresh() {
    }

}
