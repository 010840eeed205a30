/*
 * Shows the content of a passed AVObject as spannable text and makes each word clickable.
 * highlightWords locates the spaces with findIndexes and attaches one WordSpanClickListener per
 * word. LinkMovementMethod then lets those spans respond to taps.
 */
package com.torvimex.genglish.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.helper.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class WordActivity extends BaseActivity {

    private TextView textView;
    AVObject item;

    public static void start(Activity activity, AVObject item) {
        Intent intent = new Intent();
        intent.setClass(activity, WordActivity.class);
        // The AVObject is passed as a parcelable extra and read back in onCreate.
        intent.putExtra("item", item);
        activity.startActivity(intent);
    }

    public void highlightWords(TextView textView) {
        // 得到文本
        Spannable word = (Spannable) textView.getText();
        // 记录已经处理过的文本位置
        String text = textView.getText().toString();
        // Spans are placed on the untrimmed text, so offset shifts positions found in the trimmed
        // copy. For "  ab cd": offset 2, one space at trimmed index 2, giving spans 2–4 and 5–7.
        String trimmed = text.trim();
        int offset = text.indexOf(trimmed);
        int index = offset;
        Integer[] indexs = findIndexes(trimmed, ' ');
        // The loop runs to <= length so the word after the last space also gets a span ending at
        // the end of the trimmed text.
        for (int i = 0; i <= indexs.length; i++) {
            // 得到一个单词
            ClickableSpan clickableSpan = createWordClickable();
            // 取得单词的终点位置
            int end;
            if (i < indexs.length) {
                end = offset + indexs[i];
            } else {
                end = offset + trimmed.length();
            }
            // 取得这个单词的起点位置
            int start = index;
            word.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next word starts one past the end, which skips the single space after this word.
            index = end + 1;
        }
        textView.setHighlightColor(getResources().getColor(R.color.applecationColor));

    }

    /**
     * 创建单词的点击事件
     */
    private ClickableSpan createWordClickable() {
        ClickableSpan clickableSpan = new WordSpanClickListener(this);
        return clickableSpan;
    }

    /**
     * 查找字符索引
     */
    public static Integer[] findIndexes(String str, char str2) {
        int i = 0;
        // Newlines count as separators, and swapping one char for another keeps every index valid
        // for the original string: "a b\nc" gives [1, 3].
        String string = str.replaceAll("\n", " ");
        i = string.indexOf(str2, 0);
        List<Integer> indexs = new ArrayList<Integer>();
        while (i != -1) {
            indexs.add(i);
            // Searching from one past each match finds every occurrence, including adjacent ones.
            i++;
            i = string.indexOf(str2, i);
        }

        Integer[] array = (Integer[]) indexs.toArray(new Integer[0]);
        return array;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word);
        showBackButton();
        showTitle("点击选择单词");
        // The starter must have put an "item" extra whose "content" field holds the text.
        item = getIntent().getParcelableExtra("item");
        textView = (TextView) findViewById(R.id.text);
        // The SPANNABLE buffer type is what lets highlightWords cast the text to Spannable.
        textView.setText(FormatUtils.formatEssayText(item.get("content").toString()), TextView.BufferType.SPANNABLE);
        highlightWords(textView);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

    }
}
