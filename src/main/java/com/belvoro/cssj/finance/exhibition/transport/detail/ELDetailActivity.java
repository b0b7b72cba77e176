/*
 * Shows the details of one logistics record and, when opened with needEdit, lets the user confirm
 * it as passed or not passed. onCreate reads logisticsId and needEdit from the intent and locks
 * the form if editing is not allowed. It then sets up the car-type list and loads the record
 * through postDetail, whose setView fills the text fields and passes the car types to the list.
 * Tapping submit calls commit, which checks the choice and remark, asks for confirmation, and
 * posts the result through commitLogstics before closing the screen.
 */
package com.belvoro.cssj.finance.exhibition.transport.detail;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.raltedor.utils.show.ToastUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.base.BaseRecyclerView;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.adapter.ELDetailAdapter;
import com.belvoro.cssj.finance.api.Interface_v2;
import com.belvoro.cssj.finance.model.CarTypes;
import com.belvoro.cssj.finance.model.DLogisticsDetail;

import java.util.HashMap;
import java.util.Map;

/**
 * 展融物流详情页面
 */

public class ELDetailActivity extends BaseRecyclerView<CarTypes>{
	CommonToolbar toolbar;
	TextView basicFee;
	TextView mileage;
	TextView estimeatedDays;
	TextView logisticsCompany;
	TextView driverInfo;
	TextView destination;
	TextView estimatedInspectTime;
	TextView logisticsFee;
	CheckBox agree;
	CheckBox disagree;
	EditText remarkEt;
	TextView addDateTv;
	TextView auditTimeTv;
	LinearLayout auditTimeLL;


