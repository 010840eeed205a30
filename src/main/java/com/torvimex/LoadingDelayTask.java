package com.torvimex;

 /**
  * Keeps the activity referenced until the delayed post runs.
  */
 final class LoadingDelayTask implements Runnable
{
    final LoadingActivity activity;

    LoadingDelayTask(LoadingActivity loadingactivity)
    {
        activity = loadingactivity;
    }

    @Override
    public final void run()
    {
    	activity.route();
    }
}
