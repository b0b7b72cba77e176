/*
 * Lists financial products, page by page, for a loan amount and repayment term taken from the
 * intent. onCreate sets up the list, pull-to-refresh and load-more support from the base class,
 * reads the extras, and starts a fetch when the term is non-zero. Refresh, load-more and the first
 * fetch all go through post, which sends the page number currently held by the inherited pageInfo.
 * Tapping a product opens the apply screen with that product's id and name and expects a result
 * back.
 */
package com.belvoro.cssj.others.instalment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.adapter.ProductAdapter;
import com.belvoro.cssj.others.api.Interface_v2;
import com.belvoro.cssj.others.model.YfStageProduct;

import java.util.HashMap;
import java.util.Map;

public class ProductsActivity extends BaseRecyclerView<YfStageProduct> {

    CommonToolbar toolbar;
    private Interface_v2 service;
    private String carDkje;
    private int carHknx;
    /**
     * Assigned only in createRecycleViewAdapter, so that must have been called before initListener
     * dereferences it.
     */
    private ProductAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        ButterKnife.bind(this);
        toolbar.setTitleContent("金融产品");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);

        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        carDkje = getIntent().getStringExtra("carDkje");
        // A missing term extra gives 0, which suppresses the first fetch below; carDkje may be
        // null if its extra is absent.
        carHknx = getIntent().getIntExtra("carHknx", 0);

        initListener();
        if (carHknx != 0) {
            post();
        }
    }

    private void initListener() {
        // Items that come back null are skipped. The product id and name are passed under the keys
        // productId and productName.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            YfStageProduct fl = (YfStageProduct) adapter.getItem(position);
            if (fl == null) {
                return;
            }
            RouterManager.getInstance().build("/others/FenQiApplyActivity")
                    .withInt("productId", fl.getpId())
                    .withString("productName", fl.getProductName())
                    .withResult().navigation(context);
        });
    }

    private void post() {
        addSubscription(HttpHelper.Builder.builder(
                service.productList(CommonUtils.getToken(context),
                        params(pageInfo.getPage()))
        ).callback(new HttpBiz<BaseEntity<PageEntity<YfStageProduct>>>() {

            @Override
            public void onSuccessful(BaseEntity<PageEntity<YfStageProduct>> entityBaseEntity) {
                // The response wraps a page entity, whose own getData yields the item list handed
                // to the base class.
                showDatas(entityBaseEntity.getData().getData());
            }
        }).toSubscribe());
    }

    /**
     * Builds the query for one page. For example, page 2 with a three-year term gives
     * money=carDkje, payType="3", page="2" and rows="10". The map then goes through
     * ParamsUtils.checkParams before it is sent.
     */
    private Map<String, String> params(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("money", carDkje);
        map.put("payType", String.valueOf(carHknx));
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(map);
    }

    @Override
    protected BaseAdapter<YfStageProduct> createRecycleViewAdapter() {
        adapter = new ProductAdapter(R.layout.adapter_product_item);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return findViewById(R.id.recyclerView);
    }

    /**
     * Both refresh and load-more simply re-run post; which page is sent depends on the inherited
     * pageInfo at that moment.
     */
    @Override
    public void onRefresh() {
        post();
    }

    @Override
    public void onLoadMore() {
        post();
    }
}
