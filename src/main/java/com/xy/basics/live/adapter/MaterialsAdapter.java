/*
 * Binds each URL string to the row's image through Glide; the row layout given to the constructor
 * must contain materials_image.
 */
package com.xy.basics.live.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xy.basics.R;

import java.util.List;

/**
 * Lists a lesson's material pictures, one a row.
 */
public class MaterialsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MaterialsAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // mContext comes from BaseQuickAdapter. Glide loads asynchronously and replaces the
        // earlier request when a row is recycled.
        Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.materials_image));
    }
}
