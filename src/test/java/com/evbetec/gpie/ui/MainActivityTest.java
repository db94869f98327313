/*
 * Robolectric tests of how MainActivity starts. With the default network state, AppHost.start
 * brings the activity up and the fragment AppHost.top reports must be a HomeFragment. With no
 * active network, the activity must already be finishing once create returns, and the latest toast
 * must show the label_common_2 string.
 */
package com.evbetec.gpie.ui;

import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import app.player.HomeFragment;

import com.evbetec.gpie.AppHost;
import com.evbetec.gpie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startWithNetworkShowsHome() throws Exception {
        ActivityController<MainActivity> controller = AppHost.start(Collections.emptyMap());
        assertTrue(AppHost.top(controller.get()) instanceof HomeFragment);
        // Takes the activity through the rest of its lifecycle so it is torn down before the next
        // test.
        controller.pause().stop().destroy();
    }

    @Test
    public void startWithoutNetworkToastsAndFinishes() {
        Context context = RuntimeEnvironment.getApplication();
        // Must run before create, because the no-network branch is checked as soon as create
        // returns.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(context.getString(R.string.label_common_2), ShadowToast.getTextOfLatestToast());
    }
}
