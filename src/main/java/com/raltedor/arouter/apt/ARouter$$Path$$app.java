/*
 * Builds the route table for the "app" group. loadPath creates a new HashMap on each call and
 * fills it with one RouterBean per class, keyed by a path of the form "/app/<SimpleName>". Each
 * bean is created from a type constant, the target class, that same path string and the group name
 * "app". Key, path argument and group prefix therefore have to change together when an entry is
 * edited.
 */
package com.raltedor.arouter.apt;

import com.raltedor.arouter.annotation.model.RouterBean;
import com.raltedor.arouter.core.listener.ARouterLoadPath;
import com.belvoro.cssj.SplashActivity;
import com.belvoro.cssj.api.impl.LoginApiImpl;
import com.belvoro.cssj.api.impl.ResourcesApiImpl;
import com.belvoro.cssj.forgot.ForgotPassword2Activity;
import com.belvoro.cssj.forgot.ForgotPasswordActivity;
import com.belvoro.cssj.login.LoginActivity;
import com.belvoro.cssj.register.Register2Activity;
import com.belvoro.cssj.register.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

// Auto create file has to be implements ARouterLoadPath
public class ARouter$$Path$$app implements ARouterLoadPath {

    /**
     * Each call returns a fresh map, so a caller that mutates the result does not change what the
     * next call returns.
     */
    @Override
    public Map<String, RouterBean> loadPath() {
        // Create a new map
        Map<String, RouterBean> pathMap = new HashMap<>();

        //将当前组的详细信息,添加到集合中
        pathMap.put("/app/LoginApiImpl", RouterBean.create(RouterBean.Type.CALL, LoginApiImpl.class, "/app/LoginApiImpl", "app"));

        // Like the LoginApiImpl entry above, this one is typed CALL rather than ACTIVITY. These
        // two ApiImpl classes are the only CALL entries in this group.
        pathMap.put("/app/ResourcesApiImpl", RouterBean.create(RouterBean.Type.CALL, ResourcesApiImpl.class, "/app/ResourcesApiImpl", "app"));

        // Every remaining entry is an ACTIVITY bean. The order of the puts carries no meaning,
        // because HashMap does not keep insertion order.
        pathMap.put("/app/ForgotPassword2Activity", RouterBean.create(RouterBean.Type.ACTIVITY, ForgotPassword2Activity.class, "/app/ForgotPassword2Activity", "app"));

        pathMap.put("/app/ForgotPasswordActivity", RouterBean.create(RouterBean.Type.ACTIVITY, ForgotPasswordActivity.class, "/app/ForgotPasswordActivity", "app"));

        pathMap.put("/app/LoginActivity", RouterBean.create(RouterBean.Type.ACTIVITY, LoginActivity.class, "/app/LoginActivity", "app"));

        pathMap.put("/app/Register2Activity", RouterBean.create(RouterBean.Type.ACTIVITY, Register2Activity.class, "/app/Register2Activity", "app"));

        pathMap.put("/app/RegisterActivity", RouterBean.create(RouterBean.Type.ACTIVITY, RegisterActivity.class, "/app/RegisterActivity", "app"));

        pathMap.put("/app/SplashActivity", RouterBean.create(RouterBean.Type.ACTIVITY, SplashActivity.class, "/app/SplashActivity", "app"));

        // Holds eight entries, one per put, since no key repeats.
        return pathMap;
    }
}
