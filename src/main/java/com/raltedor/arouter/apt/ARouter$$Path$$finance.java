/*
 * Builds the route table for the "finance" group, which ARouter$$Group$$finance maps to this class
 * under that group name. loadPath creates a new HashMap on each call and registers one ACTIVITY
 * RouterBean per screen, keyed "/finance/<SimpleName>". The same path is repeated as the bean's
 * path, with "finance" as its group. The imports span the advances, deposit, exhibition and
 * mortgage subpackages, but only the simple class name reaches the key, so a class's subpackage
 * plays no part in lookup and every class sits one level under "/finance/".
 */
package com.raltedor.arouter.apt;

import com.raltedor.arouter.annotation.model.RouterBean;
import com.raltedor.arouter.core.listener.ARouterLoadPath;
import com.belvoro.cssj.finance.advances.AdvancesActivity;
import com.belvoro.cssj.finance.advances.AdvancesRequestActivity;
import com.belvoro.cssj.finance.advances.checkout.AdvancesCheckOutVehicleActivity;
import com.belvoro.cssj.finance.advances.checkout.detail.CheckVehicleDetailActivity;
import com.belvoro.cssj.finance.advances.contract.AdvancesContractActivity;
import com.belvoro.cssj.finance.advances.detail.AdvancesDetailActivity;
import com.belvoro.cssj.finance.advances.payment.AdvancesDepositActivity;
import com.belvoro.cssj.finance.advances.payment.add.AddAdvancesDepositActivity;
import com.belvoro.cssj.finance.advances.payment.choice.Deposit2OrderActivity;
import com.belvoro.cssj.finance.advances.payment.detail.AdvancesDepositDetailActivity;
import com.belvoro.cssj.finance.advances.payment.update.AdvancesDepositUpdateActivity;
import com.belvoro.cssj.finance.advances.supplement.AdvancesSupplementActivity;
import com.belvoro.cssj.finance.advances.supplement.update.SupplementUpdateActivity;
import com.belvoro.cssj.finance.advances.transport.AdvancesLogisticsActivity;
import com.belvoro.cssj.finance.advances.transport.detail.AdvancesLogisticsDetailActivity;
import com.belvoro.cssj.finance.deposit.DepositActivity;
import com.belvoro.cssj.finance.deposit.DepositOrdersActivity;
import com.belvoro.cssj.finance.deposit.DepositRequestActivity;
import com.belvoro.cssj.finance.deposit.IntentionActivity;
import com.belvoro.cssj.finance.deposit.checkout.AddCheckOutVehicleActivity;
import com.belvoro.cssj.finance.deposit.checkout.CheckOutVehicleDetailActivity;
import com.belvoro.cssj.finance.deposit.choice.ChoiceBuyerActivity;
import com.belvoro.cssj.finance.deposit.choice.IntentionChoiceActivity;
import com.belvoro.cssj.finance.deposit.choice.IntentionDetailActivity;
import com.belvoro.cssj.finance.deposit.payment.AddDepositPaymentActivity;
import com.belvoro.cssj.finance.deposit.payment.DepositPaymentDetailActivity;
import com.belvoro.cssj.finance.deposit.pickup.PickUpVehicleActivity;
import com.belvoro.cssj.finance.exhibition.ExhibitionActivity;
import com.belvoro.cssj.finance.exhibition.checkout.ExhibitionCOVActivity;
import com.belvoro.cssj.finance.exhibition.checkout.detail.ExhibitionCOVDetailActivity;
import com.belvoro.cssj.finance.exhibition.contract.ExhibitionContractActivity;
import com.belvoro.cssj.finance.exhibition.detail.ExhibitionDetailActivity;
import com.belvoro.cssj.finance.exhibition.issue.ExhibitionVehicleActivity;
import com.belvoro.cssj.finance.exhibition.issue.IssueExhibitionActivity;
import com.belvoro.cssj.finance.exhibition.issue.IssueExhibitionCarActivity;
import com.belvoro.cssj.finance.exhibition.payment.ExhibitionDepositActivity;
import com.belvoro.cssj.finance.exhibition.payment.add.AEDepositActivity;
import com.belvoro.cssj.finance.exhibition.payment.choice.EDeposit2OrderActivity;
import com.belvoro.cssj.finance.exhibition.payment.detail.EDDetailActivity;
import com.belvoro.cssj.finance.exhibition.payment.update.EDUpdateActivity;
import com.belvoro.cssj.finance.exhibition.transport.ExhibitionLogisticsActivity;
import com.belvoro.cssj.finance.exhibition.transport.detail.ELDetailActivity;
import com.belvoro.cssj.finance.mortgage.MortgageActivity;
import com.belvoro.cssj.finance.mortgage.contract.MortgageContractActivity;
import com.belvoro.cssj.finance.mortgage.detail.MortgageDetailActivity;
import com.belvoro.cssj.finance.mortgage.issue.IssueMortgageActivity;
import com.belvoro.cssj.finance.mortgage.issue.IssueMortgageCarActivity;
import com.belvoro.cssj.finance.mortgage.issue.MortgageVehicleActivity;

