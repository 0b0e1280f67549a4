/*
 * Contract for a view that can show and hide a loading indicator.
 */
package loading;

public interface LoadingView {

    void showLoading();

    void hideLoading();
}
