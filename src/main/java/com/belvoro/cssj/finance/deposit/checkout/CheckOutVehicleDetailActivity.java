/*
 * Shows a read-only detail page for one vehicle check and paperwork order, reusing the add
 * screen's layout. onCreate binds the views, styles the red toolbar, reads the order id from the
 * intent, disables every input and hides the bottom bar. onResume calls post(), which fetches the
 * order by token and id. On success, setView copies its fields into the text views, the two photo
 * grids and the yes/no checkboxes. Refreshes rewrite the views in place: the adapters and photo
 * lists built once in initRV are reused on every load.
 */
package com.belvoro.cssj.finance.deposit.checkout;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.belvoro.cssj.common.model.GuaranteeCarOrder;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.utils.StatusBarUtils;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.api.Interface_v2;

import java.util.ArrayList;

/**
 * 验车手续详情
 */
public class CheckOutVehicleDetailActivity extends BaseActivity {
    /**
     * These fields are package-private so CheckOutVehicleDetailActivity_ViewBinding, in the same
     * package, can assign them when ButterKnife.bind runs.
     */
    CommonToolbar toolbar;// 标题

    TextView carOrderTv;// 订单编号
    TextView carNameTv;// 车辆名称
    TextView guidePriceTv;// 指导价
    TextView colorTv;// 车身颜色
    TextView carConfigTv;// 车辆配置
    TextView carNumberTv;// 车辆数量
    TextView addDateTv;// 新增时间
    TextView buyCompanyNameTv;// 购车公司名称
    TextView buyPersonNameTv;// 购车人
    TextView buyPhoneTv;// 购车电话
    TextView salePriceTv;// 终端销售价格
    TextView dingjinTv;// 订金
    TextView productionDateTv;// 要求生产日期
    TextView shouxuTv;// 是否需要手续
    TextView sendDateTv;// 卡送达时间
    TextView dcdpTv;// 是否需要DcDp发票
    TextView gotCarDateTv;// 提车时间
    TextView buyRemarkTv;// 购车备注
    TextView sysRemarkTv;// 系统备注

    /**
     * Which box is checked follows getIsAllProcedures(): 1 checks yesCB and 2 checks noCB. Both
     * are disabled, so they only display the value.
     */
    CheckBox yesCB;
    CheckBox noCB;
    EditText keyNumberEt;
    EditText carVinEt;
    EditText yancheDateEt;
    EditText yancheRemarkEt;

    /**
     * Bound to recycler_view4; setView fills it from checkCarImage. recyclerView3 is bound to
     * recycler_view2 and filled from depositCertPath.
     */
    RecyclerView recyclerView2;// 车架号图片
    RecyclerView recyclerView3;// 收据
    TextView orderTv;
    ImageView orderImg;

    /**
     * Always hidden in onCreate, so the page has no submit action.
     */
    LinearLayout bottomLL;

    /**
     * Each list is handed to its adapter in initRV. setView clears and refills the same list
     * object before notifyDataSetChanged, and the tap-to-preview handlers read it at tap time.
     */
    private PhotoViewAdapter photoAdapter3;
    private ArrayList<Photo> selectedPhotos3 = new ArrayList<>();
    private PhotoViewAdapter photoAdapter2;
    private ArrayList<Photo> selectedPhotos2 = new ArrayList<>();

    private Interface_v2 service;

    /**
     * Order id sent to selectOrderById; it is 0 when the intent has no "id" extra.
     */
    private int id;

