package com.privenia.c32.event;

/**
 * 跳转到书架去阅读
 */
public final class SkipStackEvent {
}
