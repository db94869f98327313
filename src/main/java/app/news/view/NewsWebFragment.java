/*
 * Shows the page at the URL given to newInstance in a WebView whose client is
 * MarketLinkWebViewClient. The URL travels in the fragment's arguments, so it is still there when
 * the system recreates the fragment.
 */
package app.news.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evbetec.gpie.R;

/**
 * Shows one news article in a WebView.
 */
public class NewsWebFragment extends Fragment {

    /**
     * Use this instead of the bare constructor: onCreateView reads the "url" argument, and
     * getArguments() is null when none were set.
     */
    public static NewsWebFragment newInstance(String url) {
        NewsWebFragment fragment = new NewsWebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        WebView webView = (WebView) inflater.inflate(R.layout.news_fragment_web, container, false);
        webView.setWebViewClient(new MarketLinkWebViewClient());
        webView.loadUrl(getArguments().getString("url"));
        return webView;
    }
}
