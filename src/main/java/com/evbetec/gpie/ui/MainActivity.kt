/*
 * Hosts every content screen of the app in one container and routes navigation, back presses,
 * remote configuration and ads through it. onCreate finishes at once without a network; otherwise
 * it sets up the downloader and extractor, periodic notice work, popups and the news topic
 * subscription. Fragments receive the navigator object in onAttachFragment and open screens
 * through its showFragment, which stacks them with add, so the newest fragment is the one on top.
 * onResume fetches remote config until a fetch succeeds; onRemoteConfigFetched then picks the
 * start screen, runs the stateObserver steps in a fixed order and copies config values into
 * preferences. Intents carrying RECEIVE_DATA supply a play list, start index and keyword for a
 * PlayerFragment.
 */
package com.evbetec.gpie.ui

import android.animation.ObjectAnimator
import android.app.NotificationManager
import android.content.Intent
import android.content.res.AssetManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.ui.goodwords.GoodWordsFragment
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.evbetec.gpie.R
import app.common.BaseFragment
import app.common.RemoteConfig
import com.evbetec.gpie.common.ConfigStateListener
import app.media.player.control.PlaybackCallback
import com.evbetec.gpie.common.VersionInfo
import app.ui.dialog.DialogHost
import app.databinding2.MainBinding
import com.evbetec.gpie.extractor.ExtractorConfig
import app.model.PlayModel
import com.evbetec.gpie.notice.NoticeWorker
import app.notification.NotificationChannelHelper
import com.evbetec.gpie.util.LocaleHelper
import app.util.CacheHolder
import com.evbetec.gpie.util.downloader.DownloaderImpl
import app.prefs.PreferencesKt
import app.prefs.PreferenceFlagsKt
import app.prefs.PreferenceReadersKt
import app.anim.ShareHelper
import app.anim.BadgeHelper
import app.player.FavoriteFragment
import app.player.GoodwordsDetailFragment
import app.player.HomeFragment
import app.player.InputFragment
import app.player.PlayerFragment
import app.player.SearchFragment
import app.news.NewsListFragment
import app.news.ui.listener.FragmentListener
import app.main.control.MainScreenController
import app.main.control.SearchViewModel
import com.view.news.service.NewsService
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class MainActivity : AppCompatActivity() {

    @JvmField var selectedPosition: Int = 0
    @JvmField var notices = arrayListOf<PlayModel>()
    @JvmField var keyword: String = ""

    /**
     * Assigned only on the connected path of onCreate, so code reached after the offline finish()
     * must not read it.
     */
    private lateinit var binding: MainBinding

    /**
     * Created on first use, which is the setContentView call in onCreate; later calls reuse the
     * same dialogs, including the PlayerFragment held by policyDialog.
     */
    private val popupManager by lazy {
        DialogHost()
    }
    /**
     * Holds the splash view model and every ad object used here, plus the interstitial pause flag
     * and the delay used before the title animation.
     */
    private val adManager by lazy {
        MainScreenController(this@MainActivity)
    }

    /**
     * Its loaded flag, set by markConfigLoaded, is what stops onResume from fetching again.
     */
    private val configManager by lazy {
        RemoteConfig()
    }

    /**
     * Gives the remote config holder and the navigator to fragments of app.common.BaseFragment;
     * news fragments get a listener that forwards to the same showFragment, so both kinds of
     * screen open through one path.
     */
    override fun onAttachFragment(fragment: Fragment) {
        when (fragment) {
            is BaseFragment -> {
                fragment.fbHandler = configManager
                fragment.fragmentInteraction = navigator
            }
            is app.news.view.BaseFragment -> fragment.fragmentListener = FragmentListener { navigator.showFragment(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no active network, which counts as offline here.
        val networkInfo = connectivityManager.activeNetworkInfo
        val isConnected = networkInfo != null && networkInfo.isConnected

        // Offline, the activity shows a short toast and finishes; none of the setup below runs and
        // binding stays unassigned.
        if (!isConnected) {
            Toast.makeText(this, R.string.label_common_2, Toast.LENGTH_SHORT).show()
            finish()
        } else {
            MobileAds.initialize(this, getString(R.string.APP_ID))

            val downloader = DownloaderImpl.init(null)
            // The cookie is read from default preferences under a key taken from resources, with
            // an empty default when nothing is stored.
            val cookie = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                    .getString(applicationContext.getString(R.string.recaptcha_cookies_key), "")
            downloader.setCookie("recaptcha_cookies", cookie)
            val isRestrictedModeEnabled =
                PreferenceManager.getDefaultSharedPreferences(applicationContext)
                    .getBoolean(
                        applicationContext.getString(R.string.youtube_restricted_mode_enabled),
                        false
                    )
            // The restricted-mode setting either sets a fixed cookie or removes it, so turning the
            // setting off also drops a cookie set on an earlier launch.
            if (isRestrictedModeEnabled) {
                downloader.setCookie("youtube_restricted_mode_key", "PREF=f2=8000000")
            } else {
                downloader.removeCookie("youtube_restricted_mode_key")
            }
            CacheHolder.getInstance().clearCache()

            // Runs after both cookies are set on the downloader, so the extractor receives it
            // already configured, together with the preferred locale and content country.
            ExtractorConfig.init(
                downloader,
                LocaleHelper.getPreferredLocalization(this),
                LocaleHelper.getPreferredContentCountry(this)
            )
            LocaleHelper.initPrettyTime(applicationContext)

            // The layout receives the activity and the splash view model from the ad manager
            // through the binding.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

            binding.activity = this@MainActivity
            binding.setViewModel(adManager.splash)

            // Here the extras are only stored and no player is opened. The !! throw
            // NullPointerException when RECEIVE_DATA is present without a list or RECEIVE_KEYWORD
            // is missing, and unlike onNewIntent nothing catches it.
            if (intent.hasExtra("RECEIVE_DATA")) {
                notices = intent.getParcelableArrayListExtra<PlayModel>("RECEIVE_DATA")!!
                keyword = intent.getStringExtra("RECEIVE_KEYWORD")!!
                selectedPosition = intent.getIntExtra("RECEIVE_POSITION", 0)
            }

            NotificationChannelHelper.createChannel(this)

            // Repeats every 15 minutes with a 5-minute flex window, meaning WorkManager may run it
            // during the last 5 minutes of each period.
            val noticeWorkRequest = PeriodicWorkRequest.Builder(
                NoticeWorker::class.java, 15, TimeUnit.MINUTES, 5, TimeUnit.MINUTES
            ).build()

            // With KEEP, a request already queued under the app name is left in place, so
            // launching again neither duplicates the work nor resets its schedule.
            WorkManager.getInstance().enqueueUniquePeriodicWork(
                getString(R.string.app_name),
                ExistingPeriodicWorkPolicy.KEEP,
                noticeWorkRequest
            )

            popupManager.setContentView(
                this,
                binding.popupContainer
            )
            popupManager.promptDialog.attachActivity(this)

            FirebaseMessaging.getInstance().subscribeToTopic("news")
        }
    }

    private val navigator = object : PlaybackCallback {
        override fun navigateBack() {
            onBackPressed()
        }

        override fun showFragment(fragment: Fragment) {
            // Screens are matched by simple class name, so a fresh instance of the type already on
            // top is ignored: showFragment(HomeFragment.instance) while Home is shown returns at
            // once. handleReceivedIntent adds players directly to get past this.
            val currentFragment = supportFragmentManager.findFragmentById(R.id.fl_contents_container)
            if (currentFragment != null && fragment.javaClass.simpleName == currentFragment.javaClass.simpleName) return

            if (fragment is PlayerFragment) {
                // Both the stored KEY_6 value (false when absent) and the flag from
                // PreferenceFlagsKt must be true before the player opens; the ad banner is then
                // hidden, and the PlayerFragment back branch shows it again.
                val policyAccepted = PreferenceManager.getDefaultSharedPreferences(this@MainActivity)
                    .getBoolean(KEY_6, false)
                if (policyAccepted && PreferenceFlagsKt.getKey7Flag(this@MainActivity)) {
                    binding.llAdviewContainer.visibility = View.GONE
                } else {
                    // The player opens only after the policy popup has been accepted
                    popupManager.policyDialog.fragment = fragment
                    popupManager.policyDialog.display()
                    return
                }
            }

            // A singleton screen already in the container is taken out first and added again on top.
            if (fragment.isAdded) supportFragmentManager.beginTransaction().remove(fragment).commitNow()
            // add, not replace, keeps earlier screens underneath; findFragmentById returns the
            // most recently added one, which is how onBackPressed pops the top screen and reveals
            // the previous one. commitNow makes the change visible to the next lookup at once.
            val fragmentTransaction = supportFragmentManager.beginTransaction()

            fragmentTransaction.add(
                R.id.fl_contents_container, fragment
            )

            fragmentTransaction.commitNow()
        }

        override fun refreshHeaderImage() {
            // Has an effect only while HomeFragment is on top.
            stateObserver.updateHomeBanner()
        }

        override fun attachBubbleAd() {
            adManager.bubbleAd.show(binding.bubbleNative)
        }

        override fun onReady() {}

        override fun openNews() {
            // A new NewsListFragment is built on each call; the class-name check stops a second
            // one from stacking while one is on top.
            showFragment(NewsListFragment())
        }

        override fun openMenu() {
            showFragment(GoodWordsFragment.INSTANCE)
        }

        override fun onSearchClick() {
            onBackPressed()
        }
    }

    /**
     * Only a successful fetch activates the values and sets loaded; after a failure only
     * scheduleShow runs and the next onResume fetches again.
     */
    private val onRemoteConfigFetched = OnCompleteListener<Void> { task ->
        if (task.isSuccessful) {
            val remoteConfig = configManager.firebaseRemoteConfig!!
            remoteConfig.activateFetched()

            // The start screen is shown before the stateObserver calls so that updateHomeBanner
            // and the delayed animateTitle find HomeFragment on top when KEY_17 is false.
            if (remoteConfig.getBoolean(configManager.KEY_17)) {
                navigator.showFragment(GoodWordsFragment.INSTANCE)
            } else {
                navigator.showFragment(HomeFragment.instance)
            }

            stateObserver.onConfigReady()
            stateObserver.markConfigLoaded()
            stateObserver.checkVersion()
            stateObserver.showUpdatePopup()
            stateObserver.updateHomeBanner()
            stateObserver.loadAds()

            // The ns_ values are written only while ns_8 is unset or false; ns_6 records the
            // current time in milliseconds. NewsService starts in either case.
            if (!PreferenceReadersKt.getBoolean(this, "ns_8", false)) {
                PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(this), "ns_1", remoteConfig.getString(configManager.KEY_26))
                PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(this), "ns_4", remoteConfig.getBoolean(configManager.KEY_27))
                PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(this), "ns_6", System.currentTimeMillis())
                PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(this), "ns_3", remoteConfig.getLong(configManager.KEY_28))
            }
            NewsService.start(this)

            // The preference names differ from the config keys they are read from, for example
            // KEY_21 is stored as "KEY_25", so readers must use the preference names. toInt keeps
            // only the low 32 bits: a value of 3000000000 would be stored as -1294967296.
            PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(this), "KEY_25", remoteConfig.getString(configManager.KEY_21))
            PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(this), "KEY_26", remoteConfig.getString(configManager.KEY_22))
            PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(this), "KEY_23", remoteConfig.getLong(configManager.KEY_23).toInt())
            PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(this), "KEY_24", remoteConfig.getLong(configManager.KEY_24).toInt())
            PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(this), "KEY_22", remoteConfig.getString(configManager.KEY_25))

            SearchViewModel().requestNews(this, remoteConfig.getString(configManager.KEY_20))
        } else {
            adManager.scheduleShow()
        }
    }

    private val stateObserver = object : ConfigStateListener {
        // Each ad kind loads only when its flag is true. When the interstitial flag is false,
        // scheduleShow runs and the title bounce is posted after delayMillis; when it is true, no
        // bounce is posted here.
        override fun loadAds() {
            val remoteConfig = configManager.firebaseRemoteConfig!!
            if (remoteConfig.getBoolean(configManager.KEY_12)) {
                adManager.bannerAd.setup(this@MainActivity, binding.llAdviewContainer)
                adManager.bannerAd.load(this@MainActivity)
            }
            if (remoteConfig.getBoolean(configManager.KEY_14)) {
                adManager.bubbleAd.load(this@MainActivity, binding.bubbleNative)
            }
            if (remoteConfig.getBoolean(configManager.KEY_13)) {
                adManager.finishNativeAd.load(this@MainActivity, popupManager.finishDialog.contents)
            }
            if (remoteConfig.getBoolean(configManager.KEY_01)) {
                adManager.interstitialAd.load(this@MainActivity)
            } else {
                adManager.scheduleShow()
                Handler().postDelayed({ animateTitle() }, adManager.delayMillis)
            }
        }

        override fun showUpdatePopup() {
            val remoteConfig = configManager.firebaseRemoteConfig!!
            if (remoteConfig.getBoolean(configManager.KEY_05)) {
                // Shown at random when 17 lies within the configured range
                if (17L >= remoteConfig.getLong(configManager.KEY_09)) {
                    if (17L <= remoteConfig.getLong(configManager.KEY_10)) {
                        // nextInt(0, n) returns a value from 0 to n-1, so with KEY_04 equal to 4
                        // the update popup appears on one start in four. A KEY_04 below 1 makes
                        // nextInt throw IllegalArgumentException.
                        if (Random.nextInt(0, remoteConfig.getLong(configManager.KEY_04).toInt()) == 0) {
                            popupManager.updateDialog.display()
                        }
                    }
                }
            }
        }

        override fun onConfigReady() {}

        override fun updateHomeBanner() {
            val currentFragment = supportFragmentManager.findFragmentById(R.id.fl_contents_container)
            if (currentFragment is HomeFragment) {
                val remoteConfig = configManager.firebaseRemoteConfig!!
                val isVisible = remoteConfig.getBoolean(configManager.KEY_07)
                val url = remoteConfig.getString(configManager.KEY_06)
                currentFragment.showBanner(isVisible, url)
            }
        }

        override fun markConfigLoaded() {
            configManager.loaded = true
        }

        override fun checkVersion() {
            // Uses KEY_10, the same value that serves as the upper bound in showUpdatePopup.
            VersionInfo.update(configManager.firebaseRemoteConfig!!.getLong(configManager.KEY_10))
        }
    }

    /**
     * Unlike showFragment, this path skips the policy check and the class-name check and always
     * adds a new PlayerFragment. An empty list updates the three fields but leaves the screen
     * unchanged.
     */
    fun handleReceivedIntent(intent: Intent) {
        if (intent.hasExtra("RECEIVE_DATA")) {
            notices = intent.getParcelableArrayListExtra<PlayModel>("RECEIVE_DATA")!!
            keyword = intent.getStringExtra("RECEIVE_KEYWORD")!!
            selectedPosition = intent.getIntExtra("RECEIVE_POSITION", 0)

            if (notices.isNotEmpty()) {

                var fragment = supportFragmentManager.findFragmentById(R.id.fl_contents_container)?.apply {
                    // This is the activity's onBackPressed. With KEY_05 off it takes the
                    // PlayerFragment branch, which removes the player and restores the banner.
                    // With KEY_05 on it would finish the activity, so the removal below does it.
                    if (this is PlayerFragment && !configManager.firebaseRemoteConfig!!.getBoolean(configManager.KEY_05)) {
                        onBackPressed()
                    }
                }

                // Looked up again because onBackPressed may already have removed the player.
                fragment = supportFragmentManager.findFragmentById(R.id.fl_contents_container)

                if (fragment is PlayerFragment) {
                    supportFragmentManager.beginTransaction()
                        .apply {
                            remove(fragment)
                        }
                        .commitNow()
                }

                // The player starts on selectedPosition within notices and receives the keyword
                // from the same intent.
                fragment = PlayerFragment.newInstance(
                    notices, selectedPosition, if (keyword.isEmpty()) "" else keyword
                )

                supportFragmentManager.beginTransaction().apply {
                    add(
                        R.id.fl_contents_container, fragment
                    )
                }.commitNow()
            }
        }
    }

    override fun onBackPressed() {
        // While KEY_05 is set, back closes the activity from any screen. navigateBack also comes
        // through here.
        if (configManager.firebaseRemoteConfig!!.getBoolean(configManager.KEY_05)) {
            finish()
            return
        }

        val fragment = supportFragmentManager.findFragmentById(R.id.fl_contents_container)
        // The top fragment decides what back does. onBackPressed is never called on the
        // superclass, so the system default never runs, and an empty container or unlisted screen
        // does nothing.
        when (fragment) {
            is HomeFragment -> {
                // closePopup returns true when it closed a popup; only when none was open does
                // back bring up the finish dialog, filled with the native ad or the default
                // contents depending on KEY_13.
                val hasClosedPopup = popupManager.closePopup(binding.popupContainer)

                if (!hasClosedPopup) {
                    popupManager.finishDialog.display()
                    if (configManager.firebaseRemoteConfig!!.getBoolean(configManager.KEY_13)) {
                        adManager.finishNativeAd.show(this, popupManager.finishDialog.contents)
                    } else {
                        adManager.finishNativeAd.showDefaultContents(this, popupManager.finishDialog.contents)
                    }
                }
            }

            is InputFragment -> {
                val inputFragment =
                    supportFragmentManager.findFragmentById(R.id.fl_contents_container) as InputFragment
                // closeInput returning false means the input screen had nothing of its own to
                // close, so the screen itself is removed.
                if (!inputFragment.closeInput()) {
                    supportFragmentManager.beginTransaction()
                        .apply {
                            remove(fragment)
                        }
                        .commitNow()

                    // When removing the input screen reveals GoodWordsFragment, that screen is
                    // also removed and Home is opened with its banner refreshed.
                    if (supportFragmentManager.findFragmentById(R.id.fl_contents_container) is GoodWordsFragment) {
                        supportFragmentManager.beginTransaction()
                            .apply {
                                remove(GoodWordsFragment.INSTANCE)
                            }
                            .commitNow()
                        navigator.showFragment(HomeFragment.instance)
                        navigator.refreshHeaderImage()
                    }
                }
            }

            is PlayerFragment -> {
                // Shows the ad banner again, reversing the GONE set when the player opened.
                binding.llAdviewContainer.visibility = View.VISIBLE
                supportFragmentManager.beginTransaction()
                    .apply {
                        remove(fragment)
                    }
                    .commitNow()

                // The revealed screen is refreshed: favorites are reloaded and the search list is
                // redrawn.
                val nextFragment = supportFragmentManager.findFragmentById(R.id.fl_contents_container)
                if (nextFragment is FavoriteFragment) {
                    nextFragment.loadFavorites()
                }
                if (nextFragment is SearchFragment) {
                    nextFragment.adapter.notifyDataSetChanged()
                }
            }

            is SearchFragment -> {
                val hasClosedPopup = popupManager.closePopup(binding.popupContainer)

                if (!hasClosedPopup) {
                    supportFragmentManager.beginTransaction()
                        .apply {
                            remove(fragment)
                        }
                        .commitNow()
                }
            }

            is FavoriteFragment, is NewsListFragment, is app.news.view.NewsWebFragment -> {
                supportFragmentManager.beginTransaction()
                    .apply {
                        remove(fragment)
                    }
                    .commitNow()
            }

            is GoodwordsDetailFragment -> {
                supportFragmentManager.beginTransaction()
                    .apply {
                        remove(fragment)
                    }
                    .commitNow()
            }

            is GoodWordsFragment -> {
                // Back on GoodWordsFragment closes this activity and those below it in the task.
                finishAffinity()
            }

            else -> Unit
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Exceptions from a malformed intent are printed and the current screen stays; fields
            // assigned before the failure keep their new values.
            try {
                handleReceivedIntent(intent)
            } catch (e: Exception) {

                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, which clears the flag again.
        adManager.interstitialAd.paused = true
    }

    override fun onDestroy() {
        // Ads are released before the superclass tears down the activity.
        adManager.bannerAd.destroy()
        adManager.finishNativeAd.destroy()
        adManager.bubbleAd.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        adManager.interstitialAd.paused = false

        // Fetch the remote config until it has been loaded once
        if (!configManager.loaded) {
            configManager.fetch(this, onRemoteConfigFetched)
        }

        // Each resume resets the badge count to 0 and cancels every notification this app has
        // posted.
        BadgeHelper.update(this, 0)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
    }

    fun onClickFinish(view: View) {
        finishAffinity()
    }

    fun animateTitle() {
        // Runs only when HomeFragment is on top at the time the delayed post fires; otherwise
        // nothing happens.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fl_contents_container)
        if (currentFragment is HomeFragment) {
            val titleLogo = currentFragment.binding.title
            // The title moves through the listed offsets on translationY over 3000 ms once, shaped
            // by the bounce interpolator, and comes to rest at 0.
            val titleAnimator =
                ObjectAnimator.ofFloat(
                    titleLogo,
                    "translationY",
                    -15F,
                    15F,
                    -10F,
                    10F,
                    -5F,
                    5F,
                    0F
                )

            titleAnimator.duration = 3000
            titleAnimator.interpolator = BounceInterpolator()
            titleAnimator.repeatCount = 0
            titleAnimator.start()
        }
    }

    override fun getAssets(): AssetManager {
        // Returns the AssetManager of the activity's own resources.
        return resources.assets
    }

    fun onClickUpdate(view: View) {
        // The update link comes from KEY_03. Any exception from parsing or starting the view
        // activity, such as when no app can open the link, is dropped without feedback.
        val updateUrl = configManager.firebaseRemoteConfig!!.getString(configManager.KEY_03)
        try {
            val uri = Uri.parse(updateUrl)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {

        }
    }

    fun onClickPlay(view: View) {
        binding.llAdviewContainer.visibility = View.GONE
        // Stores the flag read from PreferenceFlagsKt as KEY_6, so the showFragment check passes
        // on the following call only when that flag is true.
        val isKey7Flag = PreferenceFlagsKt.getKey7Flag(this)
        PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(this), KEY_6, isKey7Flag)
        popupManager.policyDialog.hide()
        // The pending fragment goes back through showFragment. If the flag is false, the
        // popup is shown again.
        navigator.showFragment(popupManager.policyDialog.fragment)
    }

    fun onClickShare(view: View) {
        // Shares the text formatted by the remote config holder.
        ShareHelper.share(this, configManager.getFormattedText())
    }


}

/**
 * This preference key is shared by showFragment and onClickPlay.
 */
private val KEY_6 = "KEY_6"
