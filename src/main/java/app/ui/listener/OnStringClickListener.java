package app.ui.listener;

import app.common.Marker;

/**
 * The only callback reports a tap on a row, with its text.
 */
public interface OnStringClickListener extends Marker {
    void onItemClick(int position, String title);
}
