/*
 * Serves one HTML page through NanoHTTPD on the given port; every request gets the same text/html
 * body, whatever its path.
 */
package app.player.web;

import android.content.Context;

import com.evbetec.gpie.ob.LoadLib;

import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;

public class HtmlResponder extends NanoHTTPD {

    public HtmlResponder(Context ctx,int port) {
        super(port);
    }

    @Override
    public Response serve(IHTTPSession session) {
        String html;
        try {
            // The body is rebuilt per request from LoadLib's arg14 text by a byte round trip
            // decoded as UTF-8.
            html = new String(LoadLib.INSTANCE.arg14().getBytes(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return newFixedLengthResponse(Response.Status.OK, "text/html", html);
    }
}
