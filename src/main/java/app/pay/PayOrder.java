package app.pay;

/**
 * The pay request a log line or a signature check belongs to; the helpers that take it (app.card's
 * log functions, SignatureUtils) only pass it along or skip their work when it is null.
 */
public final class PayOrder {
}
