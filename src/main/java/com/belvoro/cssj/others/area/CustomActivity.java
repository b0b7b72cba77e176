/*
 * Lets the user type a custom value for the category named by the "title" extra. On confirm, it
 * sends the value to IssueSeekCarActivity under "custom" with request code 0x303.
 */
package com.belvoro.cssj.others.area;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.utils.show.ToastUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;

public class CustomActivity extends BaseActivity {

    CommonToolbar toolbar;
    TextView customTv;
    EditText customEt;

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        ButterKnife.bind(this);
        toolbar.setRightText("完 成");
        // initView builds its labels from title, so title must be read first. With no extra,
        // string concatenation makes the toolbar read "自定义null".
        title = getIntent().getStringExtra("title");
        initView();
    }

    private void initView() {
        toolbar.setTitleContent("自定义" + title);
        initBackClickListener(toolbar);
        ViewUtils.setText(customTv, title);
        customEt.setHint("请输入自定义" + title);
    }

    public void finishBiz() {
        String content = ViewUtils.getViewValue(customEt);
        // TextUtils.isEmpty rejects only null and "", so input made only of spaces still passes.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, "自定义内容不能为空！");
            return;
        }
        // finishBiz is reached only through the rightTv click that the binding class wires up.
        RouterManager.getInstance()
                .build("/others/IssueSeekCarActivity")
                .withString("custom", content)
                .withResult()
                .navigation(context, 0x303);
    }
}
