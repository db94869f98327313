/*
 * Performs the extractor's HTTP requests. init picks the TLS socket factory. execute opens one
 * connection per request, adds the fixed user agent, the joined stored cookies and the request's
 * own headers, then reads the whole body into a string. Every request made through this instance
 * shares the cookie map, and setCookie and removeCookie can change it between requests.
 */
package com.evbetec.gpie.util.downloader;

import android.text.TextUtils;

import app.util.TlsSocketFactory;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.downloader.Request;
import org.schabi.newpipe.extractor.downloader.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/** The extractor's Downloader over HttpURLConnection, sending the stored cookies with each request. */
public final class DownloaderImpl extends Downloader {
    public static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:68.0) Gecko/20100101 Firefox/68.0";
    private final Map<String, String> mCookies = new HashMap<>();
    private final SSLSocketFactory socketFactory;

    private DownloaderImpl(SSLSocketFactory socketFactory) {
        this.socketFactory = socketFactory;
    }

    public static DownloaderImpl init(SSLSocketFactory socketFactory) throws GeneralSecurityException {
        // A null factory falls back to a new TlsSocketFactory, whose construction may throw
        // GeneralSecurityException.
        return new DownloaderImpl(socketFactory != null ? socketFactory : new TlsSocketFactory());
    }

    public void setCookie(String key, String cookie) {
        mCookies.put(key, cookie);
    }

    public void removeCookie(String key) {
        mCookies.remove(key);
    }

    /**
     * Null and empty values are skipped and the rest are joined with "; ". For example, cookies
     * {a: "x=1", b: "", c: "y=2"} give "x=1; y=2", in the map's iteration order. With none left
     * the result is empty, and execute then sends no Cookie header.
     */
    public String getCookies() {
        List<String> cookies = new ArrayList<>();
        for (String cookie : mCookies.values()) {
            if (!TextUtils.isEmpty(cookie)) {
                cookies.add(cookie);
            }
        }
        return TextUtils.join("; ", cookies);
    }

    @Override
    public Response execute(Request request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url()).openConnection();
        // Only HTTPS connections take the custom socket factory. Plain HTTP URLs are opened
        // unchanged.
        if (connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
        }
        connection.setRequestMethod(request.httpMethod());
        connection.setRequestProperty("User-Agent", USER_AGENT);
        String cookies = getCookies();
        if (!cookies.isEmpty()) {
            connection.setRequestProperty("Cookie", cookies);
        }
        // The request's headers are added after User-Agent and Cookie, using addRequestProperty. A
        // request that names one of those two headers therefore adds a value beside the one set
        // here instead of replacing it. Each value in a header's list is sent.
        for (Map.Entry<String, List<String>> header : request.headers().entrySet()) {
            for (String value : header.getValue()) {
                connection.addRequestProperty(header.getKey(), value);
            }
        }
        try {
            int code = connection.getResponseCode();
            // For status 400 and above the body comes from the error stream, which can be null
            // when the server sent no body. In that case the body stays empty instead of throwing.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1. The body is then decoded as UTF-8,
                // whatever charset the server declares.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            return new Response(code, connection.getResponseMessage(), body.toString("UTF-8"));
        } finally {
            // Releases the connection even when reading the status or the body throws.
            connection.disconnect();
        }
    }
}
