/*
 * RxJava Consumer that ignores the value it receives. For each value it logs "startWork" and
 * starts NewsService with the base context of the NewsTraceService it holds.
 */
package app.news.trace;

import android.util.Log;

import com.evbetec.gpie.ui.news.service.NewsTraceService;
import com.view.news.service.NewsService;

import io.reactivex.functions.Consumer;

public class NewsTraceConsumer implements Consumer {

    public final NewsTraceService service;

    public NewsTraceConsumer(NewsTraceService service) {
        this.service = service;
    }

    @Override
    public void accept(Object aLong ) {
        Log.d("NewsTraceService", "startWork");
        NewsService.startService(service.getBaseContext());
    }
}
