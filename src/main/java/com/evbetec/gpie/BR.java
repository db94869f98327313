/*
 * Fixed integer ids for data-binding variables, one per name, with _all as 0. Layouts and binding
 * classes refer to variables by these numbers, so each value must stay unique.
 */
package com.evbetec.gpie;

/**
 * Binding variable ids, as the data binding compiler would write them.
 */
public class BR {
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int fragment = 2;
    public static final int inputState = 3;
    public static final int item = 4;
    public static final int listener = 5;
    public static final int name = 6;
    public static final int newsData = 7;
    public static final int position = 8;
    public static final int presenter = 9;
    public static final int title = 10;
    public static final int viewModel = 11;
}
