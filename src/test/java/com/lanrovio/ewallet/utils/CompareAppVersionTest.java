package com.lanrovio.ewallet.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The version check's rule: which answer the app gets for its version against the server's min and max. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // AgentApp isn't in the build yet
public class CompareAppVersionTest {

    private static final int TECH = 2, UPDATE = 1;

    private int check(String current, String min, String max) {
        return new CompareAppVersion().getResponseCode(current, min, max, TECH, UPDATE);
    }

    @Test
    public void minAboveMaxAsksForAnUpdate() {
        assertEquals(UPDATE, check("1.0.0", "2.0.0", "1.9.9"));
        assertEquals(UPDATE, check("1.2.0", "1.3.0", "1.2.9"));
    }

    @Test
    public void currentAboveMaxWithEqualBoundsIsATechnicalAnswer() {
        assertEquals(TECH, check("1.2.4", "1.2.3", "1.2.3"));
        assertEquals(0, check("1.2.3", "1.2.3", "1.2.3"));
    }

    @Test
    public void maxAboveMinPasses() {
        assertEquals(0, check("9.9.9", "1.0.0", "2.0.0"));
        assertEquals(0, check("1.0", "1.0.0", "1.0.0"));
    }
}
