package com.belvoro.cssj.api;

import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.UserInfo;
import com.belvoro.cssj.common.model.Version;
import com.belvoro.cssj.model.PhoneAddress;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 接口定义文件
 */

public interface Interface_v2 {

    /**
     * 获取地址
     *
     * @param url   地址
     * @param phone 手机号
     */
    @GET
    Observable<PhoneAddress> getMobileAddress(@Url String url, @Query("key") String key, @Query("phone") String phone);

    //====================下载新版app====================

    /**
     * 下载新版本APK
     *
     * @param updateUrl 新版本apk地址
     */
    @GET
    Observable<Response<ResponseBody>> downloadAPK(@Url String updateUrl);
    /**
     * app版本更新
     */
    @GET("app_version/android")
    Observable<BaseEntity<Version>> version();

    /**
     * 请求登录
     */
    @FormUrlEncoded
    @POST("login")
    Observable<BaseEntity<UserInfo>> login(@FieldMap Map<String, String> params);

    /**
     *请求注册
     */
    @FormUrlEncoded
    @POST("register")
    Observable<BaseEntity<String>> register(@FieldMap Map<String,String> params);
    /**
     *请求注册获取验证码
     */
    @FormUrlEncoded
    @POST("register/send_code")
    Observable<BaseEntity<String>> registerSendSMS(@FieldMap Map<String,String> params);
    /**
     *请求注册匹配验证码
     */
    @FormUrlEncoded
    @POST("register/verify_phone")
    Observable<BaseEntity<String>> registerMatchSMS(@FieldMap Map<String,String> params);


    /**
     *请求忘记密码
     */
    @FormUrlEncoded
    @POST("password/forgot_password")
    Observable<BaseEntity<String>> forgotPassword(@FieldMap Map<String,String> params);



    /**
     *请求修改密码
     */
    @FormUrlEncoded
    @POST("mobile/change_pwd")
    Observable<BaseEntity<String>> changePwd(@Header("x-token") String token, @FieldMap Map<String,String> params);

    /**
     *发送认证短信
     */
    @FormUrlEncoded
    @POST("password/send_code")
    Observable<BaseEntity<String>> sendCode(@FieldMap Map<String,String> params);

    /**
     *验证验证码
     */
    @FormUrlEncoded
    @POST("password/verify_phone")
    Observable<BaseEntity<String>> verifyPhone(@FieldMap Map<String,String> params);
    /**
     *获取在线状态
     */
    @GET("app_version/get_online_status")
    Observable<BaseEntity<Integer>> get_online_status();



}
