/*
 * Shows a paged list of activity entries fetched from the v2 service inside the shared
 * recycler-view base screen, with a red toolbar and status bar. onCreate binds views, builds the
 * service, lets the base class set up the list, refresh and load-more, attaches the item click
 * handler and then issues the first request. Refresh and load-more both re-run the same request,
 * so which page arrives depends on pageInfo at the time of the call. Tapping an item opens its
 * link in the web view route, and the toolbar's right text opens a fixed help page.
 */
package com.belvoro.cssj.others.mqc;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.utils.StatusBarUtils;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.adapter.MQCAdapter;
import com.belvoro.cssj.others.api.Interface_v2;
import com.belvoro.cssj.others.model.MiaoQCEntity;

import java.util.List;

public class MQCActivity extends BaseRecyclerView<MiaoQCEntity> {

    /**
     * Assigned by the view binding during ButterKnife.bind, so every toolbar call in onCreate must
     * come after that bind.
     */
    CommonToolbar toolbar;

    private Interface_v2 service;
    private MQCAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mqc);
        ButterKnife.bind(this);
        toolbar.setTitleContent("秒抢车");
        toolbar.setRightText("规则说明");
        initBackClickListener(toolbar);
        toolbar.setTitleLineVisible(false);
        toolbar.setLeftImageResource(R.drawable.left_back_white);
        toolbar.getFrame().setBackgroundColor(getResources().getColor(R.color.red2));
        toolbar.setTitleColor(getResources().getColor(R.color.white));
        StatusBarUtils.setWindowStatusBarColor(this,R.color.red2);


        // Created before activityList runs so that the first request has a service to call.
        service = retrofit.createService(Interface_v2.class);

        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();

        // initListener dereferences adapter, which is assigned only in createRecycleViewAdapter,
        // so it has to stay after the base-class setup calls above.
        initListener();

        activityList();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MiaoQCEntity entity = adapter1.getItem(position);
            if (entity == null) {
                return;
            }
            // Only links that are non-empty and carry a query string are opened; tapping an item
            // whose link lacks '?' does nothing.
            if (!TextUtils.isEmpty(entity.getLinkUrl())&&entity.getLinkUrl().contains("?")){
                RouterManager.getInstance().build("/others/WebViewActivity")
                        .withString("url", entity.getLinkUrl())
                        .withBoolean("noDialog", false)
                        .withString("topic", entity.getActivityName())
                        .navigation(context);
            }
        });
    }
    /**
     * Requests page pageInfo.getPage() with a fixed page size of 10, both sent as strings; a null
     * response entity leaves the list untouched.
     */
    private void activityList() {
        addSubscription(HttpHelper.Builder
                .builder(service.activityList(String.valueOf(pageInfo.getPage()),"10"))
                .callback(new HttpBiz<BaseEntity<List<MiaoQCEntity>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<List<MiaoQCEntity>> entity) {
                       if (entity!=null){
                           showDatas(entity.getData());
                       }
                    }
                }).toSubscribe());
    }

    /**
     * Invoked from the toolbar's right text through the view binding; unlike item clicks it passes
     * noDialog as true.
     */
    public void help(){
        RouterManager.getInstance().build("/others/WebViewActivity")
                .withString("url", "http://www.dealer.example:8080/module-logistics-web/html5/secondCar.html")
                .withBoolean("noDialog", true)
                .withString("topic", "秒抢车流程")
                .navigation(this);
    }

    @Override
    protected BaseAdapter<MiaoQCEntity> createRecycleViewAdapter() {
        adapter = new MQCAdapter(R.layout.adapter_miaoqc_item);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    public void onRefresh() {
        activityList();
    }

    @Override
    public void onLoadMore() {
        activityList();
    }
}
