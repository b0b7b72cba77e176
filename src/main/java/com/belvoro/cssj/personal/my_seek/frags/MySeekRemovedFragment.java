/*
 * Lists the user's car-seeking demands of list type "0", ten per page. Each row can be opened,
 * expanded into a "more" panel, copied into a new demand, put back on sale or deleted. The list
 * reloads through post() on every resume, refresh and load-more. Shelving and deleting first ask
 * for confirmation; on success they remove the matching row from the adapter locally instead of
 * reloading. The per-row openMore flag lives in the adapter's items, and the click handlers flip
 * it before redrawing.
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

public class MySeekRemovedFragment extends BaseFragmentRecyclerView<SeekCarItem> {
    private Interface_v2 service;
    /**
     * Assigned in createRecycleViewAdapter; initListener needs it to be set before it runs.
     */
    private MySeekCarAdapter adapter;
    /**
     * Holds the page from the most recent post() response only. The child-click handlers walk the
     * adapter's data, not this list.
     */
    private List<SeekCarItem> list;

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_tab_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        service = retrofit.createService(Interface_v2.class);
        initRecyclerAndAdapter();
        initRefreshLayout();
        initLoadMore();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, the first display included, so changes made on
        // other screens show up on return.
        post();
    }

    private void initListener() {
        adapter.setCurrentTab(1);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SeekCarItem item = (SeekCarItem) adapter.getItem(position);
            if (getActivity() == null || item == null) {
                return;
            }
            // If the row's panel is open, a tap only closes it and does not navigate; the next tap
            // opens the detail.
            if (item.isOpenMore()) {
                item.setOpenMore(false);
                adapter.notifyDataSetChanged();
                return;
            }
            String path = "/personal/MySeekCarDetailActivity"; // 个人买车详情
            // Passes the row's id as the int extra "demandId".
            RouterManager.getInstance().build(path)
                    .withInt("demandId", item.getId())
                    .navigation(getActivity());
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.more_right) {
                // Panel clicks are ignored until the first post() response has set list, even
                // though the loop below walks the adapter's data.
                if (list == null) {
                    return;
                }
                // Rows are matched by index against the adapter's rows.
                List<SeekCarItem> rows = this.adapter.getData();
                // Leaves at most one panel open: with 5 rows and position 2, row 2 is set true and
                // rows 0, 1, 3 and 4 are set false.
                for (int i = 0; i < rows.size(); i++) {
                    if (position == i) {
                        rows.get(i).setOpenMore(true);
                    } else {
                        rows.get(i).setOpenMore(false);
                    }
                }
                this.adapter.notifyDataSetChanged();
            } else if (view.getId() == R.id.closeLayer) {
                if (list == null) {
                    return;
                }
                // Closes every row's panel regardless of which row was clicked.
                List<SeekCarItem> rows = this.adapter.getData();
                for (int i = 0; i < rows.size(); i++) {
                    rows.get(i).setOpenMore(false);
                }
                this.adapter.notifyDataSetChanged();
            } else if (view.getId() == R.id.issueAlike) {  // 发布同款
                SeekCarItem item = (SeekCarItem) this.adapter.getItem(position);
                if (getActivity() == null || item == null) {
                    return;
                }
                // Only the car type, price, name and source type are carried over to the new
                // demand; everything else starts fresh on the issue screen.
                IssueCarParams params = new IssueCarParams();
                params.setCarTypeId(item.getCarTypeId());
                params.setPrice(item.getPrice());
                params.setCarName(item.getCarName());
                params.setSourceType(item.getSourceType());

                String seekIssueCar = "/others/IssueSeekCarActivity";
                RouterManager.getInstance().build(seekIssueCar)
                        .withSerializable("params", params)
                        .navigation(getActivity());
            } else if (view.getId() == R.id.controlShelves) { // 上架
                SeekCarItem item = (SeekCarItem) this.adapter.getItem(position);
                if (getActivity() == null || item == null) {
                    return;
                }
                // A status of 3 is rejected with a toast before any dialog; every other status
                // goes on to the confirmation.
                if (item.getStatus() == 3) {
                    ToastUtils.show(getActivity(), "已成交的寻车无法上架！");
                    return;
                }
                new MaterialDialog.Builder(getActivity())
                        .content("确定上架此寻车？")
                        .positiveText(android.R.string.ok)
                        .negativeText(android.R.string.cancel)
                        .titleGravity(GravityEnum.CENTER)
                        .contentGravity(GravityEnum.START)
                        .contentColorRes(android.R.color.black)
                        .positiveColorRes(R.color.app_blue)
                        .negativeColorRes(R.color.text_red)
                        .onAny((dialog, which) -> {
                            // Only the positive button sends the request; the other buttons just
                            // close the dialog.
                            if (which == DialogAction.POSITIVE) {
                                up(item.getId());
                            }
                        })
                        .show();
            } else if (view.getId() == R.id.deleteItem) {  // 删除
                SeekCarItem item = (SeekCarItem) this.adapter.getItem(position);
                if (getActivity() == null || item == null) {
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
                            // Only the positive button sends the delete; the other buttons just
                            // close the dialog.
                            if (which == DialogAction.POSITIVE) {
                                delete(item.getId());
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Shows the loading state through loadable(this). On success it toasts the server's message
     * and removes the first row whose id equals demandId. The break stops after that first match,
     * and if no row matches nothing is removed.
     */
    private void up(int demandId) {
        addSubscription(HttpHelper.Builder.builder(service.putawayCarDemand(CommonUtils.getToken(getActivity()), demandId))
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> data) {
                        ToastUtils.show(getActivity(), data.getData());
                        List<SeekCarItem> list = adapter.getData();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId() == demandId) {
                                adapter.remove(i);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                })
                .toSubscribe());
    }

    /**
     * Works like up(), but without the loading state.
     */
    private void delete(int demandId) {
        addSubscription(HttpHelper.Builder.builder(service.deleteCarDemand(CommonUtils.getToken(getActivity()), demandId))
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> data) {
                        ToastUtils.show(getActivity(), data.getData());
                        List<SeekCarItem> list = adapter.getData();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId() == demandId) {
                                adapter.remove(i);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                })
                .toSubscribe());
    }

    /**
     * Keeps the response page in list, which the panel handlers check for null, and hands it to
     * showDatas. The page requested comes from pageInfo at call time.
     */
    private void post() {
        addSubscription(HttpHelper.Builder.builder(service.mySeekCarList(CommonUtils.getToken(getActivity()), params(pageInfo.getPage())))
                .callback(new HttpBiz<BaseEntity<PageEntity<SeekCarItem>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<PageEntity<SeekCarItem>> data) {
                        list = data.getData().getData();
                        showDatas(list);
                    }
                })
                .toSubscribe());
    }

    /**
     * Type "0" selects this list on the server; page size is fixed at 10.
     */
    private Map<String, String> params(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(10));
        return ParamsUtils.checkParams(map);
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
        adapter = new MySeekCarAdapter(R.layout.adapter_my_seekcar_item);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return (SwipeRefreshLayout) fragmentView.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return (RecyclerView) fragmentView.findViewById(R.id.recyclerView);
    }
}
