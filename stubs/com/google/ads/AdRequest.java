// Stand-in for the ad request of the Google AdMob Ads SDK; see AdView.
package com.google.ads;

public class AdRequest {
}
