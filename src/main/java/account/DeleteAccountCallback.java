package account;

/**
 * Told when a request to remove the cloud account has ended, whether it succeeded or failed.
 */
public interface DeleteAccountCallback {
    void onFinish();
}
