/*
 * Wraps the text in an ACTION_SEND intent of type text/plain and opens the system chooser for it,
 * with no chooser title.
 */
package app.anim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Shares a text through the system chooser.
 */
public final class ShareHelper {
    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, null);
        // A context that is not an Activity has no task to start into, so the chooser needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
