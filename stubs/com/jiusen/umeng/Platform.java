/*
 * Stand-in for the third-party sign-in service: the platforms it signs in with.
 */
package com.jiusen.umeng;

public enum Platform {
    QQ, WECHAT
}
