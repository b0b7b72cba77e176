/*
 * Shows one dealer company's profile screen. On every resume it fetches the company detail from
 * Interface_v2 and setView fills the header, profile, contact block and share fields, while a
 * ViewPager below holds two fragments that get the same dealerId. Clicks routed to moreBtn,
 * dropText/dropImg and isAttention open a share-or-exit menu, switch the profile between 4 and 10
 * lines, or send a follow request. The share fields and the attention flag are written only by
 * setView, so a share before the first response uses a null title and the launcher icon.
 */
package com.belvoro.cssj.personal.my_org;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpCallback;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.utils.sd.PreferencesUtils;
import com.raltedor.utils.show.ToastUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.adapter.ViewPageAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.share.ShareBiz;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.LoginBiz;
import com.belvoro.cssj.common.views.CircleImageView;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.common.views.CustomTextView;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.api.Interface_v2;
import com.belvoro.cssj.personal.helper.CompanyBiz;
import com.belvoro.cssj.personal.model.BaseCompany;
import com.belvoro.cssj.personal.model.CompanyDetail;
import com.belvoro.cssj.personal.my_org.frags.CompanyCarSourceFragment;
import com.belvoro.cssj.personal.my_org.frags.CompanySeekCarFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class CompanyDetailActivity extends BaseActivity {

    CommonToolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;

    CircleImageView companyHeader;
    TextView dealerName;
    TextView volume;
    LinearLayout endLL;
    TextView isAttention;
    TextView attentionSum;

    CustomTextView companyProfile;
    TextView drop;
    ImageView dropImg;
    TextView carBrandName;
    CircleImageView carLogo;
    TextView companyTelephone;
    TextView companyHomepage;
    TextView companyAddress;
    LinearLayout infoLL;

    private Interface_v2 service;

    /**
     * Read from the "dealerId" intent extra, 0 when the extra is absent; every request, the share
     * link and both fragments' arguments use it.
     */
    private int dealerId;
    /**
     * The -1 initializer is replaced in onCreate; moreBtn compares it with dealerId.
     */
    private int dealerCompanyId = -1;
    /**
     * False until the first toggle; operationIcon reads it to choose the next state and then flips
     * it.
     */
    private boolean isOpen;

    private String shareTitle;
    private String shareContent;
    private String shareImage;
    /**
     * Mirrors the server's isAttention from the last setView; takeAttention reads it to pick the
     * label it shows before the refetch.
     */
    private boolean attention;//是否关注 true关注  false未关注

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail);
        ButterKnife.bind(this);
        // The service must exist before onResume calls getCompanyInfo, which follows onCreate.
        service = retrofit.createService(Interface_v2.class);
        dealerId = getIntent().getIntExtra("dealerId", 0);
        dealerCompanyId = PreferencesUtils.getInt(this, "dealerCompanyId");

        // Without a token the endLL block is hidden for the whole visit, because nothing here
        // makes it visible again.
        if (TextUtils.isEmpty(CommonUtils.getToken(this)))
            endLL.setVisibility(View.GONE);

        // The adapter must be set before setupWithViewPager, since the tabs take their titles from
        // it.
        setupViewPager();
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the data each time the screen comes back,
        // as well as on first open.
        getCompanyInfo();
    }

    public void moreBtn() {
        new CompanyBiz(this, new CompanyBiz.OnSelectedResultListener() {
            @Override
            public void share() {
                popShare();
            }


            @Override
            public void exit() {
                new MaterialDialog.Builder(context)
                        .content("确定退出企业？")
                        .positiveText(android.R.string.ok)
                        .negativeText(android.R.string.cancel)
                        .contentGravity(GravityEnum.START)
                        .contentColorRes(android.R.color.black)
                        .positiveColorRes(R.color.red)
                        .negativeColorRes(R.color.black)
                        .onAny((dialog1, which) -> {
                            // onAny fires for either button, so this check makes only the positive
                            // button leave the company.
                            if (DialogAction.POSITIVE == which) {
                                exitCompany();
                            }
                        })
                        .show();
            }
        }, dealerCompanyId == dealerId);
    }

    public void dropText() {
        operationIcon();
    }

    public void dropImg() {
        operationIcon();
    }

    /**
     * Trace from the initial false: the first tap sets the close icon, the "收起" label and 10
     * lines, then isOpen becomes true; the next tap goes back to 4 lines.
     */
    private void operationIcon() {
        if (isOpen) {
            dropImg.setImageResource(R.drawable.company_open);
            drop.setText("展开");
            companyProfile.setMaxLines(4);
        } else {
            dropImg.setImageResource(R.drawable.company_close);
            drop.setText("收起");
            companyProfile.setMaxLines(10);
        }
        isOpen = !isOpen;
    }

    private void popShare() {
        new ShareBiz(this, new ShareBiz.OnSelectedResultListener() {
            @Override
            public void wx() {
                shareUrl(SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void wx_quan() {
                shareUrl(SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void qq() {
                shareUrl(SHARE_MEDIA.QQ);
            }
        });
    }

    public void shareUrl(SHARE_MEDIA share_media) {
        // The link carries only the dealer id, e.g. dealerId 25 ends in "?id=25".
        UMWeb web = new UMWeb("http://share.example?id=" + dealerId);
        web.setTitle(shareTitle);
        if (TextUtils.isEmpty(shareImage)) {
            web.setThumb(new UMImage(this, R.mipmap.ic_launcher));  //缩略图
        } else {
            web.setThumb(new UMImage(this, shareImage));
        }
        // Before any setView shareContent is null and no description is set; after it, an empty
        // brand gives " ", which is not empty, so the description becomes one space.
        if (!TextUtils.isEmpty(shareContent))
            web.setDescription(shareContent);//描述
        new ShareAction(this).withMedia(web).setPlatform(share_media).share();
    }


    public void isAttention() {
        takeAttention();
    }

    private void setupViewPager() {

        // The same Bundle object is given to both fragments.
        Bundle bundle = new Bundle();
        bundle.putInt("dealerId", dealerId);

        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
        CompanyCarSourceFragment allCarFrag = new CompanyCarSourceFragment();
        allCarFrag.setArguments(bundle);
        adapter.addFragment(allCarFrag, "全部车源");

        CompanySeekCarFragment allHuntingFrag = new CompanySeekCarFragment();
        allHuntingFrag.setArguments(bundle);
        adapter.addFragment(allHuntingFrag, "全部寻车");

        // With two pages and a limit of 1, the page not on screen is kept alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
    }

    private void getCompanyInfo() {
        int client_id = PreferencesUtils.getInt(this, "client_id");
        // The follow button stays hidden, because setView changes only its text.
        if (client_id == dealerId) {//自己进入自己企业
            isAttention.setVisibility(View.GONE);
        }
        addSubscription(HttpHelper.Builder.builder(service.companyDetail(dealerId, client_id))
                .callback(new HttpCallback<BaseEntity<BaseCompany>>() {
                    @Override
                    public void onSuccess(BaseEntity<BaseCompany> data) {
                        // Only the dealer part of the response is used.
                        setView(data.getData().getDealer());
                    }
                })
                .toSubscribe());
    }

    private void takeAttention() {
        addSubscription(HttpHelper.Builder.builder(service.attention(CommonUtils.getToken(context), dealerId))
                .callback(new HttpCallback<BaseEntity<String>>() {
                    @Override
                    public void onSuccess(BaseEntity<String> data) {
                        // Any err text is shown first, and the data message is shown after it
                        // either way.
                        if (!TextUtils.isEmpty(data.getErr())) {
                            ToastUtils.show(context, data.getErr());
                        }
                        ToastUtils.show(context, data.getData());
                        // The label flips to the opposite of the last known state; getCompanyInfo
                        // then overwrites both the label and attention with what the server
                        // returns.
                        if (attention) {
                            ViewUtils.setText(isAttention, "关注");
                        } else {
                            ViewUtils.setText(isAttention, "已关注");
                        }
                        getCompanyInfo();
                    }
                })
                .toSubscribe());
    }

    private void exitCompany() {
        addSubscription(HttpHelper.Builder.builder(service.exitCompany(CommonUtils.getToken(context), dealerId))
                .loadable(this)
                .callback(new HttpCallback<BaseEntity<String>>() {
                    @Override
                    public void onSuccess(BaseEntity<String> data) {
                        // The server message is shown before LoginBiz.clearTask2Login receives the
                        // context.
                        ToastUtils.show(context, data.getData());
                        LoginBiz.clearTask2Login(context);
                    }
                })
                .toSubscribe());
    }

    private void setView(CompanyDetail data) {
        // Dealer types 0 to 2 show the info block, 3 and above hide it.
        if (data.getDealerType() < 3) {
            infoLL.setVisibility(View.VISIBLE);
        } else {
            infoLL.setVisibility(View.GONE);
        }
        // Using the current drawable as placeholder keeps the old logo on screen while a reload
        // runs; a failed load shows company_header.
        Glide.with(context).asBitmap().load(data.getCompanyLogo())
                .skipMemoryCache(false).dontAnimate()
                .error(R.drawable.company_header)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(companyHeader.getDrawable())
                .into(companyHeader);
        toolbar.setTitleContent(data.getDealerName());
        // This runs on every successful load, so the back listener is set again each time.
        initBackClickListener(toolbar);
        ViewUtils.setText(dealerName, data.getDealerName());
        ViewUtils.setText(volume, "成交量：" + data.getVolume());
        if (data.isAttention()) {
            ViewUtils.setText(isAttention, "已关注");
            attention = true;
        } else {
            ViewUtils.setText(isAttention, "关注");
            attention = false;
        }
        ViewUtils.setText(attentionSum, "关注量：" + data.getAttentionSum());
        ViewUtils.setText(companyProfile, data.getCompanyProfile());

        // The arrow and toggle label are only ever made visible here, never hidden again.
        if (companyProfile.isOverFlowed()) {
            dropImg.setVisibility(View.VISIBLE);
            drop.setVisibility(View.VISIBLE);
        }

        ViewUtils.setText(carBrandName, data.getCarBrandName());
        shareTitle = data.getDealerName();
        // An empty brand gives " "; brand "X" gives "主营品牌：X".
        shareContent = TextUtils.isEmpty(data.getCarBrandName()) ? " " : "主营品牌：" + data.getCarBrandName();
        shareImage = data.getCompanyLogo();
        ViewUtils.setText(companyTelephone, data.getCompanyTelephone());
        ViewUtils.setText(companyHomepage, data.getCompanyHomepage());
        ViewUtils.setText(companyAddress, data.getCompanyAddress());

        // the brand icon url comes with a trailing comma that is cut off before loading
        if (!TextUtils.isEmpty(data.getCarBrandIcon())) {
            // An icon string without the trailing comma returns early and leaves carLogo
            // unchanged.
            if (!data.getCarBrandIcon().endsWith(",")) {
                return;
            }
            Glide.with(context).asBitmap().load(data.getCarBrandIcon().substring(0, data.getCarBrandIcon().length() - 1))
                    .skipMemoryCache(false).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(carLogo.getDrawable())
                    .into(carLogo);
        }
    }
}
