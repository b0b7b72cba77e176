/*
 * Shows one deposit order as read-only. onCreate inflates the layout, styles the toolbar, reads
 * the order id from the intent and prepares two photo grids. Each onResume then requests the order
 * again, and setView copies its fields into the views. The two Photo lists are shared by reference
 * between this class, the PhotoViewAdapters and the preview screen, so setView refills them in
 * place and then notifies the adapter. The remark box is disabled and the bottom bar hidden, so
 * the screen only displays data.
 */
package com.belvoro.cssj.finance.deposit.payment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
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

public class DepositPaymentDetailActivity extends BaseActivity {

    /**
     * View fields are package-private because DepositPaymentDetailActivity_ViewBinding assigns
     * them directly from outside the class. They stay null until that binding has run.
     */
    CommonToolbar toolbar;
    TextView carOrderTv;
    TextView carNameTv;
    TextView guidePriceTv;
    TextView colorTv;
    TextView carConfigTv;
    TextView carNumberTv;
    TextView addDateTv;
    TextView saleCompanyNameTv;
    TextView salePersonNameTv;
    TextView salePhoneTv;
    TextView saleRemarkTv;
    TextView buyCompanyNameTv;
    TextView buyPersonNameTv;
    TextView buyPhoneTv;
    TextView salePriceTv;
    TextView dingjinTv;
    TextView productionDateTv;
    TextView shouxuTv;
    TextView sendDateTv;
    TextView dcdpTv;
    TextView gotCarDateTv;
    TextView buyRemarkTv;
    EditText remarkEt;

    RecyclerView recyclerView2;
    RecyclerView recyclerView3;
    TextView orderTv;
    ImageView orderImg;
    LinearLayout hiddenLL;
    LinearLayout bottomLL;

