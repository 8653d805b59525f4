// Stand-in for the ad sizes of the Google AdMob Ads SDK; see AdView.
package com.google.ads;

public class AdSize {

	/** The standard banner, 320 by 50 density-independent pixels. */
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
