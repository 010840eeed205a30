/*
 * Keeps one lazily created registry that forwards flip toggles and index changes to every added
 * Observer, in insertion order. Duplicates are kept, so an observer added twice is notified twice.
 * removeObserver drops only the first match.
 */
package com.torvimex.genglish.auth;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ObserverRegistry {
  private List observers = new ArrayList();
  private static ObserverRegistry instance;

  public static ObserverRegistry getInstance() {
    if (instance == null) {
      instance = new ObserverRegistry();
    }
    return instance;
  }

  public final void addObserver(Observer toggleable) {
    observers.add(toggleable);
  }

  public final void removeObserver(Observer observer) {
    observers.remove(observer);
  }

  public final void notifyToggled(boolean isFlip) {
    Iterator iter = observers.iterator();
    while (iter.hasNext()) {
      Observer observer = (Observer) iter.next();
      observer.onToggled(isFlip);
    }
  }

  public final void notifyChanged(int index) {
    Iterator iter = observers.iterator();
    while (iter.hasNext()) {
      Observer observer = (Observer) iter.next();
      observer.onChanged(index);
    }
  }
}
