/*
 * Shows the user's own car-search demands in a paged, pull-to-refresh list, and lets each row be
 * opened, expanded to a "more" layer, republished as a new demand, taken down or deleted.
 * onActivityCreated builds the service and the list plumbing. onResume, pull-to-refresh and
 * load-more all fetch through post, whose result fills the shared list field and the adapter. Row
 * actions edit the adapter's data in place: the more layer is a per-item flag that is set, then
 * redrawn with notifyDataSetChanged. Take-down and delete remove the matching row only after the
 * server reports success.
 */
package com.belvoro.cssj.personal.my_seek.frags;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.raltedor.utils.show.ToastUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseFragmentRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.IssueCarParams;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.model.SeekCarItem;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.adapter.MySeekCarAdapter;
import com.belvoro.cssj.personal.api.Interface_v2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySeekSeekingFragment extends BaseFragmentRecyclerView<SeekCarItem> {
    /**
     * Kept with its concrete type so listeners and callbacks can reach adapter-specific calls and
     * its live data list; it is assigned only in createRecycleViewAdapter.
     */
    private MySeekCarAdapter adapter;
    private Interface_v2 service;
    /**
     * Holds the last page returned by post and stays null until the first successful fetch; the
     * more and close-layer actions do nothing while it is null.
     */
    private List<SeekCarItem> list;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The service must exist before any post call, and onResume runs post after this method.
        service = retrofit.createService(Interface_v2.class);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        // Runs last because it dereferences adapter, which is set only when
        // createRecycleViewAdapter has run.
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the detail or republish screen shows the
        // server's current list.
        post();
    }

    private void initListener() {
        adapter.setCurrentTab(0);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SeekCarItem carItem = (SeekCarItem) adapter.getItem(position);
            if (getActivity() == null || carItem == null) {
                return;
            }
            // A tap on a row whose more layer is open only closes that layer and redraws. Only a
            // row with the layer closed navigates to the detail screen, passing its id as
            // demandId.
            if (carItem.isOpenMore()) {
                carItem.setOpenMore(false);
                adapter.notifyDataSetChanged();
            } else {
                RouterManager.getInstance().build("/personal/MySeekCarDetailActivity")
                        .withInt("demandId", carItem.getId())
                        .navigation(getActivity());
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.more_right) {//更多事件
                if (list == null) {
                    return;
                }
                List<SeekCarItem> datas = this.adapter.getData();
                // Sets the flag on the tapped position and clears it everywhere else, so at most
                // one row shows its layer; for example, tapping position 2 of five rows leaves
                // only index 2 true.
                for (int i = 0; i < datas.size(); i++) {
                    if (position == i) {
                        datas.get(i).setOpenMore(true);
                    } else {
                        datas.get(i).setOpenMore(false);
                    }
                }
                this.adapter.notifyDataSetChanged();
            } else if (view.getId() == R.id.closeLayer) {//关闭更多事件
                if (list == null) {
                    return;
                }
                List<SeekCarItem> datas = this.adapter.getData();
                for (int i = 0; i < datas.size(); i++) {
                    // Clears every row's flag, not just the tapped one.
                    datas.get(i).setOpenMore(false);
                }
                this.adapter.notifyDataSetChanged();
            } else if (view.getId() == R.id.issueAlike) {//同款发布
                SeekCarItem carItem = (SeekCarItem) MySeekSeekingFragment.this.adapter.getItem(position);
                if (getActivity() == null || carItem == null) {
                    return;
                }
                // Copies the row's type id, price, name and source type into a fresh
                // IssueCarParams, sent as the serializable "params" extra, so the publish screen
                // starts from the same car.
                IssueCarParams carParams = new IssueCarParams();
                carParams.setCarTypeId(carItem.getCarTypeId());
                carParams.setPrice(carItem.getPrice());
                carParams.setCarName(carItem.getCarName());
                carParams.setSourceType(carItem.getSourceType());
                RouterManager.getInstance().build("/others/IssueSeekCarActivity")
                        .withSerializable("params", carParams)
                        .navigation(getActivity());
            } else if (view.getId() == R.id.controlShelves) {//下架
                SeekCarItem carItem = (SeekCarItem) MySeekSeekingFragment.this.adapter.getItem(position);
                if (getActivity() == null || carItem == null) {
                    return;
                }
                new MaterialDialog.Builder(getActivity())
                        .content("确定下架此寻车？")
                        .positiveText(android.R.string.ok)
                        .negativeText(android.R.string.cancel)
                        .titleGravity(GravityEnum.CENTER)
                        .contentGravity(GravityEnum.START)
                        .contentColorRes(android.R.color.black)
                        .positiveColorRes(R.color.app_blue)
                        .negativeColorRes(R.color.text_red)
                        .onAny((dialog, which) -> {
                            if (which == DialogAction.POSITIVE) {
                                down(carItem.getId());
                            }
                        })
                        .show();
            } else if (view.getId() == R.id.deleteItem) {//删除
                SeekCarItem carItem = (SeekCarItem) MySeekSeekingFragment.this.adapter.getItem(position);
                if (getActivity() == null || carItem == null) {
                    return;
                }
                new MaterialDialog.Builder(getActivity())
                        .content("确定删除此寻车？")
                        .positiveText(android.R.string.ok)
                        .negativeText(android.R.string.cancel)
                        .titleGravity(GravityEnum.CENTER)
                        .contentGravity(GravityEnum.START)
                        .contentColorRes(android.R.color.black)
                        .positiveColorRes(R.color.app_blue)
                        .negativeColorRes(R.color.text_red)
                        .onAny((dialog, which) -> {
                            if (which == DialogAction.POSITIVE) {
                                delete(carItem.getId());
                            }
                        })
                        .show();
            }
        });
    }

    private void post() {
        String token = CommonUtils.getToken(getActivity());
        // Requests the page number held by the base class's pageInfo; this class only reads it and
        // never changes it.
        addSubscription(HttpHelper.Builder.builder(service.mySeekCarList(token, params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<SeekCarItem>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<SeekCarItem>> entity) {
                        // Stores the page's items in list before handing them to the base class's
                        // showDatas.
                        list = entity.getData().getData();
                        showDatas(list);
                    }
                }).toSubscribe());
    }

    private void down(int itemId) {
        // Asks the server to take the demand down, built with loadable(this), unlike delete.
        addSubscription(HttpHelper.Builder.builder(service.cancelCarDemand(CommonUtils.getToken(getActivity()), itemId))
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> entity) {
                        // Shows the server's data string as a toast, then drops the first row
                        // whose id equals itemId. If no row matches, nothing is removed, but the
                        // view is redrawn either way.
                        ToastUtils.show(getActivity(), entity.getData());
                        List<SeekCarItem> datas = MySeekSeekingFragment.this.adapter.getData();
                        for (int i = 0; i < datas.size(); i++) {
                            if (datas.get(i).getId() == itemId) {
                                MySeekSeekingFragment.this.adapter.remove(i);
                                break;
                            }
                        }
                        MySeekSeekingFragment.this.adapter.notifyDataSetChanged();
                    }
                })
                .toSubscribe());
    }

    private void delete(int itemId) {
        // Deletes the demand on the server, then removes its row in the same way down does.
        addSubscription(HttpHelper.Builder.builder(service.deleteCarDemand(CommonUtils.getToken(getActivity()), itemId))
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> entity) {
                        ToastUtils.show(getActivity(), entity.getData());
                        List<SeekCarItem> datas = MySeekSeekingFragment.this.adapter.getData();
                        for (int i = 0; i < datas.size(); i++) {
                            if (datas.get(i).getId() == itemId) {
                                MySeekSeekingFragment.this.adapter.remove(i);
                                break;
                            }
                        }
                        MySeekSeekingFragment.this.adapter.notifyDataSetChanged();
                    }
                })
                .toSubscribe());
    }

    /**
     * Builds the list query with type fixed at 1 and 10 rows per page, all values as strings, then
     * passes it through ParamsUtils.checkParams; for example, page 3 gives type=1, page=3,
     * rows=10.
     */
    private Map<String, String> params(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(1));
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(params);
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
    protected BaseAdapter<SeekCarItem> createRecycleViewAdapter() {
        // Storing the adapter in the field as well as returning it is what gives initListener and
        // the request callbacks their reference.
        adapter = new MySeekCarAdapter(R.layout.adapter_my_seekcar_item);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return fragmentView.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return fragmentView.findViewById(R.id.recyclerView);
    }
}
