/*
 * Runnable that calls route() on the LoadingActivity given to its constructor.
 */
package com.torvimex;

 final class LoadingDelayTask implements Runnable
{
    final LoadingActivity activity;

    LoadingDelayTask(LoadingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
    	activity.route();
    }
}
