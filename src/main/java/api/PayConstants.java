package api;

/**
 * Web pages of the payment part: the privilege (membership) page, the pay and auto-renewal agreements and the
 * free/member comparison pages. The addresses are placeholders in the style of {@link ScannerUrls}; the real ones
 * are not in the tree.
 */
public interface PayConstants {
    String Pay_PRIVILEGE_URL = "https://pages.vendor.example/pay/privilege";

    String Pay_AGREEMENT_URL = "https://pages.vendor.example/pay/agreement";

    String Pay_RENEWAL_AGREEMENT_URL = "https://pages.vendor.example/pay/renewal-agreement";

    String comparisonPage = "https://pages.vendor.example/pay/comparison";

    String permissionComparison = "https://pages.vendor.example/pay/permission-comparison";
}
