package app.ui.listener;

import app.common.Marker;

/**
 * The only callback reports changed text, not a click, despite the interface name.
 */
public interface OnStringClickListener extends Marker {
    void onTextChange(int position, String title);
}
