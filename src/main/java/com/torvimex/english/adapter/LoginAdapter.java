/*
 * Lists four social platforms, one row each, keyed by platform index. A row shows the logged-in
 * user name with a logout action when that index has a valid AuthToken, or the platform name with
 * a login action. Tapping the action opens a confirm popup wired to LogoutCallback, or starts
 * Login3rdActivity. The adapter is registered on EventBus as a ShareCallback. onAuthorized marks
 * the row as loading and starts a SocialTask, and onNameFetched later writes a name into the row;
 * both find rows through loginHolders.
 */
package com.torvimex.english.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.common.EventBus;
import com.core.common.ShareCallback;
import com.core.social.SocialTask;
import com.core.ui.Login3rdActivity;
import com.core.ui.account.AuthToken;
import com.torvimex.english.BaseActivity;
import com.torvimex.english.R;
import com.torvimex.le.ui.ChoicePopup;

import java.util.HashMap;

/**
 * Login Adapter
 * 
 */
public final class LoginAdapter extends BaseAdapter implements View.OnClickListener, ShareCallback {
    /**
     * Array order is the platform index used by platformIcons, AuthToken and Login3rdActivity; it
     * is public and static so LogoutCallback can restore a row's label.
     */
    public static String[] PLATFORM_NAMES = {"新浪微博","腾讯微博","人人网","QQ空间"};
    private LayoutInflater inflater;
    Activity               activity;
    private int[]          platformIcons = {R.drawable.ic_platform_xinlang,
            R.drawable.ic_platform_tencent, R.drawable.ic_platform_renren, R.drawable.ic_platform_qzone};
    /**
     * Maps platform index to the holder last bound for it, so the asynchronous callbacks can
     * update a visible row without a rebind.
     */
    HashMap                loginHolders;

    public LoginAdapter(Activity context) {
        inflater = LayoutInflater.from(context);
        activity = context;
        loginHolders = new HashMap();
        // Registering here is what lets login and name events reach the callbacks below.
        EventBus.getInstance().register(this);
    }

    @Override
    public int getCount() {
        return PLATFORM_NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return PLATFORM_NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	LoginHolder holder;
    	if (convertView != null) {
    		holder = (LoginHolder) convertView.getTag();
        } else {
            holder = new LoginHolder();
            
            convertView = inflater.inflate(R.layout.set_item, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_check);
            holder.actionText = (TextView) convertView.findViewById(R.id.tv_set_value);
            // One listener serves every row; the platform reaches onClick through the tag set at
            // each bind.
            holder.actionText.setOnClickListener(this);
            convertView.setTag(holder);
        }

        holder.icon.setImageResource(platformIcons[position]);
        // Token state is read fresh on every bind, so a notifyDataSetChanged picks up logins and
        // logouts.
        AuthToken at = new AuthToken(activity, position);
        if (at.isValid()) {
        	holder.nameText.setText(at.getUserName());
        	holder.actionText.setText("注销");
        } else {
        	holder.nameText.setText(Html.fromHtml(PLATFORM_NAMES[position]));
        	holder.actionText.setText("登录");
        }
        // Set on every bind because a recycled view can move to another platform.
        holder.actionText.setTag(position);
        // Overwrites this platform's entry with the holder now showing it.
        loginHolders.put(position, holder);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Platform index stored on the action text in getView.
        int platform = (Integer) v.getTag();
        AuthToken token = new AuthToken(activity, platform);
        if (token.isValid()) {
            // info and logout
            String[] opText = {" 确认", " 取消"};
            // Option 0 confirms and is handled by LogoutCallback; option 1 only closes the popup.
            ChoicePopup.getInstance(activity).showWithOffset(opText, v,
                    new LogoutCallback(this, token, platform));
        } else {
            // login
            Login3rdActivity.start(activity, platform);
        }
    }

    @Override
    public void onAuthorized(int platform, AuthToken token) {
    	LoginHolder holder = (LoginHolder) loginHolders.get(platform);
    	// A platform whose row was never bound has no holder; the name fetch still starts.
    	if(holder != null){
	    	holder.nameText.setText("获取用户名中");
	    	holder.actionText.setText("稍后");
    	}
    	
    	new SocialTask(token).execute();
    }

    @Override
    public void onNameFetched(int platform, String text) {
    	LoginHolder holder = (LoginHolder) loginHolders.get(platform);
    	if(holder != null){
	    	holder.nameText.setText(text);
	    	holder.actionText.setText("注销");
    	}
    }

    @Override
    public void onMessage(String text) {
        ((BaseActivity) activity).showToast(text);
    }
}
