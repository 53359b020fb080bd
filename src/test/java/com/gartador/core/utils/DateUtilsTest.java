/*
 * Checks that adding a span longer than twenty-five days still moves a date forward by exactly
 * that span, in seconds and in minutes, starting from a fixed instant.
 */
package com.gartador.core.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Date;

/** Token expiry dates: seconds and minutes far ahead stay in the future. */
public class DateUtilsTest {

    @Test
    public void addSecondsBeyondTwentyFiveDaysMovesForward() {
        Date now = new Date(1_700_000_000_000L);
        // 30 days is 2,592,000 seconds, or 2,592,000,000 ms, past the int limit of 2,147,483,647.
        // So the expected value multiplies by 1000L, and any int-millisecond step in the result
        // would show up as a mismatch.
        int thirtyDays = 30 * 24 * 3600;
        assertEquals(now.getTime() + thirtyDays * 1000L, DateUtils.addSeconds(now, thirtyDays).getTime());
    }

    @Test
    public void addMinutesBeyondTwentyFiveDaysMovesForward() {
        Date now = new Date(1_700_000_000_000L);
        // 60 days is 86,400 minutes, or 5,184,000,000 ms, far beyond the int range, so the 60_000L
        // factor keeps the expectation in long arithmetic.
        int sixtyDays = 60 * 24 * 60;
        assertEquals(now.getTime() + sixtyDays * 60_000L, DateUtils.addMinutes(now, sixtyDays).getTime());
    }
}
