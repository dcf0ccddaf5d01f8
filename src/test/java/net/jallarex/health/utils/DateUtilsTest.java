/*
 * Checks two DateUtils helpers. DateCompare is true when the second date is not after the first
 * and accepts unpadded months and days. StringPattern converts a time string between two patterns
 * and hands back the input unchanged when it does not match the source pattern.
 */
package net.jallarex.health.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DateUtilsTest {

    @Test
    public void aPickedDateIsKeptUnlessItLiesAfterToday() {
        assertTrue(DateUtils.DateCompare("2018-05-03", "2018-05-03"));
        assertTrue(DateUtils.DateCompare("2018-05-03", "2018-5-2"));
        assertFalse(DateUtils.DateCompare("2018-05-03", "2018-05-04"));
    }

    @Test
    public void recordTimesAreReformattedAndUnparsableOnesStayAsTheyAre() {
        assertEquals("08:30  2018-05-03",
                DateUtils.StringPattern("2018-05-03 08:30:00", "yyyy-MM-dd HH:mm:ss", "HH:mm  yyyy-MM-dd"));
        assertEquals("", DateUtils.StringPattern("", "yyyy-MM-dd HH:mm:ss", "HH:mm  yyyy-MM-dd"));
        assertEquals("2018-02", DateUtils.StringPattern("2018-02", "yyyy-MM-dd", "yyyy"));
    }
}
