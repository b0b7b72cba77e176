/*
 * Shows a fixed list of ItemEntity rows parsed from the "json" intent extra, under the title
 * passed in "title", and has no refresh or paging of its own. Tapping a row opens
 * FenQiApplyActivity with that row's position under request code 0x304. custom(), which the
 * binding class wires to the customRL view, opens CustomActivity under request code 0x295. When
 * that request comes back with result code 0x303, the "custom" string it returns is forwarded to
 * IssueSeekCarActivity as "carArea".
 */
package com.belvoro.cssj.others.area;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.model.ItemEntity;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.adapter.CarAreaAdapter;

import java.util.List;

public class CarAreaActivity extends BaseRecyclerView<ItemEntity> {

    CommonToolbar toolbar;
    RecyclerView recyclerView;
    TextView brandItemName;

    private CarAreaAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_choose);
        // This must run before the toolbar call below, because the binding class is what assigns
        // toolbar, recyclerView and brandItemName.
        ButterKnife.bind(this);
        toolbar.setTitleContent(getIntent().getStringExtra("title"));
        initBackClickListener(toolbar);
        // initListener dereferences adapter, which only createRecycleViewAdapter assigns, so the
        // listener wiring has to wait until this setup has created the adapter.
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        ViewUtils.setText(brandItemName, "自定义区域");
        List<ItemEntity> datas = JSON.parseArray(getIntent().getStringExtra("json"), ItemEntity.class);
        initListener();
        showDatas(datas, true);
    }

    /**
     * Left empty because the rows come only from the intent, so there is nothing to reload.
     */
    @Override
    public void onRefresh() {
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ItemEntity entity = (ItemEntity) adapter.getItem(position);
            // getItem can yield null for a position outside the data. Only the position is passed
            // on, not the entity.
            if (entity == null) return;
            RouterManager.getInstance()
                    .build("/others/FenQiApplyActivity")
                    .withInt("position", position)
                    .withResult()
                    .navigation(context, 0x304);
        });
    }

    public void custom() {
        RouterManager.getInstance()
                .build("/others/CustomActivity")
                .withString("title", getIntent().getStringExtra("title"))
                .navigation(context, 0x295);
    }

    @Override
    protected BaseAdapter<ItemEntity> createRecycleViewAdapter() {
        adapter = new CarAreaAdapter(R.layout.adapter_model_choose_item);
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
    protected void onLoadMore() {
        // All rows arrive at once from the intent, so any load-more request ends paging
        // immediately.
        adapter.loadMoreEnd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned Intent carries the typed text under "custom", and it becomes the "carArea"
        // extra of the next screen.
        if (requestCode == 0x295 && resultCode == 0x303) {
            RouterManager.getInstance()
                    .build("/others/IssueSeekCarActivity")
                    .withString("carArea", data.getStringExtra("custom"))
                    .withResult()
                    .navigation(context, 0x304);
        }
    }
}
