/*
 * Counts whole years from a birthday to now. One year is subtracted when this year's birthday has
 * not come yet, and the result never goes below zero.
 */
package util;

import java.util.Calendar;
import java.util.Date;

/**
 * Age in whole years from a birthday.
 */
public class AgeUtils {

    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        // For example, born on day 15 of a month and checked on day 14 of that month 24 years
        // later, the age is 24 - 1 = 23.
        if (month < 0 || month == 0 && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) age--;
        // A birthday in the future gives a negative difference, which is clamped to 0.
        return Math.max(age, 0);
    }
}
