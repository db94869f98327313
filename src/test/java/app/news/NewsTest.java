/*
 * Runs the news screens against a local HTTP server that answers "/" with a page of two rows in
 * the site's markup and gives 404 for every other path, recording each path it is asked for. One
 * test opens the news list from MainActivity and follows a row to its article. The other drives
 * MarketLinkWebViewClient directly to check how market: links and ordinary links are handled.
 */
package app.news;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.news.view.NewsWebFragment;

import com.evbetec.gpie.AppHost;
import com.evbetec.gpie.R;
import com.evbetec.gpie.ui.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private HttpServer server;
    private String base;
    private final List<String> requested = new CopyOnWriteArrayList<>();

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system choose a free port, which base then records, so the test never
        // depends on a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            // Only the root path gets a body. Any other path, such as a thumbnail, gets 404 with
            // no body (length -1), but is still added to requested so a test can see that it was
            // fetched.
            byte[] body = (exchange.getRequestURI().getPath().equals("/") ? page() : "").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Each of the two rows has a link "?id=N" relative to base, a thumbnail whose real address
     * follows "?fname=", and the title "Story N".
     */
    private String page() {
        StringBuilder html = new StringBuilder("<html><body>");
        for (int i = 1; i <= 2; i++) {
            html.append("<div class=\"jb-index-table-row jb-index-table-row-front\"><div class=\"jb-index-table-cell jb-index-table-cell-thumbnail jb-index-table-cell-front jb-index-table-cell-thumbnail-front\">")
                .append("<a href=\"?id=").append(i).append("\"><span class=\"jb-index-thumbnail jb-index-thumbnail-front\"><img src=\"/t?fname=")
                .append(base).append("thumb").append(i).append(".png\"></span></a></div><div class=\"jb-index-title jb-index-title-front\">Story ")
                .append(i).append("</div></div>");
        }
        return html.append("</body></html>").toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 400 times, 25 ms apart, so about 10 seconds. Between checks AppHost.idle()
        // drains the main looper so posted UI work can run. The final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            AppHost.idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Home's news icon opens the list of ns_1's page (copied from key_26); a row tap opens its article. */
    @Test
    public void newsListShowsServedRowsAndRowOpensArticle() throws Exception {
        // key_26 is set to the server's base, which the app copies into ns_1, so the list loads
        // from the local server.
        ActivityController<MainActivity> controller = AppHost.start(Collections.singletonMap("key_26", base));
        MainActivity activity = controller.get();
        ((View) activity.findViewById(R.id.iv_home_news).getParent()).performClick();
        AppHost.idle();
        NewsListFragment list = (NewsListFragment) AppHost.top(activity);
        RecyclerView recycler = list.binding.recyclerView;
        // Two child views mean both served rows were parsed and bound.
        waitFor(() -> recycler.getChildCount() == 2);

        // The stored thumbnail is the part after "?fname=", here base + "thumb1.png", not the "/t"
        // path.
        assertEquals(base + "thumb1.png", list.viewModel.dataSet.get(0).thumb);
        assertEquals("Story 1", titleOf(recycler.getChildAt(0)));
        assertEquals("Story 2", titleOf(recycler.getChildAt(1)));
        assertEquals(View.GONE, list.binding.progressBar.getVisibility());
        Date now = new Date();
        // The top menu's first text is today's date as MM.dd followed by the weekday in
        // parentheses, in the default locale.
        String date = new SimpleDateFormat("MM.dd", Locale.getDefault()).format(now)
                + new SimpleDateFormat("(E)", Locale.getDefault()).format(now);
        assertEquals(date, ((TextView) ((android.view.ViewGroup) list.getView().findViewById(R.id.cl_topmenu)).getChildAt(0)).getText().toString());
        // Glide asks the server for the thumbnail named after "?fname="
        waitFor(() -> requested.contains("/thumb1.png"));

        recycler.getChildAt(0).performClick();
        AppHost.idle();
        NewsWebFragment article = (NewsWebFragment) AppHost.top(activity);
        // The row's relative link "?id=1" is resolved against base before the article loads it.
        assertEquals(base + "?id=1", shadowOf((WebView) article.getView()).getLastLoadedUrl());
        controller.pause().stop().destroy();
    }

    private static String titleOf(View row) {
        return ((TextView) ((android.view.ViewGroup) row).getChildAt(1)).getText().toString();
    }

    /** In the article page a market: link gives the store intent (or the store's web page); others load in place. */
    @Test
    public void marketLinkOpensStore() {
        // A bare FragmentActivity is enough, since only the fragment and its WebViewClient are
        // under test.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        Activity activity = controller.get();
        NewsWebFragment article = NewsWebFragment.newInstance(base + "?id=1");
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, article).commitNow();
        WebView webView = (WebView) article.getView();
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // true means the client handled the URL itself instead of letting the WebView load it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=com.example.one"));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.one", store.getDataString());
        // Tapped again after coming back from the store, it opens the store again
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=com.example.one"));
        assertEquals("market://details?id=com.example.one", shadowOf(activity).getNextStartedActivity().getDataString());

        // An ordinary URL is claimed as well, and the client loads it into the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, base + "?id=2"));
        assertEquals(base + "?id=2", shadowOf(webView).getLastLoadedUrl());

        // checkActivities(true) makes Robolectric refuse intents that no activity resolves. The
        // market: intent then fails, and the client loads the store's web page for the same
        // package id instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=com.example.two"));
        assertEquals("http://play.google.com/store/apps/details?id=com.example.two", shadowOf(webView).getLastLoadedUrl());
        controller.pause().stop().destroy();
    }
}
