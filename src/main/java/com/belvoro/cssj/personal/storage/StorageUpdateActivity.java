/*
 * Drives the form for creating or changing an outbound request. An orderId of 0 means a new
 * request; any other value loads the existing detail and restores its vehicle. Dealer and vehicle
 * come back from two picker screens through onActivityResult, keyed by request and result codes,
 * and are held in dealer and vin until submit validates them, asks for confirmation and posts the
 * add or edit call built from commitParams. Back goes through a discard-confirmation dialog.
 */
package com.belvoro.cssj.personal.storage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.raltedor.utils.show.ToastUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.api.Interface_v2;
import com.belvoro.cssj.personal.model.ChoiceDealerEntity;
import com.belvoro.cssj.personal.model.ChoiceVinEntity;
import com.belvoro.cssj.personal.model.StorageDetailEntity;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class StorageUpdateActivity extends BaseActivity {

    CommonToolbar toolbar;
    TextView dealerNameTv;
    TextView vinTv;
    TextView carNameTv;
    TextView carColorTv;
    TextView carConfigTv;
    EditText remarkEt;

    private Interface_v2 service;
    /**
     * Zero marks a new request; it decides the title, whether the detail is loaded, which endpoint
     * submit uses and whether an id parameter is sent.
     */
    private int orderId;
    private ChoiceDealerEntity dealer;
    /**
     * Filled either by the vehicle picker or, in edit mode, by setView with only its stock id set.
     */
    private ChoiceVinEntity vin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_storage);
        ButterKnife.bind(this);
        service = retrofit.createService(Interface_v2.class);

        orderId = getIntent().getIntExtra("orderId",0);

        if (orderId == 0){
            toolbar.setTitleContent("添加出库申请");
        }else {
            toolbar.setTitleContent("修改出库申请");
            postDetail();
        }
        initBackClickListener(toolbar);
    }


    /**
     * Back does not finish here; the dialog in exit decides.
     */
    @Override
    public void onBackPressed() {
        exit();
    }

    private void exit(){
        new MaterialDialog.Builder(this)
                .content("退出编辑将会丢失您当前输入的内容，是否退出？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    // onAny fires for every button, so only the positive one is checked; cancel
                    // just closes the dialog and keeps the form.
                    if (which == DialogAction.POSITIVE){
                        finish();
                    }
                }).show();
    }

    public void chooseDealer(){
        // Request code 662 pairs with result code 772 in onActivityResult; changing either side
        // breaks the dealer round trip.
        RouterManager.getInstance().build("/personal/ChoiceDealerActivity").navigation(this,662);
    }


    public void chooseVin(View view) {
        // Request code 663 pairs with result code 773 for the vehicle pick.
        RouterManager.getInstance().build("/personal/ChoiceVinActivity").navigation(this,663);
    }


    public void submit(){


        // Checks run dealer first, then vehicle. In edit mode setView restores only the vehicle,
        // so the dealer still has to be picked before submit gets past here.
        if (dealer == null){
            ToastUtils.show(this,"请选择经销商");
            return;
        }

        if (vin == null){
            ToastUtils.show(this,"请选择车架号");
            return;
        }

        new MaterialDialog.Builder(this)
                .content("确定出库申请？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE){
                        if (orderId == 0){
                            addCommit();
                        }else {
                            editCommit();
                        }
                    }
                }).show();


    }




    private void postDetail(){
        addSubscription(HttpHelper.Builder.builder(service.outStockDetail(CommonUtils.getToken(context),orderId))
                .callback(new HttpBiz<BaseEntity<StorageDetailEntity>>() {
                    @Override
                    public void onSuccessful(BaseEntity<StorageDetailEntity> data) {
                        setView(data.getData());
                    }
                }).toSubscribe());
    }

    public void setView(StorageDetailEntity result){
        // Only the stock id is copied into the new vin, which is all commitParams reads from it;
        // the vehicle texts come from result directly instead of through setChooseResult, and the
        // dealer label and remark are left as they are.
        vin = new ChoiceVinEntity();
        vin.setStockId(result.getStockId());
        ViewUtils.setText(vinTv,result.getVin());
        ViewUtils.setText(carNameTv,result.getCarName());
        ViewUtils.setText(carColorTv,result.getColor());
        ViewUtils.setText(carConfigTv,result.getCarConfig());
    }



    private void addCommit() {
        // On success the returned data string is shown and the activity finishes directly,
        // skipping the discard dialog in exit.
        addSubscription(HttpHelper.Builder.builder(service.addOutStock(CommonUtils.getToken(context),
                commitParams()))
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> data) {
                        ToastUtils.show(StorageUpdateActivity.this.context,data.getData());
                        StorageUpdateActivity.this.finish();
                    }
                }).toSubscribe());
    }

    private void editCommit() {
        addSubscription(HttpHelper.Builder.builder(service.editOutStock(CommonUtils.getToken(context),
                commitParams()))
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> data) {
                        ToastUtils.show(StorageUpdateActivity.this.context,data.getData());
                        StorageUpdateActivity.this.finish();
                    }
                }).toSubscribe());
    }

    private Map<String, String> commitParams() {

        Map<String, String> params = new HashMap<>();

        // id is sent only when editing; for example orderId 15 adds id = "15", while a new request
        // sends just dealerId, stockId and remark.
        if (orderId != 0){
            params.put("id",String.valueOf(orderId));
        }
        // dealer and vin are non-null here because submit returns early otherwise.
        params.put("dealerId", String.valueOf(dealer.getId()));
        params.put("stockId", String.valueOf(vin.getStockId()));
        params.put("remark", ViewUtils.getViewValue(remarkEt));

        return ParamsUtils.checkParams(params);
    }



    private void setChooseResult(){
        ViewUtils.setText(vinTv,vin.getVin());
        ViewUtils.setText(carNameTv,vin.getCarName());
        ViewUtils.setText(carColorTv,vin.getColor());
        ViewUtils.setText(carConfigTv,vin.getCarConfig());
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request and result code must match; any other result, such as a cancelled picker,
        // leaves the current selection untouched.
        if (requestCode == 662 && resultCode == 772){
            // A result without a dealer extra sets dealer to null, so submit will ask for a dealer
            // again while the label keeps its old text.
            dealer = (ChoiceDealerEntity) data.getSerializableExtra("dealer");
            if (dealer != null){
                ViewUtils.setText(dealerNameTv,dealer.getName());
            }
        }

        if (requestCode == 663 && resultCode == 773){
            // A picked vehicle replaces any vin built by setView, and its stock id is what
            // commitParams then sends.
            vin = (ChoiceVinEntity) data.getSerializableExtra("vin");
            if (vin != null){
               setChooseResult();
            }
        }
    }
}
