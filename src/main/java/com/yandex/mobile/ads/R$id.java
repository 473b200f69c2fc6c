/*
 * Static integer IDs that tag views inside layouts so code can find them, for example with
 * findViewById: debug panel list items, toolbar buttons, ad feedback containers and video controls
 * for mute, progress and countdown.
 */
package com.yandex.mobile.ads;

public abstract class R$id {
    public static final int adtune_background_view = 2131361896;
    public static final int adtune_content_container = 2131361897;
    public static final int adtune_drag_view_container = 2131361898;
    public static final int adtune_webview_container = 2131361899;
    public static final int dot_indicator = 2131362128;
    /**
     * The item_ IDs carry generic names, so one ID can appear in several item layouts; a lookup by
     * ID searches only the view subtree it is called on, which keeps such reuse unambiguous per
     * row.
     */
    public static final int item_ad_unit_format = 2131362276;
    public static final int item_ad_unit_id = 2131362277;
    public static final int item_button = 2131362280;
    public static final int item_divider = 2131362281;
    public static final int item_info_first = 2131362282;
    public static final int item_info_second = 2131362284;
    public static final int item_logo = 2131362285;
    public static final int item_mediation_adapter = 2131362286;
    public static final int item_name = 2131362287;
    public static final int item_subtitle = 2131362288;
    public static final int item_switch = 2131362289;
    public static final int item_text = 2131362290;
    public static final int item_title = 2131362291;
    public static final int item_warning_button = 2131362293;
    public static final int left_scroll_control_button = 2131362320;
    public static final int loading_view = 2131362355;
    public static final int navigation_icon = 2131362436;
    public static final int recycler_view = 2131362522;
    public static final int right_scroll_control_button = 2131362534;
    public static final int toolbar_navigation_button = 2131362719;
    public static final int toolbar_share_button = 2131362720;
    public static final int toolbar_title = 2131362721;
    /**
     * The countdown, mute and progress control IDs are distinct values, so each control is found
     * on its own within the same parent.
     */
    public static final int video_count_down_control = 2131362767;
    public static final int video_mute_control = 2131362768;
    public static final int video_progress_control = 2131362769;
}
