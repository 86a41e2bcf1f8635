// Stand-in for the ad service (com.google.android.gms.ads): not the real SDK, no network.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
