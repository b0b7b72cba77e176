/*
 * Lets the user search by typing a term or by tapping a saved history tag, and then opens the
 * result screen with that term. The history is read from SearchHistoryStorage on every onResume
 * into a TagFlowLayout, and the hiddenRL container is visible only while there is history.
 * onCreate must bind the views and build the adapter before onResume's initDatas uses adapter and
 * hiddenRL. Clearing the history asks for confirmation first, then deletes every entry and reloads
 * the list.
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
import com.belvoro.cssj.others.model.SearchFindHistoryEntity;

import java.util.List;

public class SeekCarSearchActivity extends BaseActivity {

    /**
     * searchEt and hiddenRL are set by SeekCarSearchActivity_ViewBinding and set back to null by
     * its unBind, so they are only usable between those two calls.
     */
    EditText searchEt;
    RelativeLayout hiddenRL;

    /**
     * The term last chosen by the keyboard action, the search button or a history tag; jump2Search
     * reads it.
     */
    private String parameter;

    private TagFlowLayout mFlowLayout;
    private TagAdapter adapter;
    /**
     * The history list last loaded by initDatas. The tag click handler indexes into this list, so
     * it has to match what the adapter is showing.
     */
    private List<SearchFindHistoryEntity> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must happen before initListener, which calls methods on searchEt straight away.
        ButterKnife.bind(this);
        mFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from the result screen, which may have
        // just stored a new entry, shows the updated history.
        initDatas();
    }

    private void initDatas() {
        datas = SearchHistoryStorage.loadMoreFindSearch(context);

        // A null list and an empty list are handled the same way: the container is hidden and the
        // adapter is cleared.
        if(datas!=null&&datas.size()!=0) {
            hiddenRL.setVisibility(View.VISIBLE);
            adapter.addDatas(datas);
        }else {
            hiddenRL.setVisibility(View.GONE);
            adapter.clearDatas();
        }
    }

    //控件的监听
    private void initListener() {

        final LayoutInflater mInflater = LayoutInflater.from(this);

        // Only the IME search action is consumed (returns true); any other action returns false so
        // the default editor handling still runs.
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardUtils.closeKeybord(context,v);
                parameter = ViewUtils.getViewValue(searchEt);
                jump2Search();
                return true;
            }
            return false;
        });

        // datas is still null when this adapter is built in onCreate; entries reach it later
        // through addDatas in initDatas.
        adapter = new TagAdapter<SearchFindHistoryEntity>(datas) {

            @Override
            public View getView(FlowLayout parent, int position, SearchFindHistoryEntity entity) {
                // Each tag is inflated with mFlowLayout as the layout parent but not attached to
                // it, so it gets the flow layout's layout params.
                TextView tv = (TextView) mInflater.inflate(R.layout.adapter_history_item,
                        mFlowLayout, false);
                tv.setText(entity.getSearchContent());
                return tv;
            }
        };
        mFlowLayout.setAdapter(adapter);
        // position indexes datas, the list loaded by initDatas. The tap is reported as handled
        // even when datas is null.
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if(datas!=null){
                KeyBoardUtils.closeKeybord(context,view);
                parameter = datas.get(position).getSearchContent();
                jump2Search();
            }
            return true;
        });
    }

    /**
     * Opens the result screen by route path and passes the term as the string extra "parameter",
     * which SeekCarSearchResultActivity reads in onCreate. An empty term is passed on unchanged.
     */
    private void jump2Search() {
        RouterManager.getInstance()
                .build("/others/SeekCarSearchResultActivity")
                .withString("parameter",parameter)
                .navigation(context);
    }

    /**
     * Bound to taps on searchTv; the tapped view is used only to close the keyboard.
     */
    public void search(View view){
        KeyBoardUtils.closeKeybord(context,view);
        parameter = ViewUtils.getViewValue(searchEt);
        jump2Search();
    }

    public void back(){
        finish();
    }

    /**
     * Only the positive button deletes all SearchFindHistoryEntity records. initDatas then reloads
     * the list, so the tags and hiddenRL reflect the deletion.
     */
    public void clear(){
        new MaterialDialog.Builder(this)
                .content("确定删除全部历史记录")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.CENTER)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.app_blue)
                .negativeColorRes(R.color.app_red)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        SearchHistoryStorage.<SearchFindHistoryEntity>deleteSearchAll(context,SearchFindHistoryEntity.class);
                        initDatas();
                    }
                }).show();

    }
}
