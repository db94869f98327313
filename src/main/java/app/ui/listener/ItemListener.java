package app.ui.listener;

import app.common.Marker;
import app.model.PlayModel;

/**
 * Callbacks for a tap on a row and on its heart, each passed the row's PlayModel.
 */
public interface ItemListener extends Marker {
    void onFavoriteClick(int position, PlayModel playModel);

    void onItemClick(int position, PlayModel playModel);
}
