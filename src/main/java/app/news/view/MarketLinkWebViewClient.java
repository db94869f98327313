/*
 * WebViewClient that handles every non-empty URL itself. A repeat of the last URL while the view
 * still shows it makes the view go back instead. A market: URL is sent to the hosting Activity as
 * an ACTION_VIEW intent, falling back to a Play Store web page when no activity handles it. Any
 * other URL loads in this same view. Both overloads, the String one and the API 24
 * WebResourceRequest one, apply the same logic and share lastUrl.
 */
package app.news.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MarketLinkWebViewClient extends WebViewClient {

  /**
   * Last non-empty URL handled by either overload, used for the repeat check.
   */
  public String lastUrl;

  @Override
  public boolean shouldOverrideUrlLoading(WebView view,String url) {

    // A request for the URL loaded last, while the view still shows it, is treated as a loop, so
    // the view goes back instead of loading it again.
    if (null != this.lastUrl && null != url)
      if (url.equals(this.lastUrl) && url.equals(view.getUrl())){
        view.goBack();
        return true;
      }

    // A null or empty URL returns false, leaving the load to the WebView.
    if (!TextUtils.isEmpty(url)) {
      this.lastUrl = url;
      Uri uri = Uri.parse(url);
      if (uri.getScheme().equals("market")) {
        try {
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse(url));
          // The intent is started from the view's context, which must be an Activity for this
          // cast.
          Activity host = (Activity)view.getContext();
          host.startActivity(intent);
          return true;
        } catch (ActivityNotFoundException e) {
          uri = Uri.parse(url);
          view.loadUrl("http://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery());
          return true;
        }
      } else {
        // Loading here and returning true keeps the navigation inside this WebView.
        view.loadUrl(url);
        return true;
      }
    }

    return false;
  }

  @TargetApi(24)
  @Override
  public boolean shouldOverrideUrlLoading(WebView view,
                                          WebResourceRequest request)
  {
    // From here the steps match the String overload, including the shared lastUrl.
    String url = request.getUrl().toString();

    if (null != this.lastUrl && null != url)
      if (url.equals(this.lastUrl) && url.equals(view.getUrl())){
        view.goBack();
        return true;
      }

    if (!TextUtils.isEmpty(url)) {
      this.lastUrl = url;
      Uri uri = Uri.parse(url);
      if (uri.getScheme().equals("market")) {
        try {
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse(url));
          Activity host = (Activity)view.getContext();
          host.startActivity(intent);
          return true;
        } catch (ActivityNotFoundException e) {
          uri = Uri.parse(url);
          view.loadUrl("http://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery());
          return true;
        }
      } else {
        view.loadUrl(url);
        return true;
      }
    }

    return false;
  }
}
