/*
 * Shows one guarantee car order, fetched by id, and lets the buyer confirm either the vehicle
 * check or the pick-up. onCreate reads the id, the page type and the finish flag from the intent,
 * styles the toolbar and builds three read-only photo grids. Each onResume calls post, and post
 * hands the response to setView, which fills the text fields, refills the photo lists, picks the
 * status banner and decides whether the bottom button bar appears. The commit button runs commit,
 * which asks for confirmation and then calls buyCheckVehicle or UpdateOrderTakeCar according to
 * the page type. tradingStatus is written by setView and read by commit.
 */
package com.belvoro.cssj.finance.deposit.pickup;

import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.raltedor.photoselector.config.PhotoPreviewConfig;
import com.raltedor.photoselector.entity.Photo;
import com.raltedor.photoselector.utils.PhotoConvertUtils;
import com.raltedor.utils.show.ToastUtils;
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
import java.util.HashMap;
import java.util.Map;

/**
 * description: 确认提车/验车
 */
public class PickUpVehicleActivity extends BaseActivity {

    /**
     * Every view field is package-private and null until the binding step in onCreate assigns it
     * (see PickUpVehicleActivity_ViewBinding), so nothing may touch these views before that call.
     */
    CommonToolbar toolbar;
    TextView carOrderTv; //原车单号
    TextView carNameTv; //车名
    TextView guidePriceTv; //指导价
    TextView colorTv;
    TextView carConfigTv; //车辆配置
    TextView carNumberTv; //数量
    TextView addDateTv;
    TextView saleCompanyNameTv; //卖家公司名称
    TextView salePersonNameTv; //卖家姓名
    TextView salePhoneTv; //卖家联系方式
    TextView saleRemarkTv; //卖家备注
    TextView buyCompanyNameTv;
    TextView buyPersonNameTv;
    TextView buyPhoneTv;
    TextView salePriceTv; //成交指导价
    TextView dingjinTv; //定金
    TextView productionDateTv; //首付日期
    TextView shouxuTv; //手续
    TextView sendDateTv; //车卡寄送日期
    TextView dcdpTv; //DCDP要求日期
    TextView gotCarDateTv; //提车日期
    TextView buyRemarkTv; //买家要求
    TextView carVinTv; //车架号
    TextView yancheDateTv; //验车日期
    TextView yancheRemarkTv; //验车备注
    /**
     * Both boxes are disabled in onCreate and are only ever checked from the order data, so they
     * show state and accept no input.
     */
    CheckBox yesCB; //手续ok
    CheckBox noCB; //手续不完整
    TextView keyNumberTv; //车钥匙数量
    TextView commitBtn;
    RecyclerView recyclerView2; //定金凭证recyclerView
    RecyclerView recyclerView3; //卖家传的产品信息recyclerView
    RecyclerView recyclerView4; //验车图片recyclerView
    TextView orderTv; //当前订单状态
    ImageView orderImg; //当前订单状态图
    LinearLayout bottomLL;


    /**
     * Each adapter is built over the matching list below and keeps that same instance, so setView
     * refills the list in place and calls notifyDataSetChanged instead of creating a new adapter.
     */
    private PhotoViewAdapter photoAdapter2, photoAdapter3, photoAdapter4;
    private ArrayList<Photo> selectedPhotos2 = new ArrayList<>(); //定金凭证
    private ArrayList<Photo> selectedPhotos3 = new ArrayList<>(); //卖家传的产品信息
    private ArrayList<Photo> selectedPhotos4 = new ArrayList<>(); //验车图片

    private Interface_v2 service;

    /**
     * Order id from the intent, or 0 when the extra is missing; with 0, commit returns at once,
     * although post still requests id 0.
     */
    private int id;
    /**
     * Status code copied from the last loaded order; it stays 0 until the first response arrives,
     * so a commit before that shows the check-confirmation message.
     */
    private int tradingStatus;
    /**
     * When true, setView skips the whole 30060 block, so neither that banner nor the pick-up
     * button appears.
     */
    private boolean isFinish; //是否进入已完成

