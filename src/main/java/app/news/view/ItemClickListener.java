/*
 * Marker subtype whose onItemClick receives a list position and the item at it.
 */
package app.news.view;

import app.common.Marker;

public interface ItemClickListener<T> extends Marker {

    void onItemClick(int position, T item);
}
