/*
 * Declares, for Retrofit, the HTTP calls a mobile client makes against the v_2.0 and related
 * endpoints: company pages, car sources, purchase demands, quotes, authentication, stock-out
 * requests, sub-accounts and salesman orders. Retrofit builds the implementation from the
 * annotations, so each method maps to one request whose path, query, form fields, body and header
 * come from its parameters. Every call returns an RxJava Observable wrapping a BaseEntity, and
 * with Retrofit's RxJava adapter the request is sent only when the Observable is subscribed. Calls
 * under v_2.0/no_login take no token; the others pass the session token in the x-token header, so
 * the caller must hold one first.
 */
package com.belvoro.cssj.personal.api;

import com.belvoro.cssj.common.model.AddAdvance;
import com.belvoro.cssj.common.model.AdvancesEntity;
import com.belvoro.cssj.common.model.BaseAttention;
import com.belvoro.cssj.common.model.BaseCarSource;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.CarSourceDetail;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.model.QiniuEntity;
import com.belvoro.cssj.common.model.Quote;
import com.belvoro.cssj.common.model.SeekCarDetail;
import com.belvoro.cssj.common.model.SeekCarItem;
import com.belvoro.cssj.common.model.SeekCarQuoteList;
import com.belvoro.cssj.common.model.TableDataEntity;
import com.belvoro.cssj.personal.model.AboutDealer;
import com.belvoro.cssj.personal.model.AboutSeekCar;
import com.belvoro.cssj.personal.model.AlikeCarSource;
import com.belvoro.cssj.personal.model.AuthenticationCompany;
import com.belvoro.cssj.personal.model.AuthenticationPerson;
import com.belvoro.cssj.personal.model.BaseCompany;
import com.belvoro.cssj.personal.model.CarDataEntity;
import com.belvoro.cssj.personal.model.ChoiceDealerEntity;
import com.belvoro.cssj.personal.model.ChoiceVinEntity;
import com.belvoro.cssj.personal.model.CompanyInfo;
import com.belvoro.cssj.personal.model.DealPrice;
import com.belvoro.cssj.personal.model.PersonalInfo;
import com.belvoro.cssj.personal.model.SeekDataEntity;
import com.belvoro.cssj.personal.model.StorageDetailEntity;
import com.belvoro.cssj.personal.model.StorageEntity;
import com.belvoro.cssj.personal.model.SubAccount;
import com.belvoro.cssj.personal.model.SupplierEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * In paged calls, page and rows travel as query parameters: for example, companyCarSourceList(5,
 * 1, 20) requests v_2.0/no_login/company/home_car_source/5?page=1&rows=20. Because path and paging
 * values are ints, none of them can be null.
 */
public interface Interface_v2 {
    /**
     * 商户(已加入)
     */


    @GET("v_2.0/no_login/company/home_car_source/{dealerId}")
    Observable<BaseEntity<CarDataEntity<PageEntity<CarSourceDetail>>>> companyCarSourceList(@Path("dealerId") int dealerId, @Query("page") int page, @Query("rows") int rows);
    /**
     * Like the car-source call above, this sends no token, so it works before login. The page is
     * nested inside SeekDataEntity rather than CarDataEntity.
     */
    @GET("v_2.0/no_login/company/home_car_demand/{dealerId}")
    Observable<BaseEntity<SeekDataEntity<PageEntity<SeekCarItem>>>> companySeekCarList(@Path("dealerId") int dealerId, @Query("page") int page, @Query("rows") int rows);
    /**
     * Retrofit fills both path ids by name, so the parameter order does not have to match their
     * order in the template.
     */
    @GET("v_2.0/no_login/company/home_view/{dealerId}/{id}")
    Observable<BaseEntity<BaseCompany>> companyDetail(@Path("dealerId") int dealerId, @Path("id") int id);
    @POST("mobile/change_pwd")
    @FormUrlEncoded
    Observable<BaseEntity<String>> changePwd(@Header("x-token") String authorization, @FieldMap Map<String, String> params);


    /**
     * This POST carries no body or fields; the token alone decides whose follow list comes back.
     */
    @POST("mobile/v_2.0/with_company/my_attention/get_my_attention") //我的关注列表
    Observable<BaseEntity<List<BaseAttention>>> myAttentionList(@Header("x-token") String authorization);

    /**
     * The PUT has only a path and a header, so the request sends no body, and the reply is a plain
     * String inside BaseEntity.
     */
    @PUT("mobile/v_2.0/with_company/my_attention/add_attention/{id}") //加关关注
    Observable<BaseEntity<String>> attention(@Header("x-token") String authorization, @Path("id") int id);

