/*
 * Shows one car-seek request and the quotes placed on it, picking endpoints from the "from" intent
 * extra: "common" loads the public detail and quote list, while "myQuote" and "myFailedQuote" load
 * the token-based detail and the user's own quote list. Both detail callbacks hand the response to
 * setView, which fills the header views, builds the share text, decides ownership and whether
 * quoting is still allowed. The first dealer in the response is kept as the contact. Refresh,
 * load-more and a successful return from the quote screen all reload the list through the same
 * "common" check. The share, call and quote buttons reach share, callService and iQuote through
 * SeekCarDetailActivity_ViewBinding.
 */
package com.belvoro.cssj.seek;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.raltedor.arouter.core.ParameterManager;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.raltedor.utils.sd.PreferencesUtils;
import com.raltedor.utils.show.ToastUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.model.Quote;
import com.belvoro.cssj.common.model.QuotePerson;
import com.belvoro.cssj.common.model.SeekCarDetail;
import com.belvoro.cssj.common.model.SeekCarQuoteList;
import com.belvoro.cssj.common.openapi.ClientHeaderApi;
import com.belvoro.cssj.common.share.ShareBiz;
import com.belvoro.cssj.common.utils.Arith;
import com.belvoro.cssj.common.utils.CallBiz;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.utils.umeng.UmengEventUtils;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.common.views.RoundAngleImageView;
import com.belvoro.cssj.seek.adapter.QuoteListAdapter;
import com.belvoro.cssj.seek.api.Interface_v2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Typed to SeekCarQuoteList; pageInfo, showDatas, retrofit, addSubscription and context are used
 * here without being declared in this class, so they come from the BaseRecyclerView hierarchy.
 */
public class SeekCarDetailActivity extends BaseRecyclerView<SeekCarQuoteList> {

    /**
     * View fields are package-private so SeekCarDetailActivity_ViewBinding can assign them in its
     * constructor and clear them in unBind.
     */
    CommonToolbar toolbar;
    LinearLayout topLL;
    TextView carNameTv;
    TextView issueDateTv;
    TextView overTimeTv;
    TextView carColorTv;
    TextView guidePriceTv;
    RelativeLayout guidePriceLL;
    TextView wantPriceTv;
    TextView cityTv;
    TextView areaTv;
    TextView carConfigTv;
    LinearLayout carConfigLL;
    TextView otherTv;
    LinearLayout otherLL;
    LinearLayout myQuoteLL;
    LinearLayout hiddenQuote;
    TextView quoteCount;
    LinearLayout bottomLL;
    RecyclerView recyclerView;
    RoundAngleImageView headerPic;
    TextView personTv;
    TextView priceTv;
    TextView addressTv;
    TextView dateTv;

    /**
     * Set by SeekCarDetailActivity$$Parameter; setView uses its drawable as the Glide error image.
     */
    ClientHeaderApi clientHeader;

    /**
     * Last detail response; iQuote passes it to the quote screen, so it is null until a detail
     * call succeeds.
     */
    private SeekCarDetail bean;
    private QuoteListAdapter adapter;

    /**
     * Entry mode from the intent ("common", "myQuote" or "myFailedQuote"); it selects which
     * endpoints load and reload data.
     */
    private String from;
    /**
     * Quote passed in by the caller; setView shows it in the own-quote block only outside "common"
     * mode.
     */
    private Quote quote;
    private Interface_v2 service;
    /**
     * Request id from the "demandId" extra, 0 when the extra is absent; it goes into every request
     * and the share link.
     */
    private int demandId;
    /**
     * First entry of the detail's dealer list; it stays null while that list is empty, and
     * callService then shows an error toast.
     */
    private QuotePerson person;

    /**
     * Both share strings are built in setView and are null until a detail response arrives.
     */
    private String shareTitle;
    private String shareContent;

    /**
     * Identity level from CommonUtils.getIdentity; values below 2 block calling and quoting.
     */
    private int state;

