/*
 * Empty class with no fields or methods.
 */
package com.privenia.c32.treader.db;

public class MyUserBean {
}
