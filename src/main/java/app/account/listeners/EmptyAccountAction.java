/*
 * RxJava Action whose run does nothing, shared as a single INSTANCE where a completion callback is
 * required but no work is needed.
 */
package app.account.listeners;

import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity;

import io.reactivex.functions.Action;

public final class EmptyAccountAction implements Action {
    public final static EmptyAccountAction INSTANCE = new EmptyAccountAction();

    @Override
    public final void run() {
    }
}
