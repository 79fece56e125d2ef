/*
 * Finds the status bar's three required buttons and routes their clicks to the fragment's onClick,
 * then detaches them on unbind. The constructor runs from the base fragment's bind call, and
 * unbind must run once for each construction.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;

/** Wires the status bar's network, message and member buttons to StatusBar.onClick. */
public class StatusBar_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also marks this binding as spent.
   */
  private StatusBar target;

  private View networkView;
  private View messageView;
  private View memberView;

  @UiThread
  public StatusBar_ViewBinding(StatusBar target, View source) {
    this.target = target;
    // The text only appears in the error that findRequiredView raises when the id is missing from
    // the layout.
    networkView = bind(source, R.id.llNetwork, "method 'onClick'");
    messageView = bind(source, R.id.rlMessage, "method 'onClick'");
    memberView = bind(source, R.id.rlMember, "method 'onClick'");
  }

  private View bind(View source, int id, String what) {
    View view = Utils.findRequiredView(source, id, what);
    // The debouncing listener ignores clicks until the previous click's reset has run on the main
    // thread, so a fast double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return view;
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    networkView.setOnClickListener(null);
    networkView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    memberView.setOnClickListener(null);
    memberView = null;
  }
}
