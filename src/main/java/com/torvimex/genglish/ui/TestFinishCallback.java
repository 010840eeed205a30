package com.torvimex.genglish.ui;

/**
 * Action callback that finishes the test activity held by the given TestSubmitTask, closing the
 * test screen.
 */
class TestFinishCallback implements BaseActivity.ActionCallback {
	final VocTestActivity.TestSubmitTask activity;

	TestFinishCallback(VocTestActivity.TestSubmitTask activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		this.activity.testActivity.finish();
	}

}
