/*
 * Clears recentlyShown after its delay, so the back-key listener can dismiss the menu again.
 */
package com.torvimex.le.ui;

final class ResetShownTask implements Runnable {
    final MainMenuDialog owner;

    ResetShownTask(MainMenuDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void run() {
        owner.recentlyShown = false;
    }
}
