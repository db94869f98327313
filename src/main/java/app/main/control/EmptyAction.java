/*
 * Shared no-op RxJava Action, reachable only through INSTANCE because the constructor is private.
 */
package app.main.control;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public final void run() {
    }

    private EmptyAction() {
    }
}
