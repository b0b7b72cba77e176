/*
 * Shows a pull-to-refresh, paged list of the user's car sources, fetched with fixed arguments, and
 * lets each row be opened, expanded into an action layer, copied into a new listing, taken down or
 * deleted. onActivityCreated builds the service and wires the list. onResume, onRefresh and
 * onLoadMore all go through post, which stores the rows in the field list and hands them to
 * showDatas. Row actions toggle the openMore flag on the adapter's rows so that at most one row
 * shows its layer. Take-down and delete first confirm in a dialog, then remove the matching row
 * locally once the server call succeeds.
 */
package com.belvoro.cssj.personal.my_carsources.frags;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.utils.show.ToastUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseFragmentRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.CarSourceDetail;
import com.belvoro.cssj.common.model.IssueCarParams;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.model.TableDataEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.adapter.MyCarSourceAdapter;
import com.belvoro.cssj.personal.api.Interface_v2;

import java.util.List;

/**
 * 我的车源界面   出售中Fragment
 *
 */

public class MyCarSoucesSalingFragment extends BaseFragmentRecyclerView<CarSourceDetail> {

    /**
     * Built in onActivityCreated from the base class's retrofit; every request in this fragment
     * goes through it.
     */
    private Interface_v2 service;
    /**
     * Assigned only in createRecycleViewAdapter; initListener dereferences it, so that method must
     * have run before the listeners are attached.
     */
    private MyCarSourceAdapter adapter;
    /**
     * Rows from the last successful post; it stays null until the first load succeeds, and the
     * more and cancel branches return early while it is null.
     */
    private List<CarSourceDetail> list;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        service = retrofit.createService(Interface_v2.class);
        // Listeners are attached last because they dereference adapter, which must already be set
        // by then.
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, including the first one after onActivityCreated, so returning
        // from a screen opened here reloads the list.
        post();
    }

    private void initListener() {
        adapter.setCurrentTab(0);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CarSourceDetail bean = (CarSourceDetail) adapter.getItem(position);
            if (getActivity() == null || bean == null) return;
            // A tap on a row whose action layer is open only closes that layer; the detail screen
            // opens only when the layer is closed.
            if (bean.isOpenMore()) {
                bean.setOpenMore(false);
                this.adapter.notifyDataSetChanged();
                return;
            }
            // The row's id travels under carSourceId.
            RouterManager.getInstance().build("/personal/MyCarSourceDetailActivity")
                    .withInt("carSourceId", bean.getId())
                    .navigation(getActivity());
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.more_right) {//更多
                // The guard reads the field list, but the flags are changed on the adapter's own
                // rows, which is the data actually drawn.
                if (list == null) return;
                List<CarSourceDetail> rows = this.adapter.getData();
                // Sets the flag on the tapped row and clears it on all others, so at most one
                // layer is open: with three rows and position 1, the flags become false, true,
                // false.
                for (int i = 0; i < rows.size(); i++) {
                    if (position == i) rows.get(i).setOpenMore(true);
                    else rows.get(i).setOpenMore(false);
                }
                // Rebinds every row, since any of them may have had its flag changed.
                this.adapter.notifyDataSetChanged();
            } else if (view.getId() == R.id.closeLayer) {//取消
                if (list == null) return;
                List<CarSourceDetail> rows = this.adapter.getData();
                // Clears every row's flag, closing whichever layer was open.
                for (int i = 0; i < rows.size(); i++)
                    rows.get(i).setOpenMore(false);
                this.adapter.notifyDataSetChanged();
            } else if (view.getId() == R.id.issueAlike) {//发布同款
                if (getActivity() == null) return;
                CarSourceDetail bean = this.adapter.getItem(position);
                if (bean == null) return;
                // Prefills the issue screen from the selected car. The price comes from the
                // guidance price, and carTypeId is the car's type.
                IssueCarParams params = new IssueCarParams();
                params.setCarTypeId(bean.getCarTypeId());
                params.setPrice(bean.getGuidancePrice());
                params.setCarSpecificationId(bean.getCarSpecificationId());
                params.setCarSpecificationName(bean.getCarSpecificationName());
                params.setCarName(bean.getCarName());
                params.setSourceType(bean.getSourceType());
                // The filled params travel as a Serializable extra under the key params.
                RouterManager.getInstance().build("/others/IssueCarActivity")
                        .withSerializable("params", params)
                        .navigation(getActivity());
            } else if (view.getId() == R.id.controlShelves) {//下架
                if (getActivity() == null) return;
                CarSourceDetail bean = this.adapter.getItem(position);
                if (bean == null) return;
                // bean is captured here, so the id sent on confirm belongs to the row that was
                // tapped, even if the list reloads while the dialog is open.
                new MaterialDialog.Builder(getActivity())
                        .content("确定下架此车源？")
                        .positiveText(android.R.string.ok)
                        .negativeText(android.R.string.cancel)
                        .titleGravity(GravityEnum.CENTER)
                        .contentGravity(GravityEnum.START)
                        .contentColorRes(android.R.color.black)
                        .positiveColorRes(R.color.app_blue)
                        .negativeColorRes(R.color.text_red)
                        .onAny((dialog, which) -> {
                            // onAny fires for either button; only the positive one sends the
                            // take-down request.
                            if (which == DialogAction.POSITIVE)
                                down(bean.getId());
                        })
                        .show();
            } else if (view.getId() == R.id.deleteItem) {//删除
                if (getActivity() == null) return;
                CarSourceDetail bean = this.adapter.getItem(position);
                if (bean == null) return;
                new MaterialDialog.Builder(getActivity())
                        .content("确定删除此车源？")
                        .positiveText(android.R.string.ok)
                        .negativeText(android.R.string.cancel)
                        .titleGravity(GravityEnum.CENTER)
                        .contentGravity(GravityEnum.START)
                        .contentColorRes(android.R.color.black)
                        .positiveColorRes(R.color.app_blue)
                        .negativeColorRes(R.color.text_red)
                        .onAny((dialog, which) -> {
                            // Only confirming sends the delete request; cancel just closes the
                            // dialog.
                            if (which == DialogAction.POSITIVE)
                                delete(bean.getId());
                        })
                        .show();
            }
        });
    }

    private void post() {
        // Requests the page held by pageInfo with the user's token and the fixed arguments 4 and
        // 10. The same call serves the first load, resume, refresh and load-more, so pageInfo is
        // the only thing that tells them apart.
        addSubscription(HttpHelper.Builder.builder(service.myCarSourceList(CommonUtils.getToken(getActivity()), 4, pageInfo.getPage(), 10))
                .callback(new HttpBiz<BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>> entity) {
                        // Unwraps the three nested wrappers down to the row list and keeps it in
                        // the field list for the row-action guards before showDatas puts it on
                        // screen.
                        list = entity.getData().getTableData().getData();
                        showDatas(list);
                    }
                }).toSubscribe());
    }

    private void down(int id) {
        addSubscription(HttpHelper.Builder.builder(service.cancelCarSource(CommonUtils.getToken(getActivity()), id))
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> entity) {
                        // The server's data string is the toast text.
                        ToastUtils.show(getActivity(), entity.getData());
                        List<CarSourceDetail> list = adapter.getData();
                        // Removes only the first row whose id matches, updating the screen without
                        // a refetch; if no row matches, nothing is removed.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId() == id) {
                                adapter.remove(i);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }).toSubscribe());
    }

    private void delete(int id) {
        // Same flow as down, but against the delete endpoint and without loadable(this).
        addSubscription(HttpHelper.Builder.builder(service.deleteCarSource(CommonUtils.getToken(getActivity()), id))
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> entity) {
                        ToastUtils.show(getActivity(), entity.getData());
                        List<CarSourceDetail> list = adapter.getData();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId() == id) {
                                adapter.remove(i);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }).toSubscribe());
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more share post; which page is fetched depends on pageInfo as the base
        // class sets it.
        post();
    }

    @Override
    public void onLoadMore() {
        post();
    }

    @Override
    protected BaseAdapter<CarSourceDetail> createRecycleViewAdapter() {
        adapter = new MyCarSourceAdapter(R.layout.adapter_my_carsource_item);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        // Looked up in fragmentView rather than the activity, since the list lives in this
        // fragment's own layout.
        return (SwipeRefreshLayout) fragmentView.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return (RecyclerView) fragmentView.findViewById(R.id.recyclerView);
    }
}
