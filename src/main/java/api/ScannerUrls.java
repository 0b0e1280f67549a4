/*
 * Three scanner page addresses, each picked when the interface initializes, depending on whether
 * AppUtils2.isTestChannel() reports a test channel.
 */
package api;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

public interface ScannerUrls {
    /**
     * Set once at interface initialization, so a later channel change does not update it.
     */
    String scannerPageUrl = AppUtils2.isTestChannel()
            ? "https://www.scanapp.example/scanner/wk2504013d5afc59"
            : "https://pages.vendor.example/scanner/wk2204110b823971";

    String scannerPageUrlAlt = AppUtils2.isTestChannel()
            ? "https://www.scanapp.example/scanner/wk25073187c3f193"
            : "https://pages.vendor.example/scanner/wk22041173103568";

    String scannerPageUrlLegacy = AppUtils2.isTestChannel()
            ? "https://www.scanapp.example/scanner/wk2504018b4d4008"
            : "https://pages.vendor.example/scanner/wk231228368a9de7";
}
