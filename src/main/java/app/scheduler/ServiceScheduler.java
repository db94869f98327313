package app.scheduler;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.evbetec.gpie.service.BaseAlarmService;

import java.util.HashMap;
import java.util.Map;

public final class ServiceScheduler {
    /**
     * Default interval of 6 minutes (360000 ms); getInterval never returns less than 180000 ms.
     */
    public static int intervalMillis = 6 * 60 * 1000;
    public static final Map<Class<? extends Service>, ServiceConnection> connections = new HashMap<>();

    public static Context context;
    public static Class<? extends BaseAlarmService> serviceClass;
    public static boolean enabled = false;

    /**
     * A configured value below 3 minutes is raised, e.g. 60000 gives 180000, while 600000 passes
     * unchanged.
     */
    public static int getInterval() {
        return Math.max(intervalMillis, 3 * 60 * 1000);
    }

    /**
     * Must run before bindService or startServiceSafely, which both do nothing until enabled is
     * set. A null interval keeps the current value.
     */
    public static void init(Context context,
                            Class<? extends BaseAlarmService> serviceClass,
                            Integer intervalMillis) {
        ServiceScheduler.context = context;
        ServiceScheduler.serviceClass = serviceClass;
        if (intervalMillis != null) ServiceScheduler.intervalMillis = intervalMillis;
        enabled = true;
    }

    public static void bindService(Class<? extends Service> serviceClass) {
        if (!enabled) return;
        Intent intent = new Intent(context, serviceClass);
        startServiceSafely(intent);

        // An entry is stored as soon as a binding is made, and while one exists no new binding is
        // made for that class.
        ServiceConnection connection = connections.get(serviceClass);
        if (connection == null) {
            // Restarts and rebinds the service whenever the connection is lost
            ServiceConnection serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    connections.put(serviceClass, this);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    // The stale entry is dropped so a later bindService call can bind again.
                    // Rebinding reuses this same connection object and stores it again.
                    connections.remove(serviceClass);
                    ServiceScheduler.startServiceSafely(intent);
                    if (!enabled) return;
                    connections.put(serviceClass, this);
                    context.bindService(intent, this, Context.BIND_AUTO_CREATE);
                }

                @Override
                public void onBindingDied(ComponentName name) {
                    // A dead binding is handled exactly like a disconnect.
                    onServiceDisconnected(name);
                }
            };
            connections.put(serviceClass, serviceConnection);
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Start failures are swallowed so callers never see them.
     */
    public static void startServiceSafely(Intent intent) {
        if (!enabled) return;
        try { context.startService(intent); } catch (Exception ignored) {}
    }
}
