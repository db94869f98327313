/*
 * Binds the home screen layout to a HomeFragment and gives each tappable area a listener that
 * forwards to that fragment. mapBindings fills a 15-slot array from the tagged views and the ids
 * in sViewsWithIds, and the constructor casts those slots into the view fields of this class and
 * its parent. setItem stores the fragment and marks bit 0x1; executeBindings then creates or
 * reuses nine listener objects, points them at the fragment and attaches them. Through the
 * fragment's interaction callback, the listeners open fragments, the menu or the news. Other
 * listeners share text, open a store page or open a URL read from remote config.
 */
package app.databinding2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.anim.ShareHelper;
import app.common.BaseFragment;
import app.common.RemoteConfig;
import app.player.FavoriteFragment;
import app.player.HomeFragment;
import app.player.InputFragment;
import app.player.SearchFragment;
import app.media.player.control.PlaybackCallback;
import com.evbetec.gpie.BR;
import com.evbetec.gpie.R;
import com.evbetec.gpie.ob.LoadLib;

/**
 * This is the concrete binding: it overrides setItem and the rebind methods of SettingsBinding and
 * fills that class's view fields through its constructor.
 */
public class HomeBinding extends SettingsBinding {

    /**
     * Maps views that have an id but no binding tag to their slot in the bindings array. Slots 0
     * to 9 hold tagged views, so these use slots 10 to 14.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_home_topbar, 10);
        sViewsWithIds.put(R.id.iv_home_heart, 11);
        sViewsWithIds.put(R.id.iv_home_medeley, 12);
        sViewsWithIds.put(R.id.iv_home_news, 13);
        sViewsWithIds.put(R.id.iv_home_title, 14);
    }

    // listeners
    public InputClickListener inputListener;
    public FavoriteClickListener favoriteListener;
    public MenuClickListener menuListener;
    public ShareClickListener shareListener;
    public OpenFragmentClickListener openFragmentListener;
    public ShareOrOpenUrlClickListener shareOrOpenUrlListener;
    public RateAppClickListener rateAppListener;
    public NewsClickListener newsListener;
    public InputCardClickListener inputCardListener;
    // views
    public final ConstraintLayout rootLayout;
    public final LinearLayout inputLayout;
    public final LinearLayout inputCardLayout;
    public final LinearLayout rateLayout;
    public final LinearLayout shareAppLayout;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        // The array length of 15 must stay above the highest slot used, which is 14, or the casts
        // below go out of range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    /**
     * Slots 4, 5, 6, 1 and 3 and the id-only slots 10 to 14 go to the parent constructor. Slots 0,
     * 2, 7, 8 and 9 become the layouts declared in this class.
     */
    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            );
        // Only views taken from tagged slots have their tag cleared. The id-only slots 10 to 14
        // are left as they are.
        this.favoriteLayout.setTag(null);
        this.medleyLayout.setTag(null);
        this.newsLayout.setTag(null);
        this.menuIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputLayout = (LinearLayout) bindings[2];
        this.inputLayout.setTag(null);
        this.inputCardLayout = (LinearLayout) bindings[7];
        this.inputCardLayout.setTag(null);
        this.rateLayout = (LinearLayout) bindings[8];
        this.rateLayout.setTag(null);
        this.shareAppLayout = (LinearLayout) bindings[9];
        this.shareAppLayout.setTag(null);
        setRootTag(root);
        synchronized(this) {
            // Starts with only the full-rebind bit 0x2. The all-ones initializer of mDirtyFlags
            // has already run by this point and is overwritten here.
            mDirtyFlags = 0x2L;
        }
        // Schedules the first executeBindings, so listeners are set even before setItem is called;
        // with no fragment yet, they are all set to null.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, whether from setItem or a full rebind, means a pass is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setItem(HomeFragment item) {
        this.mItem = item;
        synchronized(this) {
            // Bit 0x1 records a fragment change; executeBindings treats it the same as the
            // full-rebind bit 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // item is the only variable this binding takes. Any other id returns false, so the caller
        // knows the value was not applied.
        if (BR.item == variableId) {
            setItem((HomeFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so there is
        // never a field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing under the lock means that a setItem landing mid-pass sets a
            // fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeFragment item = mItem;
        // Both bits lead to the same work, so one mask decides whether any listener is touched.
        // For example, a setItem right after construction leaves 0x2|0x1 = 0x3, which still yields
        // a single pass.
        long itemFlags = dirtyFlags & 0x3L;
        InputClickListener inputClick = null;
        FavoriteClickListener favoriteClick = null;
        MenuClickListener menuClick = null;
        ShareClickListener shareClick = null;
        OpenFragmentClickListener openFragmentClick = null;
        ShareOrOpenUrlClickListener shareOrOpenUrlClick = null;
        RateAppClickListener rateAppClick = null;
        NewsClickListener newsClick = null;
        InputCardClickListener inputCardClick = null;

        // the listeners are created once and reused, only their fragment is updated
        if (itemFlags != 0L && item != null) {
            inputClick = inputListener;
            if (inputClick == null) {
                inputClick = new InputClickListener();
                inputListener = inputClick;
            }
            inputClick.value = item;
            favoriteClick = favoriteListener;
            if (favoriteClick == null) {
                favoriteClick = new FavoriteClickListener();
                favoriteListener = favoriteClick;
            }
            favoriteClick.value = item;
            menuClick = menuListener;
            if (menuClick == null) {
                menuClick = new MenuClickListener();
                menuListener = menuClick;
            }
            menuClick.value = item;
            shareClick = shareListener;
            if (shareClick == null) {
                shareClick = new ShareClickListener();
                shareListener = shareClick;
            }
            shareClick.value = item;
            openFragmentClick = openFragmentListener;
            if (openFragmentClick == null) {
                openFragmentClick = new OpenFragmentClickListener();
                openFragmentListener = openFragmentClick;
            }
            openFragmentClick.value = item;
            shareOrOpenUrlClick = shareOrOpenUrlListener;
            if (shareOrOpenUrlClick == null) {
                shareOrOpenUrlClick = new ShareOrOpenUrlClickListener();
                shareOrOpenUrlListener = shareOrOpenUrlClick;
            }
            shareOrOpenUrlClick.value = item;
            rateAppClick = rateAppListener;
            if (rateAppClick == null) {
                rateAppClick = new RateAppClickListener();
                rateAppListener = rateAppClick;
            }
            rateAppClick.value = item;
            newsClick = newsListener;
            if (newsClick == null) {
                newsClick = new NewsClickListener();
                newsListener = newsClick;
            }
            newsClick.value = item;
            inputCardClick = inputCardListener;
            if (inputCardClick == null) {
                inputCardClick = new InputCardClickListener();
                inputCardListener = inputCardClick;
            }
            inputCardClick.value = item;
        }
        // Runs even when item is null, so clearing the fragment detaches every listener instead of
        // leaving ones that point at the old fragment.
        if (itemFlags != 0L) {
            this.favoriteLayout.setOnClickListener(favoriteClick);
            this.medleyLayout.setOnClickListener(openFragmentClick);
            this.newsLayout.setOnClickListener(newsClick);
            this.menuIcon.setOnClickListener(menuClick);
            this.shareIcon.setOnClickListener(shareOrOpenUrlClick);
            this.inputLayout.setOnClickListener(inputClick);
            this.inputCardLayout.setOnClickListener(inputCardClick);
            this.rateLayout.setOnClickListener(rateAppClick);
            this.shareAppLayout.setOnClickListener(shareClick);
        }
    }

    /**
     * Shows the shared InputFragment instance from the card layout; InputClickListener does the
     * same from the input layout.
     */
    public static class InputCardClickListener implements View.OnClickListener {
        public HomeFragment value;

        @Override
        public void onClick(View view) {
            BaseFragment fragment = value;
            // Throws NullPointerException rather than calling into a missing fragment; every
            // listener in this class opens with the same guard.
            if (fragment == null) {
                throw new NullPointerException();
            }
            // showFragment receives the same static instance on every click, not a new fragment.
            fragment.getFragmentInteraction().showFragment(InputFragment.instance);
        }
    }

    public static class NewsClickListener implements View.OnClickListener {
        public HomeFragment value;

        @Override
        public void onClick(View view) {
            BaseFragment fragment = value;
            if (fragment == null) {
                throw new NullPointerException();
            }
            fragment.getFragmentInteraction().openNews();
        }
    }

    public static class RateAppClickListener implements View.OnClickListener {
        public HomeFragment value;

        @Override
        public void onClick(View view) {
            Fragment fragment = value;
            if (fragment == null) {
                throw new NullPointerException();
            }
            // requireContext throws if the fragment is not attached to a context when the click
            // happens.
            Context context = fragment.requireContext();
            try {
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                // ignored
            }
        }
    }

    public static class ShareOrOpenUrlClickListener implements View.OnClickListener {
        public HomeFragment value;

        @Override
        public void onClick(View view) {
            HomeFragment fragment = value;
            if (fragment == null) {
                throw new NullPointerException();
            }
            RemoteConfig config = fragment.getFbHandler();
            String remoteValue = config.firebaseRemoteConfig.getString(config.KEY_08);
            // the remote value either matches the label (share the app) or holds a URL to open
            if (remoteValue.equals(fragment.getString(R.string.label_common_1))) {
                Context context = fragment.requireContext();
                ShareHelper.share(context, fragment.getFbHandler().getFormattedText());
            } else {
                Context context = fragment.requireContext();
                RemoteConfig urlConfig = fragment.getFbHandler();
                // In the URL branch the same remote value is read again and parsed as a URI. If
                // starting the view intent fails, the click silently does nothing.
                String url = urlConfig.firebaseRemoteConfig.getString(urlConfig.KEY_08);
                try {
                    Uri uri = Uri.parse(url);
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    // ignored
                }
            }
        }
    }

    public static class OpenFragmentClickListener implements View.OnClickListener {
        public HomeFragment value;

        @Override
        public void onClick(View view) {
            BaseFragment fragment = value;
            if (fragment == null) {
                throw new NullPointerException();
            }
            PlaybackCallback callback = fragment.getFragmentInteraction();
            // Each click builds a new SearchFragment. Its query comes from
            // LoadLib.INSTANCE.arg13() under the "param1" key, the same key
            // SubmitInputClickListener in InputBinding uses.
            String query = LoadLib.INSTANCE.arg13();
            Fragment searchFragment = new SearchFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param1", query);
            searchFragment.setArguments(bundle);
            // Arguments are set before the fragment is handed to showFragment, so the query is in
            // place when it is shown.
            callback.showFragment(searchFragment);
        }
    }

    /**
     * Shares the formatted remote-config text on every click, unlike ShareOrOpenUrlClickListener,
     * which may open a URL instead.
     */
    public static class ShareClickListener implements View.OnClickListener {
        public HomeFragment value;

        @Override
        public void onClick(View view) {
            HomeFragment fragment = value;
            if (fragment == null) {
                throw new NullPointerException();
            }
            Context context = fragment.requireContext();
            ShareHelper.share(context, fragment.getFbHandler().getFormattedText());
        }
    }

    /**
     * Opens the menu through the fragment's interaction callback.
     */
    public static class MenuClickListener implements View.OnClickListener {
        public HomeFragment value;

        @Override
        public void onClick(View view) {
            BaseFragment fragment = value;
            if (fragment == null) {
                throw new NullPointerException();
            }
            fragment.getFragmentInteraction().openMenu();
        }
    }

    /**
     * Shows the shared FavoriteFragment instance.
     */
    public static class FavoriteClickListener implements View.OnClickListener {
        public HomeFragment value;

        @Override
        public void onClick(View view) {
            BaseFragment fragment = value;
            if (fragment == null) {
                throw new NullPointerException();
            }
            fragment.getFragmentInteraction().showFragment(FavoriteFragment.instance);
        }
    }

    /**
     * Shows InputFragment.instance; this listener is bound to the input layout and
     * InputCardClickListener to the input card layout.
     */
    public static class InputClickListener implements View.OnClickListener {
        public HomeFragment value;

        @Override
        public void onClick(View view) {
            BaseFragment fragment = value;
            if (fragment == null) {
                throw new NullPointerException();
            }
            fragment.getFragmentInteraction().showFragment(InputFragment.instance);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
