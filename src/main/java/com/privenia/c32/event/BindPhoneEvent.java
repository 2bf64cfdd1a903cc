/*
 * Empty EventBus message posted by BindPhoneActivity after a successful phone bind.
 */
package com.privenia.c32.event;
public final class BindPhoneEvent {
}
