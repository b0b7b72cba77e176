package com.belvoro.cssj.home.api;

import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.CarSourceDetail;
import com.belvoro.cssj.common.model.JsonParams;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.common.model.SeekCarItem;
import com.belvoro.cssj.common.model.TableDataEntity;
import com.belvoro.cssj.common.model.Version;
import com.belvoro.cssj.home.model.BaseDealer;
import com.belvoro.cssj.home.model.BaseDrop;
import com.belvoro.cssj.home.model.DealerVO;
import com.belvoro.cssj.home.model.HomeEntity;
import com.belvoro.cssj.personal.model.PersonalInfo;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * This is the Retrofit service for the home module. Paths under v_2.0/no_login send no token,
 * while the mobile/ paths carry the token in the x-token header.
 */
public interface Interface_v2 {

    /**
     * 获取消息推送次数
     * @param token token
     * @return
     */
    @GET("mobile/push_log/get_count")
    Observable<BaseEntity<String>> getMsgCount(@Header("x-token") String token);

    /**
     * 获取轮播消息
     * @param queryNumber 查询数量
     * @return
     */
    @GET("v_2.0/no_login/home_page/get_carousel_list/{queryNumber}")
    Observable<BaseEntity<List<HomeEntity>>> homeBanner(@Path("queryNumber") int queryNumber);

    /**
     * 获取热点资讯
     * @param queryNumber 查询数量
     * @return
     */
    @GET("v_2.0/no_login/home_page/get_activity_list/{queryNumber}")
    Observable<BaseEntity<List<HomeEntity>>> homeHot(@Path("queryNumber") int queryNumber);

    /**
     * 获取热销车型
     * @param queryNumber 查询数量
     * @return
     */
    @GET("v_2.0/no_login/home_page/get_hot_car/{queryNumber}")
    Observable<BaseEntity<List<HomeEntity>>> homeHotCar(@Path("queryNumber") int queryNumber);

    /**
     * 找车 拖下条件
     * @param car_specification_id 车规格
     * @param car_brand_id 车品牌
     * @param location 地址
     * @return
     */
    @GET("v_2.0/no_login/car_demand/pull_down")
    Observable<BaseEntity<BaseDrop>> seekCarDrop(@Query("carSpecificationId")Integer car_specification_id,
                                                  @Query("carBrandId")Integer car_brand_id,
                                                  @Query("curLocation")String location);

    /**
     * 找车列表
     * @param body
     * @param page
     * @param rows
     * @return
     */
    @POST("v_2.0/no_login/car_demand/get_car_demand_list")
    Observable<BaseEntity<PageEntity<SeekCarItem>>> unLogin_SeekCar_List(@Body JsonParams body,
                                                                         @Query("page") int page,
                                                                         @Query("rows")int rows);

    /**
     * 车源列表
     * @param map
     * @return
     */
    @GET("v_2.0/no_login/car_source/list")
    Observable<BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>>> carSourceList(@QueryMap Map<String,String> map);

    /**
     * 车源拖拽条件
     * @param car_specification_id 车规格
     * @param car_brand_id 车品牌
     * @param location 地址
     * @return
     */
    @GET("v_2.0/no_login/car_source/pull_down")
    Observable<BaseEntity<BaseDrop>> carSourceDrop(@Query("carSpecificationId")Integer car_specification_id,
                                                 @Query("carBrandId")Integer car_brand_id,
                                                 @Query("curLocation")String location);

    /**
     * 流通车列表
     * @param map
     * @return
     */
    @GET("v_2.0/no_login/car_source/imported_list")
    Observable<BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>>> importedList(@QueryMap Map<String,String> map);

    /**
     * 流通车拖拽条件
     * @param car_specification_id 车规格
     * @param car_brand_id 车品牌
     * @param location 地址
     * @return
     */
    @GET("v_2.0/no_login/car_source/imported_pull")
    Observable<BaseEntity<BaseDrop>> importedPull(@Query("carSpecificationId")Integer car_specification_id,
                                               @Query("carBrandId")Integer car_brand_id,
                                               @Query("curLocation")String location);

    /**
     * 质量列表
     * @param map
     * @return
     */
    @GET("v_2.0/no_login/car_source/quality_list")
    Observable<BaseEntity<TableDataEntity<PageEntity<CarSourceDetail>>>> qualityList(@QueryMap Map<String,String> map);

    /**
     * 质量拖拽条件
     * @param car_specification_id 车规格
     * @param car_brand_id 车品牌
     * @param location 地址
     * @return
     */
    @GET("v_2.0/no_login/car_source/quality_pull")
    Observable<BaseEntity<BaseDrop>> qualityPull(@Query("carSpecificationId")Integer car_specification_id,
                                                  @Query("carBrandId")Integer car_brand_id,
                                                  @Query("curLocation")String location);

    /**
     * 经销商名录　拖拽条件
     * @param token token
     * @return
     */
    @GET("mobile/dealer_list_new/pull_down")
    Observable<BaseEntity<BaseDealer>> dealerDrop(@Header("x-token")String token);

    /**
     * 经销商名录　列表
     * @param token
     * @param map
     * @return
     */
    @GET("mobile/dealer_list_new/list")
    Observable<BaseEntity<List<DealerVO>>> dealerList(@Header("x-token")String token, @QueryMap Map<String,String> map);

    /**
     * 查询经销商与供应商个数
     * @param token token
     * @return
     */
    @GET("mobile/v_2.0/with_company/my_dealer/dealer_data")
    Observable<BaseEntity<PersonalInfo>> dealerData(@Header("x-token") String token);

    /**
     * 下载更新
     * @param url
     * @return
     */
    @GET
    Observable<Response<ResponseBody>> downloadAPK(@Url String url);

    /**
      * 版本检查更新
      */
    @GET("app_version/android")
    Observable<BaseEntity<Version>> version();
}
