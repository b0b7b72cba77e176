/*
 * Shows the help-topic list and opens each topic as a web page. onCreate inflates the layout,
 * binds views through the matching binding class and sets the toolbar. Unless the stored
 * "isShowIcon" preference reads true, it hides entries 3 to 7, so only the first two stay visible.
 * Each helpN method, called by the click listeners the binding attaches, routes to
 * "/others/WebViewActivity". It passes a fixed page URL, the matching topic title and noDialog set
 * to true.
 */
package com.belvoro.cssj.others.question;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.utils.sd.PreferencesUtils;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;

/**
 * @description 常见问题
 */
public class HelpActivity extends BaseActivity {
    /**
     * Filled in by HelpActivity_ViewBinding during ButterKnife.bind; only entries 3 to 7 are kept
     * as fields because they are the ones onCreate may hide.
     */
    RelativeLayout help3RL, help4RL, help5RL, help6RL, help7RL;
    CommonToolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Must follow setContentView, since the binding looks views up in the inflated layout, and
        // must precede any use of toolbar or the helpNRL fields, which are null until now.
        ButterKnife.bind(this);
        toolbar.setTitleContent("常见问题");
        initBackClickListener(toolbar);
        // The whole group 3 to 7 is hidden or shown together; entries 1 and 2 are never hidden
        // here.
        if (!PreferencesUtils.getBoolean(this,"isShowIcon")) {
            help3RL.setVisibility(View.GONE);
            help4RL.setVisibility(View.GONE);
            help5RL.setVisibility(View.GONE);
            help6RL.setVisibility(View.GONE);
            help7RL.setVisibility(View.GONE);
        }
    }

    /*如何发布车源*/
    public void help1() {
        // Every helpN method builds the same route and differs only in the "url" and "topic"
        // extras, so adding a topic means one more method plus a listener in the binding.
        RouterManager.getInstance().build(
                "/others/WebViewActivity").withString("url","http://www.help-docs.example:8080/help-module-web/html5/addCarSource.html")
                .withBoolean("noDialog",true).withString("topic","如何发布车源").navigation(this);
    }

    /*如何发布寻车*/
    public void help2() {
        RouterManager.getInstance().build(
                "/others/WebViewActivity").withString("url","http://www.help-docs.example:8080/help-module-web/html5/searchCar.html")
                .withBoolean("noDialog",true).withString("topic","如何发布寻车").navigation(this);
    }

    /*如何申请定金担保*/
    public void help3() {
        RouterManager.getInstance().build(
                "/others/WebViewActivity").withString("url","http://www.help-docs.example:8080/help-module-web/html5/depositApplicat.html")
                .withBoolean("noDialog",true).withString("topic","如何申请定金担保").navigation(this);
    }

    /*如何申请垫资*/
    public void help4() {
        RouterManager.getInstance().build(
                "/others/WebViewActivity").withString("url","http://www.help-docs.example:8080/help-module-web/html5/dianzApplication.html")
                .withBoolean("noDialog",true).withString("topic","如何申请垫资").navigation(this);
    }

    /*如何申请库融*/
    public void help5() {
        RouterManager.getInstance().build(
                "/others/WebViewActivity").withString("url","http://www.help-docs.example:8080/help-module-web/html5/kuRapplication.html")
                .withBoolean("noDialog",true).withString("topic","如何申请库融").navigation(this);
    }

    /*秒抢车流程*/
    public void help6() {
        RouterManager.getInstance().build(
                "/others/WebViewActivity").withString("url","http://www.help-docs.example:8080/help-module-web/html5/secondCar.html")
                .withBoolean("noDialog",true).withString("topic","秒抢车流程").navigation(this);
    }

    /*快速成为子账号*/
    public void help7() {
        RouterManager.getInstance().build(
                "/others/WebViewActivity").withString("url","http://www.help-docs.example:8080/help-module-web/html5/quicklySon.html")
                .withBoolean("noDialog",true).withString("topic","快速成为子账号").navigation(this);
    }
}
