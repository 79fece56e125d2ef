/*
 * Binds each MessageTypesBean to a list row by setting its name text, a count badge that is shown
 * only for a nonzero new-message count, and an icon loaded with Glide from the bean's drawable
 * resource id.
 */
package com.xy.basics.my.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xy.basics.R;
import com.xy.basics.my.bean.MessageTypesBean;

import java.util.List;

public class MessageTypesAdapter extends BaseQuickAdapter<MessageTypesBean, BaseViewHolder> {

    public MessageTypesAdapter(int layoutResId, List<MessageTypesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageTypesBean item) {
        helper.setText(R.id.tv_msgtypes, item.getName());
        helper.setVisible(R.id.iv_msgcounts, item.getNewMsgCount() == 0 ? false : true);
        // Counts above 99 display as "99", so 150 shows "99"; a zero count still gets the text "0"
        // but stays hidden by the line above.
        helper.setText(R.id.iv_msgcounts, item.getNewMsgCount() > 99 ? "99" : "" + item.getNewMsgCount());
        Glide.with(mContext).load(item.getDrawableId()).into((ImageView) helper.getView(R.id.iv_msgtypes));
    }

}
