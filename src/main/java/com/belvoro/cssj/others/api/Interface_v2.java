/*
 * Declares the Retrofit endpoints this module calls, each returning an RxJava Observable of a
 * BaseEntity wrapper around the payload. They cover car catalogue lookups, listing and publishing
 * car sources and car demands, instalment and logistics orders, message lists, a Qiniu token and
 * dealer sub-accounts. Every path that starts with "mobile/" sends the caller's token in the
 * x-token header, while the "v_2.0/no_login/" paths and activityList send no token. The paths are
 * relative, so they resolve against the base URL of whichever Retrofit instance creates this
 * interface.
 */
package com.belvoro.cssj.others.api;

import com.belvoro.cssj.common.model.AllBrands;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.CarChooseItem;
import com.belvoro.cssj.common.model.CarSourceDetail;
import com.belvoro.cssj.common.model.CarValidity;
import com.belvoro.cssj.common.model.IssueCarParams;
import com.belvoro.cssj.common.model.JsonParams;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.model.QiniuEntity;
import com.belvoro.cssj.common.model.SeekCarItem;
import com.belvoro.cssj.common.model.SeriesInfo;
import com.belvoro.cssj.common.model.TableDataEntity;
import com.belvoro.cssj.others.model.CarPeriodizationOrder;
import com.belvoro.cssj.others.model.CarTypeEntity;
import com.belvoro.cssj.others.model.IssueCarSource;
import com.belvoro.cssj.others.model.LogisticsOrder;
import com.belvoro.cssj.others.model.LogisticsOrderWithBLOBs;
import com.belvoro.cssj.others.model.MiaoQCEntity;
import com.belvoro.cssj.others.model.NoticeEntity;
import com.belvoro.cssj.others.model.NoticeInfo;
import com.belvoro.cssj.others.model.PriceCarSource;
import com.belvoro.cssj.others.model.TransportHistory;
import com.belvoro.cssj.others.model.TransportPrice;
import com.belvoro.cssj.others.model.Voucher;
import com.belvoro.cssj.others.model.YfStageProduct;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface Interface_v2 {


    // 获取所有车型
    @GET("mobile/v_2.0/with_company/car/find_all_car_specification")
    Observable<BaseEntity<List<CarChooseItem>>> allCarType(
            @Header("x-token") String xToken
    );

    // 获取所有品牌
    @GET("mobile/v_2.0/with_company/car/find_all_car_brand")
    Observable<BaseEntity<List<AllBrands>>> carBrands(
            @Header("x-token") String xToken
    );

    // 按指导价筛选车型
    @GET("mobile/v_2.0/with_company/car/get_types")
    Observable<BaseEntity<PageEntity<PriceCarSource>>> guidePrice2CarTypes(
            @Header("x-token") String xToken,
            @QueryMap Map<String, String> params
    );

    // 根据车型间接获取品牌
    @GET("mobile/v_2.0/with_company/car/find_all_car_brand/{carSpecificationId}")
    Observable<BaseEntity<List<AllBrands>>> carTypeId2Brands(
            @Header("x-token") String xToken,
            @Path("carSpecificationId") int carSpecificationId
    );

    // 根据车型和品牌id-carBrandId获取车系列表
    @GET("mobile/v_2.0/with_company/car/get_subbrand_series/{carSpecificationId}/{carBrandId}")
    Observable<BaseEntity<List<SeriesInfo>>> getSubbrandSeries(
            @Header("x-token") String xToken,
            @Path("carSpecificationId") int carSpecificationId,
            @Path("carBrandId") String carBrandId
    );

    // 根据车型和车系获得车型
    @GET("mobile/v_2.0/with_company/car/get_types/{carSpecificationId}/{carSeriesId}")
    Observable<BaseEntity<List<CarTypeEntity>>> getTypes(
            @Header("x-token") String xToken,
            @Path("carSpecificationId") int carSpecificationId,
            @Path("carSeriesId") int carSeriesId
    );

    // 获取已导入数据
    @GET("v_2.0/no_login/car_source/imported_list")
    Observable<BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>>> importedList(
            @QueryMap Map<String, String> params
    );

    /**
     * qualityList returns the same TableDataEntity of PageEntity of CarSourceDetail shape as
     * importedList and carSourceList, and the three differ only by path, so one response handler
     * can serve all of them. Like the other two, it needs no token and takes every filter and
     * paging value as a string in the QueryMap. The map's iteration order sets the parameter order
     * in the URL. A null value in the map makes Retrofit fail the call instead of sending it.
     */
    @GET("v_2.0/no_login/car_source/quality_list")
    Observable<BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>>> qualityList(
            @QueryMap Map<String, String> params
    );

    // 获取车源列表
    @GET("v_2.0/no_login/car_source/list")
    Observable<BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>>> carSourceList(
            @QueryMap Map<String, String> params
    );

    // 发布车源
    @POST("mobile/v_2.0/with_company/car_source/add")
    Observable<BaseEntity<String>> releaseCarSource(
            @Header("x-token") String xToken,
            @Body IssueCarSource issueCarSource
    );

    // 获取所有车辆证件
    @GET("mobile/car/find_all_car_procedure")
    Observable<BaseEntity<List<Voucher>>> allCarProcedure(
            @Header("x-token") String xToken
    );

    @GET("mobile/car/find_all_car_validity")
    Observable<BaseEntity<List<CarValidity>>> allCarValidity(
            @Header("x-token") String xToken
    );

    // 发布求车
    @POST("mobile/v_2.0/with_company/car_demand/release_car")
    Observable<BaseEntity<String>> releaseSeekCar(
            @Header("x-token") String xToken,
            @Body IssueCarParams issueCarParams
    );

    // 查看产品列表
    @FormUrlEncoded
    @POST("mobile/car_product/list")
    Observable<BaseEntity<PageEntity<YfStageProduct>>> productList(
            @Header("x-token") String xToken,
            @FieldMap Map<String, String> params
    );

    // 订单提交
    @FormUrlEncoded
    @POST("mobile/zsjm/submit_commit")
    Observable<BaseEntity<String>> zsjmSubmit(
            @Header("x-token") String xToken,
            @FieldMap Map<String, String> params
    );

    // 订单提交
    @FormUrlEncoded
    @POST("mobile/frd/submit_commit")
    Observable<BaseEntity<String>> frdSubmit(
            @Header("x-token") String xToken,
            @FieldMap Map<String, String> params
    );

    // 分期-订单提交
    @FormUrlEncoded
    @POST("mobile/car_instalment/submit_commit")
    Observable<BaseEntity<String>> carInstalmentSubmit(
            @Header("x-token") String xToken,
            @FieldMap Map<String, String> params
    );

    // 物流-订单提交
    @FormUrlEncoded
    @POST("mobile/logistics/submit_commit")
    Observable<BaseEntity<String>> logisticsCommit(
            @Header("x-token") String xToken,
            @FieldMap Map<String, String> params
    );

    // 物流-运费查询
    @FormUrlEncoded
    @POST("mobile/logistics/choice")
    Observable<BaseEntity<TransportPrice>> logisticsChoice(
            @Header("x-token") String xToken,
            @FieldMap Map<String, String> params
    );

    // 物流-已申请列表
    @FormUrlEncoded
    @POST("mobile/logistics/list")
    Observable<BaseEntity<PageEntity<LogisticsOrder>>> transporList(
            @Header("x-token") String xToken,
            @FieldMap Map<String, String> params
    );

    // 查看分期订单详情
    @GET("mobile/car_instalment/view_detail/{orderId}")
    Observable<BaseEntity<CarPeriodizationOrder>> carInstalmentDetail(
            @Header("x-token") String xToken,
            @Path("orderId") int orderId
    );

    // 查看分期订单列表
    @FormUrlEncoded
    @POST("mobile/car_instalment/list_car_order")
    Observable<BaseEntity<PageEntity<CarPeriodizationOrder>>> carInstalmentList(
            @Header("x-token") String xToken,
            @FieldMap Map<String, String> params
    );

    // 查看物流详情
    @GET("mobile/logistics/view_detail/{orderId}")
    Observable<BaseEntity<LogisticsOrderWithBLOBs>> viewLogisticDetail(
            @Header("x-token") String xToken,
            @Path("orderId") int orderId
    );

    // 查看物流跟进详情
    @GET("mobile/logistics/view_logistics/{orderId}")
    Observable<BaseEntity<List<TransportHistory>>> viewLogistics(
            @Header("x-token") String xToken,
            @Path("orderId") int orderId
    );

    // 获取七牛的token值
    @POST("mobile/center/qiniu/get_token")
    Observable<BaseEntity<QiniuEntity>> qiniuToken(
            @Header("x-token") String xToken
    );

    // 获取消息栏列表
    @POST("mobile/push_log/list")
    Observable<BaseEntity<List<NoticeEntity>>> msgList(
            @Header("x-token") String xToken
    );

    // 获取消息列表
    @FormUrlEncoded
    @POST("mobile/push_log/column_list")
    Observable<BaseEntity<PageEntity<NoticeInfo>>> msgColumnList(
            @Header("x-token") String xToken,
            @FieldMap Map<String, String> params
    );

    // 获取活动列表
    @FormUrlEncoded
    @POST("activity/activityList")
    Observable<BaseEntity<List<MiaoQCEntity>>> activityList(
            @Field("currentPage") String currentPage,
            @Field("pageSize") String pageSize
    );

    // 无需登录的求车列表
    @POST("v_2.0/no_login/car_demand/get_car_demand_list")
    Observable<BaseEntity<PageEntity<SeekCarItem>>> unLogin_SeekCar_List(
            @Body JsonParams body,
            @Query("page") int page,
            @Query("rows") int rows
    );

    // 创建经销商子账号
    @FormUrlEncoded
    @POST("mobile/v_2.0/with_company/my_dealer/create_subaccounts_number")
    Observable<BaseEntity<String>> createSubaccounts(
            @Header("x-token") String xToken,
            @Field("dealerChildId") String dealerChildId
    );

    // 查看经销商子账号信息
    @FormUrlEncoded
    @POST("mobile/v_2.0/with_company/my_dealer/find_subaccounts_info")
    Observable<BaseEntity<String>> findSubaccountsInfo(
            @Header("x-token") String xToken,
            @Field("dealerChildId") String dealerChildId
    );
}
