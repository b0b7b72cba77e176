/*
 * Carries one deposit-backed car order between a buying dealer and a selling dealer as a plain
 * mutable bean. The order holds prices, deposit, delivery requirements, proof paths, each side's
 * remarks, the car's description and both parties' contacts. Every getter returns its field
 * unchanged and every setter stores its argument without checks, so the object enforces no rule
 * between fields. Int fields start at 0, which matters for the coded ones: an unset tradingStatus
 * matches neither 1 nor -1, and an unset salerOrBuyer reads as buyer. Dates and times are plain
 * strings, so no format or order between them is checked here.
 */
package com.belvoro.cssj.common.model;

import java.math.BigDecimal;

/**
 * 保证金车订单
 */
public class GuaranteeCarOrder {

    /**
     * Primitive id, so a new order reports 0 until one is set.
     */
    private int id;
    /**
     * Buyer and seller ids are ints, so an order built without them carries 0 for each rather than
     * null.
     */
    private int buyerDealerId;                     //买家ID
    private int salerDealerId;                     //卖家ID
    /**
     * The settled price and the plain price field further down are stored separately. Neither is
     * derived from the other.
     */
    private BigDecimal finallyPrice;               //落实价格
    /**
     * The deposit amount is a BigDecimal and stays null until set.
     */
    private BigDecimal deposit;                    //支付保证金数量
    /**
     * An order that never had a quantity set reports 0 cars.
     */
    private int carNum;                            //购买数量
    /**
     * The date and time requirements in this block are free text, not parsed dates, so comparing
     * them needs parsing outside this class.
     */
    private String dateReq;                        //交货日期要求
    private String cardSendTime;                   //上牌期要求
    private String invoiceReq;                     //开票要求
    private String takeCarTime;                    //提车日期
    private String remark;                         //备注
    /**
     * This general trade proof path is kept apart from depositCertPath, which holds the deposit's
     * own proof.
     */
    private String certPath;                       //交易凭证
    /**
     * Only 1 and -1 are given meanings. The int default of 0 marks an order whose outcome was
     * never recorded.
     */
    private int tradingStatus;                     //交易是否达成 1：成功  -1：失败
    /**
     * Defaults to 0, so a new order reads as deposit not returned.
     */
    private int isReturnGuarantee;                 //是否退还保证金  0:否  1:是
    private String createDate;                     //创建时间
    private int carSourceId;                       //车源ID
    /**
     * The trade number is a string, separate from the numeric id above.
     */
    private String orderNum;                       //订单交易编号
    private String paymentDate;                    //车款支付日期
    private String depositDate;                    //保证金支付日期
    private String auditRemark;                    //审核备注说明
    private String buyerRemark;                    //买家备注说明
    private String salerRemark;                    //卖家备注说明
    private String salerProductUrl;                //产品链接
    /**
     * The procedures text and the isAllProcedures flag below are set independently. Setting one
     * does not update the other.
     */
    private String procedures;                     //流程
    private String depositCertPath;                //保证金交易凭证
    private String checkCarImage;                  //验车图片
    private String checkCarRemark;                 //验车备注
    /**
     * Starts at 0, matching the documented default of no full procedures.
     */
    private int isAllProcedures;                   //是否有全部流程 0：默认没有  1：有
    /**
     * The key count is stored as text, not as a number.
     */
    private String keyNum;                         //钥匙数量
    private String kfRemark;                       //客服备注说明
    private String vin;                            //车架号
    private String refundVoucher;                  //退款凭证
    private String productionTime;                 //生产时间

    /**
     * No codes are given for these two ints. Both read 0 until set.
     */
    private int buyerTakeCar;                      //买家是否提车
    private int salerTakeCar;                      //卖方是否交车

    /**
     * Names, phones and contacts are held as text next to the dealer ids. They are not looked up
     * from those ids here, so they can drift if only the ids change.
     */
    private String buyerDealer;                    //买方车商名字
    private String buyerPhone;                     //买方车商电话
    private String buyerDealerPerson;              //买方车商联系人
    private String salerDealer;                    //卖方车商名字
    private String salerPhone;                     //卖方车商电话
    private String salerDealerPerson;              //卖方车商联系人

    /**
     * A second BigDecimal price, null until set, with no link to finallyPrice.
     */
    private BigDecimal price;                      //价格
    private String carName;                        //车辆名称
    private String carColor;                       //车辆颜色
    private String carConfig;                      //车辆配置
    /**
     * The status label is plain text set separately from the numeric tradingStatus.
     */
    private String statusName;                     //状态名称

    /**
     * Because the int defaults to 0, an order whose side was never set reads as a buyer's order,
     * not as cleared (-1).
     */
    private int salerOrBuyer;                      // 判断该车是买的还是卖的 0：买家  1:卖家  -1：清除

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBuyerDealerId() {
        return buyerDealerId;
    }

    public void setBuyerDealerId(int buyerDealerId) {
        this.buyerDealerId = buyerDealerId;
    }

    public int getSalerDealerId() {
        return salerDealerId;
    }

    public void setSalerDealerId(int salerDealerId) {
        this.salerDealerId = salerDealerId;
    }

    public BigDecimal getFinallyPrice() {
        return finallyPrice;
    }

    public void setFinallyPrice(BigDecimal finallyPrice) {
        this.finallyPrice = finallyPrice;
    }

    public BigDecimal getDeposit() {
        return deposit;
    }

