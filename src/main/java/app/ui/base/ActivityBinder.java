/*
 * A panel controller that can also be handed its hosting AppCompatActivity through attachActivity;
 * the nested Companion is a memberless singleton exposed as COMPANION.
 */
package app.ui.base;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.dialog.PanelController;

public interface ActivityBinder extends  PanelController{
    Companion COMPANION = Companion.INSTANCE;

    void attachActivity(AppCompatActivity  activity);

    final class  Companion{
       public static final Companion INSTANCE = new Companion();
    }
}
