// Stand-in for the vivo pay SDK's external.pay.plugin.sdk.core.util.PayProcessor, the object a pay request is
// started with; the tree's requests open their cashier themselves, so it holds nothing.
package external.pay.plugin.sdk.core.util;

public class PayProcessor {
    public PayProcessor() {
    }
}
