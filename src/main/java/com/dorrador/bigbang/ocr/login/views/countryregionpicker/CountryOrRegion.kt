package com.dorrador.bigbang.ocr.login.views.countryregionpicker

import com.google.gson.Gson
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * A country or region of the phone-area picker: its calling code (86 for CN) and its region code
 * (locale, e.g. "CN"), which the phone-number check uses. The picker hands it back as JSON in the
 * "country" extra.
 */
class CountryOrRegion(
    var code: Int,
    var locale: String,
) {
    companion object {
        @JvmStatic
        fun fromJson(json: String?): CountryOrRegion? = Gson().fromJson(json, CountryOrRegion::class.java)

        /**
         * The calling code of a region code ("CN" gives 86); 0 for a region libphonenumber does not know.
         */
        @JvmStatic
        fun getPhoneAreaNum(locale: String): Int = PhoneNumberUtil.getInstance().getCountryCodeForRegion(locale)
    }
}
