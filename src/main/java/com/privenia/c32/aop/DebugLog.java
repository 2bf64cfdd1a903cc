package com.privenia.c32.aop;

/**
 * 标记需要打印调用日志的方法
 */
public @interface DebugLog {
}
