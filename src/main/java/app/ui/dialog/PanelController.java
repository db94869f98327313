package app.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.evbetec.gpie.ui.MainActivity;

/**
 * interface to control panels
 *
 **/
public interface PanelController {

    ViewGroup getRootGroup();
    View getView();
    void setView(View mView);
    void setContainer(ViewGroup container);
    void attach(MainActivity activity);
    /**
     * Unlike show, open takes an index and a container on every call.
     */
    void open(MainActivity activity, int index, ViewGroup container);
    void show(final MainActivity activity);
    void close(MainActivity activity);
    void hide();
    void detach();
    void release();

}
