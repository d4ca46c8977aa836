/*
 * Checks CustomFormatter's static helpers by exact output: numbers with a comma decimal mark,
 * currency both ways, dd/MM/yyyy dates with an age in years, times and text cleanup.
 */
package br.com.dorvifen.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class CustomFormatterTest {
    @Test
    public void formatsNumbersWithACommaAsTheDecimalMark() {
        assertEquals("007", CustomFormatter.getNumberWithZeroLeftPadding(7, 3));
        // 3.04 gives "3" and 3.25 gives "3,3": one decimal, a half rounded up, a zero fraction
        // dropped.
        assertEquals("3", CustomFormatter.formatDistance(3.04f));
        assertEquals("3,3", CustomFormatter.formatDistance(3.25f));
        assertEquals("12,5%", CustomFormatter.formatPercentage(12.5f));
        assertEquals("80%", CustomFormatter.formatPercentage(80));
        assertEquals("2,5", CustomFormatter.formatDecimal(2.5f, 2));
        assertEquals("10,5", CustomFormatter.formatDecimalWithMaxDecimalPlaces(10.5f, 2));
        // 10.001 rounds to 10,00 and the zero fraction goes, leaving "10".
        assertEquals("10", CustomFormatter.formatDecimalWithMaxDecimalPlaces(10.001f, 2));
        assertEquals(0.13f, CustomFormatter.roundFloat(0.125f, 2), 0);
    }

    @Test
    public void formatsAndRevertsCurrency() {
        // formatCurrency drops the minus sign and only formatSignedCurrency keeps it;
        // revertCurrency reads the "R$ " prefix, dot grouping and comma back, sign included.
        assertEquals("1.234,50", CustomFormatter.formatCurrency(-1234.5f));
        assertEquals("-1.234,50", CustomFormatter.formatSignedCurrency(-1234.5f));
        assertEquals(1234.5f, CustomFormatter.revertCurrency("R$ 1.234,50"), 0);
        assertEquals(-1234.5f, CustomFormatter.revertCurrency(CustomFormatter.formatSignedCurrency(-1234.5f)), 0);
        // A prefix with no digits throws rather than giving zero.
        assertThrows(NumberFormatException.class, () -> CustomFormatter.revertCurrency("R$"));
    }

    @Test
    public void formatsDatesAndCountsYearsUpToTheBirthday() {
        Calendar date = new GregorianCalendar(2024, Calendar.AUGUST, 5);
        assertEquals("05/08/2024", CustomFormatter.formatDate(date));
        assertEquals("05/08/2024", CustomFormatter.formatDate(date.getTime()));

        // The birthday is set from today: one day short of 20 years gives 19, then one day past
        // gives 20.
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -20);
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals("19", CustomFormatter.getYearsSinceDate(CustomFormatter.formatDate(birthday)));
        birthday.add(Calendar.DAY_OF_MONTH, -2);
        assertEquals("20", CustomFormatter.getYearsSinceDate(CustomFormatter.formatDate(birthday)));
        // Text not in dd/MM/yyyy form, and null, give null.
        assertNull(CustomFormatter.getYearsSinceDate("2000-08-15"));
        assertNull(CustomFormatter.getYearsSinceDate(null));
    }

    @Test
    public void formatsTimesAndText() {
        // 125000 is milliseconds, 2 min 5 s, while formatTime reads 125 as minutes.
        assertEquals("2:05", CustomFormatter.formatCountDownMinutes(125000));
        assertEquals("2h05", CustomFormatter.formatTime(125));
        assertEquals("Acao Rapida", CustomFormatter.removeDiacriticalMarks("Ação Rápida"));
        assertEquals("Hello WORLD", CustomFormatter.capitalizeString("hello wORLD"));
        assertEquals("", CustomFormatter.capitalizeString(null));
    }
}
