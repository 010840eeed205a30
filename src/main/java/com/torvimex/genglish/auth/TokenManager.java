/*
 * Supplies AuthToken sessions, either from the application context or from the built-in token
 * strings, and moves through those strings as callers report trouble. currentToken caches a
 * session built from tokens[index % 6] until advanceToken clears it and moves the index on.
 * freshToken prefers the context token until recordFailure marks it failed, then builds from
 * tokens[failures % 6]. Both stepping methods return false every fifth step.
 */
package com.torvimex.genglish.auth;

import android.content.Context;

import com.core.ui.account.AuthToken;
import com.torvimex.benglish.EnglishApplication;
import com.torvimex.genglish.main.Preferences;

public final class TokenManager {
  static TokenManager instance;
  private Context context;
  private Preferences preferences;
  AuthToken session;

  public static TokenManager getInstance(Context context) {
    if (instance == null) {
      instance = new TokenManager(context);
    }
    return instance;
  }

  private TokenManager(Context context) {
    this.context = context;
    preferences = Preferences.getInstance(this.context);
  }

  int index = 2;
  String[] tokens = { 
      "access_token=YOUR_ACCESS_TOKEN_1&remind_in=78642298&expires_in=78642298&uid=YOUR_UID", 
      "access_token=YOUR_ACCESS_TOKEN_2&remind_in=78642298&expires_in=78642298&uid=YOUR_UID",
      "access_token=YOUR_ACCESS_TOKEN_3&remind_in=78642298&expires_in=78642298&uid=YOUR_UID",
      "access_token=YOUR_ACCESS_TOKEN_4&remind_in=78642298&expires_in=78642298&uid=YOUR_UID",
      "access_token=YOUR_ACCESS_TOKEN_5&remind_in=78642298&expires_in=78642298&uid=YOUR_UID",
      "access_token=YOUR_ACCESS_TOKEN_6&remind_in=78642298&expires_in=78642298&uid=YOUR_UID" };
  String defaultToken = tokens[0];

  /**
   * With index starting at 2, calls move it to 3, 4 and 5, and the call that reaches 5 returns
   * false, as do later calls reaching 10 and 15. Clearing session makes the next currentToken
   * build from the new index.
   */
  public final boolean advanceToken() {
    session = null;
    index++;
    return index % 5 != 0;
  }

  public final AuthToken currentToken() {
    if (session == null) {
      session = new AuthToken(tokens[index % tokens.length]);
    }

    return session;
  }

  int state = 0;
  int failures = 0;

  /**
   * state 0 means untried, 1 means the context token was valid last time, and -1 means a failure
   * was recorded; while state is -1 the context token is skipped.
   */
  public final AuthToken freshToken() {
    AuthToken authToken;
    if (state >= 0) {
      authToken = new AuthToken(EnglishApplication.context, 0);
      if (authToken.isValid()) {
        state = 1;
        return authToken;
      }
    }
    authToken = new AuthToken(tokens[failures % tokens.length]);
    return authToken;
  }

  /**
   * A failure right after a valid context token leaves failures unchanged and only switches to the
   * fallback strings; the first such failure keeps failures at 0 and returns true. Otherwise
   * failures increments, and the method returns false when it reaches 5, 10, and so on.
   */
  public final boolean recordFailure() {
    if (state != 1) {
      failures++;
    }
    state = -1;
    return failures == 0 || failures % 5 != 0;
  }

  public final void saveLoginTime() {
    preferences.setLastAppTime(System.currentTimeMillis());
  }
}
