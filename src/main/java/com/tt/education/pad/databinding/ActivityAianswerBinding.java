/*
 * Gives typed access to the nine views of the activity_aianswer layout, built either by inflating
 * that layout or by attaching to a root that was already inflated. Every factory ends in a
 * ViewDataBinding call keyed by R.layout.activity_aianswer, and the concrete subclass selected for
 * that layout id fills the final view fields through the protected constructor. Each
 * non-deprecated overload only adds DataBindingUtil.getDefaultComponent() and delegates to its
 * deprecated twin.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.tt.education.pad.R;

public abstract class ActivityAianswerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnBook;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnTheme;

  @NonNull
  public final ImageView btnrecord;

  @NonNull
  public final ImageView imgfengmian;

  @NonNull
  public final JzvdStd jcvideoView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvNum;

  /**
   * Receives each view already cast by the subclass; _localFieldCount tells the base class how
   * many observable fields it must track for this layout.
   */
  protected ActivityAianswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnBook, ImageView btnClose, LinearLayout btnTheme, ImageView btnrecord,
      ImageView imgfengmian, JzvdStd jcvideoView, ProgressBar progressBar, RecyclerView recycleView,
      TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBook = btnBook;
    this.btnClose = btnClose;
    this.btnTheme = btnTheme;
    this.btnrecord = btnrecord;
    this.imgfengmian = imgfengmian;
    this.jcvideoView = jcvideoView;
    this.progressBar = progressBar;
    this.recycleView = recycleView;
    this.tvNum = tvNum;
  }

  @NonNull
  public static ActivityAianswerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one. With attachToRoot true the new
    // view is added to root; with false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAianswerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAianswerBinding>inflateInternal(inflater, R.layout.activity_aianswer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAianswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAianswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so layout attributes on the XML root are not
    // applied against any container.
    return ViewDataBinding.<ActivityAianswerBinding>inflateInternal(inflater, R.layout.activity_aianswer, null, false, component);
  }

  public static ActivityAianswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAianswerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_aianswer layout; the cast result carries no
    // @NonNull, unlike the inflate factories.
    return (ActivityAianswerBinding)bind(component, view, R.layout.activity_aianswer);
  }
}
