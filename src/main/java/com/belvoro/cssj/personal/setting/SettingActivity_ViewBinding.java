/*
 * Connects SettingActivity to its layout. The constructor assigns the toolbar, cache label and
 * push icon fields, and gives seven views click listeners that each call the same-named public
 * method on the activity. unBind clears only the three fields; the click listeners set here stay
 * attached to their views.
 */
package com.belvoro.cssj.personal.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;

public class SettingActivity_ViewBinding implements UnBinder<SettingActivity> {
  public SettingActivity_ViewBinding(SettingActivity target, View view) {
    target.toolbar = (CommonToolbar) view.findViewById(R.id.commonToolbar);
    target.cacheSize = (TextView) view.findViewById(R.id.cacheSize);
    // The push icon is stored as a field here and looked up again in the next statement to receive
    // its listener; both lookups use the same id.
    target.pushSwitch = (ImageView) view.findViewById(R.id.pushSwitch);
    view.findViewById(R.id.pushSwitch).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.pushSwitch();
      }
    });
    view.findViewById(R.id.resetPWD).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.resetPWD();
      }
    });
    view.findViewById(R.id.clearCache).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clearCache();
      }
    });
    view.findViewById(R.id.callService).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.callService();
      }
    });
    view.findViewById(R.id.about).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.about();
      }
    });
    view.findViewById(R.id.exitBtn).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.exitBtn();
      }
    });
    view.findViewById(R.id.help).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.help();
      }
    });
  }

  @Override
  public void unBind(SettingActivity target) {
    // After this the activity no longer references these views, and code in it that touches them
    // would see null.
    target.toolbar = null;
    target.cacheSize = null;
    target.pushSwitch = null;
  }
}
