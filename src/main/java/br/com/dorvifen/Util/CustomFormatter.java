/*
 * Static helpers that turn numbers, money, dates and durations into pt-BR style text, with a comma
 * as the decimal separator, and turn currency text back into a number. Most number formatters
 * round with roundFloat, print the float and swap the dot for a comma, so trailing zeros are not
 * padded. Dates use the dd/MM/yyyy pattern both for output and for parsing in getYearsSinceDate.
 */
package br.com.dorvifen.Util;

import java.math.BigDecimal;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class CustomFormatter {
    /**
     * Example: number 7 with length 3 builds the pattern "%03d" and gives "007". Wider numbers are
     * not cut.
     */
    public static String getNumberWithZeroLeftPadding(int number, int length) {
        return String.format(new Locale("pt", "BR"), "%0" + length + "d", number);
    }

    public static String formatDistance(Float distance) {
        // Example: 12.34 rounds to 12.3 and gives "12,3", while 5.0 gives "5,0", from which ",0"
        // is removed to leave "5".
        return Float.valueOf(roundFloat(distance, 1)).toString().replace(".", ",").replace(",0", "");
    }

    public static String formatPercentage(Float percentage) {
        return percentage.toString().replace(".", ",") + "%";
    }

    public static String formatPercentage(Integer percentage) {
        return percentage.toString().replace(".", ",") + "%";
    }

    public static String formatDecimal(float fraction, int decimalPlaces) {
        // Example: 3.14159 with 2 places gives "3,14", but 2.5 with 2 places gives "2,5", because
        // Float.toString does not pad.
        return Float.valueOf(roundFloat(fraction, decimalPlaces)).toString().replace(".", ",");
    }

    public static String formatDecimalWithMaxDecimalPlaces(float fraction, int decimalPlaces) {
        String value = Float.valueOf(roundFloat(fraction, decimalPlaces)).toString().replace(".", ",");

        // Trims only once a comma exists, so "3,0" becomes "3" but "10" is kept.
        while (value.contains(",") && (value.endsWith("0") || value.endsWith(","))) {
            value = value.substring(0, value.length() - 1);
        }

        return value;
    }

    public static String formatCurrency(float currency) {
        // The currency format adds the symbol and spacing, and the regex keeps only digits, comma
        // and dot. So R$ 1.234,50 becomes "1.234,50", and any minus sign is dropped too.
        return NumberFormat.getCurrencyInstance(new Locale("pt", "BR")).format(currency).replaceAll("[^\\d,\\.]", "");
    }

    public static String formatSignedCurrency(float currency) {
        // Same as formatCurrency, except that a minus sign is kept.
        return NumberFormat.getCurrencyInstance(new Locale("pt", "BR")).format(currency).replaceAll("[^\\d,\\.-]", "");
    }

    public static float revertCurrency(String currency) {
        // Dots are stripped as thousand separators and the comma becomes the decimal point, so
        // "1.234,50" becomes "1234.50", which parses as 1234.5. Text with no digits makes
        // parseFloat throw NumberFormatException.
        return Float.parseFloat(currency.replaceAll("[^\\d,-]", "").replace(",", "."));
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy").format(date);
    }

    public static String formatDate(Calendar calendar) {
        return new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
    }

    /**
     * Returns the whole years between a dd/MM/yyyy date and now as text. Null or unparseable input
     * gives null.
     */
    public static String getYearsSinceDate(String birthDateStr) {
        if (birthDateStr == null)
            return null;
        Integer ageYears = null;

        try {
            SimpleDateFormat dfDate = new SimpleDateFormat("dd/MM/yyyy");
            Calendar birthDate = Calendar.getInstance();
            birthDate.setTimeInMillis(dfDate.parse(birthDateStr).getTime());

            Calendar today = Calendar.getInstance();

            ageYears = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);
            Integer todayMonth = today.get(Calendar.MONTH);
            Integer birthMonth = birthDate.get(Calendar.MONTH);

            int todayDay = today.get(Calendar.DAY_OF_MONTH);
            int birthDay = birthDate.get(Calendar.DAY_OF_MONTH);

            // One year is taken off while this year's birthday has not come yet. Example: born on
            // the 15th of the current month and checked on the 10th, the month difference is 0 and
            // 10 < 15.
            if (todayMonth - birthMonth < 0 || (todayMonth - birthMonth == 0 && todayDay < birthDay)) {
                ageYears = ageYears - 1;
            }
        } catch (ParseException e) {

        }

        if (ageYears != null)
            return String.valueOf(ageYears);

        return null;
    }

    public static String removeDiacriticalMarks(String string) {
        // NFD splits letters such as "ã" into a base letter plus a combining mark, and the regex
        // removes the marks, leaving "a".
        return Normalizer.normalize(string, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    public static float roundFloat(float value, int precision) {
        // Going through Float.toString uses the float's short decimal text rather than its binary
        // expansion, so 2.675f rounds half up to 2.68.
        return new BigDecimal(Float.toString(value)).setScale(precision, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static String formatCountDownMinutes(long time) {
        // Converts milliseconds to m:ss. Example: 125000 gives 125 s, which is 2 minutes and 5
        // seconds, shown as "2:05". Minutes are not capped at 59.
        long seconds = time / 1000;
        long minutes = (seconds / 60);
        seconds = (seconds % 60);

        return minutes + (seconds > 9 ? ":" : ":0") + seconds;
    }

    /**
     * Upper-cases the first letter at the start or after whitespace and leaves every other
     * character as it is. The flag survives non-letters, so "(ana" becomes "(Ana", and null or
     * empty input gives "".
     */
    public static String capitalizeString(String str) {
        if (str == null || str.isEmpty()) return "";

        char[] chars = str.toCharArray();
        StringBuilder sb = new StringBuilder();
        boolean found = true;

        for (char c : chars) {
            if (found && Character.isLetter(c)) {
                sb.append(Character.toUpperCase(c));
                found = false;
            } else if (Character.isWhitespace(c)) {
                found = true;
                sb.append(c);
            } else {
                sb.append(c);
            }
        }

        return sb.toString();
    }

    public static String formatTime(long mTimeInMinutes) {
        // Example: 125 minutes gives 2 hours and 5 minutes, shown as "2h05".
        long hours = mTimeInMinutes / 60;
        long minutes = mTimeInMinutes % 60;

        return hours + "h" + (minutes < 10 ? "0" : "") + minutes;
    }
}
