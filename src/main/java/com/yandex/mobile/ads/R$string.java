/*
 * Static integer IDs of display strings for the debug panel: headings for app, SDK and privacy
 * details, integration status labels, logging prompts and yes or no answers, plus muted and
 * unmuted texts for instream playback.
 */
package com.yandex.mobile.ads;

public abstract class R$string {
    public static final int ad_units = 2131951645;
    public static final int ads_sdk_version = 2131951649;
    public static final int advertisement_network_settings = 2131951650;
    public static final int age_restricted_user = 2131951651;
    public static final int api_level = 2131951657;
    public static final int app_id = 2131951660;
    public static final int app_review_status = 2131951662;
    public static final int app_version = 2131951663;
    public static final int application_info = 2131951665;
    public static final int completed_integration = 2131951726;
    public static final int do_you_want_to_enable_logging = 2131951744;
    public static final int features = 2131951785;
    public static final int has_location_consent = 2131951800;
    public static final int has_user_consent = 2131951801;
    /**
     * integrated, not_integrated, missing_integration and invalid_integration are separate IDs, so
     * each status shows its own text rather than one string plus a flag.
     */
    public static final int integrated = 2131951835;
    public static final int integration_errors = 2131951836;
    public static final int invalid_integration = 2131951838;
    public static final int invalid_mediation_adapter_version = 2131951839;
    public static final int logging_is_disabled = 2131951857;
    public static final int logging_is_enabled = 2131951858;
    public static final int missing_integration = 2131951908;
    /**
     * The muted and unmuted strings form a pair that a mute control can swap between as its state
     * flips.
     */
    public static final int monetization_ads_internal_instream_muted = 2131951917;
    public static final int monetization_ads_internal_instream_unmuted = 2131951921;
    /**
     * no, yes and no_value_set are separate strings, so an unset value can show its own text
     * distinct from a false answer.
     */
    public static final int no = 2131952018;
    public static final int no_value_set = 2131952022;
    public static final int not_integrated = 2131952025;
    public static final int ok = 2131952041;
    public static final int provided = 2131952059;
    public static final int sdk_integration = 2131952076;
    public static final int sdk_integration_status = 2131952077;
    public static final int sdk_undefined = 2131952078;
    public static final int system = 2131952112;
    public static final int tcf_consent = 2131952117;
    public static final int user_privacy = 2131952134;
    public static final int yes = 2131952158;
}
