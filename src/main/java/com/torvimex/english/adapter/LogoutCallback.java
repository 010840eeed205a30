/*
 * Confirms a logout chosen in LoginAdapter's popup. Option 0 clears the platform's token, resets
 * that row to the platform name with a login action, and shows a toast; other options do nothing.
 */
package com.torvimex.english.adapter;

import com.core.ui.account.AuthToken;
import com.torvimex.english.BaseActivity;
import com.torvimex.le.ui.ChoiceListener;

final class LogoutCallback implements ChoiceListener {
	final LoginAdapter owner;
    private final AuthToken token;
    /**
     * Platform index; the method parameter of the same name is the popup choice instead.
     */
    private final int         position;

    LogoutCallback(LoginAdapter adapter, AuthToken token, int platform) {
    	this.owner = adapter;
        this.token = token;
        this.position = platform;
    }

    @Override
    public boolean onChoiceSelected(int position) {
        switch (position) {
        case 0:
            token.clear();
            LoginHolder holder = (LoginHolder) owner.loginHolders.get(this.position);
            if(holder != null){
            	// Plain text here, while getView renders the same name through Html.fromHtml.
            	holder.nameText.setText(LoginAdapter.PLATFORM_NAMES[this.position]);
            	holder.actionText.setText("登录");
            }
            ((BaseActivity) owner.activity).showToast("注销成功");
            break;

        default:
            break;
        }
        return true;
    }
}
