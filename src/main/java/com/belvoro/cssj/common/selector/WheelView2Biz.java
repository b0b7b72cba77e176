/*
 * Shows a province and city picker in a bottom dialog as soon as it is built, and reports the pick
 * through OnSelectedResultListener. Provinces load from CityStorage once. A province change
 * reloads that province's cities into the second wheel, and a city change re-reads the current
 * city. mCurrentProvice and mCurrentCity hold the selection that the confirm button reads.
 */
package com.belvoro.cssj.common.selector;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.belvoro.cssj.common.R;
import com.belvoro.cssj.common.helper.CityStorage;
import com.belvoro.cssj.common.model.AddressEntity;
import com.belvoro.cssj.common.model.DBEntity;
import com.belvoro.cssj.common.views.BottomDialog;
import com.belvoro.cssj.common.widget.OnWheelChangedListener;
import com.belvoro.cssj.common.widget.WheelView;
import com.belvoro.cssj.common.widget.adapters.ArrayWheelAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WheelView2Biz implements OnWheelChangedListener {

	/**
	 * 当前省
	 */
	private DBEntity mCurrentProvice;
	/**
	 * 当前市
	 */
	private DBEntity mCurrentCity;
	/**
	 * 所有省
	 */
	private DBEntity[] mProvinceDatas;
	/**
	 * key - 省 value - 市s
	 */
	private Map<String, DBEntity[]> mCitisDatasMap = new HashMap<>();
	private WheelView mViewProvince;
	private WheelView mViewCity;
	private Activity context;
	private OnSelectedResultListener listener;

	/**
	 * Constructing the object opens the dialog at once, so there is no separate show call.
	 */
	public WheelView2Biz(Activity context, OnSelectedResultListener listener) {
		this.context = context;
		this.listener = listener;
		initPopWindow();
	}

	private void initPopWindow() {
		BottomDialog.Builder builder = new BottomDialog.Builder(context);
		builder.setContentView(R.layout.activity_city3_wheel);
		final BottomDialog dialog = builder.create();
		dialog.show();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		View contentView = dialog.getContentView();
		mViewProvince = (WheelView) contentView.findViewById(R.id.id_province);
		mViewCity = (WheelView) contentView.findViewById(R.id.id_city);
		Button btnConfirm = (Button) contentView.findViewById(R.id.btn_confirm);
		// The current province and city are copied into a new AddressEntity at tap time; with a
		// null listener the tap only closes the dialog.
		btnConfirm.setOnClickListener(view -> {
			if (listener != null) {
				AddressEntity addressEntity = new AddressEntity();
				addressEntity.setProvice(mCurrentProvice.getName());
				addressEntity.setProviceNid(mCurrentProvice.getNid());
				addressEntity.setCity(mCurrentCity.getName());
				addressEntity.setCityNid(mCurrentCity.getNid());
				listener.onResult(addressEntity);
			}
			dialog.dismiss();
		});
		setUpListener();
		setUpData();
	}

	/**
	 * 设置监听器
	 */
	private void setUpListener() {
		mViewProvince.addChangingListener(this);
		mViewCity.addChangingListener(this);
	}

	/**
	 * 初始化所有数据
	 */
	private void setUpData() {
		List<DBEntity> proviceList = CityStorage.getProvice(context);
		if (proviceList == null) {
			return;
		}
		mProvinceDatas = new DBEntity[proviceList.size()];
		for (int k = 0; k < proviceList.size(); k++) {
			mProvinceDatas[k] = proviceList.get(k);
		}
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<>(context, mProvinceDatas));
		// 设置显示几行的选项
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		updateCities();
		updateAreas();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// A province change rebuilds the city wheel, which also refreshes the current city; a city
		// change only refreshes the current city.
		if (wheel == mViewProvince) {
			updateCities();
		} else if (wheel == mViewCity) {
			updateAreas();
		}
	}

	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities() {
		int pCurrent = mViewProvince.getCurrentItem();
		mCurrentProvice = mProvinceDatas[pCurrent];
		// The parent id is the province's nid, turned into a string by concatenation.
		List<DBEntity> cityList = CityStorage.getCityByParentId(context, "" + mProvinceDatas[pCurrent].getNid());
		if (cityList == null) {
			return;
		}
		DBEntity[] cities = new DBEntity[cityList.size()];
		for (int k = 0; k < cityList.size(); k++) {
			cities[k] = cityList.get(k);
		}
		// Stored under the province name, replacing any earlier array for that name, because
		// updateAreas looks the cities up by mCurrentProvice's name.
		mCitisDatasMap.put(mCurrentProvice.getName(), cities);
		mViewCity.setViewAdapter(new ArrayWheelAdapter<>(context, cities));
		// Resets to the first city so the index fits the new array; for example, index 5 left over
		// from a province with 8 cities would not fit one with 3.
		mViewCity.setCurrentItem(0);
		updateAreas();
	}

	/**
	 * 根据市WheelView的位置，更新当前的市
	 */
	private void updateAreas() {
		int cCurrent = mViewCity.getCurrentItem();
		// Relies on updateCities having stored the array for this same province, since the array
		// is found by the province's name.
		mCurrentCity = mCitisDatasMap.get(mCurrentProvice.getName())[cCurrent];
	}

	public interface OnSelectedResultListener {
		void onResult(AddressEntity addressEntity);
	}

}
