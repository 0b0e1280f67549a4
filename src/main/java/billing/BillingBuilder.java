package billing;

/**
 * Carries the billing service list a MultiTargetHandler of kind 2 is built around.
 */
public class BillingBuilder {
    public Object service;
}
