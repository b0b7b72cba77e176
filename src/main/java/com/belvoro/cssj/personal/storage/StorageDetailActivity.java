/*
 * Shows one outbound request read-only. onCreate binds the views, creates the API service, reads
 * orderId from the launching intent and requests the detail. The success callback passes the
 * payload to setView, which copies each field into its text view.
 */
package com.belvoro.cssj.personal.storage;

import android.os.Bundle;
import android.widget.TextView;

import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.api.Interface_v2;
import com.belvoro.cssj.personal.model.StorageDetailEntity;

@SuppressWarnings("unused")
public class StorageDetailActivity extends BaseActivity {

    CommonToolbar toolbar;
    TextView storeOrderTv;
    TextView storeDateTv;
    TextView storeStatusTv;
    TextView storeDealerTv;
    TextView storeCarNameTv;
    TextView storeVinTv;
    TextView storeColorTv;
    TextView storeParamsTv;
    TextView storeRemarkTv;

    private Interface_v2 service;
    private int orderId;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_detail);
        ButterKnife.bind(this);

        toolbar.setTitleContent("出库申请详情");
        initBackClickListener(toolbar);

        // retrofit is inherited from BaseActivity; the service must exist before postDetail below
        // uses it.
        service = retrofit.createService(Interface_v2.class);

        // An absent extra yields 0, and the request is still sent with that id.
        orderId = getIntent().getIntExtra("orderId",0);
        postDetail();

    }


    private void postDetail(){
        // The call sends the stored token and orderId; onSuccessful unwraps the BaseEntity
        // envelope and hands its data to setView, and no other callback is overridden here.
        addSubscription(HttpHelper.Builder.builder(service.outStockDetail(CommonUtils.getToken(context),orderId))
                .callback(new HttpBiz<BaseEntity<StorageDetailEntity>>() {
                    @Override
                    public void onSuccessful(BaseEntity<StorageDetailEntity> data) {
                        setView(data.getData());
                    }
                }).toSubscribe());
    }



    public void setView(StorageDetailEntity result){
        ViewUtils.setText(storeOrderTv,result.getApplyCode());
        ViewUtils.setText(storeStatusTv,result.getStatusString());
        ViewUtils.setText(storeDealerTv,result.getDealerName());
        ViewUtils.setText(storeCarNameTv,result.getCarName());
        ViewUtils.setText(storeVinTv,result.getVin());
        ViewUtils.setText(storeColorTv,result.getColor());
        ViewUtils.setText(storeParamsTv,result.getCarConfig());
        ViewUtils.setText(storeRemarkTv,result.getRemark());
        // The date is formatted only when present, so a null apply time leaves storeDateTv with
        // whatever text the layout gives it, while the other values go to ViewUtils as they are.
        if (result.getApplyTime() != null){
            ViewUtils.setText(storeDateTv,DateMathUtils.getDateFormat(result.getApplyTime()));
        }

    }
}
