/*
 * The panel the DialogHost prompt displays once accepted; its show opens the app's own market
 * details page through an ACTION_VIEW intent and then hides, while close and detach just hide.
 * attach binds RatingAfterBinding with this panel as presenter and the activity; open, display and
 * hide use the ActivityView defaults.
 */
package app.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import app.databinding2.RatingAfterBinding;

import app.ui.base.ActivityView;

import com.evbetec.gpie.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RateDialog implements ActivityView {
   public ViewGroup root;
   public View view;

   @Override
   public void hide() {
      ActivityView.super.hide();
   }

   @Override
   public void display() {
      ActivityView.super.display();
   }

   @Override
   public void show(MainActivity activity) {
      try {
         // The URI is the prefix plus the package name; for a package a.b.c the builder is sized
         // 20 + 5 = 25, the exact length of the result.
         String prefix = "market://details?id=";
         String packageName;
         int packageNameLength = (packageName = activity.getPackageName()).length();
         StringBuilder urlBuilder = new StringBuilder(prefix.length() + packageNameLength);
         urlBuilder.append(prefix);
         urlBuilder.append(packageName);
         String url = urlBuilder.toString();
         Uri uri = Uri.parse(url);
         // Any failure here, such as no activity able to handle the intent, is swallowed so the
         // panel still hides below.
         activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
      } catch (Exception ignored) {
      }

      this.hide();
   }

   @Override
   public void close(MainActivity activity) {
      this.hide();
   }

   @Override
   public void detach() {
      this.hide();
   }

   @Override
   public void setRootGroup(ViewGroup root) {
      this.root = root;
   }

   @Override
   public void attach(MainActivity activity) {
      RatingAfterBinding binder = RatingAfterBinding.bind(this.getView());
      binder.setPresenter(this);
      binder.setActivity(activity);
   }

   @Override
   public ViewGroup getRootGroup() {
      // Throws until setRootGroup stores a root; getView likewise needs setView.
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
   public void setView(View view) {
      this.view = view;
   }

   @Override
   public void open(MainActivity activity, int layoutId, ViewGroup root) {
      ActivityView.super.open(activity, layoutId, root);
   }
}
