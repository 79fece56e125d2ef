/*
 * Renders a list of messages in a RecyclerView, one row per MessageInfoBean, and sends taps on
 * each row's action button to callbacks supplied by the caller. onBindViewHolder first fills the
 * date, title and raw body text. It then parses the body JSON with Gson and, by message type and
 * state strings, rewrites the text, icon, background and the action button's image, visibility and
 * enabled flag. The click listener picks one of three callbacks: MessageInfoClick from the
 * constructor, or MessageMoney and OnRenovate from setters, which only type "13" rows use. The
 * list is kept by reference, so the rows follow the caller's list.
 */
package com.tt.education.pad.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.javabean.MessageInfoBean;
import com.tt.education.pad.javabean.MessageInfoJsonBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageInfoAdapter extends RecyclerView.Adapter<MessageInfoAdapter.ViewHolder> {
    /**
     * Activity handed to each ViewHolder when it is created.
     */
    private BaseActivity context;
    private List<MessageInfoBean> list;
    /**
     * Receives action-button taps from every row whose type is not "13".
     */
    private MessageInfoClick click;
    /**
     * Used only by type "13" rows in state "2". The listener calls it without a null check, so it
     * must be set before such a button is tapped.
     */
    private OnRenovate onrenovate;
    /**
     * Used only by type "13" rows in state "1" or "4", and called without a null check like
     * onrenovate.
     */
    private MessageMoney messageMoney;

    /**
     * The listener reads this field at click time, so setting it after binding still takes effect.
     */
    public void setOnRenovate(OnRenovate onrenovate) {
        this.onrenovate = onrenovate;
    }

    public void setOnMoney(MessageMoney messageMoney) {
        this.messageMoney = messageMoney;
    }

    public MessageInfoAdapter(BaseActivity context, List<MessageInfoBean> list, MessageInfoClick click) {
        this.context = context;
        this.list = list;
        this.click = click;
    }

    @Override
    public MessageInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_messageinfo without attaching it, because RecyclerView attaches the row
        // itself. On any exception during inflation or view binding, the stack trace is printed
        // and null is returned.
        try {
            View v = LayoutInflater.from(parent
                    .getContext()).inflate(R.layout.item_messageinfo, parent, false);
            ViewHolder viewHolder = new ViewHolder(v, context);
            return viewHolder;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(MessageInfoAdapter.ViewHolder holder, int position) {
        // Values set before the type switch act as defaults. A type other than "1" to "5" or "13"
        // ends with the raw body as its title. Type id, state and title are compared with equals
        // or contains, so they must be non-null.
        final MessageInfoBean messageMainBean = list.get(position);
        Log.i("数据补课", messageMainBean.getMessageTypeId());
        String mesJson = messageMainBean.getMessageBody();
        holder.txt_createdate.setText(messageMainBean.getSendTime());
        holder.txt_name.setText(messageMainBean.getMessageTitle());
        holder.txt_title.setText(mesJson);

        //消息状态
        if (messageMainBean.getMessageState().equals("3")) {
            // Types "2" and "3" show the button again at the start of their case. In state "3",
            // however, every handled type's own state check ends in a branch that hides it again.
            holder.btn_res.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        } else {
            // Other states start with the button shown, and each type below may still hide it.
            holder.btn_res.setVisibility(View.VISIBLE);
        }

        //消息Json内容解析
        Gson gson = new Gson();
        // Parsed once and shared by all cases and by the click listener. Gson returns null for a
        // null or empty body. Types "1", "3", "4" and "5" wrap their getter calls in catch-all
        // blocks, which then leave the raw body as the title; type "13" checks for null instead.
        final MessageInfoJsonBean messageInfoJsonBean = gson.fromJson(mesJson, MessageInfoJsonBean.class);
        //绘制消息样式内容
        switch (messageMainBean.getMessageTypeId()) {
            case "1":
                //来电
                try {
                    // Example: time "9:00", class "A" and teacher "T" give "9:00，AT老师来电". Class
                    // and teacher are joined with no separator.
                    holder.txt_title.setText(messageInfoJsonBean.getTime() + "，" + messageInfoJsonBean.getClassName() + messageInfoJsonBean.getTeacher() + "老师来电");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder.img.setImageResource(R.mipmap.dianfang_icon);

                //消息状态
                if (messageMainBean.getMessageState().equals("2")) {
                    // State "2" is the only type "1" state with an enabled button. State "1" keeps
                    // the button visible but disabled. Any other state hides it and colours the
                    // row green, or orange when the title contains 取消.
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_orange);

                    holder.btn_res.setImageResource(R.mipmap.df1);
                    holder.btn_res.setEnabled(true);
                } else if (messageMainBean.getMessageState().equals("1")) {
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                    holder.btn_res.setImageResource(R.mipmap.df2);
                    holder.btn_res.setEnabled(false);
                } else {
                    //是否已取消
                    if (!messageMainBean.getMessageTitle().contains("取消")) {
                        holder.rel_bac.setBackgroundResource(R.drawable.gra_green);
                    } else {
                        holder.rel_bac.setBackgroundResource(R.drawable.gra_orange);
                    }
                    holder.btn_res.setVisibility(View.GONE);
                }
                break;
            case "2":
                //补课
                try {
                    // commonTime is read from the raw body with org.json, not through the Gson
                    // bean. If the key is missing, getString throws JSONException and the title
                    // stays the raw body.
                    JSONObject jb = new JSONObject(mesJson);
                    String commonTime = jb.getString("commonTime");
                    // A non-empty value is moved onto its own line under its label; an empty one
                    // leaves the label as the last text.
                    if (!commonTime.equals("")) {
                        commonTime = "\n" + commonTime;
                    }

                    // The confirmation line is added only when getConfirmTime is non-empty; an
                    // empty string selects the shorter text.
                    if (messageMainBean.getConfirmTime().equals("")) {
                        holder.txt_title.setText("补课日期：" + messageInfoJsonBean.getTime() + "\n补课教室：" + messageInfoJsonBean.getClassRoom() + "\n补课类型：" +
                                messageInfoJsonBean.getType() + "\n补课教师：" + messageInfoJsonBean.getTeacher() + "\n所在班级：" + messageInfoJsonBean.getFromClassName()
                                + "\n缺勤日期/原上课日期：" + commonTime);
                    } else {
                        holder.txt_title.setText("补课日期：" + messageInfoJsonBean.getTime() + "\n补课教室：" + messageInfoJsonBean.getClassRoom() + "\n补课类型：" +
                                messageInfoJsonBean.getType() + "\n补课教师：" + messageInfoJsonBean.getTeacher() + "\n所在班级：" + messageInfoJsonBean.getFromClassName()
                                + "\n缺勤日期/原上课日期：" + commonTime + "\n确认补课时间：" + messageMainBean.getConfirmTime());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.i("数据补课", messageMainBean.getMessageState());
                // Each type "2" state then picks a button look. "2" restores the layout's own
                // image and enables the button, "1" and "4" show fixed images with the button
                // disabled, and any other state hides it.
                holder.btn_res.setVisibility(View.VISIBLE);
                //消息状态
                if (messageMainBean.getMessageState().equals("2")) {
                    holder.img.setImageResource(R.mipmap.buke_icon_lan);
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                    // btn_res_default brings back the image captured when the holder was created,
                    // since a recycled holder may still carry another row's image.
                    holder.btn_res.setImageDrawable(holder.btn_res_default);
                    holder.btn_res.setEnabled(true);
                } else if (messageMainBean.getMessageState().equals("1")) {
                    holder.img.setImageResource(R.mipmap.buke_icon_lan);
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                    holder.btn_res.setImageResource(R.mipmap.mesinfo_yibuke);
                    holder.btn_res.setEnabled(false);
                } else if (messageMainBean.getMessageState().equals("4")) {
                    holder.img.setImageResource(R.mipmap.buke_icon_lan);
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                    holder.btn_res.setImageResource(R.mipmap.mes_weikaishi);
                    holder.btn_res.setEnabled(false);
                } else {
                    //是否已取消
                    if (!messageMainBean.getMessageTitle().contains("取消")) {
                        holder.img.setImageResource(R.mipmap.buke_icon_lv);
                        holder.rel_bac.setBackgroundResource(R.drawable.gra_green);
                    } else {
                        // Cancellation is detected only by 取消 appearing in the message title, and
                        // it switches both the icon and the background.
                        holder.img.setImageResource(R.mipmap.buke_icon_huang);
                        holder.rel_bac.setBackgroundResource(R.drawable.gra_orange);
                    }
                    holder.btn_res.setVisibility(View.GONE);
                }
                break;
            case "3":
                //家长会
                holder.btn_res.setVisibility(View.VISIBLE);
                holder.img.setImageResource(R.mipmap.jiazhanghui_icon);

                try {
                    // Produces six lines: the content, then time, class, teacher, the
                    // getConvokePersion value and address. A null bean throws inside the try and
                    // the raw body stays as the title.
                    holder.txt_title.setText(messageInfoJsonBean.getContent() + "\n时间：" + messageInfoJsonBean.getTime() + "\n班级：" +
                            messageInfoJsonBean.getClassName() + "\n教师：" + messageInfoJsonBean.getTeacher() + "\n召开人：" + messageInfoJsonBean.getConvokePersion() + "\n地点：" +
                            messageInfoJsonBean.getAddress());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //消息状态
                if (messageMainBean.getMessageState().equals("2")) {
                    // Type "3" has two more disabled states than type "1": "4" and "5" each show
                    // their own image, and only "2" enables the button.
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                    holder.btn_res.setImageResource(R.mipmap.mes_chanjia);
                    holder.btn_res.setEnabled(true);
                } else if (messageMainBean.getMessageState().equals("1")) {
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                    holder.btn_res.setImageResource(R.mipmap.mesinfo_ycj);
                    holder.btn_res.setEnabled(false);
                } else if (messageMainBean.getMessageState().equals("4")) {
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                    holder.btn_res.setImageResource(R.mipmap.mes_weikaishi);
                    holder.btn_res.setEnabled(false);
                } else if (messageMainBean.getMessageState().equals("5")) {
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                    holder.btn_res.setImageResource(R.mipmap.mes_weiqiandao);
                    holder.btn_res.setEnabled(false);
                } else {
                    //是否已取消
                    if (!messageMainBean.getMessageTitle().contains("取消")) {
                        holder.img.setImageResource(R.mipmap.jiazhanghui_icon_lv);
                        holder.rel_bac.setBackgroundResource(R.drawable.gra_green);
                    } else {
                        holder.img.setImageResource(R.mipmap.jiazhanghui_icon_huang);
                        holder.rel_bac.setBackgroundResource(R.drawable.gra_orange);
                    }
                    holder.btn_res.setVisibility(View.GONE);
                }
                break;
            case "4":
                //公开课
                try {
                    holder.txt_title.setText(messageInfoJsonBean.getContent() + "\n时间：" + messageInfoJsonBean.getTime() + "\n教室：" + messageInfoJsonBean.getClassRoom() + "\n教师："
                            + messageInfoJsonBean.getTeacher());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set before the state check so that states "1", "4" and "5" keep this icon; state
                // "2" and the remaining states replace it.
                holder.img.setImageResource(R.mipmap.gongkaikeicon);
                //消息状态
                if (messageMainBean.getMessageState().equals("2")) {
                    // Unlike type "3", an actionable type "4" row is orange and uses the orange
                    // icon.
                    holder.img.setImageResource(R.mipmap.gongkaikeicon_huang);
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_orange);
                    holder.btn_res.setImageResource(R.mipmap.mes_chanjia);
                    holder.btn_res.setEnabled(true);
                } else if (messageMainBean.getMessageState().equals("1")) {
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                    holder.btn_res.setImageResource(R.mipmap.mesinfo_ycj);
                    holder.btn_res.setEnabled(false);
                } else if (messageMainBean.getMessageState().equals("4")) {
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                    holder.btn_res.setImageResource(R.mipmap.mes_weikaishi);
                    holder.btn_res.setEnabled(false);
                } else if (messageMainBean.getMessageState().equals("5")) {
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                    holder.btn_res.setImageResource(R.mipmap.mes_weiqiandao);
                    holder.btn_res.setEnabled(false);
                } else {
                    //是否已取消
                    if (!messageMainBean.getMessageTitle().contains("取消")) {
                        holder.img.setImageResource(R.mipmap.gongkaikeicon_lv);
                        holder.rel_bac.setBackgroundResource(R.drawable.gra_green);
                    } else {
                        holder.img.setImageResource(R.mipmap.gongkaikeicon_huang);
                        holder.rel_bac.setBackgroundResource(R.drawable.gra_orange);
                    }
                    holder.btn_res.setVisibility(View.GONE);
                }
                break;
            case "5":
                // These defaults come before the try, so the row stays green with this icon if the
                // bean is null and the getters throw. Type "5" always hides the divider and the
                // action button, whatever the state.
                holder.rel_bac.setBackgroundResource(R.drawable.gra_green);
                holder.img.setImageResource(R.mipmap.jiaoxue_icon);
                try {
                    // Example: time "10:00" and content "C" give "10:00,C", with an ASCII comma,
                    // unlike type "1".
                    holder.txt_title.setText(messageInfoJsonBean.getTime() + "," + messageInfoJsonBean.getContent());
                    if (!messageMainBean.getMessageTitle().contains("取消")) {
                        holder.img.setImageResource(R.mipmap.jiaoxue_icon);
                        holder.rel_bac.setBackgroundResource(R.drawable.gra_green);
                    } else {
                        holder.img.setImageResource(R.mipmap.jiaoxue_icon_huang);
                        holder.rel_bac.setBackgroundResource(R.drawable.gra_orange);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.line.setVisibility(View.GONE);
                holder.btn_res.setVisibility(View.GONE);
                break;
            case "13":
                //续费、新增缴费提醒
                holder.btn_renovate.setVisibility(View.GONE);
                holder.line.setVisibility(View.VISIBLE);
                // Pay (states "1" and "4") or refresh (state "2"); other states have no button.
                String feeState = messageMainBean.getMessageState();
                holder.btn_res.setVisibility(feeState.equals("1") || feeState.equals("2") || feeState.equals("4") ? View.VISIBLE : View.GONE);
                // The image and enabled flag are reset for every state, so a recycled holder does
                // not keep a disabled flag or a fixed image from another row. Blue with the
                // default icon is the fallback for states outside "1" to "5".
                holder.btn_res.setImageDrawable(holder.btn_res_default);
                holder.btn_res.setEnabled(true);
                holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                holder.img.setImageResource(R.mipmap.jiaofei_icon);
                holder.txt_ignore.setVisibility(View.VISIBLE);

                try {
                    String status = "";
                    switch (messageMainBean.getMessageState()) {
                        case "1":
                            status = "待缴费";
                            holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                            holder.img.setImageResource(R.mipmap.jiaofei_icon);
                            break;
                        case "2":
                            status = "缴费中";
                            holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                            holder.img.setImageResource(R.mipmap.jiaofei_icon);
                            break;
                        case "3":
                            status = "缴费成功";
                            holder.rel_bac.setBackgroundResource(R.drawable.gra_green);
                            holder.img.setImageResource(R.mipmap.green_money);
                            break;
                        case "4":
                            status = "缴费失败";
                            holder.img.setImageResource(R.mipmap.orage_money);
                            holder.rel_bac.setBackgroundResource(R.drawable.gra_orange);
                            break;
                        case "5":
                            status = "缴费失效";
                            holder.img.setImageResource(R.mipmap.orage_money);
                            holder.rel_bac.setBackgroundResource(R.drawable.gra_orange);
                            break;
                        default:
                            break;
                    }
                    // txt_name shows the payment status in place of the message title, and an
                    // unrecognised state leaves it empty. Example: state "4" gives 缴费失败 on an
                    // orange row with the orage_money icon.
                    holder.txt_name.setText(status);
                    // A null bean, from a null or empty body, shows only the labels with no
                    // values. Otherwise getDictId picks the middle line: "1054", "1052" and "1053"
                    // each have their own label and field, and any other id shows getClassNames.
                    if (messageInfoJsonBean != null) {
                        if (messageMainBean.getDictId().equals("1054")) {
                            holder.txt_title.setText("学员姓名：" + messageInfoJsonBean.getStudentName() + "\n教材名称：" + messageInfoJsonBean.getMerName() + "\n缴费金额：" + messageInfoJsonBean.getAmount() + "元");
                        } else if (messageMainBean.getDictId().equals("1052")) {
                            // Example: billing type "B" and amount "120" produce a middle line
                            // "缴费类型：B" and a last line "缴费金额：120元".
                            holder.txt_title.setText("学员姓名：" + messageInfoJsonBean.getStudentName() + "\n缴费类型：" + messageInfoJsonBean.getBillingType() + "\n缴费金额：" + messageInfoJsonBean.getAmount() + "元");
                        } else if (messageMainBean.getDictId().equals("1053")) {
                            holder.txt_title.setText("学员姓名：" + messageInfoJsonBean.getStudentName() + "\n收费区间：" + messageInfoJsonBean.getChaName() + "\n缴费金额：" + messageInfoJsonBean.getAmount() + "元");
                        }
                        //学费/续费
                        else {
                            holder.txt_title.setText("学员姓名：" + messageInfoJsonBean.getStudentName() + "\n缴费班级：" + messageInfoJsonBean.getClassNames() + "\n缴费金额：" + messageInfoJsonBean.getAmount() + "元");
                        }
                    } else {
                        holder.txt_title.setText("学员姓名：" + "\n" + "缴费班级：" + "\n缴费金额：");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        //回调绑定
        holder.btn_res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For type "13", states "1" and "4" pass id, amount and chargeId to messageMoney,
                // and state "2" passes chargeId to onrenovate; other states do nothing. Both
                // branches read the parsed body, so it must be non-null in these states.
                if (messageMainBean.getMessageTypeId().equals("13")) {
                    //续费提醒、新增缴费提醒 按钮
                    //待缴费或缴费失败可继续缴费
                    if (messageMainBean.getMessageState().equals("1") || messageMainBean.getMessageState().equals("4")) {
                        messageMoney.onClick(messageMainBean.getId(), messageInfoJsonBean.getAmount(), messageInfoJsonBean.getChargeId());
                        //缴费中
                    } else if (messageMainBean.getMessageState().equals("2")) {
                        onrenovate.onClick(messageInfoJsonBean.getChargeId());
                    }
                } else {
                    // All other types go to the constructor callback with the message id and type
                    // id, whatever the state. A disabled button delivers no clicks, so for these
                    // rows only enabled states reach here.
                    click.onClick(messageMainBean.getId(), messageMainBean.getMessageTypeId());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // The size is read from the shared list on each call, so after the caller changes that
        // list the adapter must be notified.
        return list.size();
    }

    /**
     * Holds one row's views. ButterKnife fills them through the generated
     * MessageInfoAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_renovate)
        ImageView btn_renovate;
        @BindView(R.id.txt_createdate)
        TextView txt_createdate;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.txt_title)
        TextView txt_title;
        @BindView(R.id.line)
        TextView line;
        @BindView(R.id.btn_res)
        ImageView btn_res;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.rel_bac)
        RelativeLayout rel_bac;
        @BindView(R.id.txt_ignore)
        ImageView txt_ignore;
        /**
         * Image the layout gives btn_res, captured once per holder. onBindViewHolder puts it back
         * for type "2" state "2" and for every type "13" row.
         */
        Drawable btn_res_default;

        ViewHolder(View view, Activity context) {
            super(view);
            // bind must run first, because btn_res stays null until it has filled the fields.
            ButterKnife.bind(this, view);
            btn_res_default = btn_res.getDrawable();
        }
    }

    /**
     * Called for action-button taps on rows of any type except "13".
     */
    public interface MessageInfoClick {
        /**
         * @param messageId
         * @param messageTypeId
         */
        void onClick(String messageId, String messageTypeId);
    }

    /**
     * Called for type "13" rows in state "1" or "4", with amount and chargeId taken from the
     * parsed message body.
     */
    public interface MessageMoney {
        /**
         * 缴费跳转
         *
         * @param messageId
         * @param amount
         * @param chargeId
         */
        void onClick(String messageId, String amount, String chargeId);
    }

    /**
     * Called for type "13" rows in state "2", with chargeId taken from the parsed message body.
     */
    public interface OnRenovate {
        /**
         * @param chargeId 订单号
         */
        void onClick(String chargeId);
    }
}
