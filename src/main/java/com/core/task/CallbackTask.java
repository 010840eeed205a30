/*
 * AsyncTask base that tracks whether it is running. When a result arrives, it asks each stacked
 * ValueCallback for its value and then empties the stack.
 */
package com.core.task;

import android.annotation.TargetApi;
import android.os.AsyncTask;

import com.core.listener.ValueCallback;

import java.util.Stack;

/**
 * @Description callbackable task
 */
@TargetApi(11)
public abstract class CallbackTask extends AsyncTask {

	private Stack callbacks = new Stack<>();

	private boolean running = false;

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// AsyncTask skips onPostExecute after a cancel, so the flag is reset here.
		running = false;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		if (callbacks != null) {
			for (ValueCallback callback : (Stack<ValueCallback>) callbacks) {
				Object[] params = new Object[] { result };
				callback.getValue();
			}
		}
		callbacks.clear();

		running = false;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		running = true;
	}
}
