package app.media.player.control;

import android.widget.EditText;

/**
 * interface to control the search input
 *
 **/
public interface SearchController {

    /**
     * bind to EditText for search input
     *
     * @param field is EditText
     */
    void bindInput(EditText field);

    void submit();

    void clear();

    boolean hasQuery();

    /**
     * @return current search text
     */
    String getQuery();

}
