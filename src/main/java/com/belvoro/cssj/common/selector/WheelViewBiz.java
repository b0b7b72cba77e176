/*
 * Shows a province, city and district picker in a bottom dialog when built, and reports the pick
 * through OnSelectedResultListener. Changes cascade downward: a province change reloads cities and
 * then districts, a city change reloads districts, and a district change only re-reads the current
 * district. Arrays are cached by parent name in two maps, and mCurrentProvice, mCurrentCity and
 * mCurrentDistrict hold the selection that the confirm button reads.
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

public class WheelViewBiz implements OnWheelChangedListener {

	/**
	 * 当前省
	 */
	private DBEntity mCurrentProvice;
	/**
	 * 当前市
	 */
	private DBEntity mCurrentCity;
	/**
	 * 当前区
	 */
	private DBEntity mCurrentDistrict;

	/**
	 * 所有省
	 */
	private DBEntity[] mProvinceDatas;
	/**
	 * key - 省 value - 市s
	 */
	private Map<String, DBEntity[]> mCitisDatasMap = new HashMap<>();
	/**
	 * key - 市 values - 区s
	 */
	private Map<String, DBEntity[]> mDistrictDatasMap = new HashMap<>();
	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	private Activity context;
	private OnSelectedResultListener listener;

	/**
	 * Constructing the object opens the dialog at once.
	 */
	public WheelViewBiz(Activity context, OnSelectedResultListener listener) {
		this.context = context;
		this.listener = listener;
		initPopWindow();
	}

	private void initPopWindow() {
		BottomDialog.Builder builder = new BottomDialog.Builder(context);
		builder.setContentView(R.layout.activity_city2_wheel);
		final BottomDialog dialog = builder.create();
		dialog.show();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		View contentView = dialog.getContentView();
		mViewProvince = (WheelView) contentView.findViewById(R.id.id_province);
		mViewCity = (WheelView) contentView.findViewById(R.id.id_city);
		mViewDistrict = (WheelView) contentView.findViewById(R.id.id_district);
		Button btnConfirm = (Button) contentView.findViewById(R.id.btn_confirm);
		// Copies all three current entities into the result at tap time; with a null listener the
		// tap only dismisses the dialog.
		btnConfirm.setOnClickListener(view -> {
			if (listener != null) {
				AddressEntity addressEntity = new AddressEntity();
				addressEntity.setProvice(mCurrentProvice.getName());
				addressEntity.setProviceNid(mCurrentProvice.getNid());
				addressEntity.setCity(mCurrentCity.getName());
				addressEntity.setCityNid(mCurrentCity.getNid());
				addressEntity.setDistrict(mCurrentDistrict.getName());
				addressEntity.setDistrictNid(mCurrentDistrict.getNid());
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
		mViewDistrict.addChangingListener(this);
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
		// All three wheels show seven rows.
		mViewDistrict.setVisibleItems(7);
		updateCities();
		updateAreas();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == mViewProvince) {
			updateCities();
		} else if (wheel == mViewCity) {
			updateAreas();
		} else if (wheel == mViewDistrict) {
			// The district is taken by newValue from the array that updateAreas cached under the
			// current city's name.
			mCurrentDistrict = mDistrictDatasMap.get(mCurrentCity.getName())[newValue];
		}
	}

	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities() {
		int pCurrent = mViewProvince.getCurrentItem();
		mCurrentProvice = mProvinceDatas[pCurrent];
		List<DBEntity> cityList = CityStorage.getCityByParentId(context, "" + mProvinceDatas[pCurrent].getNid());
		if (cityList == null) {
			return;
		}
		DBEntity[] cities = new DBEntity[cityList.size()];
		for (int k = 0; k < cityList.size(); k++) {
			cities[k] = cityList.get(k);
		}
		// Cached under the province name so updateAreas can find the city array; a later visit to
		// the same province replaces it.
		mCitisDatasMap.put(mCurrentProvice.getName(), cities);
		mViewCity.setViewAdapter(new ArrayWheelAdapter<>(context, cities));
		// Selecting the first city keeps the old index from running past a shorter city list.
		mViewCity.setCurrentItem(0);
		updateAreas();
	}

	/**
	 * 根据当前的市，更新区WheelView的信息
	 */
	private void updateAreas() {
		int cCurrent = mViewCity.getCurrentItem();
		mCurrentCity = mCitisDatasMap.get(mCurrentProvice.getName())[cCurrent];
		// Districts are queried with the current city's nid as a string, the same entry just
		// stored in mCurrentCity.
		List<DBEntity> districtList = CityStorage.getDistrictById(context, "" + mCitisDatasMap.get(mCurrentProvice.getName())[cCurrent].getNid());
		// With no districts, the district becomes a blank DBEntity, the cache is replaced by an
		// empty map and the wheel shows an empty array, so confirm still finds a non-null
		// district.
		if (districtList == null || districtList.size() == 0) {
			mCurrentDistrict = new DBEntity();
			mDistrictDatasMap = new HashMap<>();
			mViewDistrict.setViewAdapter(new ArrayWheelAdapter<>(context, new DBEntity[]{}));
			return;
		}
		DBEntity[] areas = new DBEntity[districtList.size()];
		for (int k = 0; k < districtList.size(); k++) {
			areas[k] = districtList.get(k);
		}
		// Keyed by city name, which is the key onChanged uses for later district moves.
		mDistrictDatasMap.put(mCurrentCity.getName(), areas);
		mViewDistrict.setViewAdapter(new ArrayWheelAdapter<>(context, areas));
		// Resets to the first district, then reads the index back from the wheel so that
		// mCurrentDistrict matches the position the wheel reports.
		mViewDistrict.setCurrentItem(0);
		int aCurrent = mViewDistrict.getCurrentItem();
		mCurrentDistrict = mDistrictDatasMap.get(mCurrentCity.getName())[aCurrent];
	}

	public interface OnSelectedResultListener {
		void onResult(AddressEntity addressEntity);
	}

}