    /**
     * Only ever turned from true to false, by setView when the request has status 1 or its expiry
     * description is "已过期".
     */
    private boolean canQuote = true;
    /**
     * True when the stored client_id equals the request's dealer id; it gates the list-item click
     * that reveals a quoter's real contact.
     */
    private boolean isOwer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek_car_detail);
        // Binds the view fields; everything below touches toolbar, recyclerView or layout
        // sections, so this must run first.
        ButterKnife.bind(this);
        // Fills clientHeader before any setView call can need it.
        ParameterManager.getInstance().loadParameter(this);
        toolbar.setTitleContent("寻车详情");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        demandId = getIntent().getIntExtra("demandId", 0);
        state = CommonUtils.getIdentity(this);
        // initListener at the end dereferences adapter, which is only assigned in
        // createRecycleViewAdapter during this setup.
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        quote = (Quote) getIntent().getSerializableExtra("quote");
        from = getIntent().getStringExtra("from");
        // from must be non-null, since switching on a null String throws NullPointerException; any
        // value other than the three cases requests no data.
        switch (from) {
            case "common":
                postSeekCarDetail();
                postQuoteList();
                break;
            case "myQuote":
                //我的报价寻车详情
                myQuoteLL.setVisibility(View.VISIBLE);
                quoteSeekCarDetail();
                myQuoteList();
                break;
            // Loads exactly what "myQuote" loads, but hides the top and bottom sections.
            case "myFailedQuote":
                //隐藏顶部及底部布局
                myQuoteLL.setVisibility(View.VISIBLE);
                topLL.setVisibility(View.GONE);
                bottomLL.setVisibility(View.GONE);
                quoteSeekCarDetail();
                myQuoteList();
                break;
        }
        // Until setView sets isOwer, it is false and item clicks are ignored.
        initListener();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SeekCarQuoteList bean = (SeekCarQuoteList) adapter.getItem(position);
            // Non-owners and missing items get nothing; only the request's owner can reach a
            // quoter's real name and phone.
            if(!isOwer || bean == null){
                return;
            }
            call(bean.getRealContacts(), bean.getRealPhone());
        });
    }

    //联系报价人，点击拨号
    private void call(String person, String phone) {
        // Single-item dialog; tapping the item dials phone through CallBiz, and cancel only closes
        // it.
        new MaterialDialog.Builder(this).title("联系报价人（点击拨号）").items(person + "    " + phone)
                .itemsCallback((dialog, itemView, which, text) -> CallBiz.callService(SeekCarDetailActivity.this, phone))
                .negativeText(android.R.string.cancel).show();
    }

    //寻车人联系方式
    public void callService() {
        // Users below identity level 2 are handed to CommonUtils.getIdentityCall instead of seeing
        // the contact.
        if (state < 2) {
            CommonUtils.getIdentityCall(this, state);
            return;
        }
        if (person == null) {
            ToastUtils.builder(this).viewLayout(R.layout.toast_custom).textViewId(R.id.tv).message("寻车人联系方式出错").gravity(Gravity.CENTER).duration(3).show();
            return;
        }
        new MaterialDialog.Builder(this).title(person.getPerson()).content(person.getPhone())
                .positiveText("呼叫").negativeText(android.R.string.cancel).titleGravity(GravityEnum.CENTER)
                .contentGravity(GravityEnum.CENTER).contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.app_blue).negativeColorRes(R.color.text_red)
                .onAny((dialog, which) -> {
                    // Only the positive action dials; any other action just closes the dialog.
                    if (which == DialogAction.POSITIVE)
                        CallBiz.callService(context, person.getPhone());
                }).show();
    }

    public void iQuote() {
        if (state < 2) {
            CommonUtils.getIdentityCall(this, state);
            return;
        }
        // An expired or closed request (canQuote false) gets an OK-only dialog and no navigation.
        if (!canQuote) {
            new MaterialDialog.Builder(this).content("该寻车已过期，无法再报价！")
                    .positiveText(android.R.string.ok).contentGravity(GravityEnum.START)
                    .contentColorRes(android.R.color.black).positiveColorRes(R.color.text_red).show();
            return;
        }
        // Starts the quote screen with request code 661; onActivityResult reloads the list when it
        // returns 771.
        RouterManager.getInstance().build("/seek/IQuoteActivity")
                .withInt("demandId", demandId).withSerializable("bean", bean).navigation(context, 661);
    }

    public void share() {
        popBottomView();
    }

    /**
     * ShareBiz presents the choice; each of its three callbacks maps to one platform passed to
     * shareUrl.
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

    public void shareUrl(SHARE_MEDIA platform) {
        // The link carries demandId as its id parameter; title and description come from the
        // strings setView built.
        UMWeb web = new UMWeb("http://xyz?id=" + demandId);
        web.setTitle("【寻车】" + shareTitle);//标题
        web.setDescription(shareContent);//描述
        new ShareAction(SeekCarDetailActivity.this).withMedia(web).setPlatform(platform).share();
    }

    /**
     * Public detail request: on success the views are filled first, then the response is kept and
     * its first dealer stored as the contact.
     */
    private void postSeekCarDetail() {
        addSubscription(HttpHelper.Builder.builder(service.seekCarDetail(demandId))
                .callback(new HttpBiz<BaseEntity<SeekCarDetail>>() {
                    @Override
                    public void onSuccessful(BaseEntity<SeekCarDetail> bean) {
                        setView(bean.getData());
                        SeekCarDetailActivity.this.bean = bean.getData();
                        // An empty dealer list leaves person unchanged, which is null on the first
                        // load.
                        if (SeekCarDetailActivity.this.bean.getDealerList().size() != 0)
                            person = SeekCarDetailActivity.this.bean.getDealerList().get(0);
                    }
                }).toSubscribe());
    }

    /**
     * Same handling as postSeekCarDetail, against the token-based endpoint used by the my-quote
     * modes.
     */
    private void quoteSeekCarDetail() {
        addSubscription(HttpHelper.Builder.builder(service.quoteSeekCarDetail(CommonUtils.getToken(context), demandId))
                .callback(new HttpBiz<BaseEntity<SeekCarDetail>>() {
                    @Override
                    public void onSuccessful(BaseEntity<SeekCarDetail> bean) {
                        setView(bean.getData());
                        SeekCarDetailActivity.this.bean = bean.getData();
                        if (SeekCarDetailActivity.this.bean.getDealerList().size() != 0)
                            person = SeekCarDetailActivity.this.bean.getDealerList().get(0);
                    }
                }).toSubscribe());
    }

    private void setView(SeekCarDetail bean) {
        // Compares the stored client_id with the request's dealer id to decide ownership.
        isOwer = PreferencesUtils.getInt(context, "client_id") == bean.getDealerId();
        if (bean.getStatus() == 1 || "已过期".equals(bean.getExpiryTimeDescription())) {
            canQuote = false;
        }
        // The bottom bar is shown only to viewers who are not the dealer and not in
        // "myFailedQuote" mode; nothing here hides it again.
        if (PreferencesUtils.getInt(this, "client_id") != bean.getDealerId() && !"myFailedQuote".equals(from)) {
            bottomLL.setVisibility(View.VISIBLE);
        }
        // The car name is both the share title and the label of the view_seek_car analytics event.
        shareTitle = bean.getCarName();
        ViewUtils.setText(carNameTv, shareTitle);
        UmengEventUtils.calcClickEvent(this, "view_seek_car", shareTitle);
        ViewUtils.setText(cityTv, bean.getLocation());
        // Empty configuration or remark hides the whole row instead of showing blank text.
        if (TextUtils.isEmpty(bean.getCarConfiguration())) {
            carConfigLL.setVisibility(View.GONE);
        } else {
            ViewUtils.setText(carConfigTv, bean.getCarConfiguration());
        }
        if (TextUtils.isEmpty(bean.getRemark())) {
            otherLL.setVisibility(View.GONE);
        } else {
            ViewUtils.setText(otherTv, bean.getRemark());
        }
        ViewUtils.setText(areaTv, bean.getArea());
        ViewUtils.setText(issueDateTv, "发布时间：" + DateMathUtils.getDateFormat(bean.getAddDate()));
        ViewUtils.setText(overTimeTv, bean.getExpiryTimeDescription());
        ViewUtils.setText(carColorTv, bean.getColor() + "/" + bean.getInteriorColor());
        // Share text is built line by line: colour, plate city, then guide price if present and
        // expected price, matching what the views show.
        shareContent = "颜色：" + bean.getColor() + "/" + bean.getInteriorColor();
        shareContent += "\n上牌城市：" + bean.getLocation();
        // Prices are divided by 10000 and given the 万 suffix, so 253000 becomes 25.3 before
        // Arith.divide2String formats it; a null guide price hides its row.
        if (Arith.isNull(bean.getPrice())) {
            guidePriceLL.setVisibility(View.GONE);
        } else {
            String num = Arith.divide2String(bean.getPrice(), new BigDecimal(10000));
            ViewUtils.setText(guidePriceTv, num + "万");
            shareContent += "\n指导价：" + num + "万";
        }
        if (!Arith.isNull(bean.getExpectedPrice())) {
            String num = Arith.divide2String(bean.getExpectedPrice(), new BigDecimal(10000));
            ViewUtils.setText(wantPriceTv, num + "万");
            shareContent += "\n期望价：" + num + "万";
        } else {
            ViewUtils.setText(wantPriceTv, "电议");
            shareContent += "\n期望价：电议";
        }
        // Filled only in the my-quote modes and only when a Quote was passed, using that Quote and
        // the stored client nickname.
        if (quote != null && !"common".equals(from)) {
            String price = Arith.divide2String(quote.getQuote(), new BigDecimal(10000));
            ViewUtils.setText(priceTv, price);
            ViewUtils.setText(personTv, PreferencesUtils.getString(this, "client_nick"));
            ViewUtils.setText(addressTv, "车辆所在地：" + quote.getLocation());
            ViewUtils.setText(dateTv, quote.getValidityString());
            // Loads the stored avatar, keeping the current drawable as placeholder and falling
            // back to clientHeader's drawable on error.
            Glide.with(this).asBitmap()
                    .load(PreferencesUtils.getString(context, "client_header"))
                    .skipMemoryCache(false).dontAnimate().error(clientHeader.drawable())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(headerPic.getDrawable()).into(headerPic);
        }
    }

    /**
     * Requests page pageInfo.getPage() with 10 rows; a total of 0 hides the quote section and adds
     * nothing, otherwise the count is shown and the page goes to showDatas.
     */
    private void postQuoteList() {
        addSubscription(HttpHelper.Builder.builder(service.seekCarDetailQuoteList(demandId, pageInfo.getPage(), 10))
                .callback(new HttpBiz<BaseEntity<PageEntity<SeekCarQuoteList>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<SeekCarQuoteList>> bean) {
                        if (bean.getData().getTotal() == 0) {
                            hiddenQuote.setVisibility(View.GONE);
                        } else {
                            hiddenQuote.setVisibility(View.VISIBLE);
                            ViewUtils.setText(quoteCount, "（已有" +
                                    bean.getData().getTotal() + "人报价）");
                            showDatas(bean.getData().getData());
                        }
                    }
                }).toSubscribe());
    }

    private void myQuoteList() {
        // Same handling as postQuoteList, but sends the token plus the map built by params.
        addSubscription(HttpHelper.Builder.builder(service.seekCarDetailQuoteList(CommonUtils.getToken(context), params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<SeekCarQuoteList>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<SeekCarQuoteList>> bean) {
                        if (bean.getData().getTotal() == 0) {
                            hiddenQuote.setVisibility(View.GONE);
                        } else {
                            hiddenQuote.setVisibility(View.VISIBLE);
                            ViewUtils.setText(quoteCount, "（已有" +
                                    bean.getData().getTotal() + "人报价）");
                            showDatas(bean.getData().getData());
                        }
                    }
                }).toSubscribe());
    }

    /**
     * Page, a fixed 10 rows and carDemandId are sent as strings; the map returned by
     * ParamsUtils.checkParams is what goes to the request.
     */
    private Map<String, String> params(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(10));
        params.put("carDemandId", String.valueOf(demandId));
        return ParamsUtils.checkParams(params);
    }

    @Override
    protected BaseAdapter<SeekCarQuoteList> createRecycleViewAdapter() {
        adapter = new QuoteListAdapter(R.layout.adapter_quote_item);
        return adapter;
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return findViewById(R.id.recyclerView);
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return null;
    }

    /**
     * Refresh and load-more use the same mode check; which page is fetched follows pageInfo.
     */
    @Override
    public void onRefresh() {
        if ("common".equals(from)) {
            postQuoteList();
        } else {
            myQuoteList();
        }
    }

    @Override
    public void onLoadMore() {
        if ("common".equals(from)) {
            postQuoteList();
        } else {
            myQuoteList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the screen started by iQuote (request 661) finishes with result 771.
        if (requestCode == 661 && resultCode == 771) {
            if ("common".equals(from)) {
                postQuoteList();
            } else {
                myQuoteList();
            }
        }
    }
}
