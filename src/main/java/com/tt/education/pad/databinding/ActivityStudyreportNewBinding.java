/*
 * Holds typed, final references to the views of the activity_studyreport_new layout and offers the
 * static entry points that produce them. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_studyreport_new. Each bind overload ends
 * in the library's bind with the same layout id. The short overloads only add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take a
 * component. The fields are filled once, by the protected constructor, from views that a subclass
 * has already located in the inflated tree.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;

/**
 * The class is abstract because locating the views and running bindings happen in a subclass;
 * callers normally get an instance through inflate or bind rather than a constructor.
 */
public abstract class ActivityStudyreportNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnChuqintongji;

  @NonNull
  public final TextView btnMonth;

  @NonNull
  public final TextView btnSeason;

  @NonNull
  public final TextView btnXuexibaogao;

  @NonNull
  public final ImageView cdImgFanhui;

  /**
   * This field is typed ImageView, not TextView, so only image APIs apply to it. The view with id
   * cd_txt_title in the layout must be an ImageView, or the subclass's cast fails with
   * ClassCastException when the binding is created.
   */
  @NonNull
  public final ImageView cdTxtTitle;

  @NonNull
  public final LinearLayout linAbilty;

  @NonNull
  public final LinearLayout linChuqinbaogao;

  @NonNull
  public final LinearLayout linInfo;

  @NonNull
  public final LinearLayout linNochuqin;

  @NonNull
  public final LinearLayout linNodata;

  @NonNull
  public final LinearLayout linQimengtitle;

  @NonNull
  public final LinearLayout linceshi;

  @NonNull
  public final RecyclerView recyclerviewAbility;

  @NonNull
  public final RecyclerView recyclerviewDiligen;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvShice;

  @NonNull
  public final TextView tvYingce;

  @NonNull
  public final TextView txtAbsent;

  @NonNull
  public final TextView txtActualAttend;

  @NonNull
  public final TextView txtActualMakeup;

  @NonNull
  public final TextView txtActualOpenClass;

  @NonNull
  public final TextView txtActualPhone;

  @NonNull
  public final TextView txtActualWork;

  @NonNull
  public final TextView txtAttendCount;

  @NonNull
  public final TextView txtAttendRate;

  @NonNull
  public final TextView txtAttendRateGkk;

  @NonNull
  public final TextView txtBkShibu;

  @NonNull
  public final TextView txtBkYingbu;

  @NonNull
  public final TextView txtConfirmPhone;

  @NonNull
  public final TextView txtDfDianfang;

  @NonNull
  public final TextView txtDfYingfang;

  @NonNull
  public final TextView txtGkgShikai;

  @NonNull
  public final TextView txtGkgYingkai;

  @NonNull
  public final TextView txtJzhActualMeeting;

  @NonNull
  public final TextView txtJzhAttendCount;

  @NonNull
  public final TextView txtJzhAttendRate;

  @NonNull
  public final TextView txtJzhShikai;

  @NonNull
  public final TextView txtJzhShouldMeeting;

  @NonNull
  public final TextView txtJzhYingkai;

  @NonNull
  public final TextView txtMakeupRate;

  @NonNull
  public final TextView txtNotMakeup;

  @NonNull
  public final TextView txtNotWork;

  @NonNull
  public final TextView txtShouldAttend;

  @NonNull
  public final TextView txtShouldMakeup;

  @NonNull
  public final TextView txtShouldOpenClass;

  @NonNull
  public final TextView txtShouldPhone;

  @NonNull
  public final TextView txtShouldWork;

  @NonNull
  public final TextView txtWorkRate;

  /**
   * The parameters are positional, so their order must match the order in which the subclass
   * passes the views. Swapping two TextView arguments still compiles but wires each field to the
   * wrong view. _localFieldCount tells ViewDataBinding how many observable local fields to track.
   */
  protected ActivityStudyreportNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnChuqintongji, TextView btnMonth, TextView btnSeason,
      TextView btnXuexibaogao, ImageView cdImgFanhui, ImageView cdTxtTitle,
      LinearLayout linAbilty, LinearLayout linChuqinbaogao, LinearLayout linInfo,
      LinearLayout linNochuqin, LinearLayout linNodata, LinearLayout linQimengtitle,
      LinearLayout linceshi, RecyclerView recyclerviewAbility, RecyclerView recyclerviewDiligen,
      NestedScrollView scrollView, TextView tvShice, TextView tvYingce, TextView txtAbsent,
      TextView txtActualAttend, TextView txtActualMakeup, TextView txtActualOpenClass,
      TextView txtActualPhone, TextView txtActualWork, TextView txtAttendCount,
      TextView txtAttendRate, TextView txtAttendRateGkk, TextView txtBkShibu, TextView txtBkYingbu,
      TextView txtConfirmPhone, TextView txtDfDianfang, TextView txtDfYingfang,
      TextView txtGkgShikai, TextView txtGkgYingkai, TextView txtJzhActualMeeting,
      TextView txtJzhAttendCount, TextView txtJzhAttendRate, TextView txtJzhShikai,
      TextView txtJzhShouldMeeting, TextView txtJzhYingkai, TextView txtMakeupRate,
      TextView txtNotMakeup, TextView txtNotWork, TextView txtShouldAttend, TextView txtShouldMakeup,
      TextView txtShouldOpenClass, TextView txtShouldPhone, TextView txtShouldWork,
      TextView txtWorkRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChuqintongji = btnChuqintongji;
    this.btnMonth = btnMonth;
    this.btnSeason = btnSeason;
    this.btnXuexibaogao = btnXuexibaogao;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.linAbilty = linAbilty;
    this.linChuqinbaogao = linChuqinbaogao;
    this.linInfo = linInfo;
    this.linNochuqin = linNochuqin;
    this.linNodata = linNodata;
    this.linQimengtitle = linQimengtitle;
    this.linceshi = linceshi;
    this.recyclerviewAbility = recyclerviewAbility;
    this.recyclerviewDiligen = recyclerviewDiligen;
    this.scrollView = scrollView;
    this.tvShice = tvShice;
    this.tvYingce = tvYingce;
    this.txtAbsent = txtAbsent;
    this.txtActualAttend = txtActualAttend;
    this.txtActualMakeup = txtActualMakeup;
    this.txtActualOpenClass = txtActualOpenClass;
    this.txtActualPhone = txtActualPhone;
    this.txtActualWork = txtActualWork;
    this.txtAttendCount = txtAttendCount;
    this.txtAttendRate = txtAttendRate;
    this.txtAttendRateGkk = txtAttendRateGkk;
    this.txtBkShibu = txtBkShibu;
    this.txtBkYingbu = txtBkYingbu;
    this.txtConfirmPhone = txtConfirmPhone;
    this.txtDfDianfang = txtDfDianfang;
    this.txtDfYingfang = txtDfYingfang;
    this.txtGkgShikai = txtGkgShikai;
    this.txtGkgYingkai = txtGkgYingkai;
    this.txtJzhActualMeeting = txtJzhActualMeeting;
    this.txtJzhAttendCount = txtJzhAttendCount;
    this.txtJzhAttendRate = txtJzhAttendRate;
    this.txtJzhShikai = txtJzhShikai;
    this.txtJzhShouldMeeting = txtJzhShouldMeeting;
    this.txtJzhYingkai = txtJzhYingkai;
    this.txtMakeupRate = txtMakeupRate;
    this.txtNotMakeup = txtNotMakeup;
    this.txtNotWork = txtNotWork;
    this.txtShouldAttend = txtShouldAttend;
    this.txtShouldMakeup = txtShouldMakeup;
    this.txtShouldOpenClass = txtShouldOpenClass;
    this.txtShouldPhone = txtShouldPhone;
    this.txtShouldWork = txtShouldWork;
    this.txtWorkRate = txtWorkRate;
  }

  /**
   * Inflates a new view tree for the layout. When attachToRoot is true, the tree is added to root.
   * When it is false, root only supplies layout parameters. The default binding component is used.
   */
  @NonNull
  public static ActivityStudyreportNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyreportNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_studyreport_new and returns the binding for the
    // new root. The explicit type argument sets the return type, so no cast is needed here.
    return ViewDataBinding.<ActivityStudyreportNewBinding>inflateInternal(inflater, R.layout.activity_studyreport_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added to one.
   */
  @NonNull
  public static ActivityStudyreportNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyreportNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false keeps the inflated tree detached. The caller must add
    // getRoot() to a parent or window itself.
    return ViewDataBinding.<ActivityStudyreportNewBinding>inflateInternal(inflater, R.layout.activity_studyreport_new, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_studyreport_new instead of inflating a
   * new one.
   */
  public static ActivityStudyreportNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyreportNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library building a binding for R.layout.activity_studyreport_new from
    // view, so view should be the root of that layout.
    return (ActivityStudyreportNewBinding)bind(component, view, R.layout.activity_studyreport_new);
  }
}
