/*
 * Drives MainActivity's change from splash to content using the interstitial ad's signals. The
 * constructor shows the splash and registers two observers against the activity: an opened signal
 * leads to scheduleShow, and a closed signal leads to activity.animateTitle. scheduleShow posts
 * showContentsFragment after delayMillis. That method hides the splash, leaves fullscreen, and
 * adds a PlayerFragment built from the activity's notices, selectedPosition and keyword. The
 * banner, native, bubble and placeholder ad holders are only created here.
 */
package app.main.control;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.ads.AdPlaceholder;
import app.ads.BannerAdHolder;
import app.ads.FullscreenAdHelper;
import app.ads.IntHolder;
import app.ads.InterstitialAdHolder;
import app.ads.NativeAdViewHolder;
import app.player.PlayerFragment;

import com.evbetec.gpie.R;
import com.evbetec.gpie.ui.MainActivity;

public final class MainScreenController {

    /**
     * Delay between the opened signal and the content reveal, fixed at 500 ms in the constructor.
     */
    public final long delayMillis;
    public final Observer<Void> startObserver;
    public final Observer<Void> finishObserver;
    public final MainActivity activity;
    public final IntHolder splash;
    public final InterstitialAdHolder interstitialAd;
    public final AdPlaceholder adPlaceholder;
    public final BannerAdHolder bannerAd;
    public NativeAdViewHolder finishNativeAd;
    public final FullscreenAdHelper bubbleAd;

    public MainScreenController(MainActivity activity) {
        this.activity = activity;
        this.splash = new IntHolder();
        this.interstitialAd = new InterstitialAdHolder();
        this.adPlaceholder = new AdPlaceholder();
        this.bannerAd = new BannerAdHolder();
        this.finishNativeAd = new NativeAdViewHolder();
        this.bubbleAd = new FullscreenAdHelper();
        this.delayMillis = 500L;
        // Both observers are built before the observe calls below need them. Because the fields
        // are final, they must be assigned in the constructor.
        this.startObserver = it -> onStartEvent(this, it);
        this.finishObserver = it -> onFinishEvent(activity, it);
        // splash.visibility gets VISIBLE here and GONE in showContentsFragment.
        this.splash.visibility.set(View.VISIBLE);
        // The activity is passed as the lifecycle owner for both registrations.
        this.interstitialAd.openedSignal.observe(this.activity, this.startObserver);
        this.interstitialAd.closedSignal.observe(this.activity, this.finishObserver);
    }


    public static final void showContentsFragment(MainScreenController controller) {
        controller.splash.visibility.set(View.GONE);
        IntHolder splash = controller.splash;
        Activity host = controller.activity;
        if (splash == null) {
            throw null;
        }
        // leave fullscreen: drop the window background and FLAG_FULLSCREEN
        host.getWindow().setBackgroundDrawable(null);
        host.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        MainActivity mainActivity = controller.activity;
        // With no notices, no player fragment is added. Only the window and splash changes
        // above take effect.
        if (!mainActivity.notices.isEmpty()) {
            // Both branches add the same fragment to fl_contents_container. They differ only in
            // the third argument, which is "" when keyword is empty and the keyword otherwise.
            if (mainActivity.keyword.length() == 0) {
                FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
                PlayerFragment fragment = PlayerFragment.newInstance(mainActivity.notices, mainActivity.selectedPosition, "");
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.fl_contents_container, fragment);
                // commitNow runs the transaction synchronously, so the fragment is added before
                // this method returns.
                transaction.commitNow();
            } else {
                FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
                PlayerFragment fragment = PlayerFragment.newInstance(mainActivity.notices, mainActivity.selectedPosition, mainActivity.keyword);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.fl_contents_container, fragment);
                transaction.commitNow();
            }
        }
    }

    public static final void onStartEvent(MainScreenController controller, Void it) {
        controller.scheduleShow();
    }

    public static final void onFinishEvent(MainActivity activity, Void it) {
        activity.animateTitle();
    }


    public final void scheduleShow() {
        // new Handler() binds to the calling thread's looper, so the delayed call runs on that
        // thread. Each start event posts its own runnable. Two events mean two runs of
        // showContentsFragment, each adding a PlayerFragment when notices is non-empty.
        new Handler().postDelayed(() -> showContentsFragment(this), this.delayMillis);
    }
}
