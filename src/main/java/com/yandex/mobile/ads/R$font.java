/*
 * Static integer IDs of four weights of one font family, bold, light, medium and regular, for
 * loading typefaces by resource ID.
 */
package com.yandex.mobile.ads;

public abstract class R$font {
    public static final int monetization_ads_internal_font_bold = 2131296256;
    public static final int monetization_ads_internal_font_light = 2131296257;
    public static final int monetization_ads_internal_font_medium = 2131296258;
    public static final int monetization_ads_internal_font_regular = 2131296259;
}
