// Stand-in for the banner view of the Google AdMob Ads SDK, which this build cannot fetch: an ad
// service is not rebuilt. It is an empty View; loadAd takes the request and shows nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest adRequest) {
	}
}