    /**
     * Unlike the public detail calls, this one requires the token; the path holds the car source's
     * own id.
     */
    @GET("mobile/v_2.0/with_company/car_source/view/{carSourceId}") //我的车源详情
    Observable<BaseEntity<BaseCarSource>> myCarSourceDeatil(@Header("x-token") String authorization, @Path("carSourceId") int carSourceId);

    /**
     * The three lookups below share one shape: the car-source id in the path plus page and rows,
     * returning a TableDataEntity page. Only the last path segment (brand, demand or dealer)
     * selects what is matched.
     */
    @GET("mobile/v_2.0/with_company/car_source/view/brand/{carSourceId}")  //查看与此车源同品牌的车商信息
    Observable<BaseEntity<TableDataEntity<PageEntity<AboutDealer>>>> aboutBrands(@Header("x-token") String authorization, @Path("carSourceId") int carSourceId, @Query("page") int page, @Query("rows") int rows);

    @GET("mobile/v_2.0/with_company/car_source/view/demand/{carSourceId}")  //查看与此车源跟相关的采购需求
    Observable<BaseEntity<TableDataEntity<PageEntity<AboutSeekCar>>>> aboutSeekCars(@Header("x-token") String authorization, @Path("carSourceId") int carSourceId, @Query("page") int page, @Query("rows") int rows);

    /**
     * This differs from aboutBrands only in its dealer segment, and both return AboutDealer pages.
     */
    @GET("mobile/v_2.0/with_company/car_source/view/dealer/{carSourceId}")  //查看与此车源型号相同的车商信息
    Observable<BaseEntity<TableDataEntity<PageEntity<AboutDealer>>>> aboutDealers(@Header("x-token") String authorization, @Path("carSourceId") int carSourceId, @Query("page") int page, @Query("rows") int rows);

    /**
     * 七牛云
     * */
    @POST("mobile/center/qiniu/get_token")  //获取七牛云token
    Observable<BaseEntity<QiniuEntity>> qiniuToken(@Header("x-token") String token);


    /**
     * 企业认证
     * */

    @FormUrlEncoded
    @POST("mobile/v_2.0/with_company/my_authentication/senior_authentication")  //企业认证
    Observable<BaseEntity<String>> seniorAuthentication(@Header("x-token") String token, @FieldMap Map<String, String> map);

    /**
     * It is the GET counterpart of the form POST above and returns the stored company
     * authentication as AuthenticationCompany.
     */
    @GET("mobile/v_2.0/with_company/my_authentication/senior_authentication/detail")  //企业认证信息
    Observable<BaseEntity<AuthenticationCompany>> seniorAuthenticationDetail(@Header("x-token") String token);

    @PUT("mobile/v_2.0/with_company/my_authentication/real_name_authentication")  //个人实名认证
    @FormUrlEncoded
    Observable<BaseEntity<String>> realNameAuthentication(@Header("x-token") String token, @FieldMap Map<String, String> map);

    @GET("mobile/v_2.0/with_company/my_authentication/real_name_authentication/detail")  //个人实名认证信息
    Observable<BaseEntity<AuthenticationPerson>> realNameAuthenticationDetail(@Header("x-token") String token);

    @POST("mobile/v_2.0/with_company/company/update")  //保存企业编辑
    Observable<BaseEntity<String>> updateCompany(@Header("x-token") String token, @Body CompanyInfo companyInfo);

    @GET("mobile/v_2.0/with_company/company/home_view")  //企业资料
    Observable<BaseEntity<CompanyInfo>> companyView(@Header("x-token") String token);


    /**
     * 车源
     * */
    @GET("mobile/v_2.0/with_company/car_source/list/{status}")  //我的车源列表
    Observable<BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>>> myCarSourceList(@Header("x-token") String token,
                                                                                         @Path("status") int status,
                                                                                         @Query("page") int page,
                                                                                         @Query("rows") int rows);

    /**
     * The three car-source state changes below send no body; the path id and the token make up the
     * whole request, and each answers with a String BaseEntity.
     */
    @DELETE("mobile/v_2.0/with_company/car_source/delete/{id}")  //删除车源
    Observable<BaseEntity<String>> deleteCarSource(@Header("x-token") String token,  @Path("id") int id);

