/*
 * RxJava Action whose run only calls BaseAlarmService.cancelJobAlarm. The service passed to the
 * constructor is not stored.
 */
package app.news.trace;

import com.evbetec.gpie.service.BaseAlarmService;
import com.evbetec.gpie.ui.news.service.NewsTraceService;

import io.reactivex.functions.Action;

public class NewsTraceAction implements Action {

    public NewsTraceAction(NewsTraceService service) {
    }

    @Override
    public void run() {
        BaseAlarmService.cancelJobAlarm();
    }
}
