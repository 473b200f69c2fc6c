/*
 * Static integer IDs of three styles: two debug panel text appearances and a bottom dialog theme.
 */
package com.yandex.mobile.ads;

public abstract class R$style {
    public static final int DebugPanelText_Body1 = 2132017462;
    public static final int DebugPanelText_Body2 = 2132017463;
    public static final int MonetizationAdsInternal_BottomAdtuneDialog = 2132017507;
}