    //type:1：定金交款---过来的；2：提车需要买家确认---过来的；3：交易完成---过来的；
    private int currentPage = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_pick_up);
        // Must run before the toolbar and RecyclerView calls below, which would otherwise
        // dereference null fields.
        ButterKnife.bind(this);

        toolbar.setTitleContent("订单详情");
        initBackClickListener(toolbar);
        toolbar.setTitleLineVisible(false);
        toolbar.setLeftImageResource(R.drawable.left_back_white);
        toolbar.getFrame().setBackgroundResource(R.drawable.title_red);
        toolbar.setTitleColor(getResources().getColor(R.color.white));
        StatusBarUtils.setWindowStatusBarDrawable(this, R.drawable.title_red);

        service = retrofit.createService(Interface_v2.class);

        id = getIntent().getIntExtra("id", 0);
        // The field's current value serves as the default, so a missing type extra keeps page type
        // 2.
        currentPage = getIntent().getIntExtra("type", currentPage);
        isFinish = getIntent().getBooleanExtra("isFinish", isFinish);

        // The button bar stays hidden until setView finds a status in which this user is the buyer
        // and is allowed to act.
        bottomLL.setVisibility(View.GONE);
        yesCB.setEnabled(false);
        noCB.setEnabled(false);

        initRV();

        //根据进入的页面类型 确定按钮文字
        if (currentPage == 1) {
            // Only type 1 gets the check label; types 2, 3 and any other value get the pick-up
            // label, and setView may later replace it with its own text for status 30060.
            ViewUtils.setText(commitBtn, "确定验车");
        } else {
            ViewUtils.setText(commitBtn, "提车");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, not only on first launch, so the order is refreshed after
        // returning from the photo preview or any other screen.
        post();
    }

    /**
     * Sets up the three photo grids in the same way: nested scrolling off, three vertical
     * staggered columns, and a tap that opens the full-screen preview at the tapped index with the
     * delete button hidden.
     */
    private void initRV() {
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setHasFixedSize(false);
        recyclerView2.setFocusable(false);
        recyclerView3.setNestedScrollingEnabled(false);
        recyclerView3.setHasFixedSize(false);
        recyclerView3.setFocusable(false);
        recyclerView4.setNestedScrollingEnabled(false);
        recyclerView4.setHasFixedSize(false);
        recyclerView4.setFocusable(false);

        photoAdapter2 = new PhotoViewAdapter(PickUpVehicleActivity.this, selectedPhotos2, false);
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL));
        recyclerView2.setAdapter(photoAdapter2);
        // The preview receives the same list the grid displays, so the tapped position indexes the
        // same photo in both.
        recyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(PickUpVehicleActivity.this, (view, position) -> {
            PhotoPreviewConfig.builder()
                    .setSelectedImages(selectedPhotos2)
                    .setShowPositionPhoto(position)
                    .setShowDeleteButton(false)
                    .start(PickUpVehicleActivity.this);
        }));

        photoAdapter3 = new PhotoViewAdapter(PickUpVehicleActivity.this, selectedPhotos3, false);
        recyclerView3.setLayoutManager(new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL));
        recyclerView3.setAdapter(photoAdapter3);
        recyclerView3.addOnItemTouchListener(new RecyclerItemClickListener(PickUpVehicleActivity.this, (view, position) -> {
            PhotoPreviewConfig.builder()
                    .setSelectedImages(selectedPhotos3)
                    .setShowPositionPhoto(position)
                    .setShowDeleteButton(false)
                    .start(PickUpVehicleActivity.this);
        }));

        photoAdapter4 = new PhotoViewAdapter(PickUpVehicleActivity.this, selectedPhotos4, false);
        recyclerView4.setLayoutManager(new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL));
        recyclerView4.setAdapter(photoAdapter4);
        recyclerView4.addOnItemTouchListener(new RecyclerItemClickListener(PickUpVehicleActivity.this, (view, position) -> {
            PhotoPreviewConfig.builder()
                    .setSelectedImages(selectedPhotos4)
                    .setShowPositionPhoto(position)
                    .setShowDeleteButton(false)
                    .start(PickUpVehicleActivity.this);
        }));

    }

    /**
     * Requests the order with the user token and id; a response whose data is null is ignored and
     * leaves the screen unchanged.
     */
    private void post() {
        addSubscription(HttpHelper.Builder.builder(service.selectOrderById(CommonUtils.getToken(context), id))
                .callback(new HttpBiz<BaseEntity<GuaranteeCarOrder>>() {
                    @Override
                    public void onSuccessful(BaseEntity<GuaranteeCarOrder> it) {
                        if (it.getData() != null) setView(it.getData());
                    }
                })
                .toSubscribe());
    }

    /**
     * Called from the bound commit button. The dialog text depends on tradingStatus while the
     * action depends on currentPage, and the two are chosen independently: for example, status
     * 30060 with page 1 shows the pick-up question but runs buyCheckVehicle.
     */
    public void commit() {
        if (id == 0) return;
        String msg;
        if (tradingStatus == 30060) {
            msg = "确定从卖家提车？";
        } else if (tradingStatus == 30080) {
            msg = "确定车辆售出？";
        } else {
            msg = "确定验车手续信息无误？";
        }
        new MaterialDialog.Builder(PickUpVehicleActivity.this)
                .content(msg)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    // Cancel does nothing. On OK, page 1 sends the check update, pages 2 and 3
                    // send the pick-up update, and any other page value matches no case, so no
                    // request is sent.
                    if (which == DialogAction.POSITIVE) {
                        switch (currentPage) {
                            case 1: //验车
                                buyCheckVehicle();
                                break;
                            case 2:
                            case 3: //提车
                                UpdateOrderTakeCar();
                                break;
                        }
                    }
                })
                .show();
    }

    /*买家确认验车，修改订单状态*/
    private void buyCheckVehicle() {
        // Sends the map built by params(); on a non-null reply it toasts the returned text and
        // closes the screen, while a null reply keeps the screen open with no message.
        addSubscription(HttpHelper.Builder.builder(service.updateOrder(CommonUtils.getToken(context), params()))
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> it) {
                        if (it.getData() != null) {
                            ToastUtils.show(context, it.getData());
                            finish();
                        }
                    }
                })
                .toSubscribe());
    }

    /*提车操作*/
    private void UpdateOrderTakeCar() {
        // Sends only the token and the id, and handles the reply the same way as buyCheckVehicle.
        addSubscription(HttpHelper.Builder.builder(service.UpdateOrderTakeCar(CommonUtils.getToken(context), id))
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> it) {
                        if (it.getData() != null) {
                            ToastUtils.show(context, it.getData());
                            finish();
                        }
                    }
                })
                .toSubscribe());
    }

    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        // The requested status is fixed at 30060, the value for which setView shows the
        // awaiting-pick-up banner; the id is sent as a decimal string.
        params.put("tradingStatus", "30060");
        return ParamsUtils.checkParams(params);
    }

    /**
     * Status handling has three separate parts. The 30050 block and the 30060 block are plain ifs,
     * and the chain from 30090 onward runs regardless of them, so a status that matches none of
     * them leaves the banner text and image unchanged.
     */
    private void setView(GuaranteeCarOrder data) {
        this.tradingStatus = data.getTradingStatus();
        // The whole block runs only on the buyer side (getSalerOrBuyer() == 1), so other users get
        // no banner change and no button bar for this status.
        if (tradingStatus == 30050 && data.getSalerOrBuyer() == 1) { //待买家确认验车及手续
            toolbar.setTitleContent("验车手续确认");
            ViewUtils.setText(orderTv, "待买家确认验车及手续");
            orderImg.setBackgroundResource(R.drawable.order_by_03);

            //显示底部按钮
            bottomLL.setVisibility(View.VISIBLE);
        }
        // Example: status 30060, buyer, isFinish false sets the title and the "我已提车" button text
        // and shows the bar; a seller gets only the banner; with isFinish true nothing in this
        // block runs.
        if (!isFinish && tradingStatus == 30060) { //待买家提车确认
            if (data.getSalerOrBuyer() == 1) {
                toolbar.setTitleContent("确认提车");
                ViewUtils.setText(commitBtn, "我已提车");
                //显示底部按钮
                bottomLL.setVisibility(View.VISIBLE);
            }
            ViewUtils.setText(orderTv, "待买家确认提车");
            orderImg.setBackgroundResource(R.drawable.order_by_04);
        }
        // The range is inclusive, so 30090, 30100 and any code between them share this banner.
        if (tradingStatus >= 30090 && tradingStatus <= 30100) { //待平台审核
            ViewUtils.setText(orderTv, "待平台审核");
            orderImg.setBackgroundResource(R.drawable.order_by_05);
        } else if (tradingStatus == 30110) { //待平台退还定金给卖家
            ViewUtils.setText(orderTv, "待平台退还定金给卖家");
            orderImg.setBackgroundResource(R.drawable.order_by_05);
        } else if (tradingStatus == 30130) { //交易完成
            ViewUtils.setText(orderTv, "交易完成");
            orderImg.setBackgroundResource(R.drawable.order_by_06);
        }
        ViewUtils.setText(carOrderTv, data.getOrderNum());
        ViewUtils.setText(carNameTv, data.getCarName());
        // Price, final price and deposit are formatted only when present, so a null leaves the
        // field's earlier text; the other fields are passed straight to ViewUtils.setText.
        if (data.getPrice() != null)
            ViewUtils.setText(guidePriceTv, FmtMicrometer.fmtMicrometer(data.getPrice().toString()));
        ViewUtils.setText(colorTv, data.getCarColor());
        ViewUtils.setText(carConfigTv, data.getCarConfig());
        ViewUtils.setText(carNumberTv, String.valueOf(data.getCarNum()));
        ViewUtils.setText(addDateTv, data.getCreateDate());
        ViewUtils.setText(saleCompanyNameTv, data.getSalerDealer());
        ViewUtils.setText(salePersonNameTv, data.getSalerDealerPerson());
        ViewUtils.setText(salePhoneTv, data.getSalerPhone());
        ViewUtils.setText(saleRemarkTv, data.getSalerRemark());
        ViewUtils.setText(buyCompanyNameTv, data.getBuyerDealer());
        ViewUtils.setText(buyPersonNameTv, data.getBuyerDealerPerson());
        ViewUtils.setText(buyPhoneTv, data.getBuyerPhone());
        if (data.getFinallyPrice() != null)
            ViewUtils.setText(salePriceTv, FmtMicrometer.fmtMicrometer(data.getFinallyPrice().toString()));
        if (data.getDeposit() != null)
            ViewUtils.setText(dingjinTv, FmtMicrometer.fmtMicrometer(data.getDeposit() + ""));
        ViewUtils.setText(productionDateTv, data.getDateReq());
        ViewUtils.setText(shouxuTv, data.getProcedures());
        ViewUtils.setText(sendDateTv, data.getCardSendTime());
        ViewUtils.setText(dcdpTv, data.getInvoiceReq());
        ViewUtils.setText(gotCarDateTv, data.getTakeCarTime());
        ViewUtils.setText(buyRemarkTv, data.getBuyerRemark());
        ViewUtils.setText(carVinTv, data.getVin());
        ViewUtils.setText(yancheDateTv, data.getProductionTime());
        ViewUtils.setText(yancheRemarkTv, data.getCheckCarRemark());
        ViewUtils.setText(keyNumberTv, data.getKeyNum());

        /*定金凭证展示*/
        String depositCertPath = data.getDepositCertPath(); //定金凭证
        // The path is a comma-separated list that is used only when it is non-empty and contains
        // "http"; for example, two entries give two photos. Clearing first keeps each onResume
        // reload from appending duplicates, and when the check fails the previous photos stay.
        if (!TextUtils.isEmpty(depositCertPath) && depositCertPath.contains("http")) {
            selectedPhotos2.clear();
            selectedPhotos2.addAll(PhotoConvertUtils.images2Photos(depositCertPath.split(",")));
            photoAdapter2.notifyDataSetChanged();
        }

        /*卖家传的产品信息展示*/
        String salerProductUrl = data.getSalerProductUrl(); //卖家传的产品资料
        // Same rule as the deposit proofs: split on commas, replace the list only when the string
        // passes the check.
        if (!TextUtils.isEmpty(salerProductUrl) && salerProductUrl.contains("http")) {
            selectedPhotos3.clear();
            selectedPhotos3.addAll(PhotoConvertUtils.images2Photos(salerProductUrl.split(",")));
            photoAdapter3.notifyDataSetChanged();
        }

        /*验车图片展示*/
        String checkCarImage = data.getCheckCarImage(); //验车图片
        // Same rule again for the check photos shown in the third grid.
        if (!TextUtils.isEmpty(checkCarImage) && checkCarImage.contains("http")) {
            selectedPhotos4.clear();
            selectedPhotos4.addAll(PhotoConvertUtils.images2Photos(checkCarImage.split(",")));
            photoAdapter4.notifyDataSetChanged();
        }
        //手续是否完整 1：手续完整，2：手续不完整
        if (data.getIsAllProcedures() == 1) {
            yesCB.setChecked(true);
        } else if (data.getIsAllProcedures() == 2) {
            noCB.setChecked(true);
        }
    }
}
