package zalrinix;

/**
 * Both methods receive the 0–1 blur percentage computed by NestZalriNixHelper, already capped at
 * 1.
 */
public interface ZalriNixListener {
    void onScrollTopCalculated(float blurRadius);
    void onScrollBottomCalculated(float blurRadius);
}
