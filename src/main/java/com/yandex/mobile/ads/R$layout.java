/*
 * Static integer IDs of layout resources, passed to layout inflation to build the debug activity,
 * its list item rows, and the ad containers and video control layouts.
 */
package com.yandex.mobile.ads;

public abstract class R$layout {
    public static final int activity_debug = 2131558428;
    public static final int debug_panel_item_action_button = 2131558449;
    public static final int debug_panel_item_ad_unit = 2131558450;
    public static final int debug_panel_item_ad_units = 2131558451;
    public static final int debug_panel_item_divider = 2131558452;
    public static final int debug_panel_item_mediation_adapter = 2131558453;
    public static final int debug_panel_item_switch = 2131558454;
    public static final int deubg_panel_item_header = 2131558471;
    public static final int deubg_panel_item_key_value = 2131558472;
    /**
     * A layout ID names a whole XML layout file, while the IDs in R$id name single elements inside
     * such files.
     */
    public static final int monetization_ads_internal_adtune_container = 2131558528;
    public static final int monetization_ads_internal_divkit = 2131558529;
    public static final int monetization_ads_internal_multibanner_controls = 2131558534;
    public static final int monetization_ads_internal_outstream_controls_default = 2131558543;
}
