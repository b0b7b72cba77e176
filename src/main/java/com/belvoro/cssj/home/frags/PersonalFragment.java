/*
 * Drives the personal profile page: the name, company, certification badges, post counts, avatar
 * and message icon, and where taps on its rows lead. onActivityCreated binds the views, sets up
 * the toolbar, creates the Interface_v2 service and subscribes to RxEntity events that switch the
 * message icon. Each onResume first fills the page from values stored in preferences. When a token
 * exists it also fetches fresh data, and setView writes that data to both the views and
 * preferences. Most click handlers compare CommonUtils.getIdentity with a minimum for that screen,
 * then either route to a path or pass the identity to CommonUtils.getIdentityCall.
 */
package com.belvoro.cssj.home.frags;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.annotation.BindView;
import com.raltedor.butterknife.annotation.OnClick;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.rxjava.bus.RxBus;
import com.raltedor.utils.sd.PreferencesUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.base.BaseFragment;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.RxEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.Constance;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.utils.LoginBiz;
import com.belvoro.cssj.common.views.CircleImageView;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.home.R;
import com.belvoro.cssj.home.api.Interface_v2;
import com.belvoro.cssj.personal.model.PersonalInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Relies on BaseFragment for fragmentView, retrofit and addSubscription, which are used below but
 * not declared here.
 */
public class PersonalFragment extends BaseFragment {
    @BindView(R.id.commonToolbar)
    CommonToolbar toolbar;

    @BindView(R.id.ic_header)
    CircleImageView clientHeader;

    @BindView(R.id.true_name)
    TextView trueName;

    @BindView(R.id.company_name)
    TextView companyName;

    @BindView(R.id.code_img)
    ImageView codeImg;

    @BindView(R.id.tv_my_buy_source_post)
    TextView mySourceCount;

    @BindView(R.id.tv_my_buy_car_post)
    TextView myDemandCount;

    @BindView(R.id.tv_my_buy_car_quote)
    TextView myQuoteCount;

    @BindView(R.id.tv_my_buy_car_follow)
    TextView myAttentionCount;

    /**
     * Shown or hidden by initView from the stored isSale value and the identity level.
     */
    @BindView(R.id.liner_4)
    LinearLayout isSaleLL;

    /**
     * Shown or hidden once in onActivityCreated from the host activity's isShowIcon flag.
     */
    @BindView(R.id.liner_5)
    LinearLayout hiddenLL4;


    /**
     * These six certification views are always set together by viewAuthen: an image, a label and a
     * point marker for the person, and the same three for the company.
     */
    @BindView(R.id.authentication_img)
    ImageView personCertifiedImg;

    @BindView(R.id.authentication_tv)
    TextView personCertifiedTv;

    @BindView(R.id.authentication_point)
    ImageView personCertifiedPoint;

    @BindView(R.id.company_img)
    ImageView companyCertifiedImg;

    @BindView(R.id.company_tv)
    TextView companyCertifiedTv;

    @BindView(R.id.company_point)
    ImageView companyCertifiedPoint;

    /**
     * Must be set before getDealerData runs. It is set in onActivityCreated, which the fragment
     * lifecycle runs before onResume.
     */
    private Interface_v2 service;

    @Override
    public int fragmentLayout() {
        return R.layout.fragment_client;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Must come before every field access below, or toolbar and the other bound views would
        // still be null.
        ButterKnife.bind(this, fragmentView);

        toolbar.getTitleView().setTextColor(getResources().getColor(R.color.black));
        toolbar.setTitleContent("我的");

        service = retrofit.createService(Interface_v2.class);


        toolbar.setLeftImageButtonVisible(false);
        // Sets the starting icon from the global flag. Later changes arrive through the rxMsg
        // subscription.
        if (Constance.HAS_NEWMSG) {
            toolbar.setRightImage2Resource(R.drawable.client_message_new);
        } else {
            toolbar.setRightImage2Resource(R.drawable.client_message);
        }

        // The host must be a Home_MainActivity or this cast throws. A null activity passes the
        // cast and falls into the visible branch.
        Home_MainActivity mainActivity = (Home_MainActivity) getActivity();

        // The row is hidden only when an activity is present and its isShowIcon is false. In every
        // other case it is shown.
        if (mainActivity != null && !mainActivity.isShowIcon) {
            hiddenLL4.setVisibility(View.GONE);
            hiddenLL4.setVisibility(View.GONE);
        } else {
            hiddenLL4.setVisibility(View.VISIBLE);
            hiddenLL4.setVisibility(View.VISIBLE);
        }
        toolbar.setRightImageResource(R.drawable.setting_icon);

        // Subscribing here rather than in onResume means returning to the page does not add
        // another subscription.
        rxMsg();
    }


