/*
 * Shows the app name with the version string from resources and offers three actions wired up by
 * AboutActivity_ViewBinding. about() opens the routed web screen with a fixed page and topic,
 * help() routes to the help screen, and update() shows a version dialog.
 */
package com.belvoro.cssj.personal.about;

import android.os.Bundle;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;

public class AboutActivity extends BaseActivity {

    CommonToolbar toolbar;
    TextView versionTv;

    /**
     * Read from resources in onCreate and reused by update(), so update must not run before
     * onCreate.
     */
    private String version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        toolbar.setTitleContent(R.string.about);
        initBackClickListener(toolbar);
        version = getString(R.string.version_code);
        // App name and version are joined with no separator between them.
        ViewUtils.setText(versionTv, getString(R.string.app_name) + version);
    }

    public void about() {
        // No contractId extra is set and noDialog is true, so WebViewActivity takes its plain-page
        // branch and passes the flag to its listener.
        RouterManager.getInstance().build("/others/WebViewActivity")
                .withString("url", "http://www.carmerchant.example:8080/cssj-module-logistics-web/html5/test2.html")
                .withBoolean("noDialog", true)
                .withString("topic", "关于车商世家")
                .navigation(context);
    }

    public void help() {
        RouterManager.getInstance().build("/others/HelpActivity").navigation(context);
    }

    public void update() {
        // The message is built from the resource version alone; nothing is compared or fetched.
        new MaterialDialog.Builder(this)
                .content("当前版本：" + version + "，为最新版本！")
                .positiveText(android.R.string.ok)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.app_blue)
                .show();
    }
}
