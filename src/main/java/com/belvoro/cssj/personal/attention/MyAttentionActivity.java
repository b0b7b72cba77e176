/*
 * Shows the signed-in user's followed dealers in an index-bar list and opens a dealer's detail
 * screen on tap. onCreate binds the views, creates the Interface_v2 service and sets up the
 * IndexableLayout with its adapter and click handler. onResume then requests the list with the
 * user's token, converts the response through BrandsBiz.getDatas2 and hands it to the adapter.
 * Because the request sits in onResume, the list is fetched again each time the screen comes back
 * to the foreground.
 */
package com.belvoro.cssj.personal.attention;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpCallback;
import com.raltedor.http.core.HttpHelper;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.model.AttentionEntity;
import com.belvoro.cssj.common.model.BaseAttention;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.utils.BrandsBiz;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.adapter.MyAttentionAdapter;
import com.belvoro.cssj.personal.api.Interface_v2;

import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

public class MyAttentionActivity extends BaseActivity {

    /**
     * Created in onCreate, which the activity lifecycle runs before onResume, so it is ready when
     * myAttentionList first uses it.
     */
    private Interface_v2 service;
    private MyAttentionAdapter adapter;

    /**
     * Package-private and null until the generated view binding assigns them during the bind call
     * in onCreate.
     */
    CommonToolbar toolbar;
    IndexableLayout indexableLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brands_choose);
        // Must come before the toolbar call on the next line, since the binding is what fills the
        // view fields.
        ButterKnife.bind(this);
        toolbar.setTitleContent("我的关注");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        initIndexable();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than once in onCreate refreshes the list when the user returns,
        // for example from a dealer detail screen.
        myAttentionList();
    }


    private void initIndexable() {
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAttentionAdapter(this);
        indexableLayout.setAdapter(adapter);
        indexableLayout.setOverlayStyle_Center();
        indexableLayout.setCompareMode(IndexableLayout.MODE_FAST);
        adapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {

            // The tapped entry's getBeAttentionId value is sent as the dealerId extra, so a
            // followed item's id is used directly as the dealer id.
            RouterManager.getInstance().build("/personal/CompanyDetailActivity").withInt("dealerId",entity.getBeAttentionId()).navigation(context);
        });
    }


    /**
     * 我的关注列表
     */
    private void myAttentionList(){
        addSubscription(HttpHelper.Builder.builder(
                service.myAttentionList(CommonUtils.getToken(context)))
                .callback(new HttpCallback<BaseEntity<List<BaseAttention>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<BaseAttention>> response) {
                        List<AttentionEntity> list = BrandsBiz.getDatas2(response.getData());
                        // Replaces the adapter's data with the converted list; the header callback
                        // passed here does nothing.
                        adapter.setDatas(list, header -> {});
                    }
                }).toSubscribe());
    }





}
