package com.privenia.c32.aop;

/**
 * 标记防重复点击的方法
 */
public @interface SingleClick {
}
