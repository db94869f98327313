package app.ui.listener;

import app.common.Marker;
import app.model.PlayModel;

/**
 * Callbacks for moving or swiping a row, each passed the affected PlayModel.
 */
public interface ItemListener extends Marker {
    void onItemMove(int position, PlayModel playModel);

    void onItemSwipe(int position, PlayModel playModel);
}
