/*
 * Static integer IDs of dimension resources: debug panel spacing sizes and the width and height of
 * an instream mute control.
 */
package com.yandex.mobile.ads;

public abstract class R$dimen {
    public static final int debug_panel_space_medium_large = 2131165292;
    public static final int debug_panel_space_small = 2131165294;
    public static final int monetization_instream_internal_mute_height_v2 = 2131166208;
    public static final int monetization_instream_internal_mute_width_v2 = 2131166210;
}
