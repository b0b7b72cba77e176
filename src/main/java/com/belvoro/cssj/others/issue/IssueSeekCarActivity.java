/*
 * Screen for publishing a seek-car request: it receives IssueCarParams carrying the chosen car
 * type and name, collects colours, location, validity, area, configuration and remark, and posts
 * them through releaseSeekCar. onCreate binds views, creates the Interface_v2 service, fills the
 * fixed area list and starts loading the validity options; those two lists back the validity
 * dialog and the area picker screen. Picker results land in validityId and area, which issue()
 * checks along with the text fields before a confirmation dialog calls addFindCar. Leaving by
 * back, or after a successful post, navigates to the home route.
 */
package com.belvoro.cssj.others.issue;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.rxjava.bus.RxBus;
import com.raltedor.utils.show.ToastUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.manager.ActivityStackManager;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.CarValidity;
import com.belvoro.cssj.common.model.IssueCarParams;
import com.belvoro.cssj.common.model.ItemEntity;
import com.belvoro.cssj.common.model.RxEntity;
import com.belvoro.cssj.common.selector.WheelView2Biz;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.Constance;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.utils.umeng.UmengEventUtils;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.api.Interface_v2;
import com.belvoro.cssj.others.choose.CarTypeChooseActivity;

import java.util.ArrayList;
import java.util.List;

public class IssueSeekCarActivity extends BaseActivity {

    /**
     * View fields are assigned by IssueSeekCarActivity_ViewBinding during ButterKnife.bind and
     * nulled again by its unBind.
     */
    CommonToolbar toolbar;
    TextView carNameTv;
    EditText colorOutEt;
    EditText colorInEt;
    TextView locationTv;
    TextView areaTv;
    TextView validityTv;
    EditText carConfigEt;
    EditText otherEt;


