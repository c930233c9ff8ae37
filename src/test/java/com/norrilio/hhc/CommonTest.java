/*
 * Checks two pieces of shared code without opening any screen: Encryption must turn text back into
 * the original while giving a different result on each call, and YarrowStalks must cast only the
 * four line values.
 */
package com.norrilio.hhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.norrilio.common.model.YarrowStalks;
import com.norrilio.common.service.Encryption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {

    @Test
    public void encryptedTextDiffersEachTimeAndDecryptsToTheOriginal() {
        // The second text mixes ideograms with ASCII, so the round trip also covers characters
        // outside ASCII.
        for (String text : new String[]{"Water does not argue", "風 and 水, 2 ideograms"}) {
            String encrypted = Encryption.encrypted(text);
            assertNotEquals(text, encrypted);
            assertNotEquals(encrypted, Encryption.encrypted(text));
            assertEquals(text, Encryption.decrypted(encrypted));
        }
    }

    @Test
    public void yarrowStalksCastOnlyLineValuesSixToNine() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 2000; i++) {
            int value = new YarrowStalks().cast();
            assertTrue(value >= 6 && value <= 9);
            seen.add(value);
        }
        // All four values must turn up within 2000 casts, so a caster that never produces one of
        // 6, 7, 8 or 9 fails here.
        assertEquals(4, seen.size());
    }
}
