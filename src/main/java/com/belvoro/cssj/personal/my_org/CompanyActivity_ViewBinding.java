/*
 * Wires CompanyActivity's view fields and click handlers to views found under the given root. The
 * constructor looks up each id, casts the view and assigns it to the activity's package-visible
 * field. It also attaches debouncing listeners that forward taps to edit, cancel, companyLogo,
 * companyBrand and commit. unBind nulls the same fields and does not remove the listeners.
 */
package com.belvoro.cssj.personal.my_org;

import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.personal.R;

public class CompanyActivity_ViewBinding implements UnBinder<CompanyActivity> {
  public CompanyActivity_ViewBinding(final CompanyActivity target, View source) {
    target.toolbar = (com.belvoro.cssj.common.views.CommonToolbar) source.findViewById(R.id.commonToolbar);
    target.companyLogo = (com.belvoro.cssj.common.views.CircleImageView) source.findViewById(R.id.companyLogo);
    target.companyName = (android.widget.TextView) source.findViewById(R.id.companyName);
    target.companyBrand = (android.widget.TextView) source.findViewById(R.id.companyBrand);
    target.companyIntroduceEt = (android.widget.EditText) source.findViewById(R.id.companyIntroduceEt);
    target.companyTelEt = (android.widget.EditText) source.findViewById(R.id.companyTelEt);
    target.companyEmailEt = (android.widget.EditText) source.findViewById(R.id.companyEmailEt);
    target.companyWebEt = (android.widget.EditText) source.findViewById(R.id.companyWebEt);
    target.companyAddress = (android.widget.TextView) source.findViewById(R.id.companyAddress);
    target.commitBtn = (android.widget.TextView) source.findViewById(R.id.commitBtn);
    // Each id used with setOnClickListener must exist under source, or findViewById returns null
    // and this call throws.
    source.findViewById(R.id.rightImg).setOnClickListener(new com.raltedor.butterknife.core.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edit();
        }
      });
    source.findViewById(R.id.rightTv).setOnClickListener(new com.raltedor.butterknife.core.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
        }
      });
    source.findViewById(R.id.companyLogo).setOnClickListener(new com.raltedor.butterknife.core.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.companyLogo();
        }
      });
    source.findViewById(R.id.companyBrandRL).setOnClickListener(new com.raltedor.butterknife.core.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.companyBrand();
        }
      });
    // The same view is both assigned to commitBtn and given a listener; commit() reads its label
    // to tell the two modes apart.
    source.findViewById(R.id.commitBtn).setOnClickListener(new com.raltedor.butterknife.core.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
        }
      });
  }

  @Override
  public void unBind(CompanyActivity target) {
    // After this, every view field is null, so activity code that touches views, such as setView
    // in a late HTTP callback, must not run afterwards.
    target.toolbar = null;
    target.companyLogo = null;
    target.companyName = null;
    target.companyBrand = null;
    target.companyIntroduceEt = null;
    target.companyTelEt = null;
    target.companyEmailEt = null;
    target.companyWebEt = null;
    target.companyAddress = null;
    target.commitBtn = null;
  }
}
