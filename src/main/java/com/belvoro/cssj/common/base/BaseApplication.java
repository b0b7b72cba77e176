/*
 * Application entry point. onCreate stores the singleton, configures the utility and HTTP
 * libraries and fetches the push agent. It then registers a connectivity receiver. That receiver
 * turns each connectivity broadcast into a NetType and forwards it to whichever NetworkListener
 * was last set, which BaseActivity sets in onResume and clears in onDestroy. The daoConfig field
 * is set from outside after startup.
 */
package com.belvoro.cssj.common.base;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.raltedor.http.HttpManager;
import com.raltedor.orm.DbHelper;
import com.raltedor.utils.UtilsManager;
import com.raltedor.utils.net.NetType;
import com.umeng.message.PushAgent;
import com.belvoro.cssj.common.BuildConfig;
import com.belvoro.cssj.common.net.NetworkListener;

/**
 * 应用入口：接口地址（系统属性cssj.base.url，默认BuildConfig.releaseUrl）、工具库开关、推送，
 * 以及SplashActivity装好car.db后写入的数据库配置
 */
public class BaseApplication extends Application {

    /**
     * Assigned at the start of onCreate; appInstance returns null before then, which BaseActivity
     * checks for.
     */
    private static BaseApplication instance;

    /**
     * car.db的配置，由SplashActivity在复制数据库后设置
     */
    public DbHelper.DaoConfig daoConfig;

    public PushAgent mPushAgent;

    /**
     * 当前显示的界面，由BaseActivity.onResume设置
     */
    private NetworkListener networkListener;

    public static BaseApplication appInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // ToastUtils和LogUtils在类加载时读取开关，所以要最先设置
        UtilsManager.Opration.setDebug(BuildConfig.DEBUG);
        UtilsManager.Opration.setLogTag("cssj");
        UtilsManager.Opration.setToastShow(true);

        // A cssj.base.url system property overrides the base URL, and without it
        // BuildConfig.releaseUrl is used.
        HttpManager.Opration.setBaseUrl(System.getProperty("cssj.base.url", BuildConfig.releaseUrl));
        HttpManager.Opration.setShowLogger(BuildConfig.DEBUG);

        mPushAgent = PushAgent.getInstance(this);

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Two receivers are never both registered; the branch only chooses which registerReceiver
        // overload is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 系统广播，不接收其他应用的
            registerReceiver(new NetworkReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(new NetworkReceiver(), filter);
        }
    }

    public NetworkListener getNetworkListener() {
        return networkListener;
    }

    public void setNetworkListener(NetworkListener networkListener) {
        this.networkListener = networkListener;
    }

    /**
     * 网络变化转给当前界面
     */
    private class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts arriving while no screen is registered, such as between two activities,
            // are dropped.
            if (networkListener == null) {
                return;
            }
            NetType netType = getNetType(context);
            // NONE means disconnected, and any other type is reported as a connection of that
            // kind.
            if (netType == NetType.NONE) {
                networkListener.onDisConnect();
            } else {
                networkListener.onConnect(netType);
            }
        }

        private NetType getNetType(Context context) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager and a missing active network are both treated as no
            // network.
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NetType.NONE;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetType.WIFI;
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return NetType.MOBILE;
            }
            // Connected networks that are neither Wi-Fi nor mobile, such as Ethernet, come back as
            // AUTO.
            return NetType.AUTO;
        }
    }
}
