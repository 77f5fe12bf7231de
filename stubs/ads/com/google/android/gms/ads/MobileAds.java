/*
 * Stand-in for Google Mobile Ads, an ad service that no registry here serves. It does nothing:
 * the app only calls initialize at start-up, and no ad is shown or fetched.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	
	public static void initialize(Context _context) {
	}
}
