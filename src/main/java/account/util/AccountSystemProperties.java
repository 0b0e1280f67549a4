/*
 * Works out the device's country code once from Android system properties and keeps it in a lazily
 * created shared instance. The constructor tries two region properties in turn and falls back to
 * SG. It then forces CN unless the overseas property is exactly yes.
 */
package account.util;

import com.vivo.utils.VALog;

public class AccountSystemProperties {

    private static final String TAG = "AccountSystemProperties";

    public volatile static AccountSystemProperties sInstance;

    public String countryCode;
    public boolean overseas;

    public AccountSystemProperties() {
        countryCode = getSystemProperty("ro.product.country.region", "N");
        // N is the default passed in, so a missing or empty region property moves on to the next
        // source.
        if ("N".equals(countryCode)) {
            countryCode = getSystemProperty("ro.product.customize.bbk", "N");
        }
        if ("N".equals(countryCode)) {
            countryCode = "SG";
        }

        overseas = "yes".equals(getSystemProperty("ro.vivo.product.overseas", "no"));
        // Example: with no region properties and no overseas flag, the code goes from N to N to SG
        // and ends as CN.
        if(!overseas) {
            countryCode = "CN";
        }
    }

    public static AccountSystemProperties getInstance() {
        // Every call takes the class lock, so at most one instance is ever built.
        synchronized (AccountSystemProperties.class) {
            if (sInstance == null) {
                synchronized (AccountSystemProperties.class) {
                    if (sInstance == null) {
                        sInstance = new AccountSystemProperties();
                    }
                }
            }
            return sInstance;
        }
    }

    public String getCountryCode() {
        VALog.d(TAG, "countryCode : " + countryCode);
        return countryCode;
    }

    public static String getSystemProperty(String name, String def) {
        String value;
        try {
            // Reflection reaches android.os.SystemProperties; any lookup or invocation exception
            // falls back to def.
            value = (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).
                    invoke(null, name);
        } catch (Exception e) {
            VALog.e(TAG, "", e);
            value = def;
        }
        if (value == null || value.length() == 0) {
            value = def;
        }
        return value;
    }

}
