/*
 * Shows one car-seeking request, identified by the demandId intent extra, as two switchable
 * fragments: a detail page and a related-data page under a two-tab header. From the detail page
 * the user can share a link to the request. onCreate first looks up fragments already registered
 * under the "detail" and "about" tags, so recreated fragments are reused rather than added twice.
 * Tab clicks go through select, which ignores the current page and otherwise updates the header
 * and calls setTabSelection. Sharing takes its title and text from the detail fragment.
 */
package com.belvoro.cssj.personal.my_seek;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.share.ShareBiz;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.my_seek.detail.MySeekAboutFragment;
import com.belvoro.cssj.personal.my_seek.detail.MySeekDetailFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class MySeekCarDetailActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout detailRL;
    RelativeLayout aboutRL;
    ImageButton leftImg;
    ImageButton share;
    ImageView detailImg;
    View detailLine;
    ImageView aboutImg;
    View aboutLine;

    /**
     * Defaults to 0 when the extra is missing. It is passed unchanged to both fragments and used
     * in the share link.
     */
    private int demandId;
    private FragmentManager fragmentManager;
    /**
     * Index of the page shown: 0 for detail, 1 for about. It starts at 0, so onCreate opens the
     * detail page.
     */
    private int CURREN_PAGE = 0;
    private MySeekDetailFragment detail;
    private MySeekAboutFragment about;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_seek_car_detail);
        ButterKnife.bind(this);

        demandId = getIntent().getIntExtra("demandId", 0);

        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager may already hold these fragments. Picking them up
        // by tag stops setTabSelection from adding a second copy.
        detail = (MySeekDetailFragment) fragmentManager.findFragmentByTag("detail");
        about = (MySeekAboutFragment) fragmentManager.findFragmentByTag("about");
        detailRL.setSelected(true);
        setTabSelection(CURREN_PAGE);
        leftImg.setOnClickListener(this);
        detailRL.setOnClickListener(this);
        aboutRL.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    /**
     * Uses one transaction per switch, hiding both known fragments first so only the chosen one is
     * visible after commit. Example: the first switch from 0 to 1 hides detail, adds about with
     * tag "about" and sets CURREN_PAGE to 1. An index other than 0 or 1 just hides both fragments
     * and commits.
     */
    private void setTabSelection(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (detail == null) {
                    detail = MySeekDetailFragment.newInstance(demandId);
                    transaction.add(R.id.content, detail, "detail");
                } else {
                    transaction.show(detail);
                }
                CURREN_PAGE = 0;
                // The share button only appears on the detail page, since the share title and text
                // come from the detail fragment.
                share.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (about == null) {
                    about = MySeekAboutFragment.newInstance(demandId);
                    transaction.add(R.id.content, about, "about");
                } else {
                    transaction.show(about);
                }
                CURREN_PAGE = 1;
                share.setVisibility(View.GONE);
                break;
        }
        transaction.commit();
    }

    /**
     * Only deselects the two header containers; icons and underlines are handled in onClick and
     * select.
     */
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
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftImg) {
            finish();
        } else if (id == R.id.detailRL) {
            // select acts only when the page changes. Hiding the other tab's icon and underline
            // afterwards has no effect if they were already hidden.
            select(0, detailRL, detailImg, detailLine);
            aboutImg.setVisibility(View.GONE);
            aboutLine.setVisibility(View.GONE);
        } else if (id == R.id.aboutRL) {
            select(1, aboutRL, aboutImg, aboutLine);
            detailImg.setVisibility(View.GONE);
            detailLine.setVisibility(View.GONE);
        } else if (id == R.id.share) {
            popBottomView();
        }
    }

    /**
     * 页面选择
     */
    private void select(int index, RelativeLayout relativeLayout, ImageView img, View line) {
        // Clicking the tab already showing does nothing, so no empty transaction is committed.
        if (CURREN_PAGE != index) { // 选中
            clearSelection();
            relativeLayout.setSelected(true);
            img.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            setTabSelection(index);
        }
    }


    /**
     * 显示底部弹窗分享View
     */
    private void popBottomView() {
        // ShareBiz gets a listener with one callback per target. Each callback maps to a
        // SHARE_MEDIA value and goes through shareUrl.
        new ShareBiz(this, new ShareBiz.OnSelectedResultListener() {
            @Override
            public void wx() {
                // 微信好友
                shareUrl(SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void wx_quan() {
                // 微信朋友圈
                shareUrl(SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void qq() {
                shareUrl(SHARE_MEDIA.QQ);
            }
        });
    }

    /**
     * 分享web的url
     * 友盟分享
     */
    public void shareUrl(SHARE_MEDIA SHARE_MEDIA) {

        // The link carries demandId as its id query parameter, so a missing extra gives id=0.
        String url = "http://xyz?id=" + demandId;

        UMWeb web = new UMWeb(url);
        // The title gets a fixed bracketed prefix and, like the description, comes from the detail
        // fragment.
        web.setTitle("【寻车】" + getShareTitle());
        web.setDescription(getShareContent());

        new ShareAction(MySeekCarDetailActivity.this)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA)
                .share();
    }


    /**
     * The detail fragment is non-null after onCreate, because the first setTabSelection(0) creates
     * it when no fragment was found by tag.
     */
    public String getShareTitle() {
        return detail.getShareTitle();
    }

    public String getShareContent() {
        return detail.getShareContent();
    }
}
