/*
 * Sets the default time zone to UTC and the locale to US before each test and puts back the saved
 * ones after, so UtilsTime formats the fixed instant the same on any machine and other tests keep
 * their usual defaults.
 */
package com.alvelio.ima.italia.Utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Locale;
import java.util.TimeZone;

public class UtilsTimeTest {
    private static final long TIMESTAMP = 1700000000000L; // 2023-11-14 22:13:20 UTC

    private TimeZone timeZone;
    private Locale locale;

    @Before
    public void fixTimeZoneAndLocale() {
        timeZone = TimeZone.getDefault();
        locale = Locale.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
    }

    @After
    public void restore() {
        TimeZone.setDefault(timeZone);
        Locale.setDefault(locale);
    }

    @Test
    public void formatsTimeDateAndHeaderId() {
        assertEquals("22:13", UtilsTime.getTime(TIMESTAMP));
        assertEquals("November 14", UtilsTime.getDate(TIMESTAMP));
        // Day, month and year as digits: 14, 11, 2023 give 14112023.
        assertEquals(14112023L, UtilsTime.getDateAsHeaderId(TIMESTAMP));
    }
}
