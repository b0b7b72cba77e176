/*
 * Binds AuthenticationActivity's view fields and click handlers to its layout. The constructor
 * finds each view by id in the source view and stores the seven fields. It then attaches
 * debouncing listeners that forward taps on the rightImg view and the four certification entries
 * to call, personCertified, personUnCertified, dealer and company. unBind clears the fields.
 */
package com.belvoro.cssj.personal.authenticate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;

public class AuthenticationActivity_ViewBinding implements UnBinder<AuthenticationActivity> {
  /**
   * target is final so the anonymous listeners below can call back into it.
   */
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
    target.personCertified = (TextView) source.findViewById(R.id.personCertified);
    target.personUnCertified = (TextView) source.findViewById(R.id.personUnCertified);
    target.companyCertified = (TextView) source.findViewById(R.id.companyCertified);
    target.companyUnCertified = (TextView) source.findViewById(R.id.companyUnCertified);
    target.subHidden = (LinearLayout) source.findViewById(R.id.subHidden);
    target.hiddenLL4 = (LinearLayout) source.findViewById(R.id.hiddenLL4);
    // rightImg is looked up by id only to attach the listener and is not kept in a field.
    source.findViewById(R.id.rightImg).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.call();
      }
    });
    source.findViewById(R.id.personCertified).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.personCertified();
      }
    });
    source.findViewById(R.id.personUnCertified).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.personUnCertified();
      }
    });
    // The mapping crosses: the companyUnCertified label, which setView shows for statuses 1, 2 and
    // 7, calls dealer, while companyCertified, shown for status 5, calls company.
    source.findViewById(R.id.companyUnCertified).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.dealer();
      }
    });
    source.findViewById(R.id.companyCertified).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.company();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and still refer to target.
   */
  public void unBind(AuthenticationActivity target) {
    target.toolbar = null;
    target.personCertified = null;
    target.personUnCertified = null;
    target.companyCertified = null;
    target.companyUnCertified = null;
    target.subHidden = null;
    target.hiddenLL4 = null;
  }
}
