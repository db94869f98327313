/*
 * Defines how a panel's view is inflated, attached, and added to or removed from a root ViewGroup
 * for a MainActivity.
 */
package app.ui.dialog;

import android.view.LayoutInflater;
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
    void setView(View view);
    void setRootGroup(ViewGroup container);
    void attach(MainActivity activity);
    /**
     * Unlike show, open takes a layout id and a container on every call.
     */
    default void open(MainActivity activity, int layoutId, ViewGroup container) {
        // The root group must be set before hide or display is called, since both use
        // getRootGroup.
        setRootGroup(container);
        // Passing false for attachToRoot leaves the inflated view outside the container; display
        // is what adds it.
        setView(LayoutInflater.from(activity).inflate(layoutId, container, false));
        attach(activity);
    }
    void show(final MainActivity activity);
    void close(MainActivity activity);
    default void hide() {
        getRootGroup().removeView(getView());
    }
    void detach();
    default void display() {
        getRootGroup().addView(getView());
    }

}
