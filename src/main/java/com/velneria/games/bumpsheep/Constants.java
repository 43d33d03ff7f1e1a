/*
 * Holds the ad app id and the interstitial, banner and app-wall placement ids that
 * CoronaApplication returns to the shared ad code.
 */
package com.velneria.games.bumpsheep;

public class Constants {
	public static final String APPId = "YOUR_BAIDU_APP_ID";
	public static final String InterstitialPosId = "YOUR_BAIDU_INTERSTITIAL_POS_ID";
	public static final String BannerPosId = "YOUR_BAIDU_BANNER_POS_ID";
	public static final String APPWallPosId = "YOUR_BAIDU_APP_WALL_POS_ID";
}
