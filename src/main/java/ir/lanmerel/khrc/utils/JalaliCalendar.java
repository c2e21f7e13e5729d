package ir.lanmerel.khrc.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Gregorian to Jalali (Persian solar hijri) dates, by the break-year rule of the astronomical
 * calendar (valid for Jalali years -61 to 3177). Dates are read in the default time zone.
 */
public class JalaliCalendar {

    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    /**
     * For example 21 March 2021 gives "1400/01/01".
     */
    public static String getDate(Date date) {
        int[] jalali = toJalali(date);
        return String.format(Locale.US, "%04d/%02d/%02d", jalali[0], jalali[1], jalali[2]);
    }

    /**
     * The Jalali date followed by the time of day, e.g. "1400/01/01 14:05".
     */
    public static String getDateAndTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return getDate(date) + String.format(Locale.US, " %02d:%02d",
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /**
     * Returns {year, month, day}.
     */
    private static int[] toJalali(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int jdn = gregorianToDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        return dayToJalali(jdn);
    }

    /**
     * Julian day number of a Gregorian date.
     */
    private static int gregorianToDay(int gy, int gm, int gd) {
        int d = (gy + (gm - 8) / 6 + 100100) * 1461 / 4
                + (153 * ((gm + 9) % 12) + 2) / 5
                + gd - 34840408;
        return d - (gy + 100100 + (gm - 8) / 6) / 100 * 3 / 4 + 752;
    }

    private static int dayToGregorianYear(int jdn) {
        int j = 4 * jdn + 139361631;
        j = j + (4 * jdn + 183187720) / 146097 * 3 / 4 * 4 - 3908;
        int i = (j % 1461) / 4 * 5 + 308;
        int gm = (i / 153) % 12 + 1;
        return j / 1461 - 100100 + (8 - gm) / 6;
    }

    private static int[] dayToJalali(int jdn) {
        int gy = dayToGregorianYear(jdn);
        int jy = gy - 621;
        int[] cal = jalaliCalendar(jy);
        int k = jdn - gregorianToDay(gy, 3, cal[1]);
        if (k >= 0) {
            if (k <= 185) {
                // the first six months have 31 days
                return new int[]{jy, 1 + k / 31, k % 31 + 1};
            }
            k -= 186;
        } else {
            // before Nowruz: the last months of the previous Jalali year
            jy -= 1;
            k += 179;
            if (cal[0] == 1)
                k += 1;
        }
        return new int[]{jy, 7 + k / 30, k % 30 + 1};
    }

    /**
     * Returns {leap, march}: leap counts the years since the last leap year (0 in a leap year);
     * march is the day in March of the Gregorian year jy + 621 on which Farvardin 1 falls.
     */
    private static int[] jalaliCalendar(int jy) {
        int gy = jy + 621;
        int leapJ = -14;
        int jp = BREAKS[0];
        int jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm)
                break;
            leapJ = leapJ + jump / 33 * 8 + (jump % 33) / 4;
            jp = jm;
        }
        int n = jy - jp;
        leapJ = leapJ + n / 33 * 8 + ((n % 33) + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4)
            leapJ += 1;
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6)
            n = n - jump + (jump + 4) / 33 * 33;
        int leap = (((n + 1) % 33) - 1) % 4;
        if (leap == -1)
            leap = 4;
        return new int[]{leap, march};
    }
}
