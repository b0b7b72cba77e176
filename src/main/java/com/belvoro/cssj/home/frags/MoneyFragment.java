/*
 * Shows the finance screen. onActivityCreated binds the views, sets the toolbar title, hides both
 * toolbar buttons and reads the identity level once. Each public action opens one finance route,
 * but only when that cached level is 6 or above. A lower level triggers the identity prompt
 * instead. The level is not re-read afterwards, so changes while the fragment lives take effect
 * only once onActivityCreated runs again.
 */
package com.belvoro.cssj.home.frags;

import android.os.Bundle;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.base.BaseFragment;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.home.R;

public class MoneyFragment extends BaseFragment {
  /**
   * Assigned during ButterKnife.bind; it must be set before the toolbar calls in
   * onActivityCreated.
   */
  CommonToolbar toolbar;
  /**
   * True when the level read in onActivityCreated is 6 or more; it stays false until then.
   */
  private boolean hasPermission;

  @Override
  public int fragmentLayout() {
    return R.layout.fragment_money;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ButterKnife.bind(this, fragmentView);
    toolbar.setTitleContent("金融");
    toolbar.setLeftImageButtonVisible(false);
    toolbar.setRightImageButtonVisible(false);
    // A level of 5 gives false and a level of 6 gives true; the value is cached for every action
    // below.
    hasPermission = CommonUtils.getIdentity(getActivity()) >= 6;
  }

  /**
   * checkSelf only shows the prompt and does not stop the caller. Each action therefore checks
   * hasPermission again before routing. For example, level 4 prompts via getIdentityCall with 4,
   * and the route is skipped.
   */
  private void checkSelf() {
    if (!hasPermission) {
      CommonUtils.getIdentityCall(getActivity(), CommonUtils.getIdentity(getActivity()));
    }
  }

  /**
   * Every action below follows the same order: the activity null check, then checkSelf(), then the
   * route when the stored level allows it.
   */
  public void request() {
    if (getActivity() == null) {
      return;
    }
    checkSelf();
    if (!hasPermission) {
      return;
    }
    // The advance routes, from request to contract, cover six actions that differ only in path.
    RouterManager.getInstance().build("/finance/AdvancesActivity").navigation(getActivity());
  }

  public void supplement() {
    if (getActivity() == null) {
      return;
    }
    checkSelf();
    if (!hasPermission) {
      return;
    }
    RouterManager.getInstance().build("/finance/AdvancesSupplementActivity").navigation(getActivity());
  }

  public void cash() {
    if (getActivity() == null) {
      return;
    }
    checkSelf();
    if (!hasPermission) {
      return;
    }
    RouterManager.getInstance().build("/finance/AdvancesDepositActivity").navigation(getActivity());
  }

  public void logistics() {
    if (getActivity() == null) {
      return;
    }
    checkSelf();
    if (!hasPermission) {
      return;
    }
    RouterManager.getInstance().build("/finance/AdvancesLogisticsActivity").navigation(getActivity());
  }

  public void check() {
    if (getActivity() == null) {
      return;
    }
    checkSelf();
    if (!hasPermission) {
      return;
    }
    RouterManager.getInstance().build("/finance/AdvancesCheckOutVehicleActivity").navigation(getActivity());
  }

  public void contract() {
    if (getActivity() == null) {
      return;
    }
    checkSelf();
    if (!hasPermission) {
      return;
    }
    RouterManager.getInstance().build("/finance/AdvancesContractActivity").navigation(getActivity());
  }

  /**
   * The two kurong actions open the mortgage screens and follow the same gate.
   */
  public void kurong_request() {
    if (getActivity() == null) {
      return;
    }
    checkSelf();
    if (!hasPermission) {
      return;
    }
    RouterManager.getInstance().build("/finance/MortgageActivity").navigation(getActivity());
  }

  public void kurong_contract() {
    if (getActivity() == null) {
      return;
    }
    checkSelf();
    if (!hasPermission) {
      return;
    }
    RouterManager.getInstance().build("/finance/MortgageContractActivity").navigation(getActivity());
  }

  /**
   * The four exhibition actions open the exhibition screens, including the deposit, contract and
   * logistics routes.
   */
  public void exhibition_request() {
    if (getActivity() == null) {
      return;
    }
    checkSelf();
    if (!hasPermission) {
      return;
    }
    RouterManager.getInstance().build("/finance/ExhibitionActivity").navigation(getActivity());
  }

  public void exhibition_deposit() {
    if (getActivity() == null) {
      return;
    }
    checkSelf();
    if (!hasPermission) {
      return;
    }
    RouterManager.getInstance().build("/finance/ExhibitionDepositActivity").navigation(getActivity());
  }

  public void exhibition_contract() {
    if (getActivity() == null) {
      return;
    }
    checkSelf();
    if (!hasPermission) {
      return;
    }
    RouterManager.getInstance().build("/finance/ExhibitionContractActivity").navigation(getActivity());
  }

  public void exhibition_logistics() {
    if (getActivity() == null) {
      return;
    }
    checkSelf();
    if (!hasPermission) {
      return;
    }
    RouterManager.getInstance().build("/finance/ExhibitionLogisticsActivity").navigation(getActivity());
  }

  public void exhibition_checkout() {
    if (getActivity() == null) {
      return;
    }
    checkSelf();
    if (!hasPermission) {
      return;
    }
    // The checkout action opens ExhibitionCOVActivity, after the same activity check and level
    // gate as every other action.
    RouterManager.getInstance().build("/finance/ExhibitionCOVActivity").navigation(getActivity());
  }
}
