/*
 * Creates and owns the five panels that share one popup container: a prompt built inline as an
 * anonymous ActivityBinder, plus RateDialog, FinishDialog, EmptyDialog and FragmentDialog
 * instances. setContentView must run first, opening each panel with its layout into the same
 * container, and closePopup later empties that container. The prompt keeps two preference values:
 * KEY_2 records that the prompt was answered, and KEY_1 counts launches while KEY_2 is false. The
 * prompt's attachActivity checks them on each call and displays the prompt on the third counted
 * launch, and its show hands over to rateDialog on this same host.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.databinding2.RatingBeforeBinding;

import app.prefs.PreferencesKt;

import app.ui.base.ActivityBinder;
import app.ui.base.ActivityView;

import com.evbetec.gpie.R;
import com.evbetec.gpie.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Holds one of each dialog. The prompt's show calls rateDialog.display(), so both must live on the
 * same host.
 */
public final class DialogHost {
   /**
    * Fields are public and mutable; the prompt's show reads rateDialog at the moment it runs, so a
    * replacement assigned here changes which panel it opens.
    */
   public ActivityBinder promptDialog;
   public PlainDialog updateDialog;
   public FragmentPanel policyDialog;
   public ActivityView rateDialog;
   public ExpandablePanel finishDialog;

   /**
    * The prompt is an anonymous inner class holding DialogHost.this; it is built before rateDialog
    * is assigned, which works because show reads rateDialog only when called, not when the prompt
    * is created.
    */
   public DialogHost() {
      this.promptDialog = new ActivityBinder() {
         // Set through setRootGroup and setView; the getters below throw until each is set.
         public ViewGroup root;
         public View view;

         @Override
         public void attachActivity(AppCompatActivity activity) {
            // Reads KEY_2 as a Boolean with a false default through a generic type switch: the
            // chain compares the requested Kotlin class with String, int, boolean, float and long
            // and uses the matching SharedPreferences getter, throwing
            // UnsupportedOperationException for any other type. Kotlin class references of a
            // wrapper and its primitive compare equal, so here the getBoolean branch runs.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            Boolean defaultShown = Boolean.FALSE;
            KClass<?> shownType = Reflection.getOrCreateKotlinClass(Boolean.class);
            boolean shownIsString = Intrinsics.areEqual(shownType, Reflection.getOrCreateKotlinClass(String.class));
            // These fallbacks serve the KEY_1 read below and are used only when the typed default
            // is null or of another type; the KEY_2 read above uses its own literals.
            float defaultFloat = -1.0F;
            int defaultInt = -1;
            long defaultLong = -1L;
            boolean defaultBoolean = false;
            Boolean shown;
            if (shownIsString) {
               shown = (Boolean) (Object) preferences.getString("KEY_2",
                       (Object) defaultShown instanceof String ? (String) (Object) defaultShown : null);
            } else if (Intrinsics.areEqual(shownType, Reflection.getOrCreateKotlinClass(int.class))) {
               Integer defaultAsInt;
               if ((Object) defaultShown instanceof Integer) {
                  defaultAsInt = (Integer) (Object) defaultShown;
               } else {
                  defaultAsInt = null;
               }
               shown = (Boolean) (Object) Integer.valueOf(preferences.getInt("KEY_2",
                       defaultAsInt == null ? -1 : defaultAsInt.intValue()));
            } else if (Intrinsics.areEqual(shownType, Reflection.getOrCreateKotlinClass(boolean.class))) {
               shown = preferences.getBoolean("KEY_2", false);
            } else if (Intrinsics.areEqual(shownType, Reflection.getOrCreateKotlinClass(float.class))) {
               Float defaultAsFloat;
               if ((Object) defaultShown instanceof Float) {
                  defaultAsFloat = (Float) (Object) defaultShown;
               } else {
                  defaultAsFloat = null;
               }
               shown = (Boolean) (Object) Float.valueOf(preferences.getFloat("KEY_2",
                       defaultAsFloat == null ? -1.0F : defaultAsFloat.floatValue()));
            } else {
               if (!Intrinsics.areEqual(shownType, Reflection.getOrCreateKotlinClass(long.class))) {
                  throw new UnsupportedOperationException("Not yet implemented");
               }
               Long defaultAsLong;
               if ((Object) defaultShown instanceof Long) {
                  defaultAsLong = (Long) (Object) defaultShown;
               } else {
                  defaultAsLong = null;
               }
               shown = (Boolean) (Object) Long.valueOf(preferences.getLong("KEY_2",
                       defaultAsLong == null ? -1L : defaultAsLong.longValue()));
            }
            // Once KEY_2 is true, from close or show, nothing below runs: the prompt is not
            // displayed and KEY_1 stops counting.
            if (!shown) {
               SharedPreferences launchPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
               // A missing KEY_1 counts as 1, so launches read 1, 2, 3, and the third calls
               // display() before storing 4.
               Integer defaultCount = 1;
               KClass<?> countType = Reflection.getOrCreateKotlinClass(Integer.class);
               Number launchCount;
               if (Intrinsics.areEqual(countType, Reflection.getOrCreateKotlinClass(String.class))) {
                  launchCount = (Integer) (Object) launchPreferences.getString("KEY_1",
                          (Object) defaultCount instanceof String ? (String) (Object) defaultCount : null);
               } else if (Intrinsics.areEqual(countType, Reflection.getOrCreateKotlinClass(int.class))) {
                  // defaultCount is 1 and non-null, so a missing KEY_1 reads as 1 and defaultInt
                  // is not used.
                  launchCount = launchPreferences.getInt("KEY_1", defaultCount != null ? defaultCount.intValue() : defaultInt);
               } else if (Intrinsics.areEqual(countType, Reflection.getOrCreateKotlinClass(boolean.class))) {
                  Boolean defaultAsBoolean;
                  if ((Object) defaultCount instanceof Boolean) {
                     defaultAsBoolean = (Boolean) (Object) defaultCount;
                  } else {
                     defaultAsBoolean = null;
                  }
                  launchCount = (Integer) (Object) Boolean.valueOf(launchPreferences.getBoolean("KEY_1",
                          defaultAsBoolean != null ? defaultAsBoolean.booleanValue() : defaultBoolean));
               } else if (Intrinsics.areEqual(countType, Reflection.getOrCreateKotlinClass(float.class))) {
                  Float defaultAsFloat;
                  if ((Object) defaultCount instanceof Float) {
                     defaultAsFloat = (Float) (Object) defaultCount;
                  } else {
                     defaultAsFloat = null;
                  }
                  launchCount = (Integer) (Object) Float.valueOf(launchPreferences.getFloat("KEY_1",
                          defaultAsFloat != null ? defaultAsFloat.floatValue() : defaultFloat));
               } else {
                  if (!Intrinsics.areEqual(countType, Reflection.getOrCreateKotlinClass(long.class))) {
                     throw new UnsupportedOperationException("Not yet implemented");
                  }
                  Long defaultAsLong;
                  if ((Object) defaultCount instanceof Long) {
                     defaultAsLong = (Long) (Object) defaultCount;
                  } else {
                     defaultAsLong = null;
                  }
                  launchCount = (Integer) (Object) Long.valueOf(launchPreferences.getLong("KEY_1",
                          defaultAsLong != null ? defaultAsLong.longValue() : defaultLong));
               }
               int count = launchCount.intValue();
               // The prompt appears on the third launch as long as it has not been answered.
               if (count == 3) {
                  display();
               }
               // Counting goes on past 3, so later launches read 4, 5 and so on and never call
               // display() again unless KEY_1 is set back.
               int nextCount = count + 1;
               // Written after the check, so the launch that displays the prompt still stores its
               // count plus one; the write goes through PreferencesKt rather than the
               // launchPreferences instance read above.
               PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(activity), "KEY_1", nextCount);
            }
         }

         @Override
         public ViewGroup getRootGroup() {
            // Root and view stay unset until setRootGroup and setView run; reaching either getter
            // earlier throws an uninitialized-property exception, and the throw null after it is
            // never reached.
            ViewGroup root = this.root;
            if (root == null) {
               Intrinsics.throwUninitializedPropertyAccessException("root");
               throw null;
            } else {
               return root;
            }
         }

         @Override
         public void setRootGroup(ViewGroup root) {
            this.root = root;
         }

         @Override
         public void display() {
            ActivityBinder.super.display();
         }

         @Override
         public void open(MainActivity activity, int layoutId, ViewGroup root) {
            ActivityBinder.super.open(activity, layoutId, root);
         }

         @Override
         public void close(MainActivity activity) {
            // Dismissing counts as an answer: KEY_2 is stored as true before hiding, so later
            // attachActivity calls neither display the prompt nor advance KEY_1.
            Context context = this.getView().getContext();
            PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(context), "KEY_2", Boolean.TRUE);
            this.hide();
         }

