/*
 * Base request callback that turns every response into either an onSuccessful call or a toast.
 * onSuccess unwraps BaseEntity and checks its success flag; onError reads the HTTP status, calls
 * LoginBiz.logout and routes to login on the login-invalid code, and otherwise shows the err from
 * the error body. Subclasses implement only onSuccessful.
 */
package com.belvoro.cssj.common.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.http.core.HttpCallback;
import com.raltedor.utils.show.ToastUtils;
import com.belvoro.cssj.api.LoginApi;
import com.belvoro.cssj.common.base.BaseApplication;
import com.belvoro.cssj.common.model.BaseEntity;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 请求结果统一处理：只有success为true的BaseEntity交给onSuccessful，否则提示err；
 * HTTP 777为登录失效，清除登录信息后通过 /app/LoginApiImpl 回到登录页
 */
public abstract class HttpBiz<T> extends HttpCallback<T> {

    /**
     * 服务器返回的登录失效状态码
     */
    public static final int CODE_LOGIN_INVALID = 777;

    @Override
    public void onSuccess(T t) {
        if (!(t instanceof BaseEntity)) {
            ToastUtils.show(BaseApplication.appInstance(), "无效请求，请联系管理员！");
            return;
        }
        BaseEntity entity = (BaseEntity) t;
        // A failed entity never reaches onSuccessful; its err text is preferred over the generic
        // message.
        if (entity.isSuccess()) {
            onSuccessful(t);
        } else if (!TextUtils.isEmpty(entity.getErr())) {
            ToastUtils.show(BaseApplication.appInstance(), entity.getErr());
        } else {
            ToastUtils.show(BaseApplication.appInstance(), "请求失败，请稍后尝试");
        }
    }

    public abstract void onSuccessful(T t);

    @Override
    public void onError(Throwable e) {
        if (!(e instanceof HttpException)) {
            // 连接、解析等异常只记录日志
            super.onError(e);
            return;
        }
        Response<?> raw = ((HttpException) e).response();
        if (raw == null) {
            ToastUtils.show(BaseApplication.appInstance(), "无效请求，请联系管理员！");
            return;
        }
        if (raw.code() == CODE_LOGIN_INVALID) {// 用户状态异常,需要重新登录
            ToastUtils.show(BaseApplication.appInstance(), "登录已经失效，请重新登录");
            // LoginBiz.logout runs before the jump, so whatever it clears is already gone when the
            // login page opens.
            LoginBiz.logout(BaseApplication.appInstance());
            jump2Login();
            return;
        }
        // 其余错误的响应体也是BaseEntity，有err就展示给用户
        String err = null;
        try {
            if (raw.errorBody() != null) {
                // The error body is read once as a string and parsed as BaseEntity; any read or
                // parse failure leaves err null and the generic message is shown.
                BaseEntity entity = JSON.parseObject(raw.errorBody().string(), BaseEntity.class);
                if (entity != null) {
                    err = entity.getErr();
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        ToastUtils.show(BaseApplication.appInstance(), TextUtils.isEmpty(err) ? "无效请求，请联系管理员！" : err);
    }

    /**
     * 从当前界面打开登录页；没有界面时用Application
     */
    private void jump2Login() {
        Context context = BaseApplication.appInstance();
        if (BaseApplication.appInstance().getNetworkListener() instanceof Activity) {
            context = (Activity) BaseApplication.appInstance().getNetworkListener();
        }
        // The route result is used only if it implements LoginApi; otherwise
        // LoginBiz.clearTask2Login opens login with the same context.
        Object api = RouterManager.getInstance().build("/app/LoginApiImpl").navigation(context);
        if (api instanceof LoginApi) {
            ((LoginApi) api).jump2Login(context);
        } else {
            LoginBiz.clearTask2Login(context);
        }
    }
}
