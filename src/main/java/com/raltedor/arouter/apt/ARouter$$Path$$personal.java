/*
 * Builds the route table for the "personal" group. loadPath creates a new HashMap on each call and
 * registers one ACTIVITY RouterBean per class, keyed "/personal/<SimpleName>". Each bean is given
 * that same path and the group name "personal". The classes are spread over packages such as
 * authenticate, my_carsources, my_seek, storage and salesman_orders and their subpackages. Package
 * underscores and subpackage names never enter the key, because only the simple class name is
 * used.
 */
package com.raltedor.arouter.apt;

import com.raltedor.arouter.annotation.model.RouterBean;
import com.raltedor.arouter.core.listener.ARouterLoadPath;
import com.belvoro.cssj.personal.about.AboutActivity;
import com.belvoro.cssj.personal.attention.MyAttentionActivity;
import com.belvoro.cssj.personal.authenticate.AuthenticationActivity;
import com.belvoro.cssj.personal.authenticate.AuthenticationCompanyActivity;
import com.belvoro.cssj.personal.authenticate.AuthenticationPersonActivity;
import com.belvoro.cssj.personal.authenticate.view.CompanyViewActivity;
import com.belvoro.cssj.personal.authenticate.view.SubAccountViewActivity;
import com.belvoro.cssj.personal.my.PersonalActivity;
import com.belvoro.cssj.personal.my_carsources.MyCarSourceActivity;
import com.belvoro.cssj.personal.my_carsources.MyCarSourceDetailActivity;
import com.belvoro.cssj.personal.my_carsources.subpage.DealerActivity;
import com.belvoro.cssj.personal.my_carsources.subpage.MatchSeekCarActivity;
import com.belvoro.cssj.personal.my_carsources.subpage.MostSalesActivity;
import com.belvoro.cssj.personal.my_org.CompanyActivity;
import com.belvoro.cssj.personal.my_org.CompanyDetailActivity;
import com.belvoro.cssj.personal.my_quote.MyQuoteActivity;
import com.belvoro.cssj.personal.my_seek.MySeekCarActivity;
import com.belvoro.cssj.personal.my_seek.MySeekCarDetailActivity;
import com.belvoro.cssj.personal.my_seek.subpage.PlatformActivity;
import com.belvoro.cssj.personal.my_seek.subpage.SameCarTyperActivity;
import com.belvoro.cssj.personal.my_seek.subpage.SupplierActivity;
import com.belvoro.cssj.personal.qrcode.MyQrCodeActivity;
import com.belvoro.cssj.personal.reset.ResetPasswordActivity;
import com.belvoro.cssj.personal.salesman_orders.SalesmanActivity;
import com.belvoro.cssj.personal.salesman_orders.SalesmanOrderDetailActivity;
import com.belvoro.cssj.personal.setting.SettingActivity;
import com.belvoro.cssj.personal.storage.StorageActivity;
import com.belvoro.cssj.personal.storage.StorageDetailActivity;
import com.belvoro.cssj.personal.storage.StorageUpdateActivity;
import com.belvoro.cssj.personal.storage.choice.ChoiceDealerActivity;
import com.belvoro.cssj.personal.storage.choice.ChoiceVinActivity;
import com.belvoro.cssj.personal.sub_account.SubAccountActivity;

import java.util.HashMap;
import java.util.Map;

// Auto create file has to be implements ARouterLoadPath
public class ARouter$$Path$$personal implements ARouterLoadPath {

