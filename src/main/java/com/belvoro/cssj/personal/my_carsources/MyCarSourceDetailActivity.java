/*
 * Shows one car source, whose id comes from the launching intent, as two switchable fragment
 * panels under a header with back, share and feedback buttons. Each panel fragment is created on
 * first selection and added under a fixed tag. After that it is only hidden or shown, so it keeps
 * its state, and after recreation it is found again by tag. The detail panel also supplies the
 * title, text and image used for sharing, and the share and feedback buttons are visible only
 * while that panel is selected.
 */
package com.belvoro.cssj.personal.my_carsources;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.share.ShareBiz;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.my_carsources.detail.MyCarSourceAboutFragment;
import com.belvoro.cssj.personal.my_carsources.detail.MyCarSourceDetailFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class MyCarSourceDetailActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout detailRL;
    RelativeLayout aboutRL;
    ImageButton leftImg;
    ImageButton share;
    ImageButton feedback;
    ImageView detailImg;
    View detailLine;
    ImageView aboutImg;
    View aboutLine;

    /**
     * Index of the visible panel: 0 for detail, 1 for about. It starts at 0 and changes only
     * inside setTabSelection, which select compares against.
     */
    private int CURREN_PAGE = 0; //默认
    private FragmentManager fragmentManager;
    private MyCarSourceDetailFragment detail;
    private MyCarSourceAboutFragment about;

    /**
     * Becomes 0 when the intent has no such extra; the value is passed unchanged to both panels,
     * the share link and the feedback screen.
     */
    private int carSourceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_seek_car_detail);
        ButterKnife.bind(this);

        carSourceId = getIntent().getIntExtra("carSourceId", 0);

        fragmentManager = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the panels itself, so finding
        // them by tag keeps setTabSelection from adding second copies.
        detail = (MyCarSourceDetailFragment) fragmentManager.findFragmentByTag("detail");
        about = (MyCarSourceAboutFragment) fragmentManager.findFragmentByTag("about");

        detailRL.setSelected(true);
        // This creates or shows the detail fragment in onCreate, so the share getters below can rely
        // on it afterwards.
        setTabSelection(CURREN_PAGE);

        leftImg.setOnClickListener(this);
        detailRL.setOnClickListener(this);
        aboutRL.setOnClickListener(this);
        share.setOnClickListener(this);
        feedback.setOnClickListener(this);
    }

    /**
     * Hides every existing panel and then adds or shows the requested one in the same transaction,
     * so at most one panel is visible after commit. An index other than 0 or 1 commits a
     * transaction that only hides and leaves CURREN_PAGE unchanged.
     */
    private void setTabSelection(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (detail == null) {
                    detail = MyCarSourceDetailFragment.newInstance(carSourceId);
                    transaction.add(R.id.content, detail, "detail");
                } else {
                    transaction.show(detail);
                }
                CURREN_PAGE = 0;
                // Share and feedback both act on the detail panel's data, so they appear only with
                // that panel and are hidden for the about panel.
                share.setVisibility(View.VISIBLE);
                feedback.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (about == null) {
                    about = MyCarSourceAboutFragment.newInstance(carSourceId);
                    transaction.add(R.id.content, about, "about");
                } else {
                    transaction.show(about);
                }
                CURREN_PAGE = 1;
                share.setVisibility(View.GONE);
                feedback.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        transaction.commit();
    }

    private void clearSelection() {
        detailRL.setSelected(false);
        aboutRL.setSelected(false);
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (detail != null) {
            transaction.hide(detail);
        }
        if (about != null) {
            transaction.hide(about);
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.leftImg) {
            finish();
        } else if (i == R.id.detailRL) {
            // Clicking the tab that is already selected changes nothing inside select, but the
            // other tab's marker and line are still hidden here.
            select(0, detailRL, detailImg, detailLine);
            aboutImg.setVisibility(View.GONE);
            aboutLine.setVisibility(View.GONE);
        } else if (i == R.id.aboutRL) {
            select(1, aboutRL, aboutImg, aboutLine);
            detailImg.setVisibility(View.GONE);
            detailLine.setVisibility(View.GONE);
        } else if (i == R.id.share) {
            popBottomView();
        } else if (i == R.id.feedback) {//反馈
            RouterManager.getInstance().build("/sources/CarSourceDetailFeedbackActivity")
                    .withInt("sourceId", carSourceId)
                    .withBoolean("isOwer", true)
                    .navigation(this);
        }
    }

    /**
     * The parameters shadow the fields of the same names and stand for whichever tab was clicked.
     * When index equals CURREN_PAGE nothing changes. Otherwise it clears both tab selections,
     * marks the clicked tab, shows its marker and line, then switches the panel.
     */
    private void select(int index, RelativeLayout detailRL, ImageView detailImg, View detailLine) {
        if (CURREN_PAGE != index) {
            clearSelection();
            detailRL.setSelected(true);
            detailImg.setVisibility(View.VISIBLE);
            detailLine.setVisibility(View.VISIBLE);
            setTabSelection(index);
        }
    }


    /**
     * 弹出底部分享视图
     */
    private void popBottomView() {
        // The listener's three callbacks each share the same link, each to a different platform;
        // which one fires depends on the choice made in the ShareBiz view.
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

    /**
     * 分享车源链接
     */
    public void shareUrl(SHARE_MEDIA platform) {
        // The link carries only the car source id as its query value.
        UMWeb web = new UMWeb("http://xyz?id=" + carSourceId);
        web.setTitle(getShareTitle());//标题
        // Uses the launcher icon as the thumbnail when the detail panel reports a null or empty
        // image; otherwise it loads the reported image.
        if (TextUtils.isEmpty(getShareImage()))
            web.setThumb(new UMImage(this, R.mipmap.ic_launcher));  //缩略图
        else
            web.setThumb(new UMImage(this, getShareImage()));  //缩略图
        web.setDescription(getShareContent());//描述
        new ShareAction(this).withMedia(web)
                .setPlatform(platform)
                .share();
    }

    /**
     * These three getters read straight from the detail panel instance, so every share uses
     * whatever that panel currently reports.
     */
    public String getShareTitle() {
        return detail.getShareTitle();
    }

    public String getShareContent() {
        return detail.getShareContent();
    }

    public String getShareImage() {
        return detail.getShareImage();
    }
}