    @Override
    public void onResume() {
        super.onResume();
        // initView runs first so cached values appear at once. In the logged-out branch, the login
        // text then replaces the nickname initView wrote into trueName.
        initView();

        // An empty or missing token counts as logged out: the company name and code image are
        // hidden and no request is made.
        if (!TextUtils.isEmpty(CommonUtils.getToken(getActivity()))) {
            companyName.setVisibility(View.VISIBLE);
            codeImg.setVisibility(View.VISIBLE);
            getDealerData();
        } else {
            companyName.setVisibility(View.GONE);
            codeImg.setVisibility(View.GONE);
            ViewUtils.setText(trueName, "登录/注册");
        }

    }


    /**
     * Fills the page from preferences only, with no network call. It returns early when the
     * fragment is not attached, because every read needs getActivity().
     */
    private void initView() {

        if (getActivity() == null) {
            return;
        }

        ViewUtils.setText(trueName, PreferencesUtils.getString(getActivity(), "client_nick"));
        // The company name is written only at identity 3 or higher. At lower levels the view keeps
        // whatever text it already had.
        if (CommonUtils.getIdentity(getActivity()) >= 3) {
            ViewUtils.setText(companyName, PreferencesUtils.getString(getActivity(), "client_name"));
        }

        // Example: isSale 0 with identity 2 shows the row. isSale 1 hides it at any identity, and
        // so does identity 1 whatever isSale is.
        if (PreferencesUtils.getInt(getActivity(), "isSale") != 1 && CommonUtils.getIdentity(getActivity()) >= 2) {
            isSaleLL.setVisibility(View.VISIBLE);
        } else {
            isSaleLL.setVisibility(View.GONE);
        }

        show();


        // Using the avatar's current drawable as the placeholder keeps the old picture visible
        // while loading. If the load fails, the default header image is shown instead.
        Glide.with(this)
                .asBitmap()
                .load(PreferencesUtils.getString(getActivity(), "client_header"))
                .skipMemoryCache(false)
                .dontAnimate() // 不要动画
                .error(R.drawable.client_header_default) // 错误占位
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(clientHeader.getDrawable()) // 占位图
                .into(clientHeader);

    }

    /**
     * Maps the identity level to the two badges. 0 and 1 leave both uncertified, 2 certifies only
     * the person, and any other value, including negatives, certifies both.
     */
    private void show() {
        switch (CommonUtils.getIdentity(getActivity())) {
            case 0:
                viewAuthen(false, "未登录", false, "未企业认证");
                break;

            case 1:
                viewAuthen(false, "未实名认证", false, "未企业认证");
                break;

            case 2:
                viewAuthen(true, "已实名认证", false, "未企业认证");
                break;

            default:
                viewAuthen(true, "已实名认证", true, "已企业认证");
        }
    }

