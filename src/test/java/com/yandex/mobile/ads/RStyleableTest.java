/*
 * Checks R$styleable by reflection: int[] fields must hold strictly ascending IDs, each other
 * field must index the array its name prefix names, and a shared attribute must resolve to one ID
 * in both arrays listing it.
 */
package com.yandex.mobile.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

public class RStyleableTest {
    /** Each ArrayName_attr index falls inside ArrayName, whose IDs ascend as the indices count. */
    @Test
    public void indicesStayInStepWithTheirArrays() throws Exception {
        int indices = 0;
        for (Field field : R$styleable.class.getFields()) {
            if (field.getType() == int[].class) {
                int[] ids = (int[]) field.get(null);
                for (int i = 1; i < ids.length; i++) {
                    // The comparison is strict, so a duplicate ID fails as well.
                    assertTrue(field.getName() + "[" + i + "]", ids[i - 1] < ids[i]);
                }
            } else {
                String name = field.getName();
                // Takes the text before the first underscore, e.g.
                // MonetizationAdsInternalRoundImageView_monetization_internal_corner_radius gives
                // MonetizationAdsInternalRoundImageView; a name with no underscore makes substring
                // throw.
                int[] ids = (int[]) R$styleable.class.getField(name.substring(0, name.indexOf('_'))).get(null);
                int index = field.getInt(null);
                assertTrue(name, index >= 0 && index < ids.length);
                indices++;
            }
        }
        // Adding or removing an index field means updating this count.
        assertEquals(15, indices);
    }

    @Test
    public void sharedCornerRadiusIsReadAtEachArraysOwnIndex() {
        assertEquals(R$styleable.MonetizationAdsInternalExtendedContainer[
                        R$styleable.MonetizationAdsInternalExtendedContainer_monetization_internal_corner_radius],
                R$styleable.MonetizationAdsInternalRoundImageView[
                        R$styleable.MonetizationAdsInternalRoundImageView_monetization_internal_corner_radius]);
        // Pins the max screen height attribute to a fixed ID.
        assertEquals(2130969528, R$styleable.MonetizationAdsInternalExtendedContainer[
                R$styleable.MonetizationAdsInternalExtendedContainer_monetization_internal_max_screen_height]);
    }
}
