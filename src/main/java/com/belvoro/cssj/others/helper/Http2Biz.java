/*
 * Adapts HttpCallback results for the app. A successful body reaches the subclass's onSuccessful
 * only when it is a BaseEntity; anything else shows a generic invalid-request toast. Errors split
 * three ways: HTTP errors show either that toast or the server's err text and force a re-login on
 * status 777, ResponeThrowable errors are only logged, and any other throwable is wrapped with
 * code 1000 and fed back through onError, so it ends in the logging branch.
 */
package com.belvoro.cssj.others.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.raltedor.http.core.HttpCallback;
import com.raltedor.http.exception.ExceptionHandle;
import com.raltedor.utils.show.LogUtils;
import com.raltedor.utils.show.ToastUtils;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.base.BaseApplication;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.utils.LoginBiz;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class Http2Biz<T> extends HttpCallback<T> {

    @Override
    public void onSuccess(T t) {
        if (t instanceof BaseEntity) {
            onSuccessful(t);
        } else {
            ToastUtils.show(BaseApplication.appInstance(), "无效请求，请联系管理员！");
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            try {
                Response raw;
                // A missing response or any status up to and including 500 gets the generic toast
                // and stops here. Only codes above 500 go on to read the error body, which is how
                // 777 reaches the finally block below.
                if ((raw = ((HttpException) e).response()) == null || raw.code() <= 500) {
                    ToastUtils.show(BaseApplication.appInstance()
                            , "无效请求，请联系管理员！");
                    return;
                }// http异常>500系统异常，返回错误信息展示给用户
                // errorBody().string() may throw IOException. That goes to the catch, which only
                // prints the trace; the 777 check in the finally block still runs first.
                try {
                    if (raw.errorBody() != null) {
                        BaseEntity baseEntity =
                                JSON.parseObject(raw.errorBody().string(), BaseEntity.class);
                        // The server's message is shown only when the body parses and its err text
                        // is non-empty.
                        if (baseEntity != null && !TextUtils.isEmpty(baseEntity.getErr())) {
                            ToastUtils.show(BaseApplication.appInstance(), baseEntity.getErr());
                        }
                    }
                } finally {
                    if (raw.code() == 777) {// 用户状态异常,需要重新登录
                        ToastUtils.show(BaseApplication.appInstance().getBaseContext(),
                                "登录已经失效，请重新登录");
                        // The re-login flow needs an activity, taken from the application's
                        // network listener and cast to BaseActivity.
                        BaseActivity context = (BaseActivity) BaseApplication.appInstance().getNetworkListener();
                        LoginBiz.clearTask2Login(context);
                    }
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } else if (e instanceof ExceptionHandle.ResponeThrowable) {// 已知异常
            onFaild(ExceptionHandle.handleException(e));
        } else {// 未知异常
            // The wrapped throwable is a ResponeThrowable, so this second pass through onError
            // takes the branch above and logs it instead of recursing again.
            onError(new ExceptionHandle.ResponeThrowable(e, 1000));
        }
    }

    public abstract void onSuccessful(T t);

    /**
     * Only logs; a null throwable logs a cannot-connect-to-server text in place of its message.
     */
    private void onFaild(ExceptionHandle.ResponeThrowable responeThrowable) {
        LogUtils.e(" onError() >>> "
                , responeThrowable == null ? "无法连接服务器" : responeThrowable.message);
    }

}
