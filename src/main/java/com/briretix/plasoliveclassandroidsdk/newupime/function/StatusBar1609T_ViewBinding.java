/*
 * Wires the rlExit view, found as a required view, to StatusBar1609T.exit through a debouncing
 * click listener, on top of the base status-bar bindings. unbind clears the listener and the
 * target, then unbinds the base; a second call throws IllegalStateException.
 */
package com.briretix.plasoliveclassandroidsdk.newupime.function;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.fragment.StatusBar_ViewBinding;

public class StatusBar1609T_ViewBinding extends StatusBar_ViewBinding {
  private StatusBar1609T target;

  private View exitView;

  @UiThread
  public StatusBar1609T_ViewBinding(StatusBar1609T target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlExit, "method 'exit'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a repeated call fails here instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    exitView.setOnClickListener(null);
    exitView = null;

    super.unbind();
  }
}
