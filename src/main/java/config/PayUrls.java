package config;

/**
 * Server and web-page addresses of the payment part. The pay module's application sets them from the
 * channel at start; until then they hold the release addresses the app's other defaults use.
 */
public final class PayUrls {
    public static String serverUrl = "https://www.appserver.example/server/";
    public static String invoiceUrl = "https://www.appserver.example/app/#/invoice/";
    public static String paymentRecordUrl = "https://www.appserver.example/app/#/paymentRecord/";

    private PayUrls() {
    }
}
