package app.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.BaseFragment;
import app.common.RemoteConfig;
import app.databinding2.SettingsBinding;

import com.evbetec.gpie.R;

public final class HomeFragment extends BaseFragment {
    public static final HomeFragment Companion = null;
    public static final HomeFragment instance = new HomeFragment();
    public SettingsBinding binding;

    @Override
    public void Q(Bundle savedInstanceState) {
        super.Q(savedInstanceState);
        C0(true);
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (SettingsBinding) b.l.g_2.c(inflater, R.layout.fragment_home, container, false);
        this.binding.setItem(this);
        return this.binding.j;
    }

    @Override
    public void g0() {
        this.I = true;
        RemoteConfig config = this.getFbHandler();
        c.c.d.x.c_2 remoteConfig = config.remoteConfig;
        // The first icon is visible only when the key15 flag is set, and the flag is read again on
        // every call.
        if (remoteConfig.a(config.key15)) {
            this.binding.firstIcon.setVisibility(View.VISIBLE);
        } else {
            this.binding.firstIcon.setVisibility(View.GONE);
        }

        // The share layout is hidden whatever the configuration says.
        this.binding.shareLayout.setVisibility(View.GONE);
    }
}
