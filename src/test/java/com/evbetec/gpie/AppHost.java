package com.evbetec.gpie;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import com.evbetec.gpie.ui.MainActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for tests: the remote config "server" (the sample in stubs/, with the
 * given keys changed), WorkManager's provider, and the main looper.
 */
public final class AppHost {

    public static void config(Map<String, String> changes) throws Exception {
        JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/remote-config.json")), "UTF-8"));
        for (Map.Entry<String, String> change : changes.entrySet()) {
            json.put(change.getKey(), change.getValue());
        }
        File file = File.createTempFile("remote-config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.toString().getBytes("UTF-8"));
        System.setProperty(FirebaseRemoteConfig.SETTING, file.getPath());
    }

    public static ActivityController<MainActivity> start(Map<String, String> changes) throws Exception {
        config(changes);
        return launch(null);
    }

    /** Starts MainActivity with the remote config as it stands, and the given launch intent. */
    public static ActivityController<MainActivity> launch(Intent intent) throws Exception {
        // WorkManager's instance outlives each test's application: start each test with none.
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        Robolectric.setupContentProvider(WorkManagerInitializer.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Fragment top(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_contents_container);
    }
}