    /**
     * selected and selectedC drive the image's selected state. A certified side hides its point
     * marker, and an uncertified side shows it.
     */
    private void viewAuthen(boolean selected, String person, boolean selectedC, String company) {
        personCertifiedImg.setSelected(selected);
        ViewUtils.setText(personCertifiedTv, person);
        if (selected) {
            personCertifiedPoint.setVisibility(View.GONE);
        } else {
            personCertifiedPoint.setVisibility(View.VISIBLE);
        }

        companyCertifiedImg.setSelected(selectedC);
        ViewUtils.setText(companyCertifiedTv, company);
        if (selectedC) {
            companyCertifiedPoint.setVisibility(View.GONE);
        } else {
            companyCertifiedPoint.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Events are taken on the io scheduler and handled on the main thread, so the toolbar is only
     * changed on the UI thread.
     */
    private void rxMsg() {
        addSubscription(RxBus
                .getInstance()
                .take(RxEntity.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxEntity -> {
                    // The OR with Constance.HAS_NEWMSG means an event whose isHasNewMsg is false
                    // still leaves the new-message icon up while the global flag is set.
                    if (rxEntity.isHasNewMsg() || Constance.HAS_NEWMSG) {
                        toolbar.setRightImage2Resource(R.drawable.client_message_new);
                    } else {
                        toolbar.setRightImage2Resource(R.drawable.client_message);
                    }
                }));
    }


    /**
     * 获取用户基础信息
     */
    private void getDealerData() {
        // Sends the stored token to dealerData. Only the successful result is handled here; any
        // other outcome is left to HttpBiz.
        addSubscription(HttpHelper.Builder
                .builder(service.dealerData(CommonUtils.getToken(getActivity())))
                .callback(new HttpBiz<BaseEntity<PersonalInfo>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PersonalInfo> result) {
                        setView(result.getData());
                    }
                }).toSubscribe());
    }

    /**
     * Called from the success callback, possibly after the fragment has detached, so it returns
     * early when there is no activity.
     */
    public void setView(PersonalInfo info) {
        if (getActivity() == null) {
            return;
        }
        // Stores the name under "trueName", whereas initView reads its cached name from
        // "client_nick".
        ViewUtils.setText(trueName, info.getPerson());
        PreferencesUtils.putString(getActivity(), "trueName", info.getPerson());
        // For type 1 the company name comes from info itself, and for type 2 from its
        // companyDealer. For any other type the text is cleared and the stored companyName is left
        // unchanged.
        if (info.getType().intValue() == 1) {

            ViewUtils.setText(companyName, info.getName());
            PreferencesUtils.putString(getActivity(), "companyName", info.getName());
        } else if (info.getType().intValue() == 2) {
            ViewUtils.setText(companyName, info.getCompanyDealer().getName());
            PreferencesUtils.putString(getActivity(), "companyName", info.getCompanyDealer().getName());
        } else {
            ViewUtils.setText(companyName, "");
        }

        // Each count is shown as the decimal form of the returned value.
        ViewUtils.setText(mySourceCount, String.valueOf(info.getMySourceCount()));
        ViewUtils.setText(myDemandCount, String.valueOf(info.getMyDemandCount()));
        ViewUtils.setText(myQuoteCount, String.valueOf(info.getMyQuoteCount()));
        ViewUtils.setText(myAttentionCount, String.valueOf(info.getMyAttentionCount()));

        // Saves the server flags for other screens to read, under the key names exactly as
        // written.
        PreferencesUtils.putBoolean(getActivity(), "investmentJoin", info.getInvestmentJoin());
        PreferencesUtils.putBoolean(getActivity(), "juridicalPersonLoan", info.getJuridicalPersonLoan());
        PreferencesUtils.putBoolean(getActivity(), "ealNameAuthentication", info.isRealNameAuthentication());
        PreferencesUtils.putBoolean(getActivity(), "eniorAuthentication", info.isSeniorAuthentication());
        PreferencesUtils.putInt(getActivity(), "userType", info.getType());
        PreferencesUtils.putInt(getActivity(), "userStatus", info.getStatus());
        PreferencesUtils.putBoolean(getActivity(), "supplementData", info.isSupplementData());
        // dealerCompanyId is written only for a present dealer with a non-zero id. Otherwise the
        // previously stored value stays.
        if (info.getCompanyDealer() != null && info.getCompanyDealer().getId() != 0) {
            PreferencesUtils.putInt(getActivity(), "dealerCompanyId", info.getCompanyDealer().getId());
        }
        // show reads CommonUtils.getIdentity rather than info, so the badges reflect whatever
        // identity that call returns at this point.
        show();


        // Replaces the avatar loaded from preferences in initView with the portrait from the
        // response.
        Glide.with(this)
                .asBitmap()
                .load(info.getPortrait())
                .skipMemoryCache(false)
                .dontAnimate() // 不要动画
                .error(R.drawable.client_header_default) // 错误占位
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(clientHeader.getDrawable()) // 占位图
                .into(clientHeader);


    }