import java.util.HashMap;
import java.util.Map;

// Auto create file has to be implements ARouterLoadPath
public class ARouter$$Path$$finance implements ARouterLoadPath {

    /**
     * Each call builds and returns a new map, so callers cannot disturb later results by editing
     * it. A lookup with an unregistered path such as "/finance/Unknown" gets null from the map's
     * get, since nothing is stored under that key.
     */
    @Override
    public Map<String, RouterBean> loadPath() {
        // Create a new map
        Map<String, RouterBean> pathMap = new HashMap<>();

        //将当前组的详细信息,添加到集合中
        pathMap.put("/finance/AdvancesActivity", RouterBean.create(RouterBean.Type.ACTIVITY, AdvancesActivity.class, "/finance/AdvancesActivity", "finance"));

        // Key and third argument are the same literal here and in every entry. If one is renamed
        // without the other, a lookup by key returns a bean whose own path differs from the key
        // used to find it.
        pathMap.put("/finance/AdvancesRequestActivity", RouterBean.create(RouterBean.Type.ACTIVITY, AdvancesRequestActivity.class, "/finance/AdvancesRequestActivity", "finance"));

        // The advances.checkout and advances.checkout.detail classes start here. Both map directly
        // under "/finance/", so the package depth of the class never shows in the route.
        pathMap.put("/finance/AdvancesCheckOutVehicleActivity", RouterBean.create(RouterBean.Type.ACTIVITY, AdvancesCheckOutVehicleActivity.class, "/finance/AdvancesCheckOutVehicleActivity", "finance"));

        // Keys use only the simple name, so a second class named CheckVehicleDetailActivity in any
        // other finance subpackage would produce this same key. That later put would silently
        // replace this entry in the HashMap.
        pathMap.put("/finance/CheckVehicleDetailActivity", RouterBean.create(RouterBean.Type.ACTIVITY, CheckVehicleDetailActivity.class, "/finance/CheckVehicleDetailActivity", "finance"));

        // Taken from advances.contract, registered with the same flat key scheme as the rest.
        pathMap.put("/finance/AdvancesContractActivity", RouterBean.create(RouterBean.Type.ACTIVITY, AdvancesContractActivity.class, "/finance/AdvancesContractActivity", "finance"));

        // Taken from advances.detail; the key is simply "/finance/AdvancesDetailActivity".
        pathMap.put("/finance/AdvancesDetailActivity", RouterBean.create(RouterBean.Type.ACTIVITY, AdvancesDetailActivity.class, "/finance/AdvancesDetailActivity", "finance"));

        // The advances.payment entries begin here. AddAdvancesDepositActivity is put before
        // AdvancesDepositActivity, which has no effect because HashMap iteration does not follow
        // insertion order.
        pathMap.put("/finance/AddAdvancesDepositActivity", RouterBean.create(RouterBean.Type.ACTIVITY, AddAdvancesDepositActivity.class, "/finance/AddAdvancesDepositActivity", "finance"));

        pathMap.put("/finance/AdvancesDepositActivity", RouterBean.create(RouterBean.Type.ACTIVITY, AdvancesDepositActivity.class, "/finance/AdvancesDepositActivity", "finance"));

        // Deposit2OrderActivity comes from advances.payment.choice. Its exhibition counterpart
        // further down uses the distinct key "/finance/EDeposit2OrderActivity", so the two do not
        // clash.
        pathMap.put("/finance/Deposit2OrderActivity", RouterBean.create(RouterBean.Type.ACTIVITY, Deposit2OrderActivity.class, "/finance/Deposit2OrderActivity", "finance"));

        // From advances.payment.detail, with the class name used unchanged as the last path
        // segment.
        pathMap.put("/finance/AdvancesDepositDetailActivity", RouterBean.create(RouterBean.Type.ACTIVITY, AdvancesDepositDetailActivity.class, "/finance/AdvancesDepositDetailActivity", "finance"));

        // From advances.payment.update, the last of the advances payment screens.
        pathMap.put("/finance/AdvancesDepositUpdateActivity", RouterBean.create(RouterBean.Type.ACTIVITY, AdvancesDepositUpdateActivity.class, "/finance/AdvancesDepositUpdateActivity", "finance"));

        // From advances.supplement; the key is built from the class name exactly as spelled.
        pathMap.put("/finance/AdvancesSupplementActivity", RouterBean.create(RouterBean.Type.ACTIVITY, AdvancesSupplementActivity.class, "/finance/AdvancesSupplementActivity", "finance"));

        // The class in advances.supplement.update has no Advances prefix, so callers must pass
        // "/finance/SupplementUpdateActivity".
        pathMap.put("/finance/SupplementUpdateActivity", RouterBean.create(RouterBean.Type.ACTIVITY, SupplementUpdateActivity.class, "/finance/SupplementUpdateActivity", "finance"));

        // The advances.transport classes begin here; the route uses the class name containing
        // Logistics, not the package name transport.
        pathMap.put("/finance/AdvancesLogisticsActivity", RouterBean.create(RouterBean.Type.ACTIVITY, AdvancesLogisticsActivity.class, "/finance/AdvancesLogisticsActivity", "finance"));

        // From advances.transport.detail, the last entry taken from the advances package tree.
        pathMap.put("/finance/AdvancesLogisticsDetailActivity", RouterBean.create(RouterBean.Type.ACTIVITY, AdvancesLogisticsDetailActivity.class, "/finance/AdvancesLogisticsDetailActivity", "finance"));

        // The deposit.checkout classes begin here. AddCheckOutVehicleActivity and
        // CheckOutVehicleDetailActivity differ from the advances checkout pair only by class name,
        // and that difference is what keeps their keys apart.
        pathMap.put("/finance/AddCheckOutVehicleActivity", RouterBean.create(RouterBean.Type.ACTIVITY, AddCheckOutVehicleActivity.class, "/finance/AddCheckOutVehicleActivity", "finance"));

        pathMap.put("/finance/CheckOutVehicleDetailActivity", RouterBean.create(RouterBean.Type.ACTIVITY, CheckOutVehicleDetailActivity.class, "/finance/CheckOutVehicleDetailActivity", "finance"));

        // The three deposit.choice entries follow, each keyed by its own simple name.
        pathMap.put("/finance/ChoiceBuyerActivity", RouterBean.create(RouterBean.Type.ACTIVITY, ChoiceBuyerActivity.class, "/finance/ChoiceBuyerActivity", "finance"));

        pathMap.put("/finance/IntentionChoiceActivity", RouterBean.create(RouterBean.Type.ACTIVITY, IntentionChoiceActivity.class, "/finance/IntentionChoiceActivity", "finance"));

        pathMap.put("/finance/IntentionDetailActivity", RouterBean.create(RouterBean.Type.ACTIVITY, IntentionDetailActivity.class, "/finance/IntentionDetailActivity", "finance"));

        // These four classes come straight from the deposit package, not a subpackage, yet their
        // keys have the same shape as the nested ones.
        pathMap.put("/finance/DepositActivity", RouterBean.create(RouterBean.Type.ACTIVITY, DepositActivity.class, "/finance/DepositActivity", "finance"));

        pathMap.put("/finance/DepositOrdersActivity", RouterBean.create(RouterBean.Type.ACTIVITY, DepositOrdersActivity.class, "/finance/DepositOrdersActivity", "finance"));

        // From the top-level deposit package, registered between DepositOrdersActivity and
        // IntentionActivity.
        pathMap.put("/finance/DepositRequestActivity", RouterBean.create(RouterBean.Type.ACTIVITY, DepositRequestActivity.class, "/finance/DepositRequestActivity", "finance"));

        // IntentionActivity shares its prefix with IntentionChoiceActivity and
        // IntentionDetailActivity but is a separate key, since lookup matches the whole string.
        pathMap.put("/finance/IntentionActivity", RouterBean.create(RouterBean.Type.ACTIVITY, IntentionActivity.class, "/finance/IntentionActivity", "finance"));

        // The deposit.payment entries come next; the key repeats the full class name including its
        // Add prefix.
        pathMap.put("/finance/AddDepositPaymentActivity", RouterBean.create(RouterBean.Type.ACTIVITY, AddDepositPaymentActivity.class, "/finance/AddDepositPaymentActivity", "finance"));

        // From deposit.payment, the detail counterpart of the entry above.
        pathMap.put("/finance/DepositPaymentDetailActivity", RouterBean.create(RouterBean.Type.ACTIVITY, DepositPaymentDetailActivity.class, "/finance/DepositPaymentDetailActivity", "finance"));

        // From deposit.pickup, the last entry from the deposit package tree.
        pathMap.put("/finance/PickUpVehicleActivity", RouterBean.create(RouterBean.Type.ACTIVITY, PickUpVehicleActivity.class, "/finance/PickUpVehicleActivity", "finance"));

        // The exhibition section begins here. COV is used as it stands in both class names, and
        // the detail screen happens to be put before ExhibitionCOVActivity, which does not affect
        // lookup.
        pathMap.put("/finance/ExhibitionCOVDetailActivity", RouterBean.create(RouterBean.Type.ACTIVITY, ExhibitionCOVDetailActivity.class, "/finance/ExhibitionCOVDetailActivity", "finance"));

        pathMap.put("/finance/ExhibitionCOVActivity", RouterBean.create(RouterBean.Type.ACTIVITY, ExhibitionCOVActivity.class, "/finance/ExhibitionCOVActivity", "finance"));

        // From exhibition.contract, keyed like the other contract screens but with an Exhibition
        // prefix, so it does not collide with AdvancesContractActivity or
        // MortgageContractActivity.
        pathMap.put("/finance/ExhibitionContractActivity", RouterBean.create(RouterBean.Type.ACTIVITY, ExhibitionContractActivity.class, "/finance/ExhibitionContractActivity", "finance"));

        // From exhibition.detail; like the other detail screens, its key carries a section prefix
        // that keeps it unique.
        pathMap.put("/finance/ExhibitionDetailActivity", RouterBean.create(RouterBean.Type.ACTIVITY, ExhibitionDetailActivity.class, "/finance/ExhibitionDetailActivity", "finance"));

        // ExhibitionActivity comes from the top-level exhibition package and is registered after
        // its subpackage screens.
        pathMap.put("/finance/ExhibitionActivity", RouterBean.create(RouterBean.Type.ACTIVITY, ExhibitionActivity.class, "/finance/ExhibitionActivity", "finance"));

        // The three exhibition.issue entries follow; ExhibitionVehicleActivity and
        // IssueExhibitionCarActivity stay distinct keys despite similar names.
        pathMap.put("/finance/ExhibitionVehicleActivity", RouterBean.create(RouterBean.Type.ACTIVITY, ExhibitionVehicleActivity.class, "/finance/ExhibitionVehicleActivity", "finance"));

        pathMap.put("/finance/IssueExhibitionActivity", RouterBean.create(RouterBean.Type.ACTIVITY, IssueExhibitionActivity.class, "/finance/IssueExhibitionActivity", "finance"));

        // From exhibition.issue; the Car suffix is the only thing that separates this key from
        // IssueExhibitionActivity.
        pathMap.put("/finance/IssueExhibitionCarActivity", RouterBean.create(RouterBean.Type.ACTIVITY, IssueExhibitionCarActivity.class, "/finance/IssueExhibitionCarActivity", "finance"));

        // The exhibition.payment subpackages use short class names: AEDepositActivity,
        // EDeposit2OrderActivity, EDDetailActivity and EDUpdateActivity. The route is literally
        // the class name, so these short forms are what callers must pass.
        pathMap.put("/finance/AEDepositActivity", RouterBean.create(RouterBean.Type.ACTIVITY, AEDepositActivity.class, "/finance/AEDepositActivity", "finance"));

        // From exhibition.payment.choice, keyed by its E-prefixed name.
        pathMap.put("/finance/EDeposit2OrderActivity", RouterBean.create(RouterBean.Type.ACTIVITY, EDeposit2OrderActivity.class, "/finance/EDeposit2OrderActivity", "finance"));

        // From exhibition.payment.detail, keyed by its short name as it stands.
        pathMap.put("/finance/EDDetailActivity", RouterBean.create(RouterBean.Type.ACTIVITY, EDDetailActivity.class, "/finance/EDDetailActivity", "finance"));

        // ExhibitionDepositActivity comes from the exhibition.payment package itself, between the
        // subpackage entries.
        pathMap.put("/finance/ExhibitionDepositActivity", RouterBean.create(RouterBean.Type.ACTIVITY, ExhibitionDepositActivity.class, "/finance/ExhibitionDepositActivity", "finance"));

        // From exhibition.payment.update, keyed by its short name.
        pathMap.put("/finance/EDUpdateActivity", RouterBean.create(RouterBean.Type.ACTIVITY, EDUpdateActivity.class, "/finance/EDUpdateActivity", "finance"));

        // The exhibition.transport entries come next; ELDetailActivity uses its short name, and
        // ExhibitionLogisticsActivity follows it.
        pathMap.put("/finance/ELDetailActivity", RouterBean.create(RouterBean.Type.ACTIVITY, ELDetailActivity.class, "/finance/ELDetailActivity", "finance"));

        // From exhibition.transport, the last exhibition entry.
        pathMap.put("/finance/ExhibitionLogisticsActivity", RouterBean.create(RouterBean.Type.ACTIVITY, ExhibitionLogisticsActivity.class, "/finance/ExhibitionLogisticsActivity", "finance"));

        // The mortgage section begins here: contract, detail, three issue-package screens, and
        // MortgageActivity last from the top-level mortgage package.
        pathMap.put("/finance/MortgageContractActivity", RouterBean.create(RouterBean.Type.ACTIVITY, MortgageContractActivity.class, "/finance/MortgageContractActivity", "finance"));

        // From mortgage.detail, the third detail screen in this group, kept apart from the others
        // by its Mortgage prefix.
        pathMap.put("/finance/MortgageDetailActivity", RouterBean.create(RouterBean.Type.ACTIVITY, MortgageDetailActivity.class, "/finance/MortgageDetailActivity", "finance"));

        // The mortgage.issue classes follow; IssueMortgageActivity and IssueMortgageCarActivity
        // differ only by the Car suffix.
        pathMap.put("/finance/IssueMortgageActivity", RouterBean.create(RouterBean.Type.ACTIVITY, IssueMortgageActivity.class, "/finance/IssueMortgageActivity", "finance"));

        // From mortgage.issue, separated from IssueMortgageActivity's key only by that Car suffix.
        pathMap.put("/finance/IssueMortgageCarActivity", RouterBean.create(RouterBean.Type.ACTIVITY, IssueMortgageCarActivity.class, "/finance/IssueMortgageCarActivity", "finance"));

        // From mortgage.issue, the vehicle screen for this section.
        pathMap.put("/finance/MortgageVehicleActivity", RouterBean.create(RouterBean.Type.ACTIVITY, MortgageVehicleActivity.class, "/finance/MortgageVehicleActivity", "finance"));

        // The final put; MortgageActivity's key is "/finance/MortgageActivity".
        pathMap.put("/finance/MortgageActivity", RouterBean.create(RouterBean.Type.ACTIVITY, MortgageActivity.class, "/finance/MortgageActivity", "finance"));

        // The returned map holds 48 entries, one per put, because all 48 keys are distinct. A
        // duplicate key would drop the count by one and keep only the later bean.
        return pathMap;
    }
}
