package com.xy.zuoyebao.message.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.message.bean.MessageTypesBean;

import java.util.List;

public class MessageTypesAdapter extends BaseQuickAdapter<MessageTypesBean,BaseViewHolder> {

    public MessageTypesAdapter(int layoutResId, @Nullable List<MessageTypesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageTypesBean item) {
        // The badge is hidden at zero and capped at the text "99", so a count of 150 shows as 99.
        helper.setText(R.id.tv_msgtypes,item.getName())
                .setVisible(R.id.iv_msgcounts,item.getNewMsgCount() != 0)
                .setText(R.id.iv_msgcounts,item.getNewMsgCount() > 99 ? "99" : ""+item.getNewMsgCount());
        // drawableId is handed to Glide as a resource id.
        Glide.with(mContext).load(item.getDrawableId()).into(((ImageView) helper.getView(R.id.iv_msgtypes)));
    }
}
