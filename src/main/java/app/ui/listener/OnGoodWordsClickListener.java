package app.ui.listener;

import app.common.Marker;
import app.model.GoodWordsModel;

/**
 * Single callback for choosing a GoodWordsModel from the good-words list.
 */
public interface OnGoodWordsClickListener extends Marker {
    void onItemSelect(int position, GoodWordsModel wordItem);
}