    /**
     * Step order matters here: setContentView must come before ButterKnife.bind, bind before any
     * field is used, and service must be created before onResume calls post().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_vehicle_add);
        ButterKnife.bind(this);
        toolbar.setTitleContent("验车手续详情");
        initBackClickListener(toolbar);

        ViewUtils.setText(orderTv, "待买家确认验车及手续");
        orderImg.setBackgroundResource(R.drawable.order_by_03);

        toolbar.setTitleLineVisible(false);
        toolbar.setLeftImageResource(R.drawable.left_back_white);
        toolbar.getFrame().setBackgroundResource(R.drawable.title_red);
        toolbar.setTitleColor(getResources().getColor(R.color.white));
        StatusBarUtils.setWindowStatusBarDrawable(this, R.drawable.title_red);
        service = retrofit.createService(Interface_v2.class);

        id = getIntent().getIntExtra("id", 0);

        // Disabling the editable fields and clearing their hints turns the shared add-form layout
        // into a display-only page.
        keyNumberEt.setEnabled(false);
        keyNumberEt.setHint("");
        carVinEt.setEnabled(false);
        carVinEt.setHint("");
        yancheDateEt.setEnabled(false);
        yancheDateEt.setHint("");
        yancheRemarkEt.setEnabled(false);
        yancheRemarkEt.setHint("");
        yesCB.setEnabled(false);
        noCB.setEnabled(false);

        bottomLL.setVisibility(View.GONE);

        initRV();
    }

    /**
     * Reloads the order every time the activity returns to the foreground, for example after
     * closing a photo preview, so the page shows the server's current data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        post();
    }

    /**
     * Sets up both photo grids as three-column vertical staggered grids. Nested scrolling is off
     * so the grids scroll with the enclosing page. Tapping a cell opens a preview of that list
     * starting at the tapped position, with the delete button hidden.
     */
    private void initRV() {
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setHasFixedSize(false);
        recyclerView2.setFocusable(false);
        recyclerView3.setNestedScrollingEnabled(false);
        recyclerView3.setHasFixedSize(false);
        recyclerView3.setFocusable(false);

        photoAdapter2 = new PhotoViewAdapter(this, selectedPhotos2, false);
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView2.setAdapter(photoAdapter2);
        recyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> PhotoPreviewConfig.builder()
                .setSelectedImages(selectedPhotos2)
                .setShowPositionPhoto(position)
                .setShowDeleteButton(false)
                .start(this)));

        photoAdapter3 = new PhotoViewAdapter(this, selectedPhotos3, false);
        recyclerView3.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView3.setAdapter(photoAdapter3);
        recyclerView3.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> PhotoPreviewConfig.builder()
                .setSelectedImages(selectedPhotos3)
                .setShowPositionPhoto(position)
                .setShowDeleteButton(false)
                .start(this)));
    }

    /**
     * The request carries the user token from CommonUtils and the order id. If the response has
     * null data, setView is skipped and the views keep whatever they showed before.
     */
    private void post() {
        addSubscription(HttpHelper.Builder.builder(service.selectOrderById(CommonUtils.getToken
                (context),id))
                .callback(new HttpBiz<BaseEntity<GuaranteeCarOrder>>() {
                    @Override
                    public void onSuccessful(BaseEntity<GuaranteeCarOrder> data) {
                        if (data.getData() != null) {
                            setView(data.getData());
                        }
                    }
                }).toSubscribe());
    }

    /**
     * The three money values are formatted by FmtMicrometer only when non-null; a null leaves that
     * view's previous text. carNum goes through String.valueOf.
     */
    private void setView(GuaranteeCarOrder data) {
        ViewUtils.setText(carOrderTv, data.getOrderNum());
        ViewUtils.setText(carNameTv, data.getCarName());
        if (data.getPrice()!=null){
            ViewUtils.setText(guidePriceTv, FmtMicrometer.fmtMicrometer(data.getPrice().toString()));
        }
        ViewUtils.setText(colorTv, data.getCarColor());
        ViewUtils.setText(carConfigTv, data.getCarConfig());
        ViewUtils.setText(carNumberTv, String.valueOf(data.getCarNum()));
        ViewUtils.setText(addDateTv, data.getCreateDate());
        ViewUtils.setText(buyCompanyNameTv, data.getBuyerDealer());
        ViewUtils.setText(buyPersonNameTv, data.getBuyerDealerPerson());
        ViewUtils.setText(buyPhoneTv, data.getBuyerPhone());
        if (data.getFinallyPrice()!=null){
            ViewUtils.setText(salePriceTv, FmtMicrometer.fmtMicrometer(data.getFinallyPrice().toString()));
        }
        if (data.getDeposit()!=null){
            ViewUtils.setText(dingjinTv, FmtMicrometer.fmtMicrometer(data.getDeposit().toString()));
        }
        ViewUtils.setText(productionDateTv, data.getDateReq());//"要求生产时间"
        ViewUtils.setText(shouxuTv, data.getProcedures());
        ViewUtils.setText(sendDateTv, data.getCardSendTime());//"卡送达时间"
        ViewUtils.setText(dcdpTv, data.getInvoiceReq());
        ViewUtils.setText(gotCarDateTv, data.getTakeCarTime());//"提车时间"
        ViewUtils.setText(buyRemarkTv, data.getBuyerRemark());

        // 定金图片
        String depositCertPath = data.getDepositCertPath();
        // Photos are replaced only when the path is non-empty and contains "http". The string is
        // split on commas, so two URLs joined by one comma become two Photo entries. If the check
        // fails, the grid keeps its earlier photos.
        if (!TextUtils.isEmpty(depositCertPath) && depositCertPath.contains("http")) {
            selectedPhotos3.clear();
            selectedPhotos3.addAll(PhotoConvertUtils.images2Photos(depositCertPath.split(",")));
            photoAdapter3.notifyDataSetChanged();
        }
        // 车架号图片
        String checkCarImage = data.getCheckCarImage();
        if (!TextUtils.isEmpty(checkCarImage) && checkCarImage.contains("http")) {
            selectedPhotos2.clear();
            selectedPhotos2.addAll(PhotoConvertUtils.images2Photos(checkCarImage.split(",")));
            photoAdapter2.notifyDataSetChanged();
        }
        // 系统备注
        ViewUtils.setText(sysRemarkTv, data.getAuditRemark());

        ViewUtils.setText(keyNumberEt, data.getKeyNum()); //钥匙数量
        ViewUtils.setText(carVinEt, data.getVin()); //车架号
        ViewUtils.setText(yancheDateEt, data.getProductionTime()); //验车生产日期
        ViewUtils.setText(yancheRemarkEt, data.getCheckCarRemark()); //验车备注

        // Only setChecked(true) is called, so on a later refresh with a different value the
        // previously checked box stays checked. Values other than 1 or 2 leave both boxes as they
        // were.
        if (data.getIsAllProcedures()==1) {
            yesCB.setChecked(true);
        } else if (data.getIsAllProcedures()==2) {
            noCB.setChecked(true);
        }
    }

}
