/*
 * Builds the home screen. onActivityCreated binds the views and creates the API service, then sets
 * up the list, pull-to-refresh and load-more, shows or hides two rows, wires the banner and list
 * clicks, and finally fetches banner, hot-activity and hot-car data in one merged request.
 * Pull-to-refresh runs that same request again. onResume polls the unread-message count and
 * restarts banner autoplay, and onPause stops it. The public no-argument methods are click targets
 * wired by HomeFragment_ViewBinding; most open a route by path, and several are gated by the
 * identity level from CommonUtils.
 */
package com.belvoro.cssj.home.frags;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.core.merge.Merge3Helper;
import com.raltedor.http.rxjava.bus.RxBus;
import com.raltedor.utils.sd.PreferencesUtils;
import com.raltedor.utils.show.ToastUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseFragmentRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.RxEntity;
import com.belvoro.cssj.common.utils.CallBiz;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.Constance;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.utils.umeng.UmengEventUtils;
import com.belvoro.cssj.common.views.XBanner2;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.home.R;
import com.belvoro.cssj.home.adapter.HotCarAdapter;
import com.belvoro.cssj.home.api.Interface_v2;
import com.belvoro.cssj.home.model.HomeEntity;

/**
 * The fragment is also its own banner adapter: XBanner2 calls loadBanner to draw each page.
 */
public class HomeFragment extends BaseFragmentRecyclerView<HomeEntity> implements XBanner2.XBannerAdapter<HomeEntity> {
    /**
     * These view fields are package-private so HomeFragment_ViewBinding can assign them, and its
     * unBind sets them back to null.
     */
    XBanner2<HomeEntity> banner;
    ImageView hotActivityImg;
    RelativeLayout rvRL;
    LinearLayout hiddenLL1, hiddenLL2;
    private Interface_v2 service;
    /**
     * Holds the first item of the hot-activity response. It stays null until that response arrives
     * with data, and hotActivityImg() does nothing while it is null.
     */
    private HomeEntity entity;