	private Interface_v2 service;
	private int logisticsId;
	/**
	 * When false, the checkboxes, remark and submit button are locked and the audit time is shown.
	 */
	private boolean needEdit;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exhibition_logistics_detail);
		ButterKnife.bind(this);
		toolbar.setTitleContent("物流详情");
		initBackClickListener(toolbar);
		toolbar.setRightText("提交");
		service = retrofit.createService(Interface_v2.class);
		// A missing extra falls back to id 0, which is still sent to the server as is.
		logisticsId = getIntent().getIntExtra("logisticsId",0);
		needEdit = getIntent().getBooleanExtra("needEdit",false);
		if(!needEdit){
			initState();
		}
		initRecyclerAndAdapter();
		initRefreshLayout();
		initLoadMore();
		// Turning off nested scrolling lets the list scroll with the rest of the detail page
		// instead of on its own.
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setHasFixedSize(false);
		recyclerView.setFocusable(false);
		// The click listeners are attached after the request starts, so the checkbox states set by
		// setView can still trigger them.
		postDetail();
		initCheckListener();
	}

	// agree and disagree behave like a pair of mutually exclusive options
	private void initCheckListener(){
		// Each listener checks both boxes, so clearing the other box fires its listener without
		// changing anything more and cannot loop.
		agree.setOnCheckedChangeListener(((buttonView, isChecked) -> {
			if(agree.isChecked() && disagree.isChecked())
				disagree.setChecked(false);
		}));
		disagree.setOnCheckedChangeListener(((buttonView, isChecked) -> {
			if(disagree.isChecked() && agree.isChecked())
				agree.setChecked(false);
		}));
	}

	private void initState(){
		agree.setEnabled(false);
		disagree.setEnabled(false);
		remarkEt.setHint("");
		remarkEt.setEnabled(false);
		toolbar.setRightTextVisible(false);
	}

	public void commit(){
		// Nothing is sent until one option is chosen, and a not-passed choice needs a non-empty
		// remark.
		if(!agree.isChecked() && !disagree.isChecked()){
			ToastUtils.show(this,"请选择确认信息是否通过");
			return;
		}
		if(disagree.isChecked() && TextUtils.isEmpty(ViewUtils.getViewValue(remarkEt))){
			ToastUtils.show(this,"请填写不通过的备注");
			return;
		}
		new MaterialDialog.Builder(this).content("确定物流信息？").positiveText(android.R.string.ok)
				.negativeText(android.R.string.cancel).contentGravity(GravityEnum.START)
				.contentColorRes(android.R.color.black).positiveColorRes(R.color.red)
				.negativeColorRes(R.color.black).onAny((dialog1, which) -> {
			// Only the OK button sends the result; cancel or dismiss just closes the dialog.
			if(which == DialogAction.POSITIVE){
				commitLogstics();
			}
		}).show();
	}

	private void postDetail(){
		addSubscription(HttpHelper.Builder.builder(service.exhibitionLogisticsDetail(CommonUtils.getToken(context),logisticsId)).callback(new HttpBiz<BaseEntity<DLogisticsDetail>>() {
			@Override public void onSuccessful(BaseEntity<DLogisticsDetail> data) {
				setView(data.getData());
			}
		}).toSubscribe());
	}
	/**
	 * Null fees and add time are skipped, leaving whatever the layout shows; the other fields are
	 * passed straight to ViewUtils.setText.
	 */
	public void setView(DLogisticsDetail data){
		if(data.getBasicFee() != null)
			ViewUtils.setText(basicFee, FmtMicrometer.fmtMicrometer(data.getBasicFee().toString()));
		ViewUtils.setText(mileage,data.getMileage());
		ViewUtils.setText(estimeatedDays,data.getEstimeatedDays());
		ViewUtils.setText(logisticsCompany,data.getLogisticsCompanyName());
		ViewUtils.setText(driverInfo,data.getDriverInfo());
		ViewUtils.setText(destination,data.getDestination());
		ViewUtils.setText(estimatedInspectTime,data.getEstimatedInspectTime());
		if(data.getLogisticsFee() != null)
			ViewUtils.setText(logisticsFee, FmtMicrometer.fmtMicrometer(data.getLogisticsFee().toString()));
		ViewUtils.setText(remarkEt,data.getComment());
		if(data.getAddTime() != null)
			ViewUtils.setText(addDateTv, DateMathUtils.getDateFormat(data.getAddTime()));
		// The audit time row is only useful on an already confirmed record, so edit mode hides it.
		if(!needEdit){
			ViewUtils.setText(auditTimeTv, DateMathUtils.getDateFormat(data.getConfirmDate()));
		}else{
			auditTimeLL.setVisibility(View.GONE);
		}
		// status 3: passed, 2: not passed
		if(data.getStatus() == 3){
			agree.setChecked(true);
		}else if(data.getStatus() == 2){
			disagree.setChecked(true);
		}
		// The car types become the list's data, passed with true to showDatas.
		showDatas(data.getCarTypes(),true);
	}

	private void commitLogstics(){
		addSubscription(HttpHelper.Builder.builder(service.confirmExhibitionLogistics(CommonUtils.getToken(context),commitParams())).loadable(this).callback(new HttpBiz<BaseEntity<String>>() {
			@Override public void onSuccessful(BaseEntity<String> data) {
				// The server's message is shown as a toast before the screen closes.
				ToastUtils.show(context,data.getData());
				finish();
			}
		}).toSubscribe());
	}
	/**
	 * The type code follows the status codes read in setView: agree sends 3 and disagree sends 2.
	 * Type 1 is sent only when neither box is checked, which commit's checks rule out on the
	 * submit path.
	 */
	private Map<String,String> commitParams(){
		Map<String,String> params = new HashMap<>();
		params.put("logisticsId",String.valueOf(logisticsId));
		params.put("comment",ViewUtils.getViewValue(remarkEt));
		if(agree.isChecked()){
			params.put("type","3");
		}else if(disagree.isChecked()){
			params.put("type","2");
		}else{
			params.put("type","1");
		}
		return ParamsUtils.checkParams(params);
	}



	/**
	 * The detail comes from a single request, so refresh and load more do nothing here.
	 */
	@Override public void onRefresh() {

	}

	@Override public void onLoadMore() {

	}

	@Override protected BaseAdapter<CarTypes> createRecycleViewAdapter() {
		return new ELDetailAdapter(R.layout.adapter_exhibition_logistics_detail);
	}
	@Override protected RecyclerView createRecyclerView() {
		return findViewById(R.id.recyclerView);
	}
	/**
	 * Returning null means this screen has no pull-to-refresh layout.
	 */
	@Override protected SwipeRefreshLayout createSwipeRefresh() {
		return null;
	}
}
