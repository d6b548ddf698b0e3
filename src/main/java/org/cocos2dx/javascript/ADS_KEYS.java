package org.cocos2dx.javascript;

/**
 * The company behind the game and the ad ids that the ad managers load with.
 */
public class ADS_KEYS {
    public static COMPANY_NAME company_name = COMPANY_NAME.COMPANY_NAME_TONGSHUO;

    public static final String BANNER_ID = "YOUR_BANNER_ID";
    public static final String NATIVE_ID = "YOUR_NATIVE_ID";
    public static final String REWARD_ID = "YOUR_REWARD_ID";
}
