/*
 * Shows a two-page first-run guide, or skips straight to the splash route once the guide has been
 * seen for the current app version. A boolean preference keyed by the version string records that
 * the guide was seen. onCreate reads it and entryApp writes it before navigating, so the guide
 * returns after a version change. The other overrides give AbsGuideActivity the pages, the
 * indicator dot bitmaps and the pager container id.
 */
package com.belvoro.cssj;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.utils.sd.PreferencesUtils;
import com.belvoro.cssj.common.utils.VersionUtils;
import com.belvoro.cssj.common.utils.umeng.UmengUtils;
import com.belvoro.cssj.guide.AbsGuideActivity;
import com.belvoro.cssj.guide.EntryFragment;
import com.belvoro.cssj.guide.SinglePage;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AbsGuideActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 本版本已看过引导页，直接进入
        try {
            // The key is the version string itself, so a new version reads an unset key and the
            // guide shows again; if the lookup throws, it is logged and the guide stays on screen.
            if (PreferencesUtils.getBoolean(this, VersionUtils.getApkVersionStr(this))) {
                entryApp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<SinglePage> buildGuideContent() {
        // List order is swipe order: first a page with only a background, then a page whose
        // content is a custom fragment.
        List<SinglePage> pages = new ArrayList<>();

        SinglePage begin = new SinglePage();
        begin.mBackground = getResources().getDrawable(R.drawable.bg_page_01);
        pages.add(begin);

        SinglePage middle = new SinglePage();
        middle.mCustomFragment=new EntryFragment();
        pages.add(middle);

        return pages;
    }
    @Override
    protected void onResume() {
        super.onResume();
        UmengUtils.onResumeToActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtils.onPauseToActivity(this);
    }

    @Override
    public Bitmap dotDefault() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.banner_shape_normal);
    }

    @Override
    public Bitmap dotSelected() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.banner_shape_selected);
    }

    public void entryApp() {
        try {
            // 设置存储版本号
            // 设置是否需要跳转引导页
            PreferencesUtils.putBoolean(GuideActivity.this, VersionUtils.getApkVersionStr(this), true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Navigation sits outside the try, so it runs even when saving the flag failed; in that
        // case the guide shows again on the next launch.
        RouterManager.getInstance().build("/app/SplashActivity").withFinish().navigation(GuideActivity.this);
    }

    @Override
    public boolean drawDot() {
        return true;
    }

    @Override
    public int getPagerId() {
        return R.id.guide_container;
    }
}
