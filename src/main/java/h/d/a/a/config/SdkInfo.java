/*
 * Holds the SDK year as a string constant.
 */
package h.d.a.a.config;

public class SdkInfo {
    public static final String SDK_YEAR = String.valueOf(2013);
}
