package api;

/**
 * The pages the pay screens open in a web view. The addresses are placeholders in the form the
 * app's other agreement pages take; the real ones are to be filled in.
 */
public final class PayConstants {
    /** The member service agreement. */
    public static final String Pay_AGREEMENT_URL = "https://agreement.example/scanner/pay-agreement";
    /** The automatic renewal agreement. */
    public static final String Pay_RENEWAL_AGREEMENT_URL = "https://agreement.example/scanner/renewal-agreement";
    /** The page describing each member privilege. */
    public static final String Pay_PRIVILEGE_URL = "https://pages.example/scanner/privilege";
    /** The page comparing free and member use. */
    public static final String comparisonPage = "https://pages.example/scanner/comparison";
    /** The page comparing free and member permissions. */
    public static final String permissionComparison = "https://pages.example/scanner/permission-comparison";

    private PayConstants() {
    }
}
