/*
 * Shows the user's personal and business certification status and routes taps to the matching
 * certification, viewing or help screens. onCreate binds views, reads the identity value into
 * state and hides sections by it and by the stored isShowIcon flag. onResume fetches the dealer
 * record, and setView turns its status into entry labels, keeps type and status in fields and
 * writes them plus two certification flags to preferences. The click handlers, wired by the view
 * binding, defer to CommonUtils.getIdentityCall when state is below 1 and otherwise route by the
 * saved type and status, which stay 0 until the first response arrives.
 */
package com.belvoro.cssj.personal.authenticate;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.utils.sd.PreferencesUtils;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.utils.CallBiz;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.api.Interface_v2;
import com.belvoro.cssj.personal.helper.AuthenBiz;
import com.belvoro.cssj.personal.model.PersonalInfo;

public class AuthenticationActivity extends BaseActivity{

    private Interface_v2 service;
    /**
     * Both come from the last dealer response and keep the Java default 0 until setView runs, so a
     * tap before the data loads routes as if status and type were 0.
     */
    private int status;
    private int type;
    /**
     * Identity value read once in onCreate; a value below 1 makes each of the four entry handlers
     * call CommonUtils.getIdentityCall instead of navigating.
     */
    private int state;
    /**
     * Public copy of the stored isShowIcon preference; in this class it only decides whether
     * hiddenLL4 is shown.
     */
    public boolean isShowIcon;
    CommonToolbar toolbar;
    TextView personCertified;
    TextView personUnCertified;
    TextView companyCertified;
    TextView companyUnCertified;
    LinearLayout subHidden;
    LinearLayout hiddenLL4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_certified_index);
        // Must precede the toolbar and layout calls below, since the binding is what fills these
        // view fields.
        ButterKnife.bind(this);
        toolbar.setTitleContent("认证信息");
        initBackClickListener(toolbar);
        toolbar.setRightImageResource(R.drawable.call_black_icon);
        service = retrofit.createService(Interface_v2.class);
        state = CommonUtils.getIdentity(this);
        // An identity value of 4 hides the subHidden section; any other value leaves it as the
        // layout sets it.
        if (state== 4){
            subHidden.setVisibility(View.GONE);
        }
        isShowIcon = PreferencesUtils.getBoolean(this,"isShowIcon");
        // Both branches set visibility explicitly, so the section follows the preference rather
        // than the layout default.
        if(isShowIcon==true){
            hiddenLL4.setVisibility(View.VISIBLE);
        }else{
            hiddenLL4.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, so the labels pick up any change made on the certification
        // screens opened from here.
        getDealerData();
    }

    /**
     * 获取经销商信息
     */
    private void getDealerData() {
        addSubscription(HttpHelper.Builder.builder(
                service.dealerData(CommonUtils.getToken(context)))
                .callback(new HttpBiz<BaseEntity<PersonalInfo>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PersonalInfo> response) {
                        // A successful response hands its data to setView, which refreshes the
                        // labels and the saved type and status.
                        setView(response.getData());
                    }
                }).toSubscribe());
    }

    /**
     * Visibility changes accumulate across calls: each case touches only some of the four entries,
     * and views it does not mention keep what an earlier call or the layout gave them. For
     * example, status 2 shows the personal label as 已认证 and the company label as 未通过, status 0
     * shows only the personal certify entry and leaves the company entries untouched, and status 4
     * or any unlisted value changes no view.
     */
    public void setView(PersonalInfo info) {
        // Kept in fields for the click handlers, which use them to choose a route and pass them on
        // as extras.
        type = info.getType();
        status = info.getStatus();
        //按认证状态切换个人与商家认证入口的显示
        switch (status) {
            case 0:
                personUnCertified.setVisibility(View.GONE);
                personCertified.setVisibility(View.VISIBLE);
                break;
            case 1:
                personUnCertified.setVisibility(View.VISIBLE);
                personUnCertified.setText("已认证");
                companyCertified.setVisibility(View.GONE);
                companyUnCertified.setVisibility(View.VISIBLE);
                companyUnCertified.setText("已认证");
                break;
            case 2:
                personUnCertified.setVisibility(View.VISIBLE);
                personUnCertified.setText("已认证");
                companyCertified.setVisibility(View.GONE);
                companyUnCertified.setVisibility(View.VISIBLE);
                companyUnCertified.setText("未通过");
                break;
            case 3:
                personCertified.setVisibility(View.GONE);
                personUnCertified.setVisibility(View.VISIBLE);
                personUnCertified.setText("认证中");
                break;
            case 5:
                personCertified.setVisibility(View.GONE);
                personUnCertified.setVisibility(View.VISIBLE);
                personUnCertified.setText("已认证");
                companyUnCertified.setVisibility(View.GONE);
                companyCertified.setVisibility(View.VISIBLE);
                break;
            case 6:
                personCertified.setVisibility(View.GONE);
                personUnCertified.setVisibility(View.VISIBLE);
                personUnCertified.setText("未通过");
                break;
            case 7:
                personUnCertified.setVisibility(View.VISIBLE);
                personUnCertified.setText("已认证");
                companyCertified.setVisibility(View.GONE);
                companyUnCertified.setVisibility(View.VISIBLE);
                companyUnCertified.setText("认证中");
                break;
             default:
                 break;
        }

        //是否实名认证
        PreferencesUtils.putBoolean(this,"ealNameAuthentication",info.isRealNameAuthentication());
        //是否高级认证
        PreferencesUtils.putBoolean(this,"eniorAuthentication",info.isSeniorAuthentication());
        PreferencesUtils.putInt(this,"userType",info.getType());
        PreferencesUtils.putInt(this,"userStatus",info.getStatus());

    }


    /**
     * 客服电话
     */
    public void call(){
        // Only the positive button dials the number in R.string.service_call; the other button
        // closes the dialog without calling.
        new MaterialDialog.Builder(this)
                .title("客服电话")
                .content(R.string.call_service)
                .positiveText("呼叫")
                .negativeText(android.R.string.cancel)
                .titleGravity(GravityEnum.CENTER)
                .contentGravity(GravityEnum.CENTER)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.app_blue)
                .negativeColorRes(R.color.text_red)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        //拨打电话
                        CallBiz.callService(context, getString(R.string.service_call));
                    }
                })
                .show();
    }


    /**
     * Routes exactly as personUnCertified does, so whichever personal label is visible leads to
     * the same screen with the current status.
     */
    public void personCertified(){
        if (state<1){
            CommonUtils.getIdentityCall(this,state);
        }else {
            //个人认证
            RouterManager.getInstance()
                    .build("/personal/AuthenticationPersonActivity")
                    .withInt("status",status)
                    .navigation(this);
        }

    }

    public void personUnCertified(){
        if (state<1){
            CommonUtils.getIdentityCall(this,state);
        }else {
            //个人认证
            RouterManager.getInstance()
                    .build("/personal/AuthenticationPersonActivity")
                    .withInt("status",status)
                    .navigation(this);
        }

    }

    /**
     * With status 1, where setView shows both labels as 已认证, type 1 opens the company view, type 2
     * the sub-account view, and any other type does nothing. Any other status, for example 5,
     * opens company certification with the current type and status as extras.
     */
    public void dealer(){
        if (state<1){
            CommonUtils.getIdentityCall(this,state);
        }else {
            if (status==1){
                switch (type){
                    //type="1"为商家信息
                    case 1:
                        RouterManager.getInstance().build("/personal/CompanyViewActivity").navigation(this);
                        break;
                    //type="2"为子账户信息
                    case 2:
                        RouterManager.getInstance().build("/personal/SubAccountViewActivity").navigation(this);
                        break;
                }
            }else{
                RouterManager.getInstance()
                        .build("/personal/AuthenticationCompanyActivity")
                        .withInt("type",type)
                        .withInt("status",status)
                        .navigation(this);
            }
        }

    }


    /**
     * Rather than navigating directly, passes a listener to AuthenBiz: its subAccount callback
     * opens a web page about becoming a sub-account, and its person callback opens company
     * certification with the current type and status.
     */
    public void company(){
        if (state<1){
            CommonUtils.getIdentityCall(this,state);
        }else {
            //商家高级认证弹窗
            new AuthenBiz(this,new AuthenBiz.OnSelectedResultListener() {
                @Override
                public void subAccount() {
                    RouterManager.getInstance().build("/others/WebViewActivity")
                            .withString("url","http://www.dealer-portal.example:8080/cssj-module-logistics-web/html5/quicklySon.html")
                            .withBoolean("noDialog",true).withString("topic","快速成为子账号")
                            .navigation(context);
                }

                @Override
                public void person() {
                    //商家认证
                    RouterManager.getInstance()
                            .build("/personal/AuthenticationCompanyActivity")
                            .withInt("type",type)
                            .withInt("status",status)
                            .navigation(context);
                }

            });
        }

    }


}
