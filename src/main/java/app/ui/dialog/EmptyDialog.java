/*
 * A PlainDialog that DialogHost opens with the update layout; attach binds its view to the
 * activity through PlainDialogBinding, while show, close and detach do nothing. open, display and
 * hide defer to the interface's defaults, so dismissing it is left to hide or to emptying the
 * container.
 */
package app.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import app.databinding2.PlainDialogBinding;

import com.evbetec.gpie.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyDialog implements PlainDialog {
   public ViewGroup root;
   public View view;

   @Override
   public void setView(View view) {
      this.view = view;
   }

   @Override
   public void open(MainActivity activity, int layoutId, ViewGroup root) {
      PlainDialog.super.open(activity, layoutId, root);
   }

   @Override
   public void display() {
      PlainDialog.super.display();
   }

   @Override
   public ViewGroup getRootGroup() {
      // Throws until setRootGroup has stored a root; getView behaves the same way with setView,
      // which attach relies on.
      ViewGroup root = this.root;
      if (root == null) {
         Intrinsics.throwUninitializedPropertyAccessException("root");
         throw null;
      } else {
         return root;
      }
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
   public void show(MainActivity activity) {
      // Nothing to do here.
   }

   @Override
   public void close(MainActivity activity) {
      // Nothing to do here.
   }

   @Override
   public void attach(MainActivity activity) {
      // Requires setView first; unlike the other panels no presenter or item is bound, only the
      // activity.
      PlainDialogBinding binder = PlainDialogBinding.bind(this.getView());
      binder.setActivity(activity);
   }

   @Override
   public void detach() {
      // Nothing to do here.
   }

   @Override
   public void setRootGroup(ViewGroup root) {
      this.root = root;
   }

   @Override
   public void hide() {
      PlainDialog.super.hide();
   }
}
