/*
 * Keeps one lazily created registry whose listener list receives each notify call in the order
 * listeners were added. Every notify method walks the whole list and calls the matching Listener
 * method with the same arguments. Adding the same listener twice makes it receive every event
 * twice, because the list does not check for duplicates, and removeListener drops only the first
 * match.
 */
package com.torvimex.genglish.auth;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListenerRegistry {
  private List listeners = new ArrayList();
  private static ListenerRegistry instance;

  public static ListenerRegistry getInstance() {
    if (instance == null) {
      instance = new ListenerRegistry();
    }
    return instance;
  }

  public final void addListener(Listener toggleable) {
    listeners.add(toggleable);
  }

  public final void removeListener(Listener observer) {
    listeners.remove(observer);
  }

  /**
   * Previous and Next turn each listener's page; Reload has it load a random source.
   */
  public final void notifyPrevious() {
    Iterator iter = listeners.iterator();
    while (iter.hasNext()) {
      Listener listener = (Listener) iter.next();
      listener.showPreviousPage();
    }
  }

  public final void notifyReload() {
    Iterator iter = listeners.iterator();
    while (iter.hasNext()) {
      Listener listener = (Listener) iter.next();
      listener.loadRandomSource();
    }
  }

  public final void notifyNext() {
    Iterator iter = listeners.iterator();
    while (iter.hasNext()) {
      Listener listener = (Listener) iter.next();
      listener.showNextPage();
    }
  }

  /**
   * The same statuses list object is handed to every listener, so a change one listener makes to
   * it is seen by the listeners after it.
   */
  public final void notifyLoaded(boolean isUpdate, List statuses) {
    Iterator iter = listeners.iterator();
    while (iter.hasNext()) {
      Listener listener = (Listener) iter.next();
      listener.onLoaded(isUpdate, statuses);
    }
  }
}