    @Override
    public int fragmentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views must be bound before the banner and the hidden rows are touched below.
        ButterKnife.bind(this, fragmentView);
        // The service must exist before postActions() runs at the end of this method.
        service = retrofit.createService(Interface_v2.class);
        initRecyclerAndAdapter(0);
        initRefreshLayout();
        initLoadMore();
        // The list stays out of nested scrolling, and its size may change as results arrive.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);
        // The cast requires the host to be a Home_MainActivity or no activity at all; any other
        // activity type throws ClassCastException.
        Home_MainActivity activity = (Home_MainActivity) getActivity();
        // The rows are hidden only when a host exists and its isShowIcon is false. With no host,
        // the else branch shows them.
        if (activity != null && !activity.isShowIcon) {
            hiddenLL1.setVisibility(View.GONE);
            hiddenLL2.setVisibility(View.GONE);
        } else {
            hiddenLL1.setVisibility(View.VISIBLE);
            hiddenLL2.setVisibility(View.VISIBLE);
        }
        // The banner adapter, the click listeners and the list adapter are all in place before
        // postActions() can deliver data.
        initBanner();
        initListener();
        postActions();
    }

    private void initListener() {
        adapter.setOnItemClickListener((rvAdapter, view, position) -> {
            HomeEntity item = (HomeEntity) rvAdapter.getItem(position);
            if (item == null || getActivity() == null) {
                return;
            }
            // The click is recorded before the link check, so items without a link are still
            // counted.
            UmengEventUtils.calcClickEvent(getActivity(), "home_hot_car", item.getActivityTheme());
            if (TextUtils.isEmpty(item.getLinkUrl())) {
                return;
            }
            try {
                // linkUrl is read as a car-source id. For example, "1024" opens the detail screen
                // with sourceId 1024, while a non-numeric value such as "abc" throws
                // NumberFormatException and shows a toast instead.
                int id = Integer.valueOf(item.getLinkUrl());
                RouterManager.getInstance()
                        .build("/sources/CarSourceDetailActivity")
                        .withInt("sourceId", id)
                        .navigation(getActivity());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                ToastUtils.show(getActivity(), "待上架车源，尽情期待！");
            }
        });
    }

    private void postActions() {
        // Three requests run as one subscription, called with the arguments 10, 1 and 10. result1
        // fills the banner, result2 sets the hot-activity image, and result3 fills the hot-car
        // list.
        addSubscription(Merge3Helper.Builder.builder(service.homeBanner(10), service.homeHot(1), service.homeHotCar(10))
                        .result1(entity -> banner.setData(entity.getData()))
                        .result2(entity -> {
                            // A missing or empty list leaves the previous entity and image
                            // unchanged.
                            if (entity.getData() == null || entity.getData().size() == 0) {
                                return;
                            }
                            // Only the first item is used, and it is kept for hotActivityImg().
                            this.entity = entity.getData().get(0);
                            if (getActivity() == null || this.entity == null)
                                return;

                            // The current drawable serves as the placeholder, so the old image
                            // stays visible until the new bitmap loads. The decoded resource is
                            // cached on disk.
                            Glide.with(getActivity())
                                    .asBitmap()
                                    .load(this.entity.getImagUrl())
                                    .skipMemoryCache(false)
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(hotActivityImg.getDrawable())
                                    .into(hotActivityImg);

                        })
                        .result3(entity -> {
                            // Null data hides the section. An empty list is passed to showDatas
                            // and then hidden again, so the section stays visible only when there
                            // is at least one car.
                            if (entity.getData() != null) {
                                rvRL.setVisibility(View.VISIBLE);
                                showDatas(entity.getData(), true);
                                if (entity.getData().size() == 0) {
                                    rvRL.setVisibility(View.GONE);
                                }
                            } else {
                                rvRL.setVisibility(View.GONE);
                            }
                        })
                        .toSubscribe()
        );
    }

    private void initBanner() {
        banner.setmAdapter(this);
        banner.setOnItemClickListener((banner, position) -> {

            if (getActivity() == null) {
                return;
            }
            // position indexes the banner's own data list, which is the list result1 passed to
            // setData.
            HomeEntity item = (HomeEntity) banner.getDatas().get(position);
            UmengEventUtils.calcClickEvent(getActivity(), "home_banner", item.getActivityTheme());

            // A link containing "?" opens TejiacheActivity; any other link opens WebViewActivity.
            // Both routes receive the same url, noDialog and topic extras.
            if (item.getLinkUrl().contains("?")) {
                RouterManager.getInstance()
                        .build("/others/TejiacheActivity")
                        .withString("url", item.getLinkUrl())
                        .withBoolean("noDialog", false)
                        .withString("topic", item.getActivityTheme())
                        .navigation(getActivity());
            } else {
                RouterManager.getInstance()
                        .build("/others/WebViewActivity")
                        .withString("url", item.getLinkUrl())
                        .withBoolean("noDialog", false)
                        .withString("topic", item.getActivityTheme())
                        .navigation(getActivity());
            }
        });
    }

    //获取消息
    private void getNewMsg() {
        // The token is sent as read from CommonUtils, and onResume calls this only when that token
        // is non-empty.
        addSubscription(HttpHelper.Builder.builder(service.getMsgCount(CommonUtils.getToken(getActivity())))
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> entity) {
                        // Any data other than exactly "0" counts as new messages. For example, "3"
                        // and null both give true, and "0" gives false. The global flag is updated
                        // and the same boolean is broadcast through RxBus.
                        if (!"0".equals(entity.getData())) {
                            Constance.HAS_NEWMSG = true;
                            RxBus.getInstance().send(new RxEntity(true));
                        } else {
                            Constance.HAS_NEWMSG = false;
                            RxBus.getInstance().send(new RxEntity(false));
                        }
                    }
                })
                .toSubscribe());
    }

    public void search() {
        if (getActivity() == null) {
            return;
        }
        RouterManager.getInstance().build("/others/CarSourceSearchActivity").navigation(getActivity());
    }

    /**
     * The JUMP_SOURCE flag is set and the click recorded before the activity check, so both happen
     * even when the fragment is detached. findCarImg and advanceImg follow the same pattern with
     * their own flags.
     */
    public void carSourceImg() {
        Constance.JUMP_SOURCE = true;
        UmengEventUtils.calcClickEvent(getActivity(), "home_car_source");
        if (getActivity() == null) {
            return;
        }
        RouterManager.getInstance().build("/home/Home_MainActivity").navigation(getActivity());
    }

    public void findCarImg() {
        Constance.JUMP_FIND = true;
        UmengEventUtils.calcClickEvent(getActivity(), "home_seek_car");
        if (getActivity() == null) {
            return;
        }
        RouterManager.getInstance().build("/home/Home_MainActivity").navigation(getActivity());
    }

    public void sellCarImg() {
        // The level is read before the null check. Below level 2, getIdentityCall receives the
        // current level: level 1 prompts, and level 2 or more opens DealerChooseActivity.
        boolean hasPermission = CommonUtils.getIdentity(getActivity()) >= 2;
        if (!hasPermission) {
            CommonUtils.getIdentityCall(getActivity(), CommonUtils.getIdentity(getActivity()));
            return;
        }
        if (getActivity() == null) {
            return;
        }
        RouterManager.getInstance().build("/home/DealerChooseActivity").navigation(getActivity());
    }

    public void advanceImg() {
        Constance.JUMP_ADVACNE = true;
        UmengEventUtils.calcClickEvent(getActivity(), "home_money");
        if (getActivity() == null) {
            return;
        }
        RouterManager.getInstance().build("/home/Home_MainActivity").navigation(getActivity());
    }

    /**
     * Order: activity check, then level 6 or more, then the stored approval flags, and only then
     * the join dialog.
     */
    public void zsjm() {
        if (getActivity() == null) {
            return;
        }
        boolean hasPermission = CommonUtils.getIdentity(getActivity()) >= 6;
        if (!hasPermission) {
            CommonUtils.getIdentityCall(getActivity(), CommonUtils.getIdentity(getActivity()));
            return;
        }

        // Once the "investmentJoin" preference is true, a notice replaces the application dialog.
        // Until "juridicalPersonLoan" is true, the notice offers the 法人贷 application.
        if (PreferencesUtils.getBoolean(getActivity(), "investmentJoin")) {
            if (PreferencesUtils.getBoolean(getActivity(), "juridicalPersonLoan")) {
                CallBiz.zsjm(getActivity(), "您已通过招商加盟审核啦 ~");
            } else {
                // The lambda is the button callback; it routes to VIPLoansActivity only if an
                // activity is still attached when it fires.
                CallBiz.zsjm(getActivity(), "您已通过招商加盟审核啦 ~", "申请法人贷", (dialog, which) -> {
                    if (getActivity() != null) {
                        RouterManager.getInstance().build("/others/VIPLoansActivity").navigation(getActivity());
                    }
                });
            }
            // Approved users never reach the join dialog below.
            return;
        }

        // canceledOnTouchOutside(false) keeps the dialog open on outside taps. Only the positive
        // action routes, to JoinVIPActivity, and the negative one just closes the dialog.
        new MaterialDialog.Builder(getActivity())
                .title("京东汽车商城火热加盟ing")
                .content("加盟即享五大优势\n" +
                        "\n" +
                        "一、资金周转无忧，上市银行渠道企业授信50万；\n" +
                        "二、集采整销无忧，立项资金集采，线上引流整销；\n" +
                        "三、展车摆放无忧，2-6台展车摆放，免保证金；\n" +
                        "四、经营状况无忧，定期车展/巡展活动支持支持；\n" +
                        "五、供应金融无忧，多家金融产品入驻，业务全省覆盖；")
                .positiveText("同意并申请")
                .negativeText("返回")
                .titleGravity(GravityEnum.CENTER)
                .contentGravity(GravityEnum.START)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .canceledOnTouchOutside(false)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        if (getActivity() == null) {
                            return;
                        }
                        RouterManager.getInstance().build("/others/JoinVIPActivity").navigation(getActivity());
                    }
                })
                .show();
    }

    public void pxjk() {
        // The level 6 gate is checked before the activity check. yzcy, fenqi and transport use the
        // same order with different routes.
        boolean hasPermission = CommonUtils.getIdentity(getActivity()) >= 6;
        if (!hasPermission) {
            CommonUtils.getIdentityCall(getActivity(), CommonUtils.getIdentity(getActivity()));
            return;
        }
        if (getActivity() == null) {
            return;
        }
        RouterManager.getInstance().build("/home/PXJKActivity").navigation(getActivity());
    }

    public void yzcy() {
        boolean hasPermission = CommonUtils.getIdentity(getActivity()) >= 6;
        if (!hasPermission) {
            CommonUtils.getIdentityCall(getActivity(), CommonUtils.getIdentity(getActivity()));
            return;
        }
        if (getActivity() == null) {
            return;
        }
        RouterManager.getInstance().build("/home/YZCYActivity").navigation(getActivity());
    }

    /**
     * This sets JUMP_ADVACNE, as advanceImg and exhibition do, but records no click event.
     */
    public void kurong() {
        Constance.JUMP_ADVACNE = true;
        if (getActivity() == null) {
            return;
        }
        RouterManager.getInstance().build("/home/Home_MainActivity").navigation(getActivity());
    }

    public void fenqi() {
        boolean hasPermission = CommonUtils.getIdentity(getActivity()) >= 6;
        if (!hasPermission) {
            CommonUtils.getIdentityCall(getActivity(), CommonUtils.getIdentity(getActivity()));
            return;
        }
        if (getActivity() == null) {
            return;
        }
        RouterManager.getInstance().build("/others/FenQiActivity").navigation(getActivity());
    }

    public void transport() {
        boolean hasPermission = CommonUtils.getIdentity(getActivity()) >= 6;
        if (!hasPermission) {
            CommonUtils.getIdentityCall(getActivity(), CommonUtils.getIdentity(getActivity()));
            return;
        }
        if (getActivity() == null) {
            return;
        }
        RouterManager.getInstance().build("/others/TransportActivity").navigation(getActivity());
    }

    /**
     * There is no level gate; the tap opens MQCActivity.
     */
    public void tejiache() {
        if (getActivity() == null) {
            return;
        }
        RouterManager.getInstance().build("/others/MQCActivity").navigation(getActivity());
    }

    public void exhibition() {
        Constance.JUMP_ADVACNE = true;
        if (getActivity() == null) {
            return;
        }
        RouterManager.getInstance().build("/home/Home_MainActivity").navigation(getActivity());
    }

    /**
     * entity is set only by postActions' second result. The link always opens WebViewActivity,
     * whether or not it contains "?".
     */
    public void hotActivityImg() {
        if (entity == null || getActivity() == null) {
            return;
        }
        UmengEventUtils.calcClickEvent(getActivity(), "home_hot_activity");
        RouterManager.getInstance()
                .build("/others/WebViewActivity")
                .withString("url", entity.getLinkUrl())
                .withBoolean("noDialog", false)
                .withString("topic", entity.getActivityTheme())
                .navigation(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Messages are polled only when a token is stored; with an empty token the global flag is
        // left as it was.
        if (!TextUtils.isEmpty(CommonUtils.getToken(getActivity()))) {
            getNewMsg();
        }
        // Autoplay restarts on every resume and is paired with stopAutoPlay in onPause.
        banner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();
    }

    @Override
    public void loadBanner(XBanner2 banner, View view, int position, HomeEntity model) {
        Glide.with(view.getContext())
                .asBitmap()
                .load(model.getImagUrl())
                .skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(((ImageView) view).getDrawable())
                .into((ImageView) view);
    }

    /**
     * Nothing is paged here; the hot-car list changes only through postActions().
     */
    @Override
    protected void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        // A refresh re-runs all three requests, including banner and hot activity.
        postActions();
    }

    @Override
    protected BaseAdapter<HomeEntity> createRecycleViewAdapter() {
        // The adapter starts with null data and is filled later by showDatas. Assigning the field
        // here is what gives initListener its adapter.
        adapter = new HotCarAdapter(R.layout.adapter_hot, null);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return fragmentView.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return fragmentView.findViewById(R.id.recyclerView);
    }
}
