/*
 * Holds the app-wide log tag string.
 */
package com.dorleno.indon.uangcash.utils;

public class Constant {
    /**
     * app Tag
     */
    public static final String TAG = "InUangCash";
}
