package app.ui.base;

import b.b.k.j_2;

import app.ui.dialog.PanelController;

import h.l.b.f_2;

public interface ActivityBinder extends  PanelController{
    Companion COMPANION = Companion.INSTANCE;

    void attachActivity(j_2  activity);

    /**
     * Holds the one eagerly created INSTANCE, which COMPANION always refers to.
     */
    final class  Companion{
       public static final Companion INSTANCE = new Companion();

       static {
           f_2.d(INSTANCE.getClass().getSimpleName(), "javaClass.simpleName");
       }
    }
}
