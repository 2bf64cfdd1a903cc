/*
 * Member-less marker annotation, kept in class files but not visible at run time.
 */
package com.privenia.c32.aop;
public @interface SingleClick {
}
