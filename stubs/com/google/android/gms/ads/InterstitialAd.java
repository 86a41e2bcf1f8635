// Stand-in for the ad service (com.google.android.gms.ads): not the real SDK, no network.
// An ad is ready as soon as it is asked for, and shows as a plain dialog; dismissing it closes the ad.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {
	private final Context context;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoading() {
		return false;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public void show() {
		loaded = false;
		new AlertDialog.Builder(context)
				.setMessage("Ad")
				.setPositiveButton("Close", null)
				.setOnDismissListener(dialog -> {
					if (listener != null) {
						listener.onAdClosed();
					}
				})
				.show();
	}
}
