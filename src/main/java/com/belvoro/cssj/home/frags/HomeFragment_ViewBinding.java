/*
 * Connects HomeFragment's layout to its fields and click handlers. The constructor looks up five
 * views by id and stores them in the fragment's fields. It then gives fourteen views a
 * DebouncingOnClickListener, each forwarding to the matching public method on the fragment. unBind
 * clears only the five fields and leaves the listeners attached.
 */
package com.belvoro.cssj.home.frags;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.XBanner2;
import com.belvoro.cssj.home.R;

/**
 * The type parameter ties this binding to HomeFragment, whose package-private fields it writes
 * directly.
 */
public class HomeFragment_ViewBinding implements UnBinder<HomeFragment> {
  public HomeFragment_ViewBinding(final HomeFragment target, View view) {
    // Every id below must exist in the fragment's layout. A missing view id would leave its field
    // null, and a missing click id would make setOnClickListener throw.
    target.banner = (XBanner2) view.findViewById(R.id.bannerImage);
    target.hotActivityImg = (ImageView) view.findViewById(R.id.hotActivityImg);
    target.rvRL = (RelativeLayout) view.findViewById(R.id.rvRL);
    target.hiddenLL1 = (LinearLayout) view.findViewById(R.id.hiddenLL1);
    target.hiddenLL2 = (LinearLayout) view.findViewById(R.id.hiddenLL2);
    // The debouncing listener forwards through doClick, so rapid repeat taps are filtered before
    // reaching the fragment.
    view.findViewById(R.id.clickSearch).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.search();
      }
    });
    view.findViewById(R.id.carSourceImg).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.carSourceImg();
      }
    });
    view.findViewById(R.id.findCarImg).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.findCarImg();
      }
    });
    // The view id here differs from the method name: home_dealer triggers sellCarImg.
    view.findViewById(R.id.home_dealer).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.sellCarImg();
      }
    });
    view.findViewById(R.id.advanceImg).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.advanceImg();
      }
    });
    view.findViewById(R.id.zsjm).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.zsjm();
      }
    });
    view.findViewById(R.id.pxjk).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.pxjk();
      }
    });
    view.findViewById(R.id.yzcy).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.yzcy();
      }
    });
    view.findViewById(R.id.kurong).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.kurong();
      }
    });
    view.findViewById(R.id.fenqi).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.fenqi();
      }
    });
    view.findViewById(R.id.transport).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.transport();
      }
    });
    view.findViewById(R.id.tejiache).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.tejiache();
      }
    });
    view.findViewById(R.id.exhibition).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.exhibition();
      }
    });
    // hotActivityImg is both stored as a field above and given a click handler here.
    view.findViewById(R.id.hotActivityImg).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.hotActivityImg();
      }
    });
  }

  /**
   * Only the view references are cleared; the click listeners set in the constructor still hold
   * the target.
   */
  @Override
  public void unBind(HomeFragment target) {
    target.banner = null;
    target.hotActivityImg = null;
    target.rvRL = null;
    target.hiddenLL1 = null;
    target.hiddenLL2 = null;
  }
}
