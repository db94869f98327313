package app.player.web;

import android.content.Context;

import com.evbetec.gpie.ob.LoadLib;

import java.io.IOException;

public class HtmlResponder extends e.a.a.a {

    public HtmlResponder(Context ctx,int port) {
        super(port);
    }

    @Override
    public n d(l_2 uriResource) {
        String s;
        try {
            // If decoding fails, the trace is printed and null is returned instead of a response.
            s = new String(LoadLib.INSTANCE.arg14().getBytes(), "UTF-8");
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        }
        return b(n.c_2.OK, "text/html", s);
    }
}
