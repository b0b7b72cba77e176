/*
 * Lists the user's car sources in one tab and offers actions on each item. post fetches a page and
 * passes it to the base class's showDatas, and it runs on every resume, refresh and load-more.
 * After each response the list field points at the adapter's data, so the expand and collapse
 * loops walk the rows the adapter shows. Tapping a row collapses its open action layer or opens
 * the detail screen. Child views open or close that layer, start a new issue from the row, or ask
 * for confirmation before putting the source back up or deleting it. A successful put-back or
 * delete removes the row locally instead of reloading.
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

public class MyCarSoucesRemovedFragment extends BaseFragmentRecyclerView<CarSourceDetail> {

    /**
     * Null until the first response arrives; the child-click handlers return early while it is
     * null.
     */
    private List<CarSourceDetail> list;
    /**
     * Assigned in createRecycleViewAdapter and dereferenced by initListener, which
     * onActivityCreated calls after initRecyclerAndAdapter.
     */
    private MyCarSourceAdapter adapter;

    private Interface_v2 service;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The service must exist before onResume calls post.
        service = retrofit.createService(Interface_v2.class);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting on each resume reloads the list whenever the user comes back from a screen
        // opened here, such as the detail or issue screen.
        post();
    }

    private void initListener() {
        // The adapter is told this list is tab 1, the same value post sends with each list
        // request.
        adapter.setCurrentTab(1);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            CarSourceDetail message = (CarSourceDetail) baseQuickAdapter.getItem(position);
            if (getActivity() == null || message == null) {
                return;
            }
            //已展开时点击先收起
            if (message.isOpenMore()) {
                message.setOpenMore(false);
                baseQuickAdapter.notifyDataSetChanged();
            }else {
                // The detail route receives the row's id under "carSourceId".
                RouterManager.getInstance().build("/personal/MyCarSourceDetailActivity").withInt("carSourceId", message.getId()).navigation(getActivity());
            }
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // The more button opens the tapped row's layer and closes every other, so at most one
            // row is open; with five rows and position 2, only index 2 ends up true. This relies
            // on list and the adapter sharing indexes, which the reassignment in post provides.
            if (view.getId() == R.id.more_right) {
                if (list == null) {
                    return;
                }
                for (int j = 0; j < list.size(); j++) {
                    if (position == j) {
                        list.get(j).setOpenMore(true);
                    } else {
                        list.get(j).setOpenMore(false);
                    }
                }
                adapter.notifyDataSetChanged();
            } else if (view.getId() == R.id.closeLayer) {
                if (list == null) {
                    return;
                }
                // Closing clears the flag on every row rather than only the tapped one, and one
                // refresh then redraws them all.
                for (int j = 0; j < list.size(); j++) {
                    list.get(j).setOpenMore(false);
                }
                adapter.notifyDataSetChanged();
            } else if (view.getId() == R.id.issueAlike) {
                if (getActivity() == null) {
                    return;
                }
                CarSourceDetail data = adapter.getItem(position);
                if (data == null) {
                    return;
                }
                // The issue screen receives a serializable IssueCarParams under "params"; the
                // row's guidance price is carried over as the price, and only the fields set here
                // are copied.
                IssueCarParams params = new IssueCarParams();
                // The new issue screen is pre-filled from this item.
                params.setCarTypeId(data.getCarTypeId());
                params.setPrice(data.getGuidancePrice());
                params.setCarSpecificationId(data.getCarSpecificationId());
                params.setCarSpecificationName(data.getCarSpecificationName());
                params.setCarName(data.getCarName());
                params.setSourceType(data.getSourceType());
                RouterManager.getInstance().build("/others/IssueCarActivity").withSerializable("params", params).navigation(getActivity());
            } else if (view.getId() == R.id.controlShelves) {
                //上架

                if (getActivity() == null) {
                    return;
                }
                CarSourceDetail data = adapter.getItem(position);
                if (data == null) {
                    return;
                }
                // Status 5 blocks putting the source back up with a toast, before any dialog
                // appears.
                if(data.getStatus()==5){
                    ToastUtils.show(getActivity(),"已成交的车源无法上架！");
                    return;
                }

                // onAny fires for whichever button closes the dialog, so only the positive action
                // calls up. The row's data is captured at tap time, so the id sent is the tapped
                // row's even if the list changes while the dialog is open.
                new MaterialDialog.Builder(getActivity())
                        .content("确定上架此车源？")
                        .positiveText(android.R.string.ok)
                        .negativeText(android.R.string.cancel)
                        .titleGravity(GravityEnum.CENTER)
                        .contentGravity(GravityEnum.START)
                        .contentColorRes(android.R.color.black)
                        .positiveColorRes(R.color.app_blue)
                        .negativeColorRes(R.color.text_red)
                        .onAny((dialog, which) -> {
                            if (which == DialogAction.POSITIVE) {
                                up(data.getId());
                            }})
                        .show();
            } else if (view.getId() == R.id.deleteItem) {
                //删除


                if (getActivity() == null) {
                    return;
                }

                CarSourceDetail data = adapter.getItem(position);
                if (data == null) {
                    return;
                }

                // Same confirmation pattern as putting back up, but calling delete.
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
                            if (which == DialogAction.POSITIVE) {
                                delete(data.getId());
                            }})
                        .show();
            }
        });
    }


    private void post() {
        // Requests page pageInfo.getPage() with a page size of 10. The list field then refers to
        // the adapter's full data.
        addSubscription(HttpHelper.Builder.builder(service.myCarSourceList(CommonUtils.getToken(getActivity()), 1, pageInfo.getPage(), 10))
                .callback(new HttpBiz<BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>> data) {
                        list = data.getData().getTableData().getData();
                        showDatas(list);
                        // Reassigning after showDatas keeps indexes in list aligned with adapter
                        // positions for the expand and collapse loops.
                        list = adapter.getData();
                    }
                }).toSubscribe());
    }

    /**
     * 上架
     */
    private void up(int id) {
        // On success the server's message is shown as a toast and the row is removed locally, so
        // the list shrinks without another request.
        addSubscription(HttpHelper.Builder.builder(service.putawayCarSource(CommonUtils.getToken(getActivity()), id))
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> data) {
                        ToastUtils.show(getActivity(), data.getData());
                        List<CarSourceDetail> list = adapter.getData();
                        // The break ends the scan at the first matching id, so only that one row
                        // is removed.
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


    /**
     * 删除
     */
    private void delete(int id) {
        // Unlike up, this request does not pass loadable(this); the success handling is the same
        // local removal.
        addSubscription(HttpHelper.Builder.builder(service.deleteCarSource(CommonUtils.getToken(getActivity()), id))
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> data) {
                        ToastUtils.show(getActivity(), data.getData());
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


    /**
     * Refresh and load-more both call post, which asks for whatever page pageInfo currently holds.
     */
    @Override
    public void onRefresh() {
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
        // Both this view and the recycler view are looked up in the fragment_tab_list layout
        // inflated as fragmentView.
        return fragmentView.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return fragmentView.findViewById(R.id.recyclerView);
    }

}
