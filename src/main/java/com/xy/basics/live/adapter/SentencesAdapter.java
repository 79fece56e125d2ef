/*
 * Renders word-pronunciation rows from plain strings. One fixed praise string shows a placeholder
 * text, hides the bottom section and divider, and shrinks the background to 300dp by 32dp. Any
 * other string fills the content view and registers child clicks on the British and American style
 * views.
 */
package com.xy.basics.live.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xy.basics.R;
import com.xy.basics.annex.ScreenUtils;

import java.util.List;

public class SentencesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SentencesAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // item is dereferenced directly, so every list entry must be non-null or this line throws.
        if(item.equals("很棒，本次没有词汇发音错误")){
            helper.getView(R.id.sentences_null).setVisibility(View.VISIBLE);
            helper.setText(R.id.sentences_null,item);
            helper.getView(R.id.sentencebot).setVisibility(View.GONE);
            LinearLayout linearLayout =  helper.getView(R.id.sentencesbg1);
            ViewGroup.LayoutParams para= linearLayout.getLayoutParams();
            para.height= (int) ScreenUtils.dpToPx(mContext,32);
            para.width=(int)ScreenUtils.dpToPx(mContext,300);
            linearLayout.setLayoutParams(para);
            helper.getView(R.id.sentenceline1).setVisibility(View.GONE);
        }else{
            // The two style views report taps through the adapter's child-click callback. The
            // handler there decides what each one does.
            helper.setText(R.id.vocabularyPronunciations_content,item)
                    .addOnClickListener(R.id.vocabularyPronunciations_Britishstyle)
                    .addOnClickListener(R.id.vocabularyPronunciations_Americanstyle);
        }
    }
}
