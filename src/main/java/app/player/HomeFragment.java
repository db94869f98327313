/*
 * Shows the home screen from a data-bound layout and adjusts it on each resume. The menu icon
 * follows a remote configuration flag, and the news tile is always hidden. showBanner toggles the
 * banner image and loads its picture with Glide only when it is shown.
 */
package app.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import app.common.BaseFragment;
import app.common.RemoteConfig;
import app.databinding2.SettingsBinding;

import com.bumptech.glide.Glide;
import com.evbetec.gpie.R;

public final class HomeFragment extends BaseFragment {
    public static final HomeFragment Companion = null;
    public static final HomeFragment instance = new HomeFragment();
    public SettingsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // The layout binds back to this fragment as its item.
        this.binding.setItem(this);
        return this.binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        RemoteConfig config = this.getFbHandler();
        // The menu icon is visible only when the key15 flag is set, and the flag is read again on
        // every call.
        if (config.firebaseRemoteConfig.getBoolean(config.KEY_15)) {
            this.binding.menuIcon.setVisibility(View.VISIBLE);
        } else {
            this.binding.menuIcon.setVisibility(View.GONE);
        }

        // The news tile is hidden whatever the configuration says.
        this.binding.newsLayout.setVisibility(View.GONE);
    }

    /**
     * Only a visible banner fetches url, and hiding it leaves any image already loaded in place.
     */
    public void showBanner(boolean isVisible, String url) {
        // The banner is looked up by id on each call, so it needs onCreateView to have set
        // binding.
        ImageView banner = this.binding.getRoot().findViewById(R.id.iv_home_banner);
        banner.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            Glide.with(this).load(url).into(banner);
        }
    }
}