    /**
     * Order id taken from the launching intent's "id" extra. It is 0 when the extra is absent, and
     * that 0 is still sent in the request.
     */
    private int id;
    /**
     * Photos for grid 3 come from getSalerProductUrl and photos for grid 2 from
     * getDepositCertPath. These exact list objects are handed to the adapters and to the preview,
     * so they are mutated and never replaced.
     */
    private ArrayList<Photo> selectedPhotos3 = new ArrayList<>();
    private ArrayList<Photo> selectedPhotos2 = new ArrayList<>();
    private PhotoViewAdapter photoAdapter3;
    private PhotoViewAdapter photoAdapter2;
    private Interface_v2 service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_add);
        // Must follow setContentView so the views exist, and must come before every field use
        // below; otherwise toolbar and remarkEt would still be null.
        ButterKnife.bind(this);
        toolbar.setTitleContent("买家定金详情");
        initBackClickListener(toolbar);
        toolbar.setTitleLineVisible(false);
        toolbar.setLeftImageResource(R.drawable.left_back_white);
        toolbar.getFrame().setBackgroundResource(R.drawable.title_red);
        toolbar.setTitleColor(getResources().getColor(R.color.white));
        StatusBarUtils.setWindowStatusBarDrawable(this, R.drawable.title_red);
        // retrofit is inherited. The service is created here, before the first onResume, because
        // post() needs it.
        service = retrofit.createService(Interface_v2.class);
        id = getIntent().getIntExtra("id", 0);
        // Turns the remark box into a display only: it is disabled, its hint is cleared, and the
        // bottom bar bound as bottomLL is hidden.
        remarkEt.setEnabled(false);
        remarkEt.setHint("");
        bottomLL.setVisibility(View.GONE);
        initRV();
    }

    @Override
    protected void onResume() {
        super.onResume();
        post();
    }

    private void initRV() {
        // Turning off nested scrolling and focus keeps each grid from scrolling on its own or
        // grabbing focus inside the surrounding page. setHasFixedSize(false) is used because the
        // grids change size when photos arrive.
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setHasFixedSize(false);
        recyclerView2.setFocusable(false);
        recyclerView3.setNestedScrollingEnabled(false);
        recyclerView3.setHasFixedSize(false);
        recyclerView3.setFocusable(false);
        // The adapter keeps a reference to selectedPhotos2, which is why setView edits that list
        // instead of assigning a new one.
        photoAdapter2 = new PhotoViewAdapter(this, selectedPhotos2, false);
        // Three columns, filled top to bottom. For example, five photos fill one full row and two
        // cells of a second row.
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView2.setAdapter(photoAdapter2);
        // A tap opens the preview over the whole list, starting at the tapped position. The delete
        // button is hidden because this screen is read-only.
        recyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) ->
            PhotoPreviewConfig.builder().setSelectedImages(selectedPhotos2).setShowPositionPhoto(position).setShowDeleteButton(false).start(DepositPaymentDetailActivity.this)
        ));
        photoAdapter3 = new PhotoViewAdapter(this, selectedPhotos3, false);
        recyclerView3.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView3.setAdapter(photoAdapter3);
        recyclerView3.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) ->
            PhotoPreviewConfig.builder().setSelectedImages(selectedPhotos3).setShowPositionPhoto(position).setShowDeleteButton(false).start(DepositPaymentDetailActivity.this)
        ));
    }

    /**
     * Requests the order by id with the stored token. Only a non-null data payload reaches
     * setView; every other outcome is left to HttpBiz, so the views keep whatever they showed
     * before.
     */
    private void post() {
        addSubscription(HttpHelper.Builder.builder(service.selectOrderById(CommonUtils.getToken(context), id))
                .callback(new HttpBiz<BaseEntity<GuaranteeCarOrder>>() {
                    @Override
                    public void onSuccessful(BaseEntity<GuaranteeCarOrder> baseEntity) {
                        if (baseEntity.getData() != null) {
                            setView(baseEntity.getData());
                        }
                    }
                })
                .toSubscribe());
    }

    private void setView(GuaranteeCarOrder data) {
        if (data == null)
            return;
        // Only the value 0 hides hiddenLL. Nothing makes it visible again, so once hidden it stays
        // hidden for the life of this activity.
        if (data.getSalerOrBuyer() == 0) {
            hiddenLL.setVisibility(View.GONE);
        }
        // Three status codes each set the progress text and image. Any other code leaves orderTv
        // and orderImg as they were, whether that is the layout default or an earlier refresh.
        if (data.getTradingStatus() == 30010) {
            ViewUtils.setText(orderTv, "待买家添加定金");
            orderImg.setBackgroundResource(R.drawable.order_by_01);
        } else if (data.getTradingStatus() == 30030) {
            ViewUtils.setText(orderTv, "买家已支付，待平台审核");
            orderImg.setBackgroundResource(R.drawable.order_by_02);
        }  else if (data.getTradingStatus() == 30040) {
            ViewUtils.setText(orderTv, "待卖家添加验车及手续");
            orderImg.setBackgroundResource(R.drawable.order_by_02);
        }
        ViewUtils.setText(carOrderTv, data.getOrderNum());
        ViewUtils.setText(carNameTv, data.getCarName());
        // A null price leaves the old text in place. Otherwise the value is turned into a string
        // by concatenation and passed to FmtMicrometer for display; the sale price and deposit
        // below follow the same rule.
        if (data.getPrice() != null) {
            ViewUtils.setText(guidePriceTv, FmtMicrometer.fmtMicrometer(data.getPrice() + ""));
        }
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
        if (data.getFinallyPrice() != null) {
            ViewUtils.setText(salePriceTv, FmtMicrometer.fmtMicrometer(data.getFinallyPrice() + ""));
        }
        if (data.getDeposit() != null) {
            ViewUtils.setText(dingjinTv, FmtMicrometer.fmtMicrometer(data.getDeposit() + ""));
        }
        ViewUtils.setText(productionDateTv, data.getDateReq());
        ViewUtils.setText(shouxuTv, data.getProcedures());
        ViewUtils.setText(sendDateTv, data.getCardSendTime());
        ViewUtils.setText(dcdpTv, data.getInvoiceReq());
        ViewUtils.setText(gotCarDateTv, data.getTakeCarTime());
        ViewUtils.setText(buyRemarkTv, data.getBuyerRemark());
        // Photos load only when the value is non-empty and contains "http". The value is split on
        // commas, so two comma-separated image URLs become two Photo entries. Clearing first stops
        // each onResume refresh from appending duplicates; when the check fails, the list and grid
        // keep their previous photos.
        String salerProductUrl = data.getSalerProductUrl();
        if (!TextUtils.isEmpty(salerProductUrl) && salerProductUrl.contains("http")) {
            selectedPhotos3.clear();
            selectedPhotos3.addAll(PhotoConvertUtils.images2Photos(salerProductUrl.split(",")));
            photoAdapter3.notifyDataSetChanged();
        }
        // Same rule for the deposit certificate images, which feed grid 2 through selectedPhotos2
        // and photoAdapter2.
        String depositCertPath = data.getDepositCertPath();
        if (!TextUtils.isEmpty(depositCertPath) && depositCertPath.contains("http")) {
            selectedPhotos2.clear();
            selectedPhotos2.addAll(PhotoConvertUtils.images2Photos(depositCertPath.split(",")));
            photoAdapter2.notifyDataSetChanged();
        }
        // Written last, into the disabled remark box, so the remark is shown but cannot be edited.
        ViewUtils.setText(remarkEt, data.getRemark());
    }

}
