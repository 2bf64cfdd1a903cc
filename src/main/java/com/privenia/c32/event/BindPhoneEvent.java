package com.privenia.c32.event;

/**
 * 第三方账号绑定手机号完成
 */
public final class BindPhoneEvent {
}
