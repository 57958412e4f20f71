/*
 * Integer ids for the binding variables, numbered 0 to 6; DataBinderMapperImpl turns each back
 * into its name.
 */
package com.garrilix.walk;

/**
 * The data binding variable ids.
 */
public class BR {
    public static final int _all = 0;
    public static final int click = 1;
    public static final int clickHandler = 5;
    public static final int clickProxy = 2;
    public static final int handler = 3;
    public static final int viewModel = 4;
    public static final int taskItem = 6;
}
