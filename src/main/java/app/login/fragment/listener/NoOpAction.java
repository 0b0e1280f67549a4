/*
 * Stateless Action with an empty run, passed for example as the after-action of the bind-page
 * route.
 */
package app.login.fragment.listener;

import com.xiaojinzi.component.support.Action;

/**
 * 不做操作
 */
public final class NoOpAction implements Action {

    public static final NoOpAction instance = new NoOpAction();

    @Override
    public final void run() {

    }
}
