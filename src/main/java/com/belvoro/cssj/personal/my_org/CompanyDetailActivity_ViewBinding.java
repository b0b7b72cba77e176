/*
 * Connects CompanyDetailActivity to its layout: the constructor looks up each view by id and
 * stores it in the activity's package-private fields, then adds DebouncingOnClickListener handlers
 * on four views that call moreBtn, dropText, dropImg and isAttention. unBind sets the same fields
 * back to null.
 */
package com.belvoro.cssj.personal.my_org;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CircleImageView;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.common.views.CustomTextView;
import com.belvoro.cssj.personal.R;

public class CompanyDetailActivity_ViewBinding implements UnBinder<CompanyDetailActivity> {
  /**
   * Each cast fails if the view with that id has another type; a missing id leaves the field null,
   * and for the clickable ids it makes the setOnClickListener call below throw.
   */
  public CompanyDetailActivity_ViewBinding(final CompanyDetailActivity target, View source) {
    target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
    target.viewPager = (ViewPager) source.findViewById(R.id.viewPager);
    target.tabLayout = (TabLayout) source.findViewById(R.id.tabLayout);
    target.companyHeader = (CircleImageView) source.findViewById(R.id.company_header);
    target.dealerName = (TextView) source.findViewById(R.id.dealerName);
    target.volume = (TextView) source.findViewById(R.id.volume);
    target.endLL = (LinearLayout) source.findViewById(R.id.endLL);
    target.isAttention = (TextView) source.findViewById(R.id.isAttention);
    target.attentionSum = (TextView) source.findViewById(R.id.attentionSum);
    target.companyProfile = (CustomTextView) source.findViewById(R.id.companyProfile);
    target.drop = (TextView) source.findViewById(R.id.drop);
    target.dropImg = (ImageView) source.findViewById(R.id.dropImg);
    target.carBrandName = (TextView) source.findViewById(R.id.carBrandName);
    target.carLogo = (CircleImageView) source.findViewById(R.id.carLogo);
    target.companyTelephone = (TextView) source.findViewById(R.id.companyTelephone);
    target.companyHomepage = (TextView) source.findViewById(R.id.companyHomepage);
    target.companyAddress = (TextView) source.findViewById(R.id.companyAddress);
    target.infoLL = (LinearLayout) source.findViewById(R.id.infoLL);
    
    // rightImg gets only a click handler and no field, so the activity reaches it only through
    // moreBtn.
    View rightImg;
    rightImg = source.findViewById(R.id.rightImg);
    rightImg.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.moreBtn();
      }
    });
    // drop and dropImg are looked up again for their listeners; both handlers end in
    // operationIcon, so a tap on either toggles the profile.
    View drop;
    drop = source.findViewById(R.id.drop);
    drop.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.dropText();
      }
    });
    View dropImg;
    dropImg = source.findViewById(R.id.dropImg);
    dropImg.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.dropImg();
      }
    });
    View isAttention;
    isAttention = source.findViewById(R.id.isAttention);
    isAttention.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.isAttention();
      }
    });
  }

  /**
   * After this the activity's view fields are null, so any later setView or operationIcon call on
   * the target would fail on them.
   */
  @Override
  public void unBind(CompanyDetailActivity target) {
    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.companyHeader = null;
    target.dealerName = null;
    target.volume = null;
    target.endLL = null;
    target.isAttention = null;
    target.attentionSum = null;
    target.companyProfile = null;
    target.drop = null;
    target.dropImg = null;
    target.carBrandName = null;
    target.carLogo = null;
    target.companyTelephone = null;
    target.companyHomepage = null;
    target.companyAddress = null;
    target.infoLL = null;
  }
}
