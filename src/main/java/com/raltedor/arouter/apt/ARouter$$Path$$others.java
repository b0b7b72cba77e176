/*
 * Builds the route table for the "others" group. loadPath creates a new HashMap on each call and
 * registers one ACTIVITY RouterBean per class, keyed "/others/<SimpleName>". Each bean receives
 * that same path and the group name "others". The classes come from many subpackages (area,
 * choose, instalment, issue, mqc, notice, question, scan, search, transport, vip, web), but only
 * the simple name reaches the key.
 */
package com.raltedor.arouter.apt;

import com.raltedor.arouter.annotation.model.RouterBean;
import com.raltedor.arouter.core.listener.ARouterLoadPath;
import com.belvoro.cssj.others.area.CarAreaActivity;
import com.belvoro.cssj.others.area.CustomActivity;
import com.belvoro.cssj.others.choose.BrandsChooseActivity;
import com.belvoro.cssj.others.choose.CarCategoryChooseActivity;
import com.belvoro.cssj.others.choose.CarTypeChooseActivity;
import com.belvoro.cssj.others.choose.SeriesChooseActivity;
import com.belvoro.cssj.others.instalment.FenQiActivity;
import com.belvoro.cssj.others.instalment.FenQiApplyActivity;
import com.belvoro.cssj.others.instalment.FenQiDetailActivity;
import com.belvoro.cssj.others.instalment.ProductsActivity;
import com.belvoro.cssj.others.issue.IssueCarActivity;
import com.belvoro.cssj.others.issue.IssueSeekCarActivity;
import com.belvoro.cssj.others.mqc.MQCActivity;
import com.belvoro.cssj.others.mqc.TejiacheActivity;
import com.belvoro.cssj.others.notice.NoticeActivity;
import com.belvoro.cssj.others.notice.NoticeItemActivity;
import com.belvoro.cssj.others.question.HelpActivity;
import com.belvoro.cssj.others.scan.ScanActivity;
import com.belvoro.cssj.others.search.CarSourceSearchActivity;
import com.belvoro.cssj.others.search.CarSourceSearchResultActivity;
import com.belvoro.cssj.others.search.PriceResultActivity;
import com.belvoro.cssj.others.search.SeekCarSearchActivity;
import com.belvoro.cssj.others.search.SeekCarSearchResultActivity;
import com.belvoro.cssj.others.transport.TransportActivity;
import com.belvoro.cssj.others.transport.detail.TransportDetailActivity;
import com.belvoro.cssj.others.transport.history.TransportHistoryActivity;
import com.belvoro.cssj.others.transport.issue.IssueTransportActivity;
import com.belvoro.cssj.others.vip.JoinVIPActivity;
import com.belvoro.cssj.others.vip.VIPLoansActivity;
import com.belvoro.cssj.others.web.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

// Auto create file has to be implements ARouterLoadPath
public class ARouter$$Path$$others implements ARouterLoadPath {

