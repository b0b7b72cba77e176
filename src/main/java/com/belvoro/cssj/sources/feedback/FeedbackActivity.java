/*
 * Collects feedback on one car source and submits it. Three toggles each add a fixed tag and the
 * edit text adds free text. Commit joins these into the feedback field and asks for confirmation,
 * and only a positive answer calls postFeedback, which reads that field through params. On success
 * the server's message is shown and the screen finishes.
 */
package com.belvoro.cssj.sources.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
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
import com.belvoro.cssj.sources.R;
import com.belvoro.cssj.sources.api.Interface_v2;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：车源反馈页面
 */
public class FeedbackActivity extends BaseActivity {
    /**
     * Package-visible so FeedbackActivity_ViewBinding can assign these views.
     */
    CommonToolbar toolbar;
    ImageView selectImg1;
    ImageView selectImg2;
    ImageView selectImg3;
    EditText feedbackEt;
    /**
     * Selection state of the three tags; each click flips one flag and shows or hides the matching
     * check image.
     */
    private boolean isSelect1;
    private boolean isSelect2;
    private boolean isSelect3;
    /**
     * Set by commit and read by params, so it must be built before postFeedback runs.
     */
    private String feedback;

    private Interface_v2 service;

    private int sourceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        toolbar.setTitleContent("我要反馈");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        // Defaults to 0 when the extra is absent.
        sourceId = getIntent().getIntExtra("sourceId", 0);
    }

    public void clickItem1() {
        isSelect1 = !isSelect1;
        if (isSelect1) {
            selectImg1.setVisibility(View.VISIBLE);
        } else {
            selectImg1.setVisibility(View.GONE);
        }
    }

    public void clickItem2() {
        isSelect2 = !isSelect2;
        if (isSelect2) {
            selectImg2.setVisibility(View.VISIBLE);
        } else {
            selectImg2.setVisibility(View.GONE);
        }
    }

    public void clickItem3() {
        isSelect3 = !isSelect3;
        if (isSelect3) {
            selectImg3.setVisibility(View.VISIBLE);
        } else {
            selectImg3.setVisibility(View.GONE);
        }
    }

    public void commit() {
        // Reset first so a repeated commit starts from nothing; with items 1 and 3 selected and
        // the text abc, the result is 价格欺骗；手续问题；abc.
        feedback = "";
        if (isSelect1) {
            feedback = "价格欺骗；";
        }
        if (isSelect2) {
            feedback += "车型不符；";
        }
        if (isSelect3) {
            feedback += "手续问题；";
        }

        feedback += ViewUtils.getViewValue(feedbackEt);

        // Empty only when no tag is selected and the edit text yields nothing.
        if (TextUtils.isEmpty(feedback)) {
            ToastUtils.show(this, "反馈内容不能为空");
            return;
        }

        new MaterialDialog.Builder(this)
                .content("确定反馈？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    // Any answer other than the positive button sends nothing.
                    if (which == DialogAction.POSITIVE) {
                        postFeedback();
                    }
                })
                .show();
    }

    private void postFeedback() {
        addSubscription(HttpHelper.Builder.builder(service.submitFeedback(CommonUtils.getToken(context), params()))
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> response) {
                        // The response data is the server's message text, shown before the screen
                        // closes.
                        ToastUtils.show(context, (CharSequence) response.getData());
                        finish();
                    }
                }).toSubscribe());
    }

    /**
     * Sends the source id and the composed text; ParamsUtils.checkParams runs on the map before it
     * is returned.
     */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("carSourceId", String.valueOf(sourceId));
        params.put("feedback", feedback);
        return ParamsUtils.checkParams(params);
    }

}
