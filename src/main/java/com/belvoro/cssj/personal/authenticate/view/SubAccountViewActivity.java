/*
 * Shows a company's certification details in read-only form with one photo grid. onCreate binds
 * the views, puts a call icon on the toolbar, builds the grid and requests the detail. On success,
 * setView fills the name, area, address and document id, and loads the business licence images
 * into photoList, which backs the grid. Tapping a photo opens a preview under request code 111,
 * and call asks for confirmation before dialing the service number.
 */
package com.belvoro.cssj.personal.authenticate.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.photoselector.config.PhotoPreviewConfig;
import com.raltedor.photoselector.entity.Photo;
import com.raltedor.photoselector.utils.PhotoConvertUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.adapter.PhotoViewAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.listener.RecyclerItemClickListener;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.utils.AdvanceBiz;
import com.belvoro.cssj.common.utils.CallBiz;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.api.Interface_v2;
import com.belvoro.cssj.personal.model.AuthenticationCompany;

import java.util.ArrayList;

public class SubAccountViewActivity extends BaseActivity {

  /**
   * Assigned by SubAccountViewActivity_ViewBinding, which also routes the toolbar's right image to
   * call.
   */
  CommonToolbar toolbar;
    TextView companyName;
    TextView companyArea;
    TextView companyAddress;
    TextView companyCode;
    RecyclerView recyclerView;
  private Interface_v2 service;
  private PhotoViewAdapter photoAdapter;
  /**
   * Backs photoAdapter directly, so it is refilled in place and the adapter notified rather than
   * replaced.
   */
  private ArrayList<Photo> photoList = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_subaccount_certified);
    ButterKnife.bind(this);

    toolbar.setTitleContent("企业认证");
    initBackClickListener(toolbar);

    toolbar.setRightImageResource(R.drawable.call_black_icon);
    // retrofit comes from BaseActivity. The service and the adapter built in initView must both
    // exist before detail runs, because the response handler notifies the adapter.
    service = retrofit.createService(Interface_v2.class);

    initView();

    detail();
  }

  private void initView() {
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setHasFixedSize(false);
    recyclerView.setFocusable(false);
    photoAdapter = new PhotoViewAdapter(this, photoList, false, 1);
    // Three vertical columns; nested scrolling and focus are off so the grid neither joins nested
    // scrolling nor takes focus.
    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
    recyclerView.setAdapter(photoAdapter);
    recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> clickMethod(photoAdapter, position)));
  }

  private void clickMethod(PhotoViewAdapter adapter, int position) {
    // The fixed code 111 goes both to AdvanceBiz.changeList and to the preview start, so change
    // the two together.
    ArrayList<Photo> list = AdvanceBiz.changeList(111, photoList);

    // view type 1 is the adapter's "add" cell, which has nothing to preview
    if (adapter.getItemViewType(position) != 1) {
      PhotoPreviewConfig.builder()
              .setSelectedImages(list)
              .setShowPositionPhoto(position)
              .start(SubAccountViewActivity.this, 111);
    }
  }

  private void detail() {
    // Uses the same seniorAuthenticationDetail endpoint and model as the company screen. Only
    // success is handled, so on failure the views keep their layout content.
    addSubscription(HttpHelper.Builder.<BaseEntity<AuthenticationCompany>>builder(service.seniorAuthenticationDetail(CommonUtils.getToken(context)))
            .callback(new HttpBiz<BaseEntity<AuthenticationCompany>>() {

              @Override
              public void onSuccessful(BaseEntity<AuthenticationCompany> entity) {
                setView(entity.getData());
              }

            }).toSubscribe());
  }

  private void setView(AuthenticationCompany authentication) {
    ViewUtils.setText(companyName, authentication.getCompanyName());
    // A province equal to the city drops the city: province A, city A and county B shows "A B";
    // otherwise city C gives "A C B".
    if (authentication.getProvince().equals(authentication.getCity())) {
      ViewUtils.setText(companyArea, authentication.getProvince() + " " + authentication.getCounty());
    } else {
      ViewUtils.setText(companyArea, authentication.getProvince() + " " + authentication.getCity() + " " + authentication.getCounty());
    }
    ViewUtils.setText(companyAddress, authentication.getAddress());
    ViewUtils.setText(companyCode, authentication.getDocumentId());

    String img = authentication.getBusinessLicense();
    // The images come as a comma-separated string, so two URLs joined by a comma yield two Photo
    // entries. Empty or http-less values keep the current list.
    if (!TextUtils.isEmpty(img) && img.contains("http")) {
      photoList.clear();
      photoList.addAll(PhotoConvertUtils.images2Photos(img.split(",")));
      photoAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Called by the binding's click listener; only the positive button dials.
   */
  public void call() {
    new MaterialDialog.Builder(this)
            .title("客服电话")
            .content(R.string.call_service)
            .positiveText("呼叫")
            .negativeText(android.R.string.cancel)
            .titleGravity(GravityEnum.CENTER)
            .contentGravity(GravityEnum.CENTER)
            .contentColorRes(android.R.color.black)
            .positiveColorRes(R.color.app_blue)
            .negativeColorRes(R.color.text_red)
            .onAny((dialog, which) -> {
              if (which == DialogAction.POSITIVE) {
                CallBiz.callService(context, getString(R.string.service_call));
              }
            }).show();
  }
}
