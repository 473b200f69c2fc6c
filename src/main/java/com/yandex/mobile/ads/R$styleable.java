/*
 * Describes custom view attributes for layout inflation: each int array lists the attribute IDs a
 * view reads, and each ArrayName_attr int gives that attribute's position in its array. A view
 * passes the array to obtainStyledAttributes and reads values from the returned TypedArray by
 * these index constants, so array order and index values must stay in step. The arrays are blank
 * finals filled once by the static initializer when the class initializes.
 */
package com.yandex.mobile.ads;

public abstract class R$styleable {
    public static final int[] BaseIndicatorTabLayout;
    public static final int[] Capability;
    public static final int[] ColorStateListItem;
    public static final int[] EllipsizedTextView;
    public static final int[] FontFamily;
    public static final int[] FontFamilyFont;
    public static final int[] GradientColor;
    public static final int[] GradientColorItem;
    public static final int[] GridContainer;
    public static final int[] LoadingImageView;
    public static final int[] MonetizationAdsInternalExtendedContainer;
    /**
     * Indices 0 to 6 match the seven entries of MonetizationAdsInternalExtendedContainer in order;
     * for example index 3, max_screen_height, reads the fourth ID, 2130969528, so reordering the
     * array without renumbering these would read the wrong attribute.
     */
    public static final int MonetizationAdsInternalExtendedContainer_monetization_internal_bottom_left_corner_radius = 0;
    public static final int MonetizationAdsInternalExtendedContainer_monetization_internal_bottom_right_corner_radius = 1;
    public static final int MonetizationAdsInternalExtendedContainer_monetization_internal_corner_radius = 2;
    public static final int MonetizationAdsInternalExtendedContainer_monetization_internal_max_screen_height = 3;
    public static final int MonetizationAdsInternalExtendedContainer_monetization_internal_max_screen_width = 4;
    public static final int MonetizationAdsInternalExtendedContainer_monetization_internal_top_left_corner_radius = 5;
    public static final int MonetizationAdsInternalExtendedContainer_monetization_internal_top_right_corner_radius = 6;
    public static final int[] MonetizationAdsInternalIconButton;
    public static final int MonetizationAdsInternalIconButton_monetization_internal_icon = 0;
    public static final int MonetizationAdsInternalIconButton_monetization_internal_icon_offset = 1;
    public static final int MonetizationAdsInternalIconButton_monetization_internal_icon_size = 2;
    public static final int[] MonetizationAdsInternalInstreamMuteView;
    /**
     * sound_off is index 0 and sound_on index 1, matching 2130969531 and 2130969532 in
     * MonetizationAdsInternalInstreamMuteView.
     */
    public static final int MonetizationAdsInternalInstreamMuteView_monetization_internal_sound_off = 0;
    public static final int MonetizationAdsInternalInstreamMuteView_monetization_internal_sound_on = 1;
    public static final int[] MonetizationAdsInternalMediaView;
    public static final int MonetizationAdsInternalMediaView_monetization_internal_video_controls_layout = 0;
    public static final int MonetizationAdsInternalMediaView_monetization_internal_video_scale_type = 1;
    public static final int[] MonetizationAdsInternalPriorityLinearLayout;
    public static final int[] MonetizationAdsInternalRoundImageView;
    /**
     * The single ID in MonetizationAdsInternalRoundImageView, 2130969524, is also entry 2 of
     * MonetizationAdsInternalExtendedContainer; the same corner radius attribute is read at index
     * 0 here and at index 2 there, so each index is valid only with its own array.
     */
    public static final int MonetizationAdsInternalRoundImageView_monetization_internal_corner_radius = 0;
    public static final int[] RecyclerView;
    public static final int[] SignInButton;
    public static final int[] TabItem;
    public static final int[] TabLayout;
    public static final int[] ViewPager2;
    public static final int[] ViewPagerFixedSizeLayout;

    static {
        // Each array lists its IDs in ascending order and the index constants count from 0 in that
        // order; for example MonetizationAdsInternalIconButton has three IDs, so its indices run 0
        // to 2.
        MonetizationAdsInternalExtendedContainer = new int[] { 2130969522, 2130969523, 2130969524, 2130969528, 2130969529, 2130969533, 2130969534 };
        MonetizationAdsInternalIconButton = new int[] { 2130969525, 2130969526, 2130969527 };
        MonetizationAdsInternalInstreamMuteView = new int[] { 2130969531, 2130969532 };
        MonetizationAdsInternalMediaView = new int[] { 2130969535, 2130969536 };
        MonetizationAdsInternalPriorityLinearLayout = new int[] { 2130969530 };
        MonetizationAdsInternalRoundImageView = new int[] { 2130969524 };
        BaseIndicatorTabLayout = new int[] { 2130969813, 2130969815, 2130969826, 2130969827, 2130969838, 2130969839, 2130969845 };
        Capability = new int[] { 2130969663, 2130969725 };
        // Some arrays mix IDs from two ranges, smaller values before larger ones, keeping
        // ascending order; index constants count across both ranges alike.
        ColorStateListItem = new int[] { 16843173, 16843551, 16844359, 2130968627, 2130969316 };
        EllipsizedTextView = new int[] { 2130969065, 2130969066 };
        FontFamily = new int[] { 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203 };
        FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969194, 2130969204, 2130969205, 2130969206, 2130970029 };
        GradientColor = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
        GradientColorItem = new int[] { 16843173, 16844052 };
        GridContainer = new int[] { 16842927, 16843639 };
        LoadingImageView = new int[] { 2130968809, 2130969255, 2130969256 };
        RecyclerView = new int[] { 16842948, 16842987, 16842993, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969329, 2130969681, 2130969752, 2130969764 };
        SignInButton = new int[] { 2130968744, 2130968891, 2130969688 };
        TabItem = new int[] { 16842754, 16842994, 16843087 };
        TabLayout = new int[] { 2130969812, 2130969814, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837, 2130969841, 2130969842, 2130969844, 2130969846, 2130969847 };
        ViewPager2 = new int[] { 16842948 };
        ViewPagerFixedSizeLayout = new int[] { 2130968841 };
    }
}
