/*
 * On each emitted value, asks ServiceScheduler to start and bind its configured service class,
 * which does nothing until init has run.
 */
package app.scheduler;

import com.evbetec.gpie.service.WatchdogService;

public class ServiceStartConsumer implements io.reactivex.functions.Consumer {
    public ServiceStartConsumer(WatchdogService service) {}

    @Override
    public void accept(Object tick) {
        ServiceScheduler.bindService(ServiceScheduler.serviceClass);
    }
}
