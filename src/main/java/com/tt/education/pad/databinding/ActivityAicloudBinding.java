/*
 * Holds direct references to the eight views of the activity_aicloud layout, including an EditText
 * and a PullToRefreshRecyclerView, and supplies static factories that return them as one object.
 * Both inflate paths and the bind path pass R.layout.activity_aicloud to ViewDataBinding, which
 * picks the concrete subclass for that id and lets it assign the fields once through the protected
 * constructor. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.androidkun.PullToRefreshRecyclerView;
import com.tt.education.pad.R;

public abstract class ActivityAicloudBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnLinTime;

  @NonNull
  public final TextView btnMaxMonth;

  @NonNull
  public final TextView btnQuery;

  @NonNull
  public final TextView btnTime;

  @NonNull
  public final ImageView cdImgFanhui;

  @NonNull
  public final ImageView cdTxtTitle;

  @NonNull
  public final EditText editName;

  @NonNull
  public final PullToRefreshRecyclerView recyclerView;

  /**
   * Parameters arrive in the same order as the field declarations; _localFieldCount is passed
   * straight to the base class, which sizes its observer tracking from it.
   */
  protected ActivityAicloudBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnLinTime, TextView btnMaxMonth, TextView btnQuery, TextView btnTime,
      ImageView cdImgFanhui, ImageView cdTxtTitle, EditText editName,
      PullToRefreshRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLinTime = btnLinTime;
    this.btnMaxMonth = btnMaxMonth;
    this.btnQuery = btnQuery;
    this.btnTime = btnTime;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.editName = editName;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityAicloudBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout becomes a child of root; when false, root is
    // used only to build its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAicloudBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAicloudBinding>inflateInternal(inflater, R.layout.activity_aicloud, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAicloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAicloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means the root element's layout attributes have nothing to be resolved
    // against.
    return ViewDataBinding.<ActivityAicloudBinding>inflateInternal(inflater, R.layout.activity_aicloud, null, false, component);
  }

  public static ActivityAicloudBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAicloudBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_aicloud as its root; the result is cast and is not
    // marked @NonNull.
    return (ActivityAicloudBinding)bind(component, view, R.layout.activity_aicloud);
  }
}
