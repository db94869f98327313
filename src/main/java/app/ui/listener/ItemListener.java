package app.ui.listener;

import app.common.Marker;
import app.model.PlayModel;

/**
 * Callbacks for moving or swiping a row, each passed the affected PlayModel.
 */
public interface ItemListener extends Marker {
    void onItemMove(int i, PlayModel playModel);

    void onItemSwipe(int i, PlayModel playModel);
}