    @PUT("mobile/v_2.0/with_company/car_source/up/{id}")  //上架车源
    Observable<BaseEntity<String>> putawayCarSource(@Header("x-token") String token, @Path("id") int id);

    @PUT("mobile/v_2.0/with_company/car_source/down/{id}")  //下架车源
    Observable<BaseEntity<String>> cancelCarSource(@Header("x-token") String token, @Path("id") int id);

    /**
     * 求购
     * */
    @PUT("mobile/v_2.0/with_company/car_demand/putaway_car_demand/{id}")  //上架求购
    Observable<BaseEntity<String>> putawayCarDemand(@Header("x-token") String token, @Path("id") int id);

    /**
     * This mirrors putawayCarDemand with a PUT and no body, differing only in the endpoint
     * segment.
     */
    @PUT("mobile/v_2.0/with_company/car_demand/cancel_car_demand/{id}")  //下架求购
    Observable<BaseEntity<String>> cancelCarDemand(@Header("x-token") String token, @Path("id") int id);

    @DELETE("mobile/v_2.0/with_company/car_demand/delete_car_demand/{id}")  //删除求购
    Observable<BaseEntity<String>> deleteCarDemand(@Header("x-token") String token, @Path("id") int id);

    /**
     * Like the company calls at the top, this is public and has no x-token, so it works for
     * viewers who are not logged in.
     */
    @GET("v_2.0/no_login/car_demand/get_car_demand/{id}")  //求购信息详情(无需登录)
    Observable<BaseEntity<SeekCarDetail>> seekCarDetail(@Path("id") int id);

    /**
     * Paging and filter values travel as form fields inside the map, not as query parameters as in
     * myCarSourceList. The map keys must therefore match the field names the endpoint reads.
     */
    @FormUrlEncoded
    @POST("mobile/v_2.0/with_company/car_demand/get_my_car_demand_list")  //我的需求列表
    Observable<BaseEntity<PageEntity<SeekCarItem>>> mySeekCarList(@Header("x-token") String token, @FieldMap Map<String, String> params);

    @GET("mobile/v_2.0/with_company/car_demand/get_car_demand_quote_info")  //求购报价详情
    Observable<BaseEntity<PageEntity<SeekCarQuoteList>>> mySeekCarDetailQuoteList(@Header("x-token") String token, @QueryMap Map<String, String> map);

    /**
     * 商家（未加入）
     * */
    @GET("mobile/v_2.0/with_company/my_dealer/create_my_qr_code_v2")  //生成新二维码
    Observable<BaseEntity<String>> getNewQrCode(@Header("x-token") String authorization);

    /**
     * This DELETE has no body; the dealer to leave is named only by the path id.
     */
    @DELETE("mobile/v_2.0/with_company/my_dealer/exit_company/{dealerId}")  //退出商户
    Observable<BaseEntity<String>> exitCompany(@Header("x-token") String authorization, @Path("dealerId") int dealerId);

    @GET("mobile/v_2.0/with_company/my_dealer/dealer_data")  //个人信息
    Observable<BaseEntity<PersonalInfo>> dealerData(@Header("x-token") String authorization);

    /**
     * Like realNameAuthentication, this edit is a form-encoded PUT built from the map's entries.
     */
    @FormUrlEncoded
    @PUT("mobile/v_2.0/with_company/my_dealer/update_dealer")  //保存个人信息编辑
    Observable<BaseEntity<String>> updateDealer(@Header("x-token") String authorization, @FieldMap Map<String, String> map);

    /**
     * 车商
     * */
    @FormUrlEncoded
    @POST("mobile/v_2.0/with_company/car_quote/get_my_car_quote")  //我的报价列表
    Observable<BaseEntity<PageEntity<Quote>>> myQuoteList(@Header("x-token") String token, @FieldMap Map<String, String> map);

    /**
     * A quote is revoked by its id with an empty PUT, while myQuoteList above posts its filters as
     * a form map.
     */
    @PUT("mobile/v_2.0/with_company/car_quote/revoke_car_quote/{id}")  //撤销报价
    Observable<BaseEntity<String>> revokeMyQuote(@Header("x-token") String token, @Path("id") int id);

    /**
     * The three demand lookups below share one signature, the demand id in the path plus page and
     * rows as query, and differ only in the endpoint and the row type of the PageEntity.
     */
    @GET("mobile/v_2.0/with_company/car_demand/get_car_demand_upstream_supplier_list/{carDemandId}")  //列出求购信息的上游供应商
    Observable<BaseEntity<PageEntity<SupplierEntity>>> getCarDemandUpstreamSupplier(@Header("x-token") String token, @Path("carDemandId") int carDemandId, @Query("page") int page, @Query("rows") int rows);