    /**
     * Acts only when there is no token. A tap while logged in does nothing.
     */
    @OnClick(R.id.liner_login)
    public void login( ) {
        if (TextUtils.isEmpty(CommonUtils.getToken(getActivity()))) {

            LoginBiz.clearTask2Login(getActivity());
        }
    }


    @OnClick(R.id.commonToolbar_iv2)
    public void message( ) {
        if (getActivity() == null) {
            return;
        }

        // Identity 0 or lower is routed to getIdentityCall instead of the notice screen. This
        // minimum of 1 is shared by header, jumpAuthentication, myFollow, setting and
        // myOrderDeposit.
        if (CommonUtils.getIdentity(getActivity()) < 1) {
            CommonUtils.getIdentityCall(getActivity(), CommonUtils.getIdentity(getActivity()));
        } else {
            RouterManager
                    .getInstance()
                    .build("/others/NoticeActivity")
                    .navigation(getActivity());
        }
    }


    @OnClick(R.id.liner_person_header)
    public void header( ) {
        if (getActivity() == null) {
            return;
        }

        if (CommonUtils.getIdentity(getActivity()) < 1) {
            CommonUtils.getIdentityCall(getActivity(), CommonUtils.getIdentity(getActivity()));
        } else {
            RouterManager
                    .getInstance()
                    .build("/personal/PersonalActivity")
                    .navigation(getActivity());
        }
    }

    /**
     * The person, company, vip and company-info rows all lead through jumpAuthentication and so
     * share its identity minimum of 1.
     */
    @OnClick(R.id.liner_person_auth)
    public void authenticationPerson( ) {
        jumpAuthentication();
    }


    @OnClick(R.id.liner_company_auth)
    public void authenticationCompany( ) {
        jumpAuthentication();
    }


    @OnClick(R.id.liner_vip_auth)
    public void authenticationVip( ) {
        jumpAuthentication();
    }


    private void jumpAuthentication( ) {
        if (getActivity() == null) {
            return;
        }

        if (CommonUtils.getIdentity(getActivity()) < 1) {
            CommonUtils.getIdentityCall(getActivity(), CommonUtils.getIdentity(getActivity()));
        } else {
            RouterManager
                    .getInstance()
                    .build("/personal/AuthenticationActivity")
                    .navigation(getActivity());
        }
    }


    @OnClick(R.id.liner_my_car_post)
    public void myCarSource( ) {
        if (getActivity() == null) {
            return;
        }

        // The car-post, find-car and quote screens all need identity 2 or higher.
        if (CommonUtils.getIdentity(getActivity()) < 2) {
            CommonUtils.getIdentityCall(getActivity(), CommonUtils.getIdentity(getActivity()));
        } else {
            RouterManager
                    .getInstance()
                    .build("/personal/MyCarSourceActivity")
                    .navigation(getActivity());
        }
    }


    @OnClick(R.id.liner_my_buy_car_post)
    public void myFindCar( ) {
        if (getActivity() == null) {
            return;
        }

        if (CommonUtils.getIdentity(getActivity()) < 2) {
            CommonUtils.getIdentityCall(getActivity(), CommonUtils.getIdentity(getActivity()));
        } else {
            RouterManager
                    .getInstance()
                    .build("/personal/MySeekCarActivity")
                    .navigation(getActivity());
        }
    }


    @OnClick(R.id.liner_my_buy_car_quote)
    public void myQuote( ) {
        if (getActivity() == null) {
            return;
        }

        if (CommonUtils.getIdentity(getActivity()) < 2) {
            CommonUtils.getIdentityCall(getActivity(), CommonUtils.getIdentity(getActivity()));
        } else {
            RouterManager
                    .getInstance()
                    .build("/personal/MyQuoteActivity")
                    .navigation(getActivity());

        }
    }


    @OnClick(R.id.liner_my_buy_car_follow)
    public void myFollow( ) {
        if (getActivity() == null) {
            return;
        }
        if (CommonUtils.getIdentity(getActivity()) < 1) {
            CommonUtils.getIdentityCall(getActivity(), CommonUtils.getIdentity(getActivity()));
        } else {
            RouterManager
                    .getInstance()
                    .build("/personal/MyAttentionActivity")
                    .navigation(getActivity());
        }
    }

