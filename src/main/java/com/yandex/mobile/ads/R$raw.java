/*
 * Static integer IDs of two raw resources, files opened as byte streams.
 */
package com.yandex.mobile.ads;

public abstract class R$raw {
    public static final int monetization_ads_bundled_cert = 2131886086;
    public static final int monetization_ads_sdkinternalca = 2131886088;
}
