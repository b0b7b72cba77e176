package com.belvoro.cssj.seek.api;

import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.CarValidity;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.model.SeekCarDetail;
import com.belvoro.cssj.common.model.SeekCarQuoteList;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

//找车接口
public interface Interface_v2 {

    //找车报价
    @FormUrlEncoded
    @POST("mobile/v_2.0/with_company/car_quote/add_car_quote")
    Observable<BaseEntity<String>> seekCarQuote(@Header("x-token") String token, @FieldMap Map<String, String> map);

    //(未登录)详情接口
    @GET("v_2.0/no_login/car_demand/get_car_demand/{id}")
    Observable<BaseEntity<SeekCarDetail>> seekCarDetail(@Path("id") int carDemandId);

    //(未登录)客户报价单列表
    @GET("v_2.0/no_login/car_demand/get_car_demand_quote_info")
    Observable<BaseEntity<PageEntity<SeekCarQuoteList>>> seekCarDetailQuoteList(@Query("carDemandId") int carDemandId, @Query("page") int page, @Query("rows") int rows);

    //(已登录)客户报价单列表
    @GET("mobile/v_2.0/with_company/car_quote/get_car_demand_quote_info")
    Observable<BaseEntity<PageEntity<SeekCarQuoteList>>> seekCarDetailQuoteList(@Header("x-token") String token, @QueryMap Map<String, String> map);

    //报价有效期列表
    @GET("mobile/car/find_all_car_validity")
    Observable<BaseEntity<List<CarValidity>>> allCarValidity(@Header("x-token") String token);

    //客群报价详情（已登录）
    @GET("mobile/v_2.0/with_company/car_quote/get_car_demand/{carDemandId}")
    Observable<BaseEntity<SeekCarDetail>> quoteSeekCarDetail(@Header("x-token") String token, @Path("carDemandId") int carDemandId);
}
