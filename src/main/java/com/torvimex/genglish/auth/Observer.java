/*
 * Callback contract for flip toggles and index changes, fired through ObserverRegistry.
 */
package com.torvimex.genglish.auth;

public interface Observer {

  public abstract void onToggled(boolean isFlip);
 
  public abstract void onChanged(int index);
}
