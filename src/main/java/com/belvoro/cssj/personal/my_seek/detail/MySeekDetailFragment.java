/*
 * Shows one car-seeking demand in a header and, below it, a paged list of the quotes received for
 * it. onActivityCreated binds the views, reads the demand id from the arguments, sets up the list
 * and then fires two independent requests: one fills the header through setView, the other fills
 * the quote list. setView also builds shareTitle and shareContent, which the public getters
 * expose. Tapping a quote opens a dialog that dials the quoter. Refresh and load-more both re-run
 * the quote request.
 */
package com.belvoro.cssj.personal.my_seek.detail;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.raltedor.utils.show.ToastUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseFragmentRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.model.SeekCarDetail;
import com.belvoro.cssj.common.model.SeekCarQuoteList;
import com.belvoro.cssj.common.utils.Arith;
import com.belvoro.cssj.common.utils.CallBiz;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.adapter.QuoteListAdapter;
import com.belvoro.cssj.personal.api.Interface_v2;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class MySeekDetailFragment extends BaseFragmentRecyclerView<SeekCarQuoteList> {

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
    LinearLayout hiddenQuote;
    TextView quoteCount;
    RecyclerView recyclerView;

    private Interface_v2 service;
    private QuoteListAdapter adapter;
    /**
     * Stays 0 when no arguments were passed; onActivityCreated treats 0 as "no demand" and sends
     * neither request.
     */
    private int demandId;
    private String shareTitle;
    private String shareContent;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_seek_car_detail;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before anything touches the view fields, since setView and the quote callback
        // write into them.
        ButterKnife.bind(this, fragmentView);
        service = retrofit.createService(Interface_v2.class);
        if (getArguments() != null) {
            // Reads the same "params" key that newInstance writes.
            demandId = getArguments().getInt("params");
        }
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        // Both requests are keyed by demandId and run in parallel, so the header and the quote
        // list can arrive in either order.
        if (demandId != 0) {
            postSeekCarDetail();
            postQuoteList();
        } else {
            ToastUtils.show(getActivity(), "请求错误！");
        }
        // initListener dereferences adapter, which is only assigned in createRecycleViewAdapter,
        // so that must already have run by this point.
        initListener();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SeekCarQuoteList item = (SeekCarQuoteList) adapter.getItem(position);
            if (getActivity() == null || item == null) {
                return;
            }
            call(item);
        });
    }

    /**
     * The dialog has a single entry, contact name and phone joined by four spaces. Picking it
     * hands the phone to CallBiz.callService; cancel only closes the dialog.
     */
    private void call(SeekCarQuoteList item) {
        if (getActivity() == null) {
            return;
        }
        new MaterialDialog.Builder(getActivity())
                .title("联系报价人（点击拨号）")
                .items(new CharSequence[]{item.getContacts() + "    " + item.getPhone()})
                .itemsCallback((dialog, itemView, position, text) -> CallBiz.callService(getActivity(), item.getPhone()))
                .negativeText(android.R.string.cancel)
                .show();
    }

    /**
     * Stores the id under "params", the key onActivityCreated reads back.
     */
    public static MySeekDetailFragment newInstance(int demandId) {
        MySeekDetailFragment fragment = new MySeekDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("params", demandId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void postSeekCarDetail() {
        addSubscription(HttpHelper.Builder.builder(service.seekCarDetail(demandId))
                .callback(new HttpBiz<BaseEntity<SeekCarDetail>>() {
                    @Override
                    public void onSuccessful(BaseEntity<SeekCarDetail> data) {
                        setView(data.getData());
                    }
                })
                .toSubscribe());
    }

    /**
     * Fills the header from the server record. The configuration, remark and guide-price rows are
     * hidden when their value is empty. Prices are divided by 10000 and suffixed with 万; for
     * example 256800 becomes 25.68 before Arith formats it. A missing expected price shows "电议"
     * instead.
     */
    private void setView(SeekCarDetail item) {
        ViewUtils.setText(carNameTv, item.getCarName());
        shareTitle = item.getCarName();
        ViewUtils.setText(cityTv, item.getLocation());
        if (TextUtils.isEmpty(item.getCarConfiguration())) {
            carConfigLL.setVisibility(View.GONE);
        } else {
            ViewUtils.setText(carConfigTv, item.getCarConfiguration());
        }
        if (TextUtils.isEmpty(item.getRemark())) {
            otherLL.setVisibility(View.GONE);
        } else {
            ViewUtils.setText(otherTv, item.getRemark());
        }
        ViewUtils.setText(areaTv, item.getArea());
        ViewUtils.setText(issueDateTv, "发布时间：" + DateMathUtils.getDateFormat(item.getAddDate()));
        ViewUtils.setText(overTimeTv, item.getExpiryTimeDescription());
        ViewUtils.setText(carColorTv, item.getColor() + "/" + item.getInteriorColor());
        // shareContent is started here and extended by the two price branches below, so its final
        // order is colour, city, guide price if present, then expected price.
        shareContent = "颜色：" + item.getColor() + "/" + item.getInteriorColor() + "\n上牌城市：" + item.getLocation();
        if (Arith.isNull(item.getPrice())) {
            guidePriceLL.setVisibility(View.GONE);
        } else {
            String guide = Arith.divide2String(item.getPrice(), new BigDecimal(10000));
            ViewUtils.setText(guidePriceTv, guide + "万");
            shareContent += "\n指导价：" + guide + "万";
        }

        if (!Arith.isNull(item.getExpectedPrice())) {
            String want = Arith.divide2String(item.getExpectedPrice(), new BigDecimal(10000));
            ViewUtils.setText(wantPriceTv, want + "万");
            shareContent += "\n期望价：" + want + "万";
        } else {
            ViewUtils.setText(wantPriceTv, "电议");
            shareContent += "\n期望价：电议";
        }
    }

    /**
     * Returns null until the detail request has succeeded and setView has run.
     */
    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    /**
     * The page number comes from pageInfo at call time, so refresh and load-more fetch whichever
     * page the base class has set.
     */
    private void postQuoteList() {
        addSubscription(HttpHelper.Builder.builder(service.mySeekCarDetailQuoteList(CommonUtils.getToken(getActivity()), params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<SeekCarQuoteList>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<SeekCarQuoteList>> data) {
                        // When the total is 0, the whole quote section is hidden and showDatas is
                        // not called for this response.
                        if (data.getData().getTotal() == 0) {
                            hiddenQuote.setVisibility(View.GONE);
                        } else {
                            hiddenQuote.setVisibility(View.VISIBLE);
                            ViewUtils.setText(quoteCount, "（已有" + data.getData().getTotal() + "人报价）");
                            showDatas(data.getData().getData());
                        }
                    }
                })
                .toSubscribe());
    }

    /**
     * Request body: the current page, a fixed page size of 10 and the demand id, passed through
     * ParamsUtils.checkParams before sending.
     */
    private Map<String, String> params(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(10));
        map.put("carDemandId", String.valueOf(demandId));
        return ParamsUtils.checkParams(map);
    }

    @Override
    public void onRefresh() {
        postQuoteList();
    }

    /**
     * Uses the same request as refresh; only pageInfo's page tells the two apart.
     */
    @Override
    public void onLoadMore() {
        postQuoteList();
    }

    @Override
    protected BaseAdapter<SeekCarQuoteList> createRecycleViewAdapter() {
        adapter = new QuoteListAdapter(R.layout.adapter_quote_item);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return (SwipeRefreshLayout) fragmentView.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return (RecyclerView) fragmentView.findViewById(R.id.recyclerView);
    }
}
