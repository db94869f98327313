/*
 * Runs an optional callback when an animation ends, and does nothing at that point if the callback
 * given was null.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class EndRunAdapter extends AnimatorListenerAdapter {
    public final Runnable action;

    public EndRunAdapter(Runnable action) {
        this.action = action;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.action != null) {
            this.action.run();
        }
    }
}
