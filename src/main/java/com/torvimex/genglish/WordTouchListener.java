/*
 * Finds the English word under a touch in a TextView and shows it with its translation in a toast.
 * On ACTION_DOWN it finds the touched line from the y position, then scans prefixes of that line
 * for one whose width ends near x. It grows the letter found there into a whole word and passes it
 * to Translator. Other actions are ignored, and false is always returned so the view still gets
 * the event.
 */
package com.torvimex.genglish;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WordTouchListener implements View.OnTouchListener {

	private final GshowActivity activity;

	WordTouchListener(GshowActivity genglishActivity) {
		this.activity = genglishActivity;
	}

	@Override
	@SuppressLint("NewApi")
	public boolean onTouch(View v, MotionEvent event) {

        TextView widget = (TextView) v;

        int action = event.getAction();

        switch (action) {
        case MotionEvent.ACTION_DOWN: {
            float xTouch = event.getX();
            // Half the extra line spacing is added and the top padding removed so y counts from
            // the first line of text; a touch above that ends handling.
            float yTouch = event.getY() + widget.getLineSpacingExtra() / 2
                    - widget.getPaddingTop();
            if (yTouch < 0)
                break;
            int height = widget.getLineHeight();
            Layout layout = widget.getLayout();
            // With a line height of 40 and a y of 95 the line is 2; the result is then clamped to
            // the text's first and last lines.
            int currentLine = (int) Math.floor(yTouch / height);

            if (currentLine < 0)
                currentLine = 0;

            if (currentLine > widget.getLineCount() - 1) {
                currentLine = widget.getLineCount() - 1;
            }
            // 确定开始和结束字符的
            int lineStart = layout.getLineStart(currentLine);
            final int lineEnd = layout.getLineEnd(currentLine);

            String line = widget.getText().toString().substring(lineStart, lineEnd);

            Paint mPaint = new Paint();

            mPaint.setTextSize(widget.getTextSize());// 设置字体大小

            // The width of "1" is the unit for both the scan's lower bound and the match
            // tolerance.
            int textwidth = (int) mPaint.measureText("1", 0, 1);

            xTouch -= widget.getPaddingLeft();


            if (xTouch < 0)
                break;

            // With x at 100 and a unit of 10 this gives 5, so only prefixes of 5 or more
            // characters are measured, longest first.
            int lastShadowCharPos = (int) Math.floor(xTouch / textwidth) / 2;

            for (int counter = line.length(); counter >= Math.max(1, lastShadowCharPos); counter--) {
                float measureText = mPaint.measureText(line, 0, counter);

                float currentXPos = measureText - xTouch;

                // The first prefix ending within two units of x picks its last character, and the
                // loop stops there whether or not that character is a letter.
                if (Math.abs(currentXPos) < textwidth * 2) {
                    char charAt = line.charAt(counter-1);
                    // Only ASCII A to Z and a to z pass; characters between 'Z' and 'a' fail both
                    // sides of the test.
                    if ((charAt >= 'A') && ((charAt <='Z') || (charAt>='a')) && (charAt <= 'z')) {//只点击英文
                        StringBuilder builder = new StringBuilder();


                        String w = line.substring(counter-1, counter);
                        builder.append(w);
                        String header = line.substring(0, counter-1);
                        String footer = line.substring(counter, line.length());

                        // the letters before the touched one are matched on the reversed header
                        String reverse = GshowActivity.reverse(header);

                        Pattern regex = Pattern.compile("(^[a-zA-Z]+)");
                        Matcher matcher = regex.matcher(reverse);
                        if (matcher.find()) {
                            // For "say hello now" touched at index 6, the header "say he" reversed
                            // is "eh yas", whose leading "eh" reversed gives "he"; the footer "lo
                            // now" gives "lo", so the word is "hello".
                            String group = GshowActivity.reverse(matcher.group(1));
                            builder.insert(0, group);
                        }

                        matcher = regex.matcher(footer);
                        if (matcher.find()) {
                            String group = matcher.group(1);
                            builder.append(group);
                        }


                        System.out.println("点击单词" + builder.toString());

                        String lookup;
                        try {
                            // An empty lookup result shows nothing, and any exception from the
                            // lookup is caught without a toast; toasts reach the UI thread through
                            // runOnUiThread with a ToastRunnable.
                            lookup = Translator.getInstance().lookup(builder.toString());
                        if (!TextUtils.isEmpty(lookup)) {
                            String text = builder.toString() + ":" + lookup;
                                try {
                                    ToastRunnable mToast = new ToastRunnable(activity, text);
                                    activity.runOnUiThread(mToast);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                        }

                        } catch (Exception ex) {

                        }

                    } else {
                        String substring = line.substring(counter-1, counter);
                        System.out.println("点击汉字:" + substring + " >>" + substring.length());

                    }

                    break;
                }
            }

            break;
        }

        default:
            break;
        }

        return false;
    }
}
