package app.media.player.settings.listener;

import android.view.View;

/**
 * click listener that forwards clicks together with the item position
 *
 **/
public final class ClickListener implements View.OnClickListener {

    /**
     * callback interface to provide caller component
     */
    public interface Callback {

        /**
         * called when the item is clicked
         *
         * @param position item position
         * @param view caller view
         */
        void onItemClick(final int position, final View view);

    }

    public final Callback listener;
    public final int position;

    /**
     * The position is fixed here, and the listener must be non-null or onClick throws.
     */
    public ClickListener(final Callback listener, final int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // This reports the position captured at construction, not the view's current one.
        listener.onItemClick(position, view);
    }

}
