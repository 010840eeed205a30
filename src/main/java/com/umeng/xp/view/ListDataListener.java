package com.umeng.xp.view;

import com.umeng.xp.controller.XpListenersCenter$c;

import java.util.List;

/**
 * The listener which receives the list data and binds it to the UI
 */
class ListDataListener implements XpListenersCenter$c {
    final ExchangeLauncher dialog;

    ListDataListener(ExchangeLauncher dialog) {
        this.dialog = dialog;
    }

    /**
     * With status 0, only the wheel is hidden and nothing is bound. Otherwise items are filtered,
     * bound and reported.
     */
    @Override
    public void a(int status, List result) {

        if(dialog.progressWheel != null) {
            dialog.progressWheel.b();
        }

        if (status != 0) {
            dialog.items = dialog.filterItems(result);
            dialog.bindAdapter();
        }
    }
}
