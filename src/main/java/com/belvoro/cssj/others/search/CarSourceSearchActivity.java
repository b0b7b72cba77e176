/*
 * Shows saved search history as tappable tags and opens the car-source result screen with a
 * keyword. onCreate binds the views and builds the tag adapter in initListener. onResume reloads
 * the history each time the screen comes back to the front. The search button, the keyboard search
 * action and a tag tap each set parameter and then call jump2Search. jump2Search passes parameter
 * along with the "type" extra this screen received at launch.
 */
package com.belvoro.cssj.others.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.utils.check.KeyBoardUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.views.flow.FlowLayout;
import com.belvoro.cssj.common.views.flow.TagAdapter;
import com.belvoro.cssj.common.views.flow.TagFlowLayout;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.helper.SearchHistoryStorage;
import com.belvoro.cssj.others.model.SearchHistoryEntity;

import java.util.List;

/**
 * 车源搜搜
 */

public class CarSourceSearchActivity extends BaseActivity {
    /**
     * Assigned by CarSourceSearchActivity_ViewBinding during ButterKnife.bind and set back to null
     * by its unBind.
     */
    EditText searchEt;
    private String parameter;
    RelativeLayout hiddenRL;
    /**
     * The tag click handler looks up entries by position in this list, so it has to hold the same
     * items the adapter shows.
     */
    private List<SearchHistoryEntity> datas;
    private TagAdapter adapter;
    private TagFlowLayout mFlowLayout;
    /**
     * Passed on unchanged to the result screen, where it decides which list request is sent.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Has to run before initListener, which attaches a listener to searchEt.
        ButterKnife.bind(this);
        mFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        type = getIntent().getStringExtra("type");
        // Creates the adapter here because initDatas, called from onResume after onCreate, calls
        // clearDatas or addDatas on it.
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume brings in history entries that the result screen inserted
        // while it was in front.
        initDatas();
    }

    private void initDatas() {
        datas = SearchHistoryStorage.loadMoreSearch(context);
        // A null or empty list from storage hides the history panel and empties the adapter, so no
        // stale tags stay visible.
        if (datas == null || datas.size() == 0) {
            hiddenRL.setVisibility(View.GONE);
            adapter.clearDatas();
        } else {
            hiddenRL.setVisibility(View.VISIBLE);
            adapter.addDatas(datas);
        }
    }

    public void search(View v) {
        KeyBoardUtils.closeKeybord(context, v);
        parameter = ViewUtils.getViewValue(searchEt);
        jump2Search();
    }

    public void back(View v) {
        KeyBoardUtils.closeKeybord(context, v);
        finish();
    }

    /**
     * Only the positive button deletes anything; it removes all entries and then calls initDatas,
     * which hides the panel because the list is now empty.
     */
    public void clear() {
        new MaterialDialog.Builder(this)
                .content("确定删除全部历史记录")
                .positiveText(android.R.string.ok)
                .negativeText((android.R.string.cancel))
                .contentGravity(GravityEnum.CENTER)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.app_blue)
                .negativeColorRes(R.color.app_red)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        SearchHistoryStorage.deleteSearchAll(context, SearchHistoryEntity.class);
                        initDatas();
                    }
                })
                .show();
    }

    private void initListener() {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                parameter = ViewUtils.getViewValue(searchEt);
                KeyBoardUtils.closeKeybord(context, v);
                jump2Search();
                return true;
            }
            return false;
        });
        // datas is still null here because initDatas has not run yet, so the tags arrive later
        // through addDatas.
        adapter = new TagAdapter<SearchHistoryEntity>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHistoryEntity entity) {
                TextView tv = (TextView) mInflater.inflate(
                        R.layout.adapter_history_item,
                        mFlowLayout, false);
                // The tag is inflated with mFlowLayout as its parent for layout params but is not
                // attached to it, because the flow layout adds the returned view itself.
                tv.setText(entity.getSearchContent());
                return tv;
            }
        };
        mFlowLayout.setAdapter(adapter);
        // Returning true marks the tap as handled even when datas is null and nothing happens.
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (datas != null) {
                KeyBoardUtils.closeKeybord(context, view);
                parameter = datas.get(position).getSearchContent();
                jump2Search();
            }
            return true;
        });
    }


    /**
     * The route path and the extra keys "parameter" and "type" must match what
     * CarSourceSearchResultActivity reads from its intent.
     */
    private void jump2Search() {
        RouterManager.getInstance()
                .build("/others/CarSourceSearchResultActivity")
                .withString("parameter", parameter)
                .withString("type", type)
                .navigation(context);
    }
}