    @OnClick(R.id.liner_company_info)
    public void authenticateInfo( ) {
        jumpAuthentication();
    }


    @OnClick(R.id.liner_2)
    public void subAccount( ) {
        if (getActivity() == null) {
            return;
        }

        // Sub-accounts need identity 5 or higher; for example, identity 4 goes to getIdentityCall.
        if (CommonUtils.getIdentity(getActivity()) < 5) {
            CommonUtils.getIdentityCall(getActivity(), CommonUtils.getIdentity(getActivity()));
        } else {
            RouterManager
                    .getInstance()
                    .build("/personal/SubAccountActivity")
                    .navigation(getActivity());
        }
    }


    @OnClick(R.id.liner_3)
    public void companyInfo( ) {
        if (getActivity() == null) {
            return;
        }

        // Company info needs identity 3, the same level at which initView starts showing the
        // company name.
        if (CommonUtils.getIdentity(getActivity()) < 3) {
            CommonUtils.getIdentityCall(getActivity(), CommonUtils.getIdentity(getActivity()));
        } else {
            RouterManager
                    .getInstance()
                    .build("/personal/CompanyActivity")
                    .navigation(getActivity());
        }
    }


    @OnClick(R.id.liner_move_repository_demand)
    public void moveStoreRequest( ) {
        if (getActivity() == null) {
            return;
        }

        // Navigates with no identity or token check, as dealerAdvance also does.
        RouterManager
                .getInstance()
                .build("/personal/StorageActivity")
                .navigation(getActivity());
    }


    @OnClick(R.id.liner_dealer_advance)
    public void dealerAdvance( ) {
        if (getActivity() == null) {
            return;
        }

        RouterManager
                .getInstance()
                .build("/personal/SalesmanActivity")
                .navigation(getActivity());
    }


    @OnClick(R.id.settingIV)
    public void setting( ) {
        if (getActivity() == null) {
            return;
        }

        if (CommonUtils.getIdentity(getActivity()) < 1) {
            CommonUtils.getIdentityCall(getActivity(), CommonUtils.getIdentity(getActivity()));
        } else {
            RouterManager
                    .getInstance()
                    .build("/personal/SettingActivity")
                    .navigation(getActivity());
        }
    }


    @OnClick(R.id.my_order_advances)
    public void myOrderAdvances( ) {
        if (getActivity() == null) {
            return;
        }
        // Advances, mortgage and exhibition orders all need identity 6 or higher, while deposit
        // orders need only 1.
        if (CommonUtils.getIdentity(getActivity()) < 6) {
            CommonUtils.getIdentityCall(getActivity(), CommonUtils.getIdentity(getActivity()));
        } else {
            RouterManager
                    .getInstance()
                    .build("/finance/AdvancesActivity")
                    .navigation(getActivity());
        }
    }

    @OnClick(R.id.my_order_deposit)
    public void myOrderDeposit( ) {
        if (getActivity() == null) {
            return;
        }

        if (CommonUtils.getIdentity(getActivity()) < 1) {
            CommonUtils.getIdentityCall(getActivity(), CommonUtils.getIdentity(getActivity()));
        } else {
            RouterManager
                    .getInstance()
                    .build("/finance/DepositActivity")
                    .navigation(getActivity());
        }
    }

    @OnClick(R.id.my_order_mortgage)
    public void myOrderMortgage( ) {
        if (getActivity() == null) {
            return;
        }

        if (CommonUtils.getIdentity(getActivity()) < 6) {
            CommonUtils.getIdentityCall(getActivity(), CommonUtils.getIdentity(getActivity()));
        } else {
            RouterManager
                    .getInstance()
                    .build("/finance/MortgageActivity")
                    .navigation(getActivity());
        }
    }

    @OnClick(R.id.my_order_exhibition)
    public void myOrderExhibition( ){
        if (getActivity() == null) {
            return;
        }

        if (CommonUtils.getIdentity(getActivity()) < 6) {
            CommonUtils.getIdentityCall(getActivity(), CommonUtils.getIdentity(getActivity()));
        } else {
            RouterManager
                    .getInstance()
                    .build("/finance/ExhibitionActivity")
                    .navigation(getActivity());
        }
    }
}
