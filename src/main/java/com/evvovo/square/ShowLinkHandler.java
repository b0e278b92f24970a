/*
 * Turns the text inside an mxgsa tag, met while Html.fromHtml parses with this handler, into a
 * clickable span that opens ShowTopPicDetailActivity for the topic id given to the constructor.
 * The span is drawn in color_blue without an underline. handleTag records the start offset at the
 * opening tag and sets the span at the closing tag, so sIndex carries state between the two calls.
 */
package com.evvovo.square;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.evvovo.BaseConstant;
import com.evvovo.R;

import org.xml.sax.XMLReader;

/**
 * 文字链接跳转
 */
public class ShowLinkHandler implements Html.TagHandler {
    /**
     * One pair of offsets serves every tag, so each closing tag spans from the most recent opening
     * tag.
     */
    private int sIndex = 0;
    private int eIndex = 0;
    private Context context;
    /**
     * Must be a decimal integer string, since the click parses it with Integer.parseInt, which
     * throws NumberFormatException otherwise.
     */
    String topicid;

    public ShowLinkHandler(Context context, String topicid) {
        this.context = context;
        this.topicid = topicid;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void handleTag(boolean opening, String tag, Editable editable,
                          XMLReader xmlReader) {
        // The tag name is matched case-insensitively; any other tag is ignored here.
        if (tag.toLowerCase().equals("mxgsa")) {
            if (opening) {//如果是开始标签，就记录下起始位置。
                sIndex = editable.length();
            } else {
                eIndex = editable.length();
                // For "ab<mxgsa>cd</mxgsa>", sIndex is 2 and eIndex is 4, so the span covers "cd".
                // Exclusive ends keep text inserted later at either edge out of the span.
                editable.setSpan(new MxgsaSpan(), sIndex, eIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//结束的时候就设置ClickableSpan
            }
        }
    }

    /**
     * 点击事件的具体逻辑
     */
    private class MxgsaSpan extends ClickableSpan implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (view instanceof TextView) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            Intent intent = new Intent(context, ShowTopPicDetailActivity.class);
            // The id travels as an int under BaseConstant.SHOW_ID.
            intent.putExtra(BaseConstant.SHOW_ID, Integer.parseInt(topicid));
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {// 改变样式
            // The super call applies the default link styling, which the next lines then override
            // with the color and no underline.
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(context,
                    R.color.color_blue));
            ds.setUnderlineText(false);
        }

    }
}
