package app.ui.dialog;

import android.view.ViewGroup;

public interface ExpandablePanel extends PanelController {

    /**
     * Adds the getter for the contents group inside the panel.
     */
    ViewGroup getContents();

}
