/*
 * Binds each sentence-feedback item to three text views: content, correct example and error
 * example. One fixed praise sentence is treated as the "no grammar errors" case. It empties the
 * two example views, shrinks the background to 32 by 300 dp and hides the divider. In every other
 * case, each field is rendered from HTML when non-empty and cleared when empty. The correct and
 * error texts gain a label prefix if they do not already contain it.
 */
package com.xy.zuoyebao.live.adapter;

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
import com.xy.zuoyebao.R;
import com.xy.basics.annex.ScreenUtils;
import com.xy.basics.live.bean.LivePlaybackBean;

import java.util.List;

public class Sentences2Adapter extends BaseQuickAdapter<LivePlaybackBean.ResultBean.SentencesBean, BaseViewHolder> {
    public Sentences2Adapter(int layoutResId, @Nullable List<LivePlaybackBean.ResultBean.SentencesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivePlaybackBean.ResultBean.SentencesBean item) {
        // getContent() must be non-null here, since equals is called on it directly. Only an exact
        // match of this sentence takes the compact branch.
        if (item.getContent().equals("很棒，本次没有句型语法错误")) {
            helper.setText(R.id.sentences_content, item.getContent());
            helper.setText(R.id.sentences_correct, "");
            helper.setText(R.id.sentences_error, "");
            LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.sentencebg2);
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            // Converts dp to pixels for the current screen, and the int cast drops any fraction.
            // For example, 32 dp at density 2.0 becomes 64 px.
            layoutParams.height = (int) ScreenUtils.dpToPx(mContext, 32);
            layoutParams.width = (int) ScreenUtils.dpToPx(mContext, 300);
            linearLayout.setLayoutParams(layoutParams);
            // Hiding the divider and resizing the background together make the praise row a single
            // short line.
            helper.getView(R.id.sentenceline2).setVisibility(View.GONE);
        } else {
            // Empty content clears the text view.
            if (!TextUtils.isEmpty(item.getContent())) {
                Spanned resolve = null;
                // From API 24 (N), the two-argument fromHtml with FROM_HTML_MODE_COMPACT is used.
                // Older versions only have the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    resolve = Html.fromHtml(item.getContent() + "", Html.FROM_HTML_MODE_COMPACT);
                } else {
                    resolve = Html.fromHtml(item.getContent() + "");
                }
                helper.setText(R.id.sentences_content, resolve);
            } else {
                helper.setText(R.id.sentences_content, "");
            }

            if (!TextUtils.isEmpty(item.getCorrect())) {
                CharSequence resolve = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    resolve = Html.fromHtml(item.getCorrect() + "", Html.FROM_HTML_MODE_COMPACT);
                } else {
                    resolve = Html.fromHtml(item.getCorrect() + "");
                }
                if (resolve.toString().indexOf("正确例句") == -1) {
                    resolve = "正确例句：" + resolve;
                }
                helper.setText(R.id.sentences_correct, resolve);
            } else {
                helper.setText(R.id.sentences_correct, "");
            }

            if (!TextUtils.isEmpty(item.getError())) {
                CharSequence resolve = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    resolve = Html.fromHtml(item.getError() + "", Html.FROM_HTML_MODE_COMPACT);
                } else {
                    resolve = Html.fromHtml(item.getError() + "");
                }
                // Works the same way as the correct example: the label is added only when "错误例句"
                // is absent from the rendered text, and adding it turns the result into unstyled
                // plain text.
                if (resolve.toString().indexOf("错误例句") == -1) {
                    resolve = "错误例句：" + resolve;
                }
                helper.setText(R.id.sentences_error, resolve);
            } else {
                helper.setText(R.id.sentences_error, "");
            }
        }
    }
}
