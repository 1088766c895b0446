/*
 * Checks that day-first dates pass when equal or when the end is later, even across a year, fail
 * when the end is earlier, and that an impossible day throws ParseException.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;

import org.junit.Test;

/** The period rule of the feed filter, DateUtils.isValidDateRange. */
public class DateUtilsDateRangeTest {

    @Test
    public void theEndMayNotComeBeforeTheStart() throws Exception {
        assertTrue(DateUtils.isValidDateRange("5/1/2024", "5/1/2024"));
        assertTrue(DateUtils.isValidDateRange("31/12/2023", "1/1/2024"));
        assertFalse(DateUtils.isValidDateRange("2/1/2024", "1/1/2024"));
        assertTrue(DateUtils.isValidDateRange(DateUtils.getDefaultStartDate(), DateUtils.getDefaultEndDate()));
    }

    @Test(expected = ParseException.class)
    public void aDayThatDoesNotExistIsNotADate() throws Exception {
        // 31 February would roll into March under lenient parsing; the expected ParseException
        // shows the dates are parsed strictly.
        DateUtils.isValidDateRange("31/2/2024", "1/3/2024");
    }
}
