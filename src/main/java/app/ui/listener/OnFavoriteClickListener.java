/*
 * Tap and long-press callbacks for a row, each given its position and PlayModel.
 */
package app.ui.listener;

import app.common.Marker;
import app.model.PlayModel;

public interface OnFavoriteClickListener extends Marker {
    void onItemClick(int position, PlayModel playModel);

    void onItemLongClick(int position, PlayModel playModel);
}
