package com.belvoro.cssj.sources.api;

import com.belvoro.cssj.common.model.BaseCarSource;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.PageEntity;
import com.belvoro.cssj.sources.model.FeedbackEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * 描述：V2相关接口
 */
public interface Interface_v2 {
    /**
     * 车源详情
     */
    @GET("v_2.0/no_login/car_source/view/{id}")
    Observable<BaseEntity<BaseCarSource>> carSourceDetail(@Path("id") int id);

    /**
     * 查看电话
     */
    @GET("mobile/v_2.0/with_company/car_source/phone/{carSourceId}")
    Observable<BaseEntity<BaseCarSource>> carSourcePhone(@Header("x-token") String token, @Path("carSourceId") int id);

    /**
     * 车源反馈列表
     * mobile/car_source_feedback/list
     */
    @FormUrlEncoded
    @POST("mobile/car_source_feedback/list")
    Observable<BaseEntity<PageEntity<FeedbackEntity>>> feedbackList(@Header("x-token") String token, @FieldMap Map<String, String> params);

    /**
     * 车源反馈
     * mobile/car_source_feedback/submit
     */
    @FormUrlEncoded
    @POST("mobile/car_source_feedback/submit")
    Observable<BaseEntity<String>> submitFeedback(@Header("x-token") String token, @FieldMap Map<String, String> params);
}
