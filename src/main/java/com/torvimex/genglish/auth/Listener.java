package com.torvimex.genglish.auth;

import java.util.List;

/**
 * Called by ListenerRegistry on the thread that calls its notify methods.
 */
public interface Listener {

  public abstract void startLoadingAnimation();

  public abstract void stopLoadingAnimation();

  public abstract void onResume2();

  public abstract void onLoaded(boolean isUpdate, List statuses);

}
