/*
 * Holds one car listing's details as a mutable, serializable bean with one getter and one setter
 * per field and no logic linking fields. Every Integer getter turns a null field into 0, so
 * callers reading ids, counts, status, type or volume never get null. The String, BigDecimal and
 * Long getters return whatever was stored, null included. No setter checks its value, and no field
 * is derived from another, so pairs such as status and statusString stay in step only if whoever
 * fills the object sets both.
 */
package com.belvoro.cssj.common.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class CarSourceDetail implements Serializable {
    /**
     * Unlike the Integer fields, getAddDate returns this Long unchanged, so an unset add time
     * reads as null rather than 0.
     */
    private Long addDate;                  //添加时间
    private String arrivalTime;            //到货时间描述
    private Integer attentionSum;          //关注数量
    private Integer carBrandId;            //品牌ID
    private String carConfig;              //车辆配置
    private String carInStockString;       //到期时间
    private String carName;                //车名
    private String carProcedureName;       //(车辆所处)流程
    private Integer carSeriesId;           //车系ID
    private Integer carSpecificationId;    //车型ID
    private String carSpecificationName;   //车型
    private Integer carSubBrandId;         //副牌ID
    private Integer carTypeId;             //车型ID
    private String color;                  //外观颜色
    private String companyLogo;            //车商logo
    private String curLocation;            //当前地理位置
    private Integer dealerId;              //车商ID
    private String dealerName;             //公司名称
    /**
     * The price gap is kept as text, not computed from quotePrice and guidancePrice here, so
     * whatever string is set comes back as is, even if it disagrees with those two prices.
     */
    private String differencePrice;        //价差
    private String expiryTimeDescription;  //到期时间
    /**
     * The BigDecimal prices have no null default in their getters, so arithmetic on them needs a
     * null check first.
     */
    private BigDecimal guidancePrice;      //厂商指导价
    private Integer id;                    //车辆ID
    private String interiorColor;          //内饰颜色
    /**
     * Being a primitive int, this flag starts at 0 on construction and can never be null, unlike
     * the Integer fields beside it.
     */
    private int isOur;                  //是否本公司车源
    private Integer sum;                    //多个车源
    private String picUrl;                 //车辆图片
    private BigDecimal quotePrice;         //报价
    private String salesArea;              //运营城市
    private Integer type;                   //车源占位字段
    private String remark;
    private String typeString;             //添加时间描述
    private String statusString;
    private Integer status;
    private Integer volume;
    private Integer releasePersonId;       //发布人ID
    private Integer dealerType;
    /**
     * Primitive int, so an object that was never given a count reports 0 intentions.
     */
    private int intentionNum;           //意向数量
    /**
     * Both booleans start false, so a listing not marked otherwise reads as not a parallel import
     * and not expanded.
     */
    private boolean isParallelImport;    //是否是平行进口
    private Integer sourceType;          //车源类型


    private String dealerPhone; //车商电话
    private String personName;  //负责人姓名

    private boolean isOpenMore;  //是否展开更多


    public Long getAddDate() {
        return addDate;
    }

    public void setAddDate(Long addDate) {
        this.addDate = addDate;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public Integer getAttentionSum() {
        // The conditional mixes the int literal 0 with an Integer, so unboxing happens only after
        // the null check and the int result is boxed back. For example, setAttentionSum(null)
        // followed by getAttentionSum() yields 0 rather than throwing a NullPointerException.
        return attentionSum == null ? 0:attentionSum;
    }

    public void setAttentionSum(Integer attentionSum) {
        this.attentionSum = attentionSum;
    }

    public Integer getCarBrandId() {
        return carBrandId == null ? 0:carBrandId;
    }

    public void setCarBrandId(Integer carBrandId) {
        this.carBrandId = carBrandId;
    }

    public String getCarConfig() {
        return carConfig;
    }

    public void setCarConfig(String carConfig) {
        this.carConfig = carConfig;
    }

    public String getCarInStockString() {
        return carInStockString;
    }

    public void setCarInStockString(String carInStockString) {
        this.carInStockString = carInStockString;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarProcedureName() {
        return carProcedureName;
    }

    public void setCarProcedureName(String carProcedureName) {
        this.carProcedureName = carProcedureName;
    }

    public Integer getCarSeriesId() {
        return carSeriesId == null ? 0:carSeriesId;
    }

    public void setCarSeriesId(Integer carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    public Integer getCarSpecificationId() {
        return carSpecificationId == null ? 0:carSpecificationId;
    }

    public void setCarSpecificationId(Integer carSpecificationId) {
        this.carSpecificationId = carSpecificationId;
    }

    public String getCarSpecificationName() {
        return carSpecificationName;
    }

    public void setCarSpecificationName(String carSpecificationName) {
        this.carSpecificationName = carSpecificationName;
    }

    public Integer getCarSubBrandId() {
        return carSubBrandId == null ? 0:carSubBrandId;
    }

    public void setCarSubBrandId(Integer carSubBrandId) {
        this.carSubBrandId = carSubBrandId;
    }

    public Integer getCarTypeId() {
        return carTypeId == null ? 0:carTypeId;
    }

    public void setCarTypeId(Integer carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getCurLocation() {
        return curLocation;
    }

    public void setCurLocation(String curLocation) {
        this.curLocation = curLocation;
    }

    public Integer getDealerId() {
        // A dealer that was never set and a dealer id of 0 read the same through this getter, so
        // this class alone cannot tell them apart.
        return dealerId == null ? 0:dealerId;
    }

    public void setDealerId(Integer dealerId) {
        this.dealerId = dealerId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getDifferencePrice() {
        return differencePrice;
    }

    public void setDifferencePrice(String differencePrice) {
        this.differencePrice = differencePrice;
    }

    public String getExpiryTimeDescription() {
        return expiryTimeDescription;
    }

    public void setExpiryTimeDescription(String expiryTimeDescription) {
        this.expiryTimeDescription = expiryTimeDescription;
    }

    public BigDecimal getGuidancePrice() {
        return guidancePrice;
    }

    public void setGuidancePrice(BigDecimal guidancePrice) {
        this.guidancePrice = guidancePrice;
    }

    public Integer getId() {
        // Same null-to-0 rule as the other ids: an object built without an id reports id 0.
        return id == null ? 0:id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getInteriorColor() {
        return interiorColor;
    }

    public void setInteriorColor(String interiorColor) {
        this.interiorColor = interiorColor;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public BigDecimal getQuotePrice() {
        return quotePrice;
    }

    public void setQuotePrice(BigDecimal quotePrice) {
        this.quotePrice = quotePrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSalesArea() {
        return salesArea;
    }

    public void setSalesArea(String salesArea) {
        this.salesArea = salesArea;
    }

    public Integer getType() {
        return type == null ? 0:type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTypeString() {
        return typeString;
    }

    public void setTypeString(String typeString) {
        this.typeString = typeString;
    }

    public Integer getVolume() {
        return volume == null ? 0:volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public Integer getStatus() {
        // The numeric status and the statusString text are set separately. Changing one leaves the
        // other as it was.
        return status == null ? 0:status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSum() {
        return sum == null ? 0:sum;
    }

    public void setSum(Integer sum) {
        this.sum = sum;
    }

    /**
     * Under JavaBeans naming, a boolean getter called isParallelImport with the setter
     * setParallelImport exposes the property as parallelImport, not isParallelImport. Bean-based
     * mapping therefore uses that shorter name.
     */
    public boolean isParallelImport() {
        return isParallelImport;
    }

    public void setParallelImport(boolean parallelImport) {
        isParallelImport = parallelImport;
    }

    public Integer getSourceType() {
        return sourceType == null ? 0:sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getReleasePersonId() {
        return releasePersonId == null? 0 : releasePersonId;
    }

    public void setReleasePersonId(Integer releasePersonId) {
        this.releasePersonId = releasePersonId;
    }

    /**
     * As with isParallelImport, the bean property behind this pair is openMore.
     */
    public boolean isOpenMore() {
        return isOpenMore;
    }

    public void setOpenMore(boolean openMore) {
        isOpenMore = openMore;
    }

    public Integer getDealerType() {
        return dealerType == null ? 0:dealerType;
    }

    public void setDealerType(Integer dealerType) {
        this.dealerType = dealerType;
    }

    /**
     * Returns the primitive directly, with no null case to handle.
     */
    public int getIsOur() {
        return isOur;
    }

    public void setIsOur(int isOur) {
        this.isOur = isOur;
    }

    public int getIntentionNum() {
        return intentionNum;
    }

    public void setIntentionNum(int intentionNum) {
        this.intentionNum = intentionNum;
    }

    public String getDealerPhone() {
        return dealerPhone;
    }

    public void setDealerPhone(String dealerPhone) {
        this.dealerPhone = dealerPhone;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }
}
