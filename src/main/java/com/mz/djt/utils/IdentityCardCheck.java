/*
 * Checks a 15- or 18-character ID number in three stages: the digit format for its length, the
 * birth date that starts at position 6, and, for 18 characters, a weighted check character. A
 * failed stage returns false; a birth segment that is not a real date throws instead.
 */
package com.mz.djt.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号校验
 */
public class IdentityCardCheck {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 校验 15 位或 18 位身份证号：数字格式、出生日期与 18 位的校验码
     *
     * @throws ParseException 出生日期部分不是日期时
     */
    public static boolean IDCardValidate(String idCard) throws ParseException {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim().toUpperCase(Locale.CHINA);
        String birthday;
        if (id.length() == 15) {
            if (!id.matches("\\d{15}")) {
                return false;
            }
            // 15-character numbers carry a two-digit year, which is read as 19xx.
            birthday = "19" + id.substring(6, 12);
        } else if (id.length() == 18) {
            if (!id.matches("\\d{17}[\\dX]")) {
                return false;
            }
            birthday = id.substring(6, 14);
        } else {
            return false;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects a month 13 or February 30 instead of rolling it over.
        format.setLenient(false);
        Date date = format.parse(birthday);
        if (date.after(new Date()) || Integer.parseInt(birthday.substring(0, 4)) < 1900) {
            return false;
        }

        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            // Each of the first 17 digits is multiplied by its weight, and the sum mod 11 picks
            // the expected last character. A sum of 167 gives 167 % 11 = 2, so the number must end
            // in X.
            return CHECK_CODES[sum % 11] == id.charAt(17);
        }
        return true;
    }
}
