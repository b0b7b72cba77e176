/*
 * Shows a company's certification details in read-only form. onCreate binds the views, puts a call
 * icon on the toolbar, builds two photo grids and then asks the server for the detail. When that
 * request succeeds, setView fills the text fields and loads the business licence and legal person
 * images into the lists that back the grids. Tapping a photo opens a preview under request code
 * 111 or 222, depending on the grid. call shows a confirm dialog before dialing the service
 * number.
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

public class CompanyViewActivity extends BaseActivity {

    /**
     * Assigned by CompanyViewActivity_ViewBinding, which also wires the toolbar's right image to
     * call.
     */
    CommonToolbar toolbar;

    TextView companyName;
    TextView companyArea;
    TextView companyAddress;
    TextView companyCode;
    TextView companyLegalPersonName;
    TextView companyLegalPersonPhone;
    TextView companyLegalPersonCode;

    /**
     * recyclerView1 shows business licence images from photoList1, and recyclerView2 shows legal
     * person images from photoList2. Each adapter reads its list directly, so the lists are
     * cleared and refilled in place and the adapter is notified rather than replaced.
     */
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;

    private Interface_v2 service;

    private PhotoViewAdapter photoAdapter1;
    private PhotoViewAdapter photoAdapter2;
    private ArrayList<Photo> photoList1 = new ArrayList<>();
    private ArrayList<Photo> photoList2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_certified_view);
        ButterKnife.bind(this);

        toolbar.setTitleContent("企业认证");
        initBackClickListener(toolbar);

        toolbar.setRightImageResource(R.drawable.call_black_icon);
        // retrofit is inherited from BaseActivity; the service must exist before detail runs
        // below.
        service = retrofit.createService(Interface_v2.class);

        // initView must come before detail so that the adapters exist when a response arrives and
        // setView notifies them.
        initView();

        detail();
    }

    private void initView() {
        // Nested scrolling and focus are turned off so the grid neither joins nested scrolling nor
        // takes focus; it lays out three columns vertically.
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setHasFixedSize(false);
        recyclerView1.setFocusable(false);
        photoAdapter1 = new PhotoViewAdapter(this, photoList1, false, 1);
        recyclerView1.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView1.setAdapter(photoAdapter1);
        // Taps on the first grid are previewed under request code 111, and taps on the second
        // under 222.
        recyclerView1.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> clickMethod(photoAdapter1, position, 111)));

        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setHasFixedSize(false);
        recyclerView2.setFocusable(false);
        photoAdapter2 = new PhotoViewAdapter(this, photoList2, false, 2);
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView2.setAdapter(photoAdapter2);
        recyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> clickMethod(photoAdapter2, position, 222)));
    }

    private void clickMethod(PhotoViewAdapter adapter, int position, int requestCode) {
        // The same request code goes to AdvanceBiz.changeList and to the preview start, so the
        // list chosen for the preview and the result code stay in step.
        ArrayList<Photo> list = AdvanceBiz.changeList(requestCode, photoList1, photoList2);

        // view type 1 is the adapter's "add" cell, which has nothing to preview
        if (adapter.getItemViewType(position) != 1) {
            // Opens the preview at the tapped position, so that position must index into the list
            // handed to the preview.
            PhotoPreviewConfig.builder()
                    .setSelectedImages(list)
                    .setShowPositionPhoto(position)
                    .start(CompanyViewActivity.this, requestCode);
        }
    }

    private void detail() {
        // Sends the user's token and registers the subscription through addSubscription. Only the
        // success path is handled here, so after a failed request the fields keep their layout
        // content.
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
        // When province and city are equal, the city is left out: province A, city A and county B
        // shows "A B", while city C shows "A C B".
        if (authentication.getProvince().equals(authentication.getCity())) {
            ViewUtils.setText(companyArea, authentication.getProvince() + " " + authentication.getCounty());
        } else {
            ViewUtils.setText(companyArea, authentication.getProvince() + " " + authentication.getCity() + " " + authentication.getCounty());
        }
        ViewUtils.setText(companyAddress, authentication.getAddress());
        ViewUtils.setText(companyCode, authentication.getDocumentId());
        ViewUtils.setText(companyLegalPersonName, authentication.getLegalPersonName());
        ViewUtils.setText(companyLegalPersonPhone, authentication.getLegalPersonPhone());
        ViewUtils.setText(companyLegalPersonCode, authentication.getLegalPersonId());

        String img1 = authentication.getBusinessLicense();
        // Images arrive as one comma-separated string, so a value holding two URLs joined by a
        // comma becomes two Photo entries. An empty value, or one without http, leaves the list as
        // it was.
        if (!TextUtils.isEmpty(img1) && img1.contains("http")) {
            photoList1.clear();
            photoList1.addAll(PhotoConvertUtils.images2Photos(img1.split(",")));
            photoAdapter1.notifyDataSetChanged();
        }

        String img2 = authentication.getLegalPersonPic();
        if (!TextUtils.isEmpty(img2) && img2.contains("http")) {
            photoList2.clear();
            photoList2.addAll(PhotoConvertUtils.images2Photos(img2.split(",")));
            photoAdapter2.notifyDataSetChanged();
        }
    }

    /**
     * Public because the view binding calls it from the toolbar's right image. Only the positive
     * button dials; cancel just closes the dialog.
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
