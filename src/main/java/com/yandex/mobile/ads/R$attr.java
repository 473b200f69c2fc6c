/*
 * Static integer IDs of five theme attributes for debug panel colors and labels, held on an
 * abstract class that is only read, never instantiated.
 */
package com.yandex.mobile.ads;

public abstract class R$attr {
    public static final int debug_panel_color_green = 2130968999;
    public static final int debug_panel_color_orange = 2130969000;
    public static final int debug_panel_color_red = 2130969001;
    public static final int debug_panel_label_primary = 2130969002;
    public static final int debug_panel_label_secondary = 2130969003;
}
