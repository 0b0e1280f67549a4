package loading;

/**
 * Told to take down a loading indicator once the work behind it ends.
 */
public interface LoadingCallback {
    void dismissLoading();
}
