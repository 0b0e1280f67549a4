/*
 * Input checks that return false on null input instead of throwing: a regex that must match the
 * whole text, minimum lengths where more than 7 means at least 8, and phone validation through
 * libphonenumber with a region code.
 */
package com.dorrador.bigbang.ocr.common.utils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.regex.Pattern;

public abstract class ValidationUtils {
    public static boolean matchesPattern(CharSequence charSequence, String regx) {
        return charSequence != null && charSequence.length() > 0 && Pattern.matches(regx, charSequence);
    }

    public static boolean isMoreThanSevenChars(String text) {
        return text != null && text.length() > 7;
    }

    public static boolean isMoreThanTwoChars(String text) {
        return text != null && text.length() > 2;
    }

    public static boolean isValidPhone(String phone, String state) {
        try {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            // Any exception thrown while parsing or validating the number yields false.
            Phonenumber.PhoneNumber number = util.parse(phone, state);
            return util.isValidNumber(number);
        } catch (Exception exception) {
            return false;
        }
    }
}
