/*
 * Relays synthesizer player callbacks to the r instance it holds. Buffer and play percents go to
 * setSecondaryProgress and setProgress on its o field, and onEnd passes the result to k, when set,
 * before taking the error or the success branch.
 */
package com.iflytek.ui;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayerListener;

class y implements SynthesizerPlayerListener {
	final r a;

	y(r widget) {
		a = widget;
	}

	@Override
	public void onBufferPercent(int i, int j, int k) {
		a.o.setSecondaryProgress(i);
	}

	@Override
	public void onEnd(SpeechError errorcode) {
		if (a.k != null)
			a.k.onEnd(errorcode);
		if (errorcode != null)
			r.access$700(a, errorcode);
		else {
			a.o();
		}
	}

	@Override
	public void onPlayBegin() {
		a.o.setProgress(0);
		a.m();
	}

	@Override
	public void onPlayPaused() {
		a.n();
		a.p.setEnabled(false);
	}

	@Override
	public void onPlayPercent(int i, int j, int k) {
		a.o.setProgress(i);
	}

	@Override
	public void onPlayResumed() {
		a.m();
	}
}
