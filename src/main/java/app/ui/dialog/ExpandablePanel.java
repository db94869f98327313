package app.ui.dialog;

import android.view.ViewGroup;

public interface ExpandablePanel extends PanelController {

    /**
     * Adds the container getter to match the inherited setContainer.
     */
    ViewGroup getContainer();

}