    /**
     * A fresh map is returned on every call, and a path not listed here is simply absent from it.
     */
    @Override
    public Map<String, RouterBean> loadPath() {
        // Create a new map
        Map<String, RouterBean> pathMap = new HashMap<>();

        //将当前组的详细信息,添加到集合中
        pathMap.put("/personal/AboutActivity", RouterBean.create(RouterBean.Type.ACTIVITY, AboutActivity.class, "/personal/AboutActivity", "personal"));

        // Taken from the attention package; the route uses the class name MyAttentionActivity, not
        // the package name.
        pathMap.put("/personal/MyAttentionActivity", RouterBean.create(RouterBean.Type.ACTIVITY, MyAttentionActivity.class, "/personal/MyAttentionActivity", "personal"));

        // Three authenticate-package entries follow, then two from authenticate.view. All five are
        // flat keys under "/personal/".
        pathMap.put("/personal/AuthenticationActivity", RouterBean.create(RouterBean.Type.ACTIVITY, AuthenticationActivity.class, "/personal/AuthenticationActivity", "personal"));

        pathMap.put("/personal/AuthenticationCompanyActivity", RouterBean.create(RouterBean.Type.ACTIVITY, AuthenticationCompanyActivity.class, "/personal/AuthenticationCompanyActivity", "personal"));

        pathMap.put("/personal/AuthenticationPersonActivity", RouterBean.create(RouterBean.Type.ACTIVITY, AuthenticationPersonActivity.class, "/personal/AuthenticationPersonActivity", "personal"));

        // The view subpackage name does not appear, so CompanyViewActivity and CompanyActivity,
        // which is put further down, are told apart only by their class names.
        pathMap.put("/personal/CompanyViewActivity", RouterBean.create(RouterBean.Type.ACTIVITY, CompanyViewActivity.class, "/personal/CompanyViewActivity", "personal"));

        pathMap.put("/personal/SubAccountViewActivity", RouterBean.create(RouterBean.Type.ACTIVITY, SubAccountViewActivity.class, "/personal/SubAccountViewActivity", "personal"));

        // PersonalActivity comes from the my package; its key is "/personal/PersonalActivity".
        pathMap.put("/personal/PersonalActivity", RouterBean.create(RouterBean.Type.ACTIVITY, PersonalActivity.class, "/personal/PersonalActivity", "personal"));

        // The my_carsources package entries follow, then three from its subpage subpackage. The
        // underscore package name never reaches the key.
        pathMap.put("/personal/MyCarSourceActivity", RouterBean.create(RouterBean.Type.ACTIVITY, MyCarSourceActivity.class, "/personal/MyCarSourceActivity", "personal"));

        pathMap.put("/personal/MyCarSourceDetailActivity", RouterBean.create(RouterBean.Type.ACTIVITY, MyCarSourceDetailActivity.class, "/personal/MyCarSourceDetailActivity", "personal"));

        // DealerActivity is keyed "/personal/DealerActivity", distinct from home's dealer screens
        // because the group prefix differs.
        pathMap.put("/personal/DealerActivity", RouterBean.create(RouterBean.Type.ACTIVITY, DealerActivity.class, "/personal/DealerActivity", "personal"));

        pathMap.put("/personal/MatchSeekCarActivity", RouterBean.create(RouterBean.Type.ACTIVITY, MatchSeekCarActivity.class, "/personal/MatchSeekCarActivity", "personal"));

        // MostSalesActivity is the last my_carsources subpage entry.
        pathMap.put("/personal/MostSalesActivity", RouterBean.create(RouterBean.Type.ACTIVITY, MostSalesActivity.class, "/personal/MostSalesActivity", "personal"));

        // The my_org package entries follow: CompanyActivity and its detail screen.
        pathMap.put("/personal/CompanyActivity", RouterBean.create(RouterBean.Type.ACTIVITY, CompanyActivity.class, "/personal/CompanyActivity", "personal"));

        pathMap.put("/personal/CompanyDetailActivity", RouterBean.create(RouterBean.Type.ACTIVITY, CompanyDetailActivity.class, "/personal/CompanyDetailActivity", "personal"));

        // MyQuoteActivity comes from the my_quote package and is a single entry.
        pathMap.put("/personal/MyQuoteActivity", RouterBean.create(RouterBean.Type.ACTIVITY, MyQuoteActivity.class, "/personal/MyQuoteActivity", "personal"));

        // The my_seek entries follow, then three from my_seek.subpage. These subpage classes share
        // one flat key space with the my_carsources subpage classes above.
        pathMap.put("/personal/MySeekCarActivity", RouterBean.create(RouterBean.Type.ACTIVITY, MySeekCarActivity.class, "/personal/MySeekCarActivity", "personal"));

        pathMap.put("/personal/MySeekCarDetailActivity", RouterBean.create(RouterBean.Type.ACTIVITY, MySeekCarDetailActivity.class, "/personal/MySeekCarDetailActivity", "personal"));

        // PlatformActivity is a my_seek subpage entry with a plain class-name key.
        pathMap.put("/personal/PlatformActivity", RouterBean.create(RouterBean.Type.ACTIVITY, PlatformActivity.class, "/personal/PlatformActivity", "personal"));

        // SameCarTyperActivity is keyed by its name exactly as spelled, so callers must use that
        // same spelling.
        pathMap.put("/personal/SameCarTyperActivity", RouterBean.create(RouterBean.Type.ACTIVITY, SameCarTyperActivity.class, "/personal/SameCarTyperActivity", "personal"));

        // SupplierActivity is the last my_seek subpage entry.
        pathMap.put("/personal/SupplierActivity", RouterBean.create(RouterBean.Type.ACTIVITY, SupplierActivity.class, "/personal/SupplierActivity", "personal"));

        // The qrcode and reset packages contribute one entry each.
        pathMap.put("/personal/MyQrCodeActivity", RouterBean.create(RouterBean.Type.ACTIVITY, MyQrCodeActivity.class, "/personal/MyQrCodeActivity", "personal"));

        pathMap.put("/personal/ResetPasswordActivity", RouterBean.create(RouterBean.Type.ACTIVITY, ResetPasswordActivity.class, "/personal/ResetPasswordActivity", "personal"));

        // The salesman_orders package supplies a list screen and an order detail screen.
        pathMap.put("/personal/SalesmanActivity", RouterBean.create(RouterBean.Type.ACTIVITY, SalesmanActivity.class, "/personal/SalesmanActivity", "personal"));

        pathMap.put("/personal/SalesmanOrderDetailActivity", RouterBean.create(RouterBean.Type.ACTIVITY, SalesmanOrderDetailActivity.class, "/personal/SalesmanOrderDetailActivity", "personal"));

        // SettingActivity comes from the setting package and is a single entry.
        pathMap.put("/personal/SettingActivity", RouterBean.create(RouterBean.Type.ACTIVITY, SettingActivity.class, "/personal/SettingActivity", "personal"));

        // The storage.choice entries are put before the storage package's own screens; order has
        // no effect on lookup.
        pathMap.put("/personal/ChoiceDealerActivity", RouterBean.create(RouterBean.Type.ACTIVITY, ChoiceDealerActivity.class, "/personal/ChoiceDealerActivity", "personal"));

        pathMap.put("/personal/ChoiceVinActivity", RouterBean.create(RouterBean.Type.ACTIVITY, ChoiceVinActivity.class, "/personal/ChoiceVinActivity", "personal"));

        // The three storage-package screens follow, keyed by class name.
        pathMap.put("/personal/StorageActivity", RouterBean.create(RouterBean.Type.ACTIVITY, StorageActivity.class, "/personal/StorageActivity", "personal"));

        pathMap.put("/personal/StorageDetailActivity", RouterBean.create(RouterBean.Type.ACTIVITY, StorageDetailActivity.class, "/personal/StorageDetailActivity", "personal"));

        pathMap.put("/personal/StorageUpdateActivity", RouterBean.create(RouterBean.Type.ACTIVITY, StorageUpdateActivity.class, "/personal/StorageUpdateActivity", "personal"));

        // SubAccountActivity from sub_account is the 32nd and last entry; its key differs from
        // SubAccountViewActivity's by the View segment alone.
        pathMap.put("/personal/SubAccountActivity", RouterBean.create(RouterBean.Type.ACTIVITY, SubAccountActivity.class, "/personal/SubAccountActivity", "personal"));

        // Returns 32 entries, one per put, since all keys are distinct.
        return pathMap;
    }
}
