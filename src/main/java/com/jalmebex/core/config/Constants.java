/*
 * Holds the path separator as a shared string constant.
 */
package com.jalmebex.core.config;

public class Constants {
    public static final String SEPARATOR = "/";
}
