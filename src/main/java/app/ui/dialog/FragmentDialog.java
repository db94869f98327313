/*
 * A FragmentPanel that DialogHost opens with the policy layout; it keeps a Fragment supplied
 * through setFragment and binds its view through PolicyViewBinding with itself as item and the
 * activity. open, display and hide use the FragmentPanel defaults.
 */
package app.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.databinding2.PolicyViewBinding;

import com.evbetec.gpie.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Panel carrying a Fragment. show and close do nothing, so only hide or detach take it away.
 */
public final class FragmentDialog implements FragmentPanel {
   public ViewGroup root;
   public View view;
   public Fragment fragment;

   @Override
   public void hide() {
      FragmentPanel.super.hide();
   }

   @Override
   public void display() {
      FragmentPanel.super.display();
   }

   @Override
   public void close(MainActivity activity) {
      // Nothing to do here.
   }

   @Override
   public void open(MainActivity activity, int layoutId, ViewGroup root) {
      FragmentPanel.super.open(activity, layoutId, root);
   }

   @Override
   public Fragment getFragment() {
      // Throws an uninitialized-property exception until setFragment has run; this class never
      // calls setFragment itself, so the value must come from whoever holds the panel.
      Fragment fragment = this.fragment;
      if (fragment == null) {
         Intrinsics.throwUninitializedPropertyAccessException("fragment");
         throw null;
      } else {
         return fragment;
      }
   }

   @Override
   public void setFragment(Fragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void detach() {
      // Calls the interface hide directly rather than this.hide(); the result matches because hide
      // here does nothing else.
      FragmentPanel.super.hide();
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
      // Requires setView first; getView throws otherwise.
      PolicyViewBinding binder = PolicyViewBinding.bind(this.getView());
      binder.setItem(this);
      binder.setActivity(activity);
   }

   @Override
   public void setView(View view) {
      this.view = view;
   }

   @Override
   public ViewGroup getRootGroup() {
      // Throws until setRootGroup stores a root; getView behaves the same with setView.
      ViewGroup root = this.root;
      if (root == null) {
         Intrinsics.throwUninitializedPropertyAccessException("root");
         throw null;
      } else {
         return root;
      }
   }

   @Override
   public void show(MainActivity activity) {
      // Nothing to do here.
   }
}
