package com.torvimex.genglish.ui;

/**
 * Delayed step that advances the test by calling finishQuestion on the owning listener's activity.
 */
class TestNextRunnable implements Runnable {
	final TestAnswerListener owner;

	TestNextRunnable(TestAnswerListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.finishQuestion();
	}
}
