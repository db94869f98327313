/*
 * Singleton RxJava Consumer that discards each value. accept only casts it to ArrayList, so a
 * value of any other non-null type throws ClassCastException.
 */
package app.main.control;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * A [Consumer] implementation that does nothing.
 */
public final class EmptyListConsumer implements Consumer {
    public static final EmptyListConsumer INSTANCE = new EmptyListConsumer();


    @Override
    public final void accept(Object o) {
        var t = (ArrayList) o;
    }


    private EmptyListConsumer() {
    }
}
