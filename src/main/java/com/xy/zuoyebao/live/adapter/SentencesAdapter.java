/*
 * Binds plain strings to rows of vocabulary pronunciation feedback. One fixed praise string stands
 * for "no pronunciation errors". It shows that text in sentences_null, hides the bottom section
 * and the divider, and shrinks the background to 32 by 300 dp. Any other string fills the content
 * view and registers the British and American style buttons as child click targets for the
 * adapter's owner.
 */
package com.xy.zuoyebao.live.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xy.zuoyebao.R;
import com.xy.basics.annex.ScreenUtils;

import java.util.List;

public class SentencesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SentencesAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item must be non-null, since equals is called on it. Only this exact string takes
        // the collapsed layout.
        if (item.equals("很棒，本次没有词汇发音错误")) {
            helper.getView(R.id.sentences_null).setVisibility(View.VISIBLE);
            helper.setText(R.id.sentences_null, item);
            helper.getView(R.id.sentencebot).setVisibility(View.GONE);
            LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.sentencesbg1);
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            // The dp values are converted to pixels and truncated to int before being applied to
            // the background layout.
            layoutParams.height = (int) ScreenUtils.dpToPx(mContext, 32);
            layoutParams.width = (int) ScreenUtils.dpToPx(mContext, 300);
            linearLayout.setLayoutParams(layoutParams);
            helper.getView(R.id.sentenceline1).setVisibility(View.GONE);
        } else {
            // The two style buttons are only registered here, so playback or other handling
            // depends on the child-click listener attached to this adapter.
            helper.setText(R.id.vocabularyPronunciations_content, item)
                    .addOnClickListener(R.id.vocabularyPronunciations_Britishstyle)
                    .addOnClickListener(R.id.vocabularyPronunciations_Americanstyle);
        }
    }
}
