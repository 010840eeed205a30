/*
 * Callback contract for page turns, random-source reloads and finished loads, fired through
 * ListenerRegistry.
 */
package com.torvimex.genglish.auth;

import java.util.List;

public interface Listener {

  public abstract void loadRandomSource();

  public abstract void showPreviousPage();

  public abstract void showNextPage();

  public abstract void onLoaded(boolean isUpdate, List statuses);

}
