/*
 * Declares typed, final references to the views of R.layout.activity_studyreport and the static
 * entry points that create or look up its binding. The constructor receives every view already
 * found and cast by a subclass and stores each in the field of the same name. Nothing here changes
 * after construction. The inflate overloads go through ViewDataBinding.inflateInternal, and bind
 * wraps an existing view tree. The overloads without a component forward with
 * DataBindingUtil.getDefaultComponent().
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;

public abstract class ActivityStudyreportBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical order, the same order the constructor takes its view
   * parameters. Adding a view therefore means inserting it at matching positions in the field
   * list, the parameter list and the subclass's argument list.
   */
  @NonNull
  public final TextView btnChuqintongji;

  @NonNull
  public final TextView btnMonth;

  @NonNull
  public final TextView btnSeason;

  @NonNull
  public final TextView btnXuexibaogao;

  @NonNull
  public final TextView btnXuexineirong;

  @NonNull
  public final ImageView cdImgFanhui;

  /**
   * cdTxtTitle is typed ImageView, like cdImgFanhui, regardless of its name, so it exposes no text
   * methods.
   */
  @NonNull
  public final ImageView cdTxtTitle;

  /**
   * LinearLayout containers. Among the lin-prefixed fields, only linXuexineirongWebview below is
   * typed RelativeLayout.
   */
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
  public final LinearLayout linXuexineirong;

  @NonNull
  public final LinearLayout linXuexineirongNodata;

  @NonNull
  public final RelativeLayout linXuexineirongWebview;

  /**
   * The two RecyclerViews get no adapter or layout manager in this class, so callers must supply
   * both before anything is listed.
   */
  @NonNull
  public final RecyclerView recyclerviewAbility;

  @NonNull
  public final RecyclerView recyclerviewDiligen;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * TextViews from here through txtWorkRate are display targets only. No binding expression writes
   * to them, so their text is set by callers.
   */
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
   * The single WebView in the layout; its settings and loaded content are left to callers.
   */
  @NonNull
  public final WebView webview;

  /**
   * Arguments must arrive in exactly this order. Swapping two views of the same type would still
   * compile but would silently store each in the other's field.
   */
  protected ActivityStudyreportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnChuqintongji, TextView btnMonth, TextView btnSeason, TextView btnXuexibaogao,
      TextView btnXuexineirong, ImageView cdImgFanhui, ImageView cdTxtTitle, LinearLayout linAbilty,
      LinearLayout linChuqinbaogao, LinearLayout linInfo, LinearLayout linNochuqin,
      LinearLayout linNodata, LinearLayout linQimengtitle, LinearLayout linXuexineirong,
      LinearLayout linXuexineirongNodata, RelativeLayout linXuexineirongWebview,
      RecyclerView recyclerviewAbility, RecyclerView recyclerviewDiligen, NestedScrollView scrollView,
      TextView txtAbsent, TextView txtActualAttend, TextView txtActualMakeup,
      TextView txtActualOpenClass, TextView txtActualPhone, TextView txtActualWork,
      TextView txtAttendCount, TextView txtAttendRate, TextView txtAttendRateGkk,
      TextView txtBkShibu, TextView txtBkYingbu, TextView txtConfirmPhone, TextView txtDfDianfang,
      TextView txtDfYingfang, TextView txtGkgShikai, TextView txtGkgYingkai,
      TextView txtJzhActualMeeting, TextView txtJzhAttendCount, TextView txtJzhAttendRate,
      TextView txtJzhShikai, TextView txtJzhShouldMeeting, TextView txtJzhYingkai,
      TextView txtMakeupRate, TextView txtNotMakeup, TextView txtNotWork, TextView txtShouldAttend,
      TextView txtShouldMakeup, TextView txtShouldOpenClass, TextView txtShouldPhone,
      TextView txtShouldWork, TextView txtWorkRate, WebView webview) {
    // _localFieldCount sizes the observer slots ViewDataBinding keeps for observable fields; the
    // Impl passes 0 because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChuqintongji = btnChuqintongji;
    this.btnMonth = btnMonth;
    this.btnSeason = btnSeason;
    this.btnXuexibaogao = btnXuexibaogao;
    this.btnXuexineirong = btnXuexineirong;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.linAbilty = linAbilty;
    this.linChuqinbaogao = linChuqinbaogao;
    this.linInfo = linInfo;
    this.linNochuqin = linNochuqin;
    this.linNodata = linNodata;
    this.linQimengtitle = linQimengtitle;
    this.linXuexineirong = linXuexineirong;
    this.linXuexineirongNodata = linXuexineirongNodata;
    this.linXuexineirongWebview = linXuexineirongWebview;
    this.recyclerviewAbility = recyclerviewAbility;
    this.recyclerviewDiligen = recyclerviewDiligen;
    this.scrollView = scrollView;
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
    this.webview = webview;
  }

  @NonNull
  public static ActivityStudyreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudyreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityStudyreportBinding>inflateInternal(inflater, R.layout.activity_studyreport, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyreportBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the detached overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudyreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot of false return a tree with no parent, so it must be added to a
    // container by the caller.
    return ViewDataBinding.<ActivityStudyreportBinding>inflateInternal(inflater, R.layout.activity_studyreport, null, false, component);
  }

  public static ActivityStudyreportBinding bind(@NonNull View view) {
    // Forwards with the default component, the same way the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyreportBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from activity_studyreport, selected
    // by that layout id, and casts it to this type.
    return (ActivityStudyreportBinding)bind(component, view, R.layout.activity_studyreport);
  }
}
