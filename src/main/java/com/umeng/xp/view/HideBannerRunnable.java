/*
 * Runnable that calls hideBanner on the held ExchangeViewManager each time it runs.
 */
package com.umeng.xp.view;

class HideBannerRunnable implements Runnable {

    final ExchangeViewManager manager;

    HideBannerRunnable(ExchangeViewManager manager){
        this.manager = manager;
    }
    
    @Override
    public void run() {
        manager.hideBanner();
    }

}
