/*
 * Renders sentence-level feedback rows. One fixed praise message gets a compact background and a
 * hidden divider. Any other item has its content, correct and error fields parsed as HTML into
 * three text views, and empty fields are cleared. The correct and error lines get a label prefix
 * unless their parsed text already contains that label.
 */
package com.xy.basics.live.adapter;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xy.basics.R;
import com.xy.basics.annex.ScreenUtils;
import com.xy.basics.live.bean.LivePlaybackBean;

import java.util.List;

public class Sentences2Adapter extends BaseQuickAdapter<LivePlaybackBean.ResultBean.SentencesBean, BaseViewHolder> {
    public Sentences2Adapter(int layoutResId, @Nullable List<LivePlaybackBean.ResultBean.SentencesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivePlaybackBean.ResultBean.SentencesBean item) {
        // The comparison runs on the constant, so a null content value falls through to the else
        // branch instead of throwing.
        if("很棒，本次没有句型语法错误".equals(item.getContent())){
            helper.setText(R.id.sentences_content,item.getContent());
            LinearLayout linearLayout =  helper.getView(R.id.sentencebg2);
            ViewGroup.LayoutParams para= linearLayout.getLayoutParams();
            // The praise row's background is fixed at 300dp by 32dp, converted to pixels for the
            // current screen.
            para.height= (int) ScreenUtils.dpToPx(mContext,32);
            para.width=(int)ScreenUtils.dpToPx(mContext,300);
            linearLayout.setLayoutParams(para);
            helper.getView(R.id.sentenceline2).setVisibility(View.GONE);
        }else{
            if (!TextUtils.isEmpty(item.getContent())) {
                Spanned spanned = null;
                // On API 24 and above the overload taking FROM_HTML_MODE_COMPACT is used; older
                // versions only offer the single-argument fromHtml.
                if (Build.VERSION.SDK_INT>=24){
                    spanned = Html.fromHtml(""+item.getContent(), Html.FROM_HTML_MODE_COMPACT);
                }else{
                    spanned = Html.fromHtml(""+item.getContent());
                }
                helper.setText(R.id.sentences_content,spanned);
            } else {
                // Setting empty text clears whatever a recycled row showed for its previous item.
                helper.setText(R.id.sentences_content, "");
            }
            if (!TextUtils.isEmpty(item.getCorrect())) {
                Spanned spanned = null;
                if (Build.VERSION.SDK_INT>=24){
                    spanned = Html.fromHtml(""+item.getCorrect(), Html.FROM_HTML_MODE_COMPACT);
                }else{
                    spanned = Html.fromHtml(""+item.getCorrect());
                }
                // The check looks at the plain text of the parsed HTML, so tags around the label
                // do not hide it. Prepending the label with + turns the Spanned into a String, so
                // the styled text loses its spans. Text that already contains the label keeps its
                // formatting.
                if(spanned.toString().indexOf("正确例句")==-1){
                    helper.setText(R.id.sentences_correct,"正确例句："+spanned);
                }else {
                    helper.setText(R.id.sentences_correct, spanned);
                }

            } else {
                // Setting empty text clears the correct-sentence line a recycled row may still
                // hold.
                helper.setText(R.id.sentences_correct, "");
            }
            if (!TextUtils.isEmpty(item.getError())) {
                Spanned spanned = null;
                if (Build.VERSION.SDK_INT>=24){
                    spanned = Html.fromHtml(""+item.getError(), Html.FROM_HTML_MODE_COMPACT);
                }else{
                    spanned = Html.fromHtml(""+item.getError());
                }
                // This is the same rule as for the correct sentence. "<i>x</i>" becomes "错误例句：x"
                // as plain text, while text already containing the label is shown styled.
                if(spanned.toString().indexOf("错误例句")==-1){
                    helper.setText(R.id.sentences_error,"错误例句："+spanned);
                }else {
                    helper.setText(R.id.sentences_error, spanned);
                }

            } else {
                helper.setText(R.id.sentences_error, "");
            }
        }

    }
}
