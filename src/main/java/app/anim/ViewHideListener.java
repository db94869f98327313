/*
 * Hides a view when its animation ends, then runs an optional follow-up callback.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ViewHideListener extends AnimatorListenerAdapter {
    public final Runnable action;
    public final View view;

    public ViewHideListener(View view, Runnable action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The view is set to GONE before the action runs, so the callback already sees it hidden.
        this.view.setVisibility(View.GONE);
        if (this.action != null) {
            this.action.run();
        }
    }
}
