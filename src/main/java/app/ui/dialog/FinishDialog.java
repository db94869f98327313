/*
 * An ExpandablePanel whose attach creates and keeps a FinishViewBinding with this panel as item
 * and the activity, and whose getContents hands out the contents group from that binding. show
 * ends the activity, while close and detach only hide the panel; open, display and hide use the
 * ExpandablePanel defaults.
 */
package app.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import app.databinding2.FinishViewBinding;

import com.evbetec.gpie.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishDialog implements ExpandablePanel {
   public ViewGroup root;
   public View view;
   public FinishViewBinding binding;

   @Override
   public void display() {
      ExpandablePanel.super.display();
   }

   @Override
   public void hide() {
      ExpandablePanel.super.hide();
   }

   @Override
   public ViewGroup getContents() {
      // Depends on attach having stored the binding; before that getBinding throws.
      return this.getBinding().llFinishDlgContents;
   }

   @Override
   public void close(MainActivity activity) {
      this.hide();
   }

   @Override
   public ViewGroup getRootGroup() {
      ViewGroup root = this.root;
      if (root == null) {
         Intrinsics.throwUninitializedPropertyAccessException("root");
         throw null;
      } else {
         return root;
      }
   }

   @Override
   public void open(MainActivity activity, int layoutId, ViewGroup root) {
      ExpandablePanel.super.open(activity, layoutId, root);
   }

   @Override
   public void setView(View view) {
      this.view = view;
   }

   @Override
   public void detach() {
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
   public void setRootGroup(ViewGroup root) {
      this.root = root;
   }

   @Override
   public void attach(MainActivity activity) {
      // The binding must be stored before setItem and setActivity, since both go through
      // getBinding; getView must already be set.
      this.setBinding(FinishViewBinding.bind(this.getView()));
      this.getBinding().setItem(this);
      this.getBinding().setActivity(activity);
   }

   @Override
   public void show(MainActivity activity) {
      // Does not hide the panel first; it calls finish on the activity directly.
      activity.finish();
   }

   public FinishViewBinding getBinding() {
      FinishViewBinding binding = this.binding;
      // Unset until attach or setBinding runs; an uninitialized-property exception is thrown
      // meanwhile.
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      } else {
         return binding;
      }
   }

   public void setBinding(FinishViewBinding binding) {
      this.binding = binding;
   }
}
