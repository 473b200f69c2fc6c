/*
 * Static integer IDs of drawable resources: debug panel status icons, sound on and off icons, a
 * replay icon, progress visuals and a feedback icon.
 */
package com.yandex.mobile.ads;

public abstract class R$drawable {
    /**
     * Each value is a compile-time constant, so callers compiled against these fields hold the
     * number itself rather than reading the field at run time.
     */
    public static final int debug_panel_icon_error = 2131230914;
    public static final int debug_panel_icon_success = 2131230916;
    public static final int monetization_ads_internal_circular_close_progress = 2131231091;
    public static final int monetization_ads_internal_default_adtune_feedback_icon = 2131231094;
    public static final int monetization_ads_internal_ic_sound_off_default = 2131231102;
    public static final int monetization_ads_internal_ic_sound_on_default = 2131231108;
    public static final int monetization_ads_video_ic_replay = 2131231151;
    public static final int monetization_ads_video_progress_bar_background = 2131231152;
}
