/*
 * Keeps a user's name, image, login id and id, and round-trips them through one string whose four
 * fields are joined by " , ", written by getDescription and read back by the String constructor.
 */
package com.torvimex.genglish.model;

import android.text.TextUtils;

import java.io.Serializable;

public class UserInfo implements Serializable {
	public String userName = "读者";
	public String userImage = "";
	public String userLoginId;
	public String userId;

	public UserInfo() {
	}

	public UserInfo(String value) {
		if (!TextUtils.isEmpty(value)) {
			String[] ss = value.split(" , ");
			// String.split drops trailing empty pieces, so a description written with null ids,
			// such as "读者 ,  ,  , ", gives one piece and the defaults stay.
			if (ss.length == 4) {
				this.userName = ss[0];
				this.userImage = ss[1];
				this.userLoginId = ss[2];
				this.userId = ss[3];
			}
		}
	}

	/**
	 * 编码为字符串
	 */
	public String getDescription() {
		StringBuffer sb = new StringBuffer();
		sb.append(userName);
		sb.append(" , ");
		sb.append(userImage);
		sb.append(" , ");
		if (userLoginId != null)
			sb.append(userLoginId);
		sb.append(" , ");
		if (userId != null)
			sb.append(userId);
		return sb.toString();
	}
}
