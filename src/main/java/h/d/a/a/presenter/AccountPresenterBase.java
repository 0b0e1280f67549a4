/*
 * Empty abstract base that AccountInfoResultPresenter extends, declaring no members.
 */
package h.d.a.a.presenter;

public abstract class AccountPresenterBase {
}
