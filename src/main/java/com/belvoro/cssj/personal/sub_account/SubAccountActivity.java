/*
 * Shows the company's sub-accounts in a paged list, deletes one after a confirmation dialog, and
 * opens a scan screen to add one. onCreate sets up the toolbar, the API service and the list, then
 * hooks up the delete button. Refresh and load-more both call post, which requests the page held
 * in the inherited pageInfo and passes the returned list to showDatas. delete sends the chosen id
 * and, on success, removes the row with that id from the adapter.
 */
package com.belvoro.cssj.personal.sub_account;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.utils.show.ToastUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.adapter.SubAccountAdapter;
import com.belvoro.cssj.personal.api.Interface_v2;
import com.belvoro.cssj.personal.model.SubAccount;

import java.util.List;

/**
 * 子账号管理：分页列出公司的子账号，可删除；添加由扫码（ScanActivity）完成，回到本页时重新加载。
 */
public class SubAccountActivity extends BaseRecyclerView<SubAccount> {
    /**
     * Used right after ButterKnife.bind in onCreate, so that call must have set it before
     * setTitleContent runs.
     */
    CommonToolbar toolbar;
    private Interface_v2 service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_account);
        ButterKnife.bind(this);
        toolbar.setTitleContent(getString(R.string.sub_account_title));
        initBackClickListener(toolbar);
        toolbar.setRightText(getString(R.string.sub_account_add), R.color.text_red);
        // Created in onCreate, which Android always runs before onResume, so post and delete find
        // the service already set.
        service = retrofit.createService(Interface_v2.class);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // initListener uses the adapter field, so it runs after initRecyclerAndAdapter.
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page, so a sub-account added by scanning shows on return.
        refresh();
    }

    private void initListener() {
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // The listener fires for every clickable child of a row, but only the delete view
            // acts.
            if (view.getId() != R.id.delete) {
                return;
            }
            SubAccount data = adapter.getItem(position);
            if (data == null) {
                return;
            }
            new MaterialDialog.Builder(context)
                    .content(getString(R.string.sub_account_delete_confirm))
                    .positiveText(android.R.string.ok)
                    .negativeText(android.R.string.cancel)
                    .titleGravity(GravityEnum.CENTER)
                    .contentGravity(GravityEnum.START)
                    .contentColorRes(android.R.color.black)
                    .positiveColorRes(R.color.app_blue)
                    .negativeColorRes(R.color.text_red)
                    .onAny((dialog, which) -> {
                        // onAny runs for every button, so this check keeps cancel from deleting.
                        // data was captured at click time, so the id sent is the one from the row
                        // clicked when the dialog opened.
                        if (which == DialogAction.POSITIVE) {
                            delete(data.getId());
                        }
                    })
                    .show();
        });
    }

    /**
     * 添加子账号：扫对方的二维码名片
     */
    public void addPress() {
        // Opens the screen registered under this route path. Nothing is added here; the list
        // reloads in onResume when the user returns.
        RouterManager.getInstance().build("/others/ScanActivity").navigation(context);
    }

    private void post() {
        // Asks for the page that pageInfo currently holds, with 10 items per page. The same
        // request serves both refresh and load-more, so which page comes back depends only on
        // pageInfo.
        addSubscription(HttpHelper.Builder.builder(service.subaccounts(CommonUtils.getToken(context), pageInfo.getPage(), 10))
                .callback(new HttpBiz<BaseEntity<PageEntity<SubAccount>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<SubAccount>> entity) {
                        // The response wraps a page inside the base entity, so the list sits two
                        // getData calls deep.
                        showDatas(entity.getData().getData());
                    }
                })
                .toSubscribe());
    }

    /**
     * 删除子账号
     */
    private void delete(int dealerChildId) {
        addSubscription(HttpHelper.Builder.builder(service.deleteSubaccounts(CommonUtils.getToken(context), dealerChildId))
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> entity) {
                        ToastUtils.show(context, entity.getData());
                        // Removed by id, not by position: the list may have changed while the
                        // request ran.
                        List<SubAccount> list = adapter.getData();
                        // Stops at the first match, so at most one row is removed. For example,
                        // with ids [5, 8, 9] and dealerChildId 8, index 1 is removed and [5, 9] is
                        // left; an id no longer in the list removes nothing.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId() == dealerChildId) {
                                adapter.remove(i);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                })
                .toSubscribe());
    }

    @Override
    public void onRefresh() {
        post();
    }

    @Override
    public void onLoadMore() {
        post();
    }

    @Override
    protected BaseAdapter<SubAccount> createRecycleViewAdapter() {
        // Stored in the inherited adapter field as well as returned, because initListener and
        // delete read that field.
        adapter = new SubAccountAdapter(R.layout.adapter_sub_account);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return findViewById(R.id.recyclerView);
    }
}