    @GET("mobile/v_2.0/with_company/car_demand/get_car_demand_transaction_price/{carDemandId}")  //列出求购信息相关的成交价
    Observable<BaseEntity<PageEntity<DealPrice>>> getCarDemandTransactionPrice(@Header("x-token") String token, @Path("carDemandId") int carDemandId, @Query("page") int page, @Query("rows") int rows);

    @GET("mobile/v_2.0/with_company/car_demand/get_car_demand_identical_car_source/{carDemandId}")  //列出求购需求的相似车源
    Observable<BaseEntity<PageEntity<AlikeCarSource>>> getCarDemandIdenticalCarSource(@Header("x-token") String token, @Path("carDemandId") int carDemandId, @Query("page") int page, @Query("rows") int rows);

    @POST("mobile/out_stock/dealer_list")
    @FormUrlEncoded
    Observable<BaseEntity<PageEntity<ChoiceDealerEntity>>> outStockDealerList(@Header("x-token") String token, @Query("page") int page, @Query("rows") int rows, @Field("name") String name);

    /**
     * It has the same split as outStockDealerList: paging goes in the query and the vin is the
     * single form field.
     */
    @POST("mobile/out_stock/stock_list")
    @FormUrlEncoded
    Observable<BaseEntity<PageEntity<ChoiceVinEntity>>> outStockVinList(@Header("x-token") String token, @Query("page") int page, @Query("rows") int rows, @Field("vin") String vin);

    /**
     * Add and update below post the same kind of form map to different endpoints; only the
     * endpoint tells the server whether to create or change a request.
     */
    @POST("mobile/out_stock/stock_out_apply_add")
    @FormUrlEncoded
    Observable<BaseEntity<String>> addOutStock(@Header("x-token") String token, @FieldMap() Map<String, String> map);

    @POST("mobile/out_stock/stock_out_apply_update")
    @FormUrlEncoded
    Observable<BaseEntity<String>> editOutStock(@Header("x-token") String token, @FieldMap() Map<String, String> map);

    @GET("mobile/out_stock/view/{id}")
    Observable<BaseEntity<StorageDetailEntity>> outStockDetail(@Header("x-token") String token, @Path("id") int id);

    /**
     * The two list calls differ only in endpoint: this one posts the filter map to stock_in_list,
     * the next to stock_out_list, and both return pages of StorageEntity.
     */
    @POST("mobile/out_stock/stock_in_list")
    @FormUrlEncoded
    Observable<BaseEntity<PageEntity<StorageEntity>>> outStockList(@Header("x-token") String token, @FieldMap() Map<String, String> map);

    @POST("mobile/out_stock/stock_out_list")
    @FormUrlEncoded
    Observable<BaseEntity<PageEntity<StorageEntity>>> outStockCompletedList(@Header("x-token") String token, @FieldMap() Map<String, String> map);

    /**
     * Unlike most paged calls in this section, this GET sends paging through the query string
     * rather than a form map.
     */
    @GET("mobile/v_2.0/with_company/my_dealer/query_subaccounts_number_list")  //车商查询子账号列表
    Observable<BaseEntity<PageEntity<SubAccount>>> subaccounts(@Header("x-token") String token, @Query("page") int page, @Query("rows") int rows);

    /**
     * One sub-account is removed by its dealerChildId in the path, with no body.
     */
    @DELETE("mobile/v_2.0/with_company/my_dealer/delete_subaccounts_number/{dealerChildId}")  //车商删除子账号
    Observable<BaseEntity<String>> deleteSubaccounts(@Header("x-token") String token, @Path("dealerChildId") int dealerChildId);


    /**
     * 上业务员
     * */

    @GET("mobile/dealer_car_order/view_detail/{orderId}")  //车商查询预付款详情
    Observable<BaseEntity<AddAdvance>> dealerOrderDetail(@Header("x-token") String token, @Path("orderId") int orderId);


    /**
     * The order list is posted as a form map, while dealerOrderDetail above fetches one order by
     * int id and returns AddAdvance rather than AdvancesEntity.
     */
    @FormUrlEncoded
    @POST("mobile/dealer_car_order/list_car_order")  //查看订单
    Observable<BaseEntity<PageEntity<AdvancesEntity>>> salesman2DealerOrderList(@Header("x-token") String token, @FieldMap() Map<String, String> map);
}
