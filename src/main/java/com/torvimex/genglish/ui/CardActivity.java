/*
 * Shows one AVObject as a card. start() puts the item into the intent as a parcelable under
 * "item". onCreate reads it back and fills the image from its "bmiddle_pic" URL and the content
 * text after FormatUtils.formatEssayText. The date shown is the current time when the screen
 * opens, not a field of the item.
 */
package com.torvimex.genglish.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvimex.genglish.R;
import com.torvimex.genglish.helper.FormatUtils;

import java.util.Calendar;

public class CardActivity extends BaseActivity {

    private TextView title;
    private TextView titleDesc;
    private TextView content;
    private TextView time;

    private AVObject item;

    private SimpleDraweeView image;

    public static void start(Activity activity, AVObject item) {
        Intent intent = new Intent();
        intent.setClass(activity, CardActivity.class);
        intent.putExtra("item", item);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_circle);

        item = getIntent().getParcelableExtra("item");

        image = (SimpleDraweeView) findViewById(R.id.image);
        // Requires both the "item" extra and its "bmiddle_pic" field; if either is missing,
        // toString is called on null and throws.
        image.setImageURI(item.get("bmiddle_pic").toString());
        title = (TextView) findViewById(R.id.title);
        titleDesc = (TextView) findViewById(R.id.titleDesc);
        content = (TextView) findViewById(R.id.content);
        time = (TextView) findViewById(R.id.time);

        String str = FormatUtils.formatEssayText(item.get("content").toString());
        content.setText(str);
        time.setText(FormatUtils.formatDate(Calendar.getInstance().getTime()));
    }

}