    /**
     * Incoming parameters from the intent; only carName and carTypeId are read from it, and
     * addFindCar builds a separate object for the request.
     */
    private IssueCarParams params;
    private Interface_v2 service;
    /**
     * Null until getValidities succeeds; while null, carValidity opens no dialog.
     */
    private List<CarValidity> validityList;
    /**
     * Id of the chosen validity; 0 means none chosen and makes issue() reject the form.
     */
    private int validityId;
    private List<String> areaList;
    /**
     * Selected area, either an areaList entry picked by position or free text returned by the area
     * screen; null or empty makes issue() reject the form.
     */
    private String area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_seek_car);
        // Binding assigns the view fields used on the next lines, so it must precede any toolbar
        // or carNameTv call.
        ButterKnife.bind(this);
        toolbar.setTitleContent("发布寻车");
        initBackClickListener(toolbar);
        service = retrofit.createService(Interface_v2.class);
        // The params extra is required: carName is read right away, and carTypeId and carName are
        // read again when posting.
        params = (IssueCarParams) getIntent().getSerializableExtra("params");
        carNameTv.setTextColor(getResources().getColor(R.color.black));
        ViewUtils.setText(carNameTv, params.getCarName());

        // areaList must exist before carArea or onActivityResult index into it.
        initArea();
        getValidities();
    }

    private void initArea() {
        areaList = new ArrayList<>();
        areaList.add("全国");
        areaList.add("东区");
        areaList.add("南区");
        areaList.add("西区");
        areaList.add("北区");
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of finishing straight away.
        exit();
    }

    private void exit() {
        new MaterialDialog.Builder(this)
                .content("退出编辑将会丢失您当前输入的内容，是否退出？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        // On confirm, CarTypeChooseActivity is killed through ActivityStackManager
                        // and then the home route is opened with a result.
                        ActivityStackManager.getInstance().killActivity(CarTypeChooseActivity.class);
                        RouterManager.getInstance().build("/home/Home_MainActivity").withResult().navigation(context);
                    }
                })
                .show();
    }

    public void chooseCarType() {
        new MaterialDialog.Builder(this)
                .content("更改车型将会丢失您当前输入的内容，确定修改？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        // The shared static Constance.CURRENT_ISSUE is set before the category
                        // chooser opens; the same marker string is the RxBus event sent after a
                        // successful post.
                        Constance.CURRENT_ISSUE = "issueFindCar";
                        RouterManager.getInstance().build("/others/CarCategoryChooseActivity")
                                .withFinish().navigation(context);
                    }
                })
                .show();
    }

    public void location() {
        // The picker yields a province and city; the text is set to "province city", then replaced
        // by the province alone when the two are equal, e.g. province "X" and city "X" show just
        // "X".
        new WheelView2Biz(this, entity -> {
            ViewUtils.setText(locationTv, entity.getProvice() + " " + entity.getCity());
            if (entity.getProvice().equals(entity.getCity())) {
                ViewUtils.setText(locationTv, entity.getProvice());
            }
        });
    }

    public void carValidity() {
        if (validityList != null) {
            new MaterialDialog.Builder(this)
                    .title("选择车源有效期")
                    .items(validityList)
                    .itemsCallback((dialog, itemView, position, text) -> {
                        // position indexes the same list passed to items(), so the stored id
                        // belongs to the row whose text is shown.
                        validityId = validityList.get(position).getId();
                        ViewUtils.setText(validityTv, text.toString());
                    })
                    .negativeText(android.R.string.cancel)
                    .show();
        }
    }

    public void carArea() {
        // Wraps each area name in an ItemEntity and passes the list as a JSON string extra, e.g.
        // the five names become a five-element JSON array; the picked value comes back in
        // onActivityResult under request code 0x299.
        int size = areaList.size();
        List<ItemEntity> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(new ItemEntity(areaList.get(i)));
        }
        String s = JSON.toJSONString(list);
        RouterManager.getInstance()
                .build("/others/CarAreaActivity")
                .withString("title", "提车区域")
                .withString("json", s)
                .navigation(this, 0x299);
    }

    public void issue() {
        String colorOut = ViewUtils.getViewValue(colorOutEt);
        String colorIn = ViewUtils.getViewValue(colorInEt);
        // Configuration and remark are optional; location, both colours, validity and area are
        // required, and any one missing stops the post with a toast.
        if (TextUtils.isEmpty(ViewUtils.getViewValue(locationTv))
                || TextUtils.isEmpty(colorOut)
                || TextUtils.isEmpty(colorIn)
                || validityId == 0
                || TextUtils.isEmpty(area)
                ) {
            ToastUtils.show(this, "必填项不能为空，请核实！");
            return;
        }
        new MaterialDialog.Builder(this)
                .content("确定发布寻车？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        addFindCar();
                    }
                })
                .show();
    }

    private void getValidities() {
        // Loads the validity options once at start; on success the returned list replaces
        // validityList, which carValidity then shows.
        addSubscription(HttpHelper.Builder.builder(service.allCarValidity(CommonUtils.getToken(context)))
                .callback(new HttpBiz<BaseEntity<List<CarValidity>>>() {
                    @Override
                    public void onSuccessful(BaseEntity<List<CarValidity>> entity) {
                        validityList = entity.getData();
                    }
                }).toSubscribe());
    }

    private void addFindCar() {
        // This local object shadows the field; the field is reached as this.params and is only
        // read, here for carTypeId.
        IssueCarParams params = new IssueCarParams();
        params.setArea(area);
        params.setCarConfiguration(ViewUtils.getViewValue(carConfigEt));
        params.setCarTypeId(this.params.getCarTypeId());
        params.setColor(ViewUtils.getViewValue(colorOutEt));
        params.setInteriorColor(ViewUtils.getViewValue(colorInEt));
        params.setLocation(ViewUtils.getViewValue(locationTv));
        params.setRemark(ViewUtils.getViewValue(otherEt));
        params.setValidity(validityId);
        addSubscription(HttpHelper.Builder.builder(service.releaseSeekCar(CommonUtils.getToken(context), params))
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> entity) {
                        // On success, an issueFindCar event goes out on RxBus, a release_seek_car
                        // click event is recorded with the car name, the server's data string is
                        // shown as a toast, and home is opened.
                        RxBus.getInstance().send(new RxEntity("issueFindCar"));
                        UmengEventUtils.calcClickEvent(context, "release_seek_car", IssueSeekCarActivity.this.params.getCarName());
                        ToastUtils.show(context, entity.getData());
                        RouterManager.getInstance().build("/home/Home_MainActivity").withResult().navigation(context);
                    }
                })
                .toSubscribe()
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the area request's code with result code 0x304 is handled; other results are
        // ignored.
        if (requestCode == 0x299 && resultCode == 0x304) {
            String carArea = data.getStringExtra("carArea");
            // An empty carArea means a list row was picked: its position indexes areaList, e.g.
            // position 2 gives the third name, and a missing extra defaults to 0, the first name.
            // Otherwise the returned text is used as is.
            if (TextUtils.isEmpty(carArea)) {
                int position = data.getIntExtra("position", 0);
                if (areaList != null) {
                    area = areaList.get(position);
                    ViewUtils.setText(areaTv, areaList.get(position));
                }

            } else {
                ViewUtils.setText(areaTv, carArea);
                area = carArea;
            }
        }
    }
}