    /**
     * A new map is built on each call, so edits by a caller do not carry over to the next call.
     */
    @Override
    public Map<String, RouterBean> loadPath() {
        // Create a new map
        Map<String, RouterBean> pathMap = new HashMap<>();

        //将当前组的详细信息,添加到集合中
        pathMap.put("/others/CarAreaActivity", RouterBean.create(RouterBean.Type.ACTIVITY, CarAreaActivity.class, "/others/CarAreaActivity", "others"));

        // CustomActivity lives in the area package, but its key carries no hint of that.
        pathMap.put("/others/CustomActivity", RouterBean.create(RouterBean.Type.ACTIVITY, CustomActivity.class, "/others/CustomActivity", "others"));

        // The four choose-package entries follow; each key is the class name with no package.
        pathMap.put("/others/BrandsChooseActivity", RouterBean.create(RouterBean.Type.ACTIVITY, BrandsChooseActivity.class, "/others/BrandsChooseActivity", "others"));

        pathMap.put("/others/CarCategoryChooseActivity", RouterBean.create(RouterBean.Type.ACTIVITY, CarCategoryChooseActivity.class, "/others/CarCategoryChooseActivity", "others"));

        pathMap.put("/others/CarTypeChooseActivity", RouterBean.create(RouterBean.Type.ACTIVITY, CarTypeChooseActivity.class, "/others/CarTypeChooseActivity", "others"));

        // SeriesChooseActivity is the last entry from the choose package.
        pathMap.put("/others/SeriesChooseActivity", RouterBean.create(RouterBean.Type.ACTIVITY, SeriesChooseActivity.class, "/others/SeriesChooseActivity", "others"));

        // The instalment package entries follow. The FenQi class names are used as they stand, and
        // ProductsActivity from the same package closes the set.
        pathMap.put("/others/FenQiActivity", RouterBean.create(RouterBean.Type.ACTIVITY, FenQiActivity.class, "/others/FenQiActivity", "others"));

        pathMap.put("/others/FenQiApplyActivity", RouterBean.create(RouterBean.Type.ACTIVITY, FenQiApplyActivity.class, "/others/FenQiApplyActivity", "others"));

        pathMap.put("/others/FenQiDetailActivity", RouterBean.create(RouterBean.Type.ACTIVITY, FenQiDetailActivity.class, "/others/FenQiDetailActivity", "others"));

        // ProductsActivity is registered under "/others/ProductsActivity" even though its package
        // is instalment.
        pathMap.put("/others/ProductsActivity", RouterBean.create(RouterBean.Type.ACTIVITY, ProductsActivity.class, "/others/ProductsActivity", "others"));

        // The issue package entries follow; IssueCarActivity and IssueSeekCarActivity differ only
        // by the Seek segment of their names.
        pathMap.put("/others/IssueCarActivity", RouterBean.create(RouterBean.Type.ACTIVITY, IssueCarActivity.class, "/others/IssueCarActivity", "others"));

        pathMap.put("/others/IssueSeekCarActivity", RouterBean.create(RouterBean.Type.ACTIVITY, IssueSeekCarActivity.class, "/others/IssueSeekCarActivity", "others"));

        // The mqc package entries follow; MQCActivity and TejiacheActivity are keyed by their
        // names as they stand.
        pathMap.put("/others/MQCActivity", RouterBean.create(RouterBean.Type.ACTIVITY, MQCActivity.class, "/others/MQCActivity", "others"));

        pathMap.put("/others/TejiacheActivity", RouterBean.create(RouterBean.Type.ACTIVITY, TejiacheActivity.class, "/others/TejiacheActivity", "others"));

        // The notice package supplies a list screen and an item screen as two separate keys.
        pathMap.put("/others/NoticeActivity", RouterBean.create(RouterBean.Type.ACTIVITY, NoticeActivity.class, "/others/NoticeActivity", "others"));

        pathMap.put("/others/NoticeItemActivity", RouterBean.create(RouterBean.Type.ACTIVITY, NoticeItemActivity.class, "/others/NoticeItemActivity", "others"));

        // HelpActivity comes from the question package and ScanActivity from the scan package;
        // both are single-class packages here.
        pathMap.put("/others/HelpActivity", RouterBean.create(RouterBean.Type.ACTIVITY, HelpActivity.class, "/others/HelpActivity", "others"));

        pathMap.put("/others/ScanActivity", RouterBean.create(RouterBean.Type.ACTIVITY, ScanActivity.class, "/others/ScanActivity", "others"));

        // The search package supplies five entries, covering car-source and seek-car search
        // screens plus their result screens and PriceResultActivity.
        pathMap.put("/others/CarSourceSearchActivity", RouterBean.create(RouterBean.Type.ACTIVITY, CarSourceSearchActivity.class, "/others/CarSourceSearchActivity", "others"));

        pathMap.put("/others/CarSourceSearchResultActivity", RouterBean.create(RouterBean.Type.ACTIVITY, CarSourceSearchResultActivity.class, "/others/CarSourceSearchResultActivity", "others"));

        // PriceResultActivity sits in the search package between the car-source and seek-car
        // search entries.
        pathMap.put("/others/PriceResultActivity", RouterBean.create(RouterBean.Type.ACTIVITY, PriceResultActivity.class, "/others/PriceResultActivity", "others"));

        // The seek-car search pair follows, keyed by full class names.
        pathMap.put("/others/SeekCarSearchActivity", RouterBean.create(RouterBean.Type.ACTIVITY, SeekCarSearchActivity.class, "/others/SeekCarSearchActivity", "others"));

        pathMap.put("/others/SeekCarSearchResultActivity", RouterBean.create(RouterBean.Type.ACTIVITY, SeekCarSearchResultActivity.class, "/others/SeekCarSearchResultActivity", "others"));

        // The transport entries come from transport.detail, transport.history, transport.issue and
        // transport itself. TransportActivity is put last, which is harmless since the map does
        // not keep order.
        pathMap.put("/others/TransportDetailActivity", RouterBean.create(RouterBean.Type.ACTIVITY, TransportDetailActivity.class, "/others/TransportDetailActivity", "others"));

        pathMap.put("/others/TransportHistoryActivity", RouterBean.create(RouterBean.Type.ACTIVITY, TransportHistoryActivity.class, "/others/TransportHistoryActivity", "others"));

        // From transport.issue; the key omits the issue subpackage.
        pathMap.put("/others/IssueTransportActivity", RouterBean.create(RouterBean.Type.ACTIVITY, IssueTransportActivity.class, "/others/IssueTransportActivity", "others"));

        pathMap.put("/others/TransportActivity", RouterBean.create(RouterBean.Type.ACTIVITY, TransportActivity.class, "/others/TransportActivity", "others"));

        // The vip package entries follow, keyed by class names with VIP in upper case, and lookups
        // match case exactly.
        pathMap.put("/others/JoinVIPActivity", RouterBean.create(RouterBean.Type.ACTIVITY, JoinVIPActivity.class, "/others/JoinVIPActivity", "others"));

        pathMap.put("/others/VIPLoansActivity", RouterBean.create(RouterBean.Type.ACTIVITY, VIPLoansActivity.class, "/others/VIPLoansActivity", "others"));

        // WebViewActivity from the web package is the last of the 30 entries in this table.
        pathMap.put("/others/WebViewActivity", RouterBean.create(RouterBean.Type.ACTIVITY, WebViewActivity.class, "/others/WebViewActivity", "others"));

        // Returns 30 entries, one per put, since every key is distinct.
        return pathMap;
    }
}
