package org.cocos2dx.javascript;

/**
 * The companies whose privacy policy the game can show.
 */
public enum COMPANY_NAME {
    COMPANY_NAME_TONGSHUO,
    COMPANY_NAME_BULUDAER
}
