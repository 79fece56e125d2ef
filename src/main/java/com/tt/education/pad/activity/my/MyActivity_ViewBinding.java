/*
 * Connects MyActivity's fields to the views of its layout and sends taps on twelve rows to the
 * single MyActivity.onViewClicked(View), which has to tell the rows apart by view id. Every lookup
 * is required, so the layout must contain each id used here. Each tapped view is also kept in a
 * private field so that unbind can detach its listener and release both the views and the
 * activity.
 */
package com.tt.education.pad.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

/** Binds MyActivity's views and sends each row's tap to onViewClicked. */
public class MyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Once it is null, the binding counts as already
   * released.
   */
  private MyActivity target;

  /**
   * The viewbtn fields keep the clickable views only so that unbind can remove their listeners.
   * Rows such as btn_setup, btn_quanxian, btn_tousu, btn_uplogs and btnsdkList have no field on
   * MyActivity and are reachable only through these.
   */
  private View viewbtnsetup;

  private View viewbtnfuwu;

  private View viewbtnyinsi;

  private View viewbtnguanyuwomen;

  private View viewbtnquanxian;

  private View viewbtnyijian;

  private View viewbtntousu;

  private View viewbtnzhuanban;

  private View viewbtnzhuanxiao;

  private View viewbtntingke;

  private View viewbtnuplogs;

  private View viewbtnsdkList;

  /**
   * Uses the window's decor view as the root for every lookup, so it must be called after
   * MyActivity has set its content view, or the required views will not be found.
   */
  public MyActivity_ViewBinding(MyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyActivity_ViewBinding(final MyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has a different type. A layout change that drops or retypes one of
    // these ids breaks the screen here, not later.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    // The two check boxes and the four cd rows are only assigned. No click handling is bound for
    // them here, so any reaction to them must be set up by MyActivity itself.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.checkboxMessage = Utils.findRequiredViewAsType(source, R.id.checkbox_message, "field 'checkboxMessage'", CheckBox.class);
    target.imgCd1 = Utils.findRequiredViewAsType(source, R.id.img_cd1, "field 'imgCd1'", ImageView.class);
    target.cdTxt1 = Utils.findRequiredViewAsType(source, R.id.cd_txt1, "field 'cdTxt1'", TextView.class);
    target.cdBtn1 = Utils.findRequiredViewAsType(source, R.id.cd_btn1, "field 'cdBtn1'", LinearLayout.class);
    target.imgCd2 = Utils.findRequiredViewAsType(source, R.id.img_cd2, "field 'imgCd2'", ImageView.class);
    target.cdTxt2 = Utils.findRequiredViewAsType(source, R.id.cd_txt2, "field 'cdTxt2'", TextView.class);
    target.cdBtn2 = Utils.findRequiredViewAsType(source, R.id.cd_btn2, "field 'cdBtn2'", LinearLayout.class);
    target.imgCd3 = Utils.findRequiredViewAsType(source, R.id.img_cd3, "field 'imgCd3'", ImageView.class);
    target.cdTxt3 = Utils.findRequiredViewAsType(source, R.id.cd_txt3, "field 'cdTxt3'", TextView.class);
    target.cdBtn3 = Utils.findRequiredViewAsType(source, R.id.cd_btn3, "field 'cdBtn3'", LinearLayout.class);
    target.imgCd4 = Utils.findRequiredViewAsType(source, R.id.img_cd4, "field 'imgCd4'", ImageView.class);
    target.cdTxt4 = Utils.findRequiredViewAsType(source, R.id.cd_txt4, "field 'cdTxt4'", TextView.class);
    target.cdBtn4 = Utils.findRequiredViewAsType(source, R.id.cd_btn4, "field 'cdBtn4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_setup, "method 'onViewClicked'");
    viewbtnsetup = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap does not open the same screen twice. The tapped view is passed on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Rows that MyActivity also keeps as a field are looked up once and then cast to LinearLayout.
    // The same view therefore serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.btn_fuwu, "field 'btnFuwu' and method 'onViewClicked'");
    target.btnFuwu = Utils.castView(view, R.id.btn_fuwu, "field 'btnFuwu'", LinearLayout.class);
    viewbtnfuwu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yinsi, "field 'btnYinsi' and method 'onViewClicked'");
    target.btnYinsi = Utils.castView(view, R.id.btn_yinsi, "field 'btnYinsi'", LinearLayout.class);
    viewbtnyinsi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guanyuwomen, "field 'btnGuanyuwomen' and method 'onViewClicked'");
    target.btnGuanyuwomen = Utils.castView(view, R.id.btn_guanyuwomen, "field 'btnGuanyuwomen'", LinearLayout.class);
    viewbtnguanyuwomen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_quanxian, btn_tousu, btn_uplogs and btnsdkList, like btn_setup, only forward taps. Their
    // layout type is not checked, because no field receives them.
    view = Utils.findRequiredView(source, R.id.btn_quanxian, "method 'onViewClicked'");
    viewbtnquanxian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yijian, "field 'btnYijian' and method 'onViewClicked'");
    target.btnYijian = Utils.castView(view, R.id.btn_yijian, "field 'btnYijian'", LinearLayout.class);
    viewbtnyijian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tousu, "method 'onViewClicked'");
    viewbtntousu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zhuanban, "field 'btnZhuanban' and method 'onViewClicked'");
    target.btnZhuanban = Utils.castView(view, R.id.btn_zhuanban, "field 'btnZhuanban'", LinearLayout.class);
    viewbtnzhuanban = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zhuanxiao, "field 'btnZhuanxiao' and method 'onViewClicked'");
    target.btnZhuanxiao = Utils.castView(view, R.id.btn_zhuanxiao, "field 'btnZhuanxiao'", LinearLayout.class);
    viewbtnzhuanxiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tingke, "field 'btnTingke' and method 'onViewClicked'");
    target.btnTingke = Utils.castView(view, R.id.btn_tingke, "field 'btnTingke'", LinearLayout.class);
    viewbtntingke = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_uplogs, "method 'onViewClicked'");
    viewbtnuplogs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnsdkList, "method 'onViewClicked'");
    viewbtnsdkList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set: the activity's view fields, the listeners and the
   * kept views. It may run only once per binding.
   */
  @Override
  public void unbind() {
    MyActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing, because target has already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbinding. Code in
    // MyActivity that runs afterwards will find these fields null.
    target.img_head = null;
    target.txt_name = null;
    target.btnFuwu = null;
    target.btnYinsi = null;
    target.btnGuanyuwomen = null;
    target.btnYijian = null;
    target.checkbox = null;
    target.btnZhuanban = null;
    target.btnZhuanxiao = null;
    target.btnTingke = null;
    target.checkboxMessage = null;
    target.imgCd1 = null;
    target.cdTxt1 = null;
    target.cdBtn1 = null;
    target.imgCd2 = null;
    target.cdTxt2 = null;
    target.cdBtn2 = null;
    target.imgCd3 = null;
    target.cdTxt3 = null;
    target.cdBtn3 = null;
    target.imgCd4 = null;
    target.cdTxt4 = null;
    target.cdBtn4 = null;

    // Each kept view's listener is removed before the reference is dropped, so that the view no
    // longer holds the listener, which holds the target.
    viewbtnsetup.setOnClickListener(null);
    viewbtnsetup = null;
    viewbtnfuwu.setOnClickListener(null);
    viewbtnfuwu = null;
    viewbtnyinsi.setOnClickListener(null);
    viewbtnyinsi = null;
    viewbtnguanyuwomen.setOnClickListener(null);
    viewbtnguanyuwomen = null;
    viewbtnquanxian.setOnClickListener(null);
    viewbtnquanxian = null;
    viewbtnyijian.setOnClickListener(null);
    viewbtnyijian = null;
    viewbtntousu.setOnClickListener(null);
    viewbtntousu = null;
    viewbtnzhuanban.setOnClickListener(null);
    viewbtnzhuanban = null;
    viewbtnzhuanxiao.setOnClickListener(null);
    viewbtnzhuanxiao = null;
    viewbtntingke.setOnClickListener(null);
    viewbtntingke = null;
    viewbtnuplogs.setOnClickListener(null);
    viewbtnuplogs = null;
    viewbtnsdkList.setOnClickListener(null);
    viewbtnsdkList = null;
  }
}