    public void setDeposit(BigDecimal deposit) {
        this.deposit = deposit;
    }

    public int getCarNum() {
        return carNum;
    }

    public void setCarNum(int carNum) {
        this.carNum = carNum;
    }

    public String getDateReq() {
        return dateReq;
    }

    public void setDateReq(String dateReq) {
        this.dateReq = dateReq;
    }

    public String getCardSendTime() {
        return cardSendTime;
    }

    public void setCardSendTime(String cardSendTime) {
        this.cardSendTime = cardSendTime;
    }

    public String getInvoiceReq() {
        return invoiceReq;
    }

    public void setInvoiceReq(String invoiceReq) {
        this.invoiceReq = invoiceReq;
    }

    public String getTakeCarTime() {
        return takeCarTime;
    }

    public void setTakeCarTime(String takeCarTime) {
        this.takeCarTime = takeCarTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCertPath() {
        return certPath;
    }

    public void setCertPath(String certPath) {
        this.certPath = certPath;
    }

    public int getTradingStatus() {
        // Returns the raw code. A caller seeing 0 is looking at an order with no recorded outcome,
        // since only 1 and -1 are named.
        return tradingStatus;
    }

    public void setTradingStatus(int tradingStatus) {
        this.tradingStatus = tradingStatus;
    }

    public int getIsReturnGuarantee() {
        return isReturnGuarantee;
    }

    public void setIsReturnGuarantee(int isReturnGuarantee) {
        this.isReturnGuarantee = isReturnGuarantee;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getCarSourceId() {
        return carSourceId;
    }

    public void setCarSourceId(int carSourceId) {
        this.carSourceId = carSourceId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getDepositDate() {
        return depositDate;
    }

    public void setDepositDate(String depositDate) {
        this.depositDate = depositDate;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public String getBuyerRemark() {
        return buyerRemark;
    }

    public void setBuyerRemark(String buyerRemark) {
        this.buyerRemark = buyerRemark;
    }

    public String getSalerRemark() {
        return salerRemark;
    }

    public void setSalerRemark(String salerRemark) {
        this.salerRemark = salerRemark;
    }

    public String getSalerProductUrl() {
        return salerProductUrl;
    }

    public void setSalerProductUrl(String salerProductUrl) {
        this.salerProductUrl = salerProductUrl;
    }

    public String getProcedures() {
        return procedures;
    }

    public void setProcedures(String procedures) {
        this.procedures = procedures;
    }

    public String getDepositCertPath() {
        return depositCertPath;
    }

    public void setDepositCertPath(String depositCertPath) {
        this.depositCertPath = depositCertPath;
    }

    public String getCheckCarImage() {
        return checkCarImage;
    }

    public void setCheckCarImage(String checkCarImage) {
        this.checkCarImage = checkCarImage;
    }

    public String getCheckCarRemark() {
        return checkCarRemark;
    }

    public void setCheckCarRemark(String checkCarRemark) {
        this.checkCarRemark = checkCarRemark;
    }

    public int getIsAllProcedures() {
        return isAllProcedures;
    }

    public void setIsAllProcedures(int isAllProcedures) {
        this.isAllProcedures = isAllProcedures;
    }

    public String getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(String keyNum) {
        this.keyNum = keyNum;
    }

    public String getKfRemark() {
        return kfRemark;
    }

    public void setKfRemark(String kfRemark) {
        this.kfRemark = kfRemark;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getRefundVoucher() {
        return refundVoucher;
    }

    public void setRefundVoucher(String refundVoucher) {
        this.refundVoucher = refundVoucher;
    }

    public String getProductionTime() {
        return productionTime;
    }

    public void setProductionTime(String productionTime) {
        this.productionTime = productionTime;
    }

    public int getBuyerTakeCar() {
        return buyerTakeCar;
    }

    public void setBuyerTakeCar(int buyerTakeCar) {
        this.buyerTakeCar = buyerTakeCar;
    }

    public int getSalerTakeCar() {
        return salerTakeCar;
    }

    public void setSalerTakeCar(int salerTakeCar) {
        this.salerTakeCar = salerTakeCar;
    }

    public String getBuyerDealer() {
        return buyerDealer;
    }

    public void setBuyerDealer(String buyerDealer) {
        this.buyerDealer = buyerDealer;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public String getBuyerDealerPerson() {
        return buyerDealerPerson;
    }

    public void setBuyerDealerPerson(String buyerDealerPerson) {
        this.buyerDealerPerson = buyerDealerPerson;
    }

    public String getSalerDealer() {
        return salerDealer;
    }

    public void setSalerDealer(String salerDealer) {
        this.salerDealer = salerDealer;
    }

    public String getSalerPhone() {
        return salerPhone;
    }

    public void setSalerPhone(String salerPhone) {
        this.salerPhone = salerPhone;
    }

    public String getSalerDealerPerson() {
        return salerDealerPerson;
    }

    public void setSalerDealerPerson(String salerDealerPerson) {
        this.salerDealerPerson = salerDealerPerson;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCarConfig() {
        return carConfig;
    }

    public void setCarConfig(String carConfig) {
        this.carConfig = carConfig;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getSalerOrBuyer() {
        // For example, an order loaded with setSalerOrBuyer(1) returns 1 here for the seller side,
        // while one never set returns 0 and reads as bought.
        return salerOrBuyer;
    }

    public void setSalerOrBuyer(int salerOrBuyer) {
        this.salerOrBuyer = salerOrBuyer;
    }
}
