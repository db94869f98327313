package app.ui.listener;

import app.common.Marker;
import app.main.core.model.WordItem;

/**
 * Single callback for choosing a WordItem from the good-words list.
 */
public interface OnGoodWordsClickListener extends Marker {
    void onItemSelect(int i, WordItem wordItem);
}
