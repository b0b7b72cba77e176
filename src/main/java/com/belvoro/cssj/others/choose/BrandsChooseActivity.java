/*
 * Shows an alphabetically indexed list of car brands and routes a tapped brand onward. The
 * carSpecificationId intent extra picks the path. When it is 0 or missing, the screen loads every
 * brand and opens the category chooser for a result. Otherwise it loads only that specification's
 * brands and opens the series chooser, passing the id along. The activity registers itself with
 * the shared ActivityStackManager, and CarTypeChooseActivity later uses that registration to close
 * it.
 */
package com.belvoro.cssj.others.choose;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpCallback;
import com.raltedor.http.core.HttpHelper;
import com.belvoro.cssj.common.adapter.AllBrandsAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.manager.ActivityStackManager;
import com.belvoro.cssj.common.model.AllBrands;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.BrandsEntity;
import com.belvoro.cssj.common.utils.BrandsBiz;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.api.Interface_v2;

import java.lang.ref.WeakReference;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

public class BrandsChooseActivity extends BaseActivity {

    CommonToolbar toolbar;
    IndexableLayout indexableLayout;

    private AllBrandsAdapter adapter;
    private Interface_v2 service;
    private int carSpecificationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brands_choose);

        // Binding must follow setContentView because the generated binding looks the views up in
        // the inflated layout; toolbar and indexableLayout stay null until this runs.
        ButterKnife.bind(this);

        toolbar.setTitleContent("选择品牌");
        initBackClickListener(toolbar);

        service = retrofit.createService(Interface_v2.class);
        // A missing extra reads as 0, which both the click handler and pushDatas treat as "no
        // specification chosen yet".
        carSpecificationId = getIntent().getIntExtra("carSpecificationId", 0);
        initIndexable();
        // Only a weak reference is stored, so the stack manager does not keep a destroyed activity
        // alive.
        ActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
    }

    private void initIndexable() {
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AllBrandsAdapter(this);
        indexableLayout.setAdapter(adapter);
        indexableLayout.setOverlayStyle_Center();
        indexableLayout.setCompareMode(0);

        // The branch repeats the one in pushDatas, so the list that is shown and the route taken
        // always agree on whether a specification id is present.
        adapter.setOnItemContentClickListener(((view, originalPosition, currentPosition, entity) -> {
            if (carSpecificationId == 0) {
                // Without a specification, the category chooser is opened for a result with
                // request code 771, carrying the brand id and name.
                RouterManager.getInstance().build("/others/CarCategoryChooseActivity")
                        .withResult()
                        .withString("carBrandId", entity.getId())
                        .withString("carBrandName", entity.getName())
                        .navigation(context, 771);
            } else {
                // With a specification, both ids go to the series chooser, and it forwards them to
                // the car type step.
                RouterManager.getInstance().build("/others/SeriesChooseActivity")
                        .withString("carBrandId", entity.getId())
                        .withInt("carSpecificationId", carSpecificationId)
                        .navigation(context);
            }
        }));
        // Called last, after adapter is assigned, because both success callbacks write into
        // adapter.
        pushDatas();
    }

    private void pushDatas() {
        if (carSpecificationId == 0) {
            addSubscription(HttpHelper.Builder.builder(service.carBrands(CommonUtils.getToken(context)))
                    .callback(new HttpCallback<BaseEntity<List<AllBrands>>>() {
                        @Override
                        public void onSuccess(BaseEntity<List<AllBrands>> obj) {
                            // BrandsBiz.getDatas turns the server's AllBrands list into the
                            // BrandsEntity rows the indexed adapter needs; the completion callback
                            // passed to setDatas does nothing.
                            List<BrandsEntity> datas = BrandsBiz.getDatas(obj.getData());
                            adapter.setDatas(datas, datas1 -> {

                            });
                        }
                    }).toSubscribe());
        } else {
            // Same conversion as the branch above, but the request is narrowed by
            // carSpecificationId.
            addSubscription(HttpHelper.Builder.builder(service.carTypeId2Brands(CommonUtils.getToken(context), carSpecificationId))
                    .callback(new HttpCallback<BaseEntity<List<AllBrands>>>(){
                        @Override
                        public void onSuccess(BaseEntity<List<AllBrands>> obj) {
                            final List<BrandsEntity> datas = BrandsBiz.getDatas(obj.getData());
                            adapter.setDatas(datas, datas1 -> {

                            });
                        }
                    }).toSubscribe());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same class-based killActivity call that CarTypeChooseActivity uses to close
        // this screen from further along the chain.
        ActivityStackManager.getInstance().killActivity(BrandsChooseActivity.class);
    }
}
