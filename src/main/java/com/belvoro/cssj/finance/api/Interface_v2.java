/*
 * Declares the Retrofit HTTP API for the finance screens: orders, intentions and approvals,
 * vehicle checks, advance orders, deposits, logistics, contracts, mortgage and exhibition orders,
 * plus an upload-token call. Each method sends the caller's token in the x-token header and
 * returns an RxJava 1 Observable of BaseEntity, and list calls wrap their rows in PageEntity.
 * Reads use GET with @Path ids or a @QueryMap. Most writes and paged lists use form-encoded POST
 * with @Field or @FieldMap, while kurongRequest and exhibitionRequest send a @Body object instead.
 */
package com.belvoro.cssj.finance.api;

import com.belvoro.cssj.common.model.AddAdvance;
import com.belvoro.cssj.common.model.AdvancesEntity;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.CarSourceDetail;
import com.belvoro.cssj.common.model.GuaranteeCarOrder;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.model.QiniuEntity;
import com.belvoro.cssj.common.model.TableData2Entity;
import com.belvoro.cssj.common.model.TableDataEntity;
import com.belvoro.cssj.finance.model.AdvancesDepositEntity;
import com.belvoro.cssj.finance.model.CheckVehicle;
import com.belvoro.cssj.finance.model.CheckVehicleDetail;
import com.belvoro.cssj.finance.model.ContractInfo;
import com.belvoro.cssj.finance.model.DLogisticsDetail;
import com.belvoro.cssj.finance.model.DepositDetail;
import com.belvoro.cssj.finance.model.DepositItemEntity;
import com.belvoro.cssj.finance.model.ECOVEntity;
import com.belvoro.cssj.finance.model.EDCEntity;
import com.belvoro.cssj.finance.model.EDEntity;
import com.belvoro.cssj.finance.model.EDepositDetail;
import com.belvoro.cssj.finance.model.ELEntity;
import com.belvoro.cssj.finance.model.ExhibitionEntity;
import com.belvoro.cssj.finance.model.ExhibitionRequest;
import com.belvoro.cssj.finance.model.IntentionEntity;
import com.belvoro.cssj.finance.model.LogisticsBase;
import com.belvoro.cssj.finance.model.LogisticsDetail;
import com.belvoro.cssj.finance.model.MortgageEntity;
import com.belvoro.cssj.finance.model.MortgageRequest;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface Interface_v2 {
    /**
     * 订单列表
     */
    @GET("mobile/guarantee_car_order/selectOrderList")
    Observable<BaseEntity<PageEntity<GuaranteeCarOrder>>> selectOrderList(@Header("x-token") String token, @QueryMap Map<String, String> map);

    /**
     * 更新已接车状态
     */
    @FormUrlEncoded
    @POST("mobile/guarantee_car_order/UpdateOrderTakeCar")
    Observable<BaseEntity<String>> UpdateOrderTakeCar(@Header("x-token") String token, @Field("orderId") int orderId);



    /**
     * 我的订单详情
     * @param token
     */
    @GET("mobile/guarantee_car_order/selectOrderById/{id}")
    Observable<BaseEntity<GuaranteeCarOrder>> selectOrderById(@Header("x-token") String token, @Path("id") int id);

    /**
     * 更新订单
     * @param map
     */
    @FormUrlEncoded
    @POST("mobile/guarantee_car_order/updateOrder")
    Observable<BaseEntity<String>> updateOrder(@Header("x-token") String token, @FieldMap Map<String, String> map);


    /**
     * 我的意向列表
     * @param map
     */
    @GET("mobile/guarantee_car_approve/getMyInlist")
    Observable<BaseEntity<PageEntity<IntentionEntity>>> getMyInlist(@Header("x-token") String token,@QueryMap Map<String, String> map);

    /**
     * 展示审核列表
     * @param map
     */
    @GET("mobile/guarantee_car_approve/list")
    Observable<BaseEntity<PageEntity<IntentionEntity>>> carApproveList(@Header("x-token") String token, @QueryMap Map<String, String> map);

    /**
     * 跳转到审核页面
     * @param id
     */
    @GET("mobile/guarantee_car_approve/getIntentionById/{id}")
    Observable<BaseEntity<IntentionEntity>> getIntentionById(@Header("x-token") String token, @Path("id") int id);

    /**
     * 提交审核
     * @param map
     */
    @FormUrlEncoded
    @POST("mobile/guarantee_car_approve/addIntention")
    Observable<BaseEntity<String>> addIntention(@Header("x-token") String token, @FieldMap Map<String, String> map);

    /**
     * 审核结果
     * @param map
     */
    @FormUrlEncoded
    @POST("mobile/guarantee_car_approve/determineIntention")
    Observable<BaseEntity<String>> determineIntention(@Header("x-token") String token, @FieldMap Map<String, String> map);



    /**
     * 查车列表
     */
    @FormUrlEncoded
    @POST("mobile/car_inspection/list_car_inspection")
    Observable<BaseEntity<PageEntity<CheckVehicle>>> carInspectionList(@Header("x-token") String token, @FieldMap Map<String, String> map);

    /**
     * 带意向的车源列表
     */
    @GET("mobile/v_2.0/with_company/car_source/listWithIntention/{status}")
    Observable<BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>>> myListWithIntetion(@Header("x-token") String token, @Path("status") String status, @QueryMap Map<String, String> queryMap);



    /**
     * 金融工作台，提交查车
     */
    @FormUrlEncoded
    @POST("mobile/car_inspection/confirm_car_inspection")
    Observable<BaseEntity<String>> confirmCarInspection(@Header("x-token") String token, @FieldMap Map<String, String> map);

    /**
     * 查车详情
     */
    @GET("mobile/car_inspection/view/{id}")
    Observable<BaseEntity<CheckVehicleDetail>> carInspectionDetail(
            @Header("x-token") String token, @Path("id") int id);

    /**
     * 垫付贷款，征信系列接口
     */

    /**
     * 垫资  汽车提交订单申请
     * @param map
     */
    @FormUrlEncoded
    @POST("mobile/car_order/deale_order_submit")
    Observable<BaseEntity<String>> advanceOrderSubmit(@Header("x-token") String token, @FieldMap Map<String, String> map);

    /**
     * 垫资  查询申请列表
     * @param map
     */
    @FormUrlEncoded
    @POST("mobile/car_order/list_car_order")
    Observable<BaseEntity<PageEntity<AdvancesEntity>>> advanceOrderList(@Header("x-token") String token, @FieldMap Map<String, String> map);


    /**
     * 垫资  删除订单
     */
    @DELETE("mobile/car_order/dealer_delete_car_order/{orderId}")
    Observable<BaseEntity<String>> deleteAdvanceOrder(@Header("x-token") String token, @Path("orderId") int id);


    /**
     * 展示订单详情
     * @param orderId
     */
    @GET("mobile/car_order/car_order_apply_view_detail/{orderId}")
    Observable<BaseEntity<AddAdvance>> advanceOrderDetail(@Header("x-token") String token, @Path("orderId") int orderId);


    /**
     * 补充申请订单
     * @param map
     */
    @FormUrlEncoded
    @POST("mobile/car_order/supplement_submit")
    Observable<BaseEntity<String>> supplementSubmit(@Header("x-token") String token, @FieldMap Map<String, String> map);



    /**
     * 补充订单列表
     * @param map
     */
    @FormUrlEncoded
    @POST("mobile/car_order/supplement_list")
    Observable<BaseEntity<PageEntity<AdvancesEntity>>> supplementList(@Header("x-token") String token, @FieldMap Map<String, String> map);


    /**
     * 保证金列表
     * @param map
     */
    @FormUrlEncoded
    @POST("mobile/cash_deposit/list_cash_deposit")
    Observable<BaseEntity<PageEntity<AdvancesDepositEntity>>> cashDepositList(@Header("x-token") String token, @FieldMap Map<String, String> map);


    /**
     * 汽车展示单子
     * @param map
     */
    @FormUrlEncoded
    @POST("mobile/cash_deposit/list_car_order")
    Observable<BaseEntity<PageEntity<DepositItemEntity>>> cashDepositOrderList(@Header("x-token") String token, @FieldMap Map<String, String> map);

    /**
     * 保证金申请
     * @param map
     */
    @FormUrlEncoded
    @POST("mobile/cash_deposit/add_cash_deposit")
    Observable<BaseEntity<String>> addCashDeposit(@Header("x-token") String token, @FieldMap Map<String, String> map);


    /**
     * 保证金补充申请
     * @param map
     */
    @FormUrlEncoded
    @POST("mobile/cash_deposit/edit_cash_deposit")
    Observable<BaseEntity<String>> editCashDeposit(@Header("x-token") String token, @FieldMap Map<String, String> map);


    /**
     * 查看保证金详情
     * @param id
     */
    @GET("mobile/cash_deposit/view/{id}")
    Observable<BaseEntity<DepositDetail>> cashDepositDetail(@Header("x-token") String token, @Path("id") int id);


    /**
     * 七牛Token
     */
    @POST("mobile/center/qiniu/get_token")
    Observable<BaseEntity<QiniuEntity>> qiniuToken(@Header("x-token") String token);


    /**
     * 金融工作台，首页物流列表
     */
    @FormUrlEncoded
    @POST("mobile/logistics/list_logistics_info")
    Observable<BaseEntity<PageEntity<LogisticsBase>>> logisticsList(@Header("x-token") String token, @FieldMap Map<String, String> map);

    /**
     * 展厅展期下物流列表
     * @param map
     */
    @FormUrlEncoded
    @POST("mobile/exhibition_order_extends/list")
    Observable<BaseEntity<PageEntity<ELEntity>>> exhibitionLogisticsList(@Header("x-token") String token, @FieldMap Map<String, String> map);

    /**
     * 展厅展期物流确认
     * @param map
     */
    @FormUrlEncoded
    @POST("mobile/exhibition_order_extends/commitLogistics")
    Observable<BaseEntity<String>> confirmExhibitionLogistics(@Header("x-token") String token, @FieldMap Map<String, String> map);



    /**
     * 金融工作台，确认物流，物流状态码：1 待确认;2 未通过;3 已确认
     */
    @FormUrlEncoded
    @POST("mobile/logistics/confirm_logistics_info")
    Observable<BaseEntity<String>> confirmLogistics(@Header("x-token") String token, @FieldMap Map<String, String> map);

    /**
     * 物流详情
     */
    @GET("mobile/logistics/view/{id}")
    Observable<BaseEntity<LogisticsDetail>> logisticsDetail(@Header("x-token") String token, @Path("id") int id);

    /**
     * 合同中心列表
     */
    @FormUrlEncoded
    @POST("mobile/contractinfo/get_contractinfo_list")
    Observable<BaseEntity<PageEntity<ContractInfo>>> contractList(@Header("x-token") String token, @FieldMap Map<String, String> map);


    /**
     * 库融合同
     * @param map
     */
    @FormUrlEncoded
    @POST("mobile/contractinfo/get_mortgage_contractinfo_list")
    Observable<BaseEntity<PageEntity<ContractInfo>>> kurongContractList(@Header("x-token") String token, @FieldMap Map<String, String> map);

    /**
     * 垫资展厅展期合同接口
     * @param map
     */
    @FormUrlEncoded
    @POST("mobile/contractinfo/get_exhibition_contractinfo_list")
    Observable<BaseEntity<PageEntity<ContractInfo>>> exhibitionContractList(@Header("x-token") String token, @FieldMap Map<String, String> map);


    /**
     * 库融订单提交
     * @param mortgageRequest
     */
    @POST("mobile/mortgage_order/order_submit")
    Observable<BaseEntity<String>> kurongRequest(@Header("x-token") String token, @Body MortgageRequest mortgageRequest);


    /**
     * 库融订单列表
     * @param map
     */
    @FormUrlEncoded
    @POST("mobile/mortgage_order/apply_list")
    Observable<BaseEntity<PageEntity<MortgageEntity>>> mortgageOrder(@Header("x-token") String token, @FieldMap Map<String, String> map);


    /**
     * 库融订单详情
     * @param id
     */
    @GET("mobile/mortgage_order/order_detail/{mortgageOrderExtendId}")
    Observable<BaseEntity<MortgageRequest>> mortgageOrderDetail(@Header("x-token") String token, @Path("mortgageOrderExtendId") int id);


    /**
     * 展厅展期提交申请
     */
    @POST("mobile/exhibition_order_extends/order_submit")
    Observable<BaseEntity<String>> exhibitionRequest(@Header("x-token") String token, @Body ExhibitionRequest request);


    /**
     * 展厅展期申请列表
     * @param map
     */
    @FormUrlEncoded
    @POST("mobile/exhibition_order_extends/apply_list")
    Observable<BaseEntity<PageEntity<ExhibitionEntity>>> exhibitioOrderList(@Header("x-token") String token, @FieldMap Map<String, String> map);


    /**
     * 展厅展期订单详情
     * @param id
     */
    @GET("mobile/exhibition_order_extends/order_detail/{exhibitionOrderExtendId}")
    Observable<BaseEntity<MortgageRequest>> exhibitionOrderDetail(@Header("x-token") String token, @Path("exhibitionOrderExtendId") int id);


    /**
     * 展厅展期物流详情
     * @param id
     */
    @GET("mobile/exhibition_order_extends/logistics_detail/{logisticsId}")
    Observable<BaseEntity<DLogisticsDetail>> exhibitionLogisticsDetail(@Header("x-token") String token, @Path("logisticsId") int id);


    /**
     * 展厅销售跟踪
     * @param map
     */
    @FormUrlEncoded
    @POST("mobile/exhibition_order_extends/list_exhibition_inspection")
    Observable<BaseEntity<PageEntity<ECOVEntity>>> exhibitionCheckOut(@Header("x-token") String token, @FieldMap Map<String, String> map);

    /**
     *  展厅展期现金保证金申请
     * @param map
     */
    @FormUrlEncoded
    @POST("mobile/exhibition_cash_deposit/add")
    Observable<BaseEntity<String>> exhibitionAddCashDeposit(@Header("x-token") String token, @FieldMap Map<String, String> map);


    /**
     * 展厅展期保证金展示订单
     */
    @GET("mobile/exhibition_cash_deposit/order_list")
    Observable<BaseEntity<TableData2Entity<EDCEntity>>> exhibition2Orders(@Header("x-token") String token);


    /**
     * 展示展厅展期保证金列表
     */
    @FormUrlEncoded
    @POST("mobile/exhibition_cash_deposit/listAndroid")
    Observable<BaseEntity<PageEntity<EDEntity>>> exhibitionDepositList(@Header("x-token") String token, @FieldMap Map<String, String> map);

    /**
     * 展厅展期保证金详情
     */
    @GET("mobile/exhibition_cash_deposit/detail{depositId}")
    Observable<BaseEntity<EDepositDetail>> exhibitionCashDepositDetail(@Header("x-token") String token, @Path("depositId") int id);
}
