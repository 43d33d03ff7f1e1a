/*
 * Supplies this game's ad ids from Constants to the shared base application, which the common ad
 * code queries, and releases the ad resources when the Corona runtime exits.
 */
package com.velneria.games.bumpsheep;

import com.velneria.games.common.AdsUtil;
import com.velneria.games.common.BaseCoronaApplication;

public class CoronaApplication extends BaseCoronaApplication {
   @Override
    public String getQQAppId() {
        return Constants.APPId;
    }

    @Override
    public String getQQBannerPosId() {
        return Constants.BannerPosId;
    }

    @Override
	public void onExiting() {
    	// Only the banner is released here, since destroy acts on nothing else.
    	AdsUtil.getInstance().destroy();
	}
    
    @Override
    public String getQQAppWallPosId() {
        return Constants.APPWallPosId;
    }

	@Override
	public String getQQInterstitialPosId() {
		return Constants.InterstitialPosId;
	}

}
