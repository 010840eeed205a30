package com.torvimex.english;

import android.webkit.WebChromeClient;

/**
 * The dictionary popup's chrome client.
 */
final class DetailWebChromeClient extends WebChromeClient {
	final EnglishDetailActivity activity;

	DetailWebChromeClient(EnglishDetailActivity activity) {
		this.activity = activity;
	}
}
