package app.anim;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Sets the launcher badge count; 0 removes the badge.
 */
public final class BadgeHelper {
    public static void update(Context context, int count) {
        ShortcutBadger.applyCount(context, count);
    }
}
