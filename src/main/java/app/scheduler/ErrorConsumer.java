/*
 * Prints the stack trace of each error passed to accept; the argument must be a Throwable.
 */
package app.scheduler;

import com.evbetec.gpie.service.WatchdogService;

public class ErrorConsumer implements io.reactivex.functions.Consumer {
    public ErrorConsumer(WatchdogService service) {}

    @Override
    public void accept(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