         @Override
         public void detach() {
            // Unlike close, detach leaves KEY_2 alone, so launch counting continues on later
            // attachActivity calls.
            this.hide();
         }

         @Override
         public View getView() {
            View view = this.view;
            if (view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("view");
               throw null;
            } else {
               return view;
            }
         }

         @Override
         public void attach(MainActivity activity) {
            // Needs setView to have run, since getView throws otherwise; the binding gets this
            // prompt as presenter and the activity.
            RatingBeforeBinding binder = RatingBeforeBinding.bind(getView());
            binder.setPresenter(this);
            binder.setActivity(activity);
         }

         @Override
         public void show(MainActivity activity) {
            // Accepting also stores KEY_2 as true first; then every child of the root group is
            // removed, taking the prompt's own view off before rateDialog.display() runs on the
            // enclosing host.
            Context context = this.getView().getContext();
            PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(context), "KEY_2", Boolean.TRUE);
            this.getRootGroup().removeAllViews();
            DialogHost.this.rateDialog.display();
         }

         @Override
         public void setView(View view) {
            this.view = view;
         }

         @Override
         public void hide() {
            ActivityBinder.super.hide();
         }
      };
      this.rateDialog = new RateDialog();
      this.finishDialog = new FinishDialog();
      this.updateDialog = new EmptyDialog();
      this.policyDialog = new FragmentDialog();
   }

   // Every panel is inflated and bound into the shared popup container before any can be shown.
   public void setContentView(MainActivity activity, ViewGroup container) {
      this.promptDialog.open(activity, R.layout.view_rating_before, container);
      this.rateDialog.open(activity, R.layout.view_rating_after, container);
      this.finishDialog.open(activity, R.layout.view_finish, container);
      this.updateDialog.open(activity, R.layout.view_update, container);
      this.policyDialog.open(activity, R.layout.view_policy, container);
   }

   /**
    * Returns whether the container held any child before clearing it: with two children it returns
    * true, with none it returns false and removeAllViews has nothing to remove. No panel's hide or
    * close is called here.
    */
   public boolean closePopup(ViewGroup container) {
      boolean hasPopup = container.getChildCount() > 0;
      container.removeAllViews();
      return hasPopup;
   }
}
