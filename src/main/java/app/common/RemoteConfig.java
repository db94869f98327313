package app.common;

import c.c.d.g_2;
import c.c.d.x.c_2;
import c.c.d.x.j_2;
import c.c.d.x.l.k_2;
import c.c.d.x.l.m_2;

import h.l.b.f_2;

/**
 * Holds one remote config instance and reads a flag and a text from it by fixed key names.
 */
public final class RemoteConfig {

    public c_2 remoteConfig;

    public boolean loaded;
    public final String key01 = "key_01";
    public final String key02 = "key_02";
    public final String key03 = "key_03";
    public final String key04 = "key_04";
    public final String key05 = "key_05";
    public final String key06 = "key_06";
    public final String key07 = "key_07";
    public final String key08 = "key_08";
    public final String key10 = "key_10";
    public final String key11 = "key_11";
    public final String key12 = "key_12";
    public final String key13 = "key_13";
    public final String key14 = "key_14";
    public final String key15 = "key_15";
    public final String key16 = "key_16";
    public final String key17 = "key_17";
    public final String key19 = "key_19";

    public final String key20 = "key_20";
    public final String key21 = "key_21";
    public final String key22 = "key_22";
    public final String key23 = "key_23";
    public final String key24 = "key_24";
    public final String key25 = "key_25";
    public final String key26 = "key_26";
    public final String key27 = "key_27";
    public final String key28 = "key_28";


    public RemoteConfig() {

        g_2 app = g_2.b();
        app.a();
        remoteConfig = app.d.a(j_2.class).c();
        final long minimumFetchInterval = k_2.j;

        f_2.c(remoteConfig);
        // store the settings: developer mode off, 60 s fetch timeout, default minimum fetch interval
        m_2 metadata = remoteConfig.h;
        // The write happens while holding metadata.b, so it cannot interleave with other code that
        // locks the same object.
        synchronized (metadata.b) {
            metadata.a.edit().putBoolean("is_developer_mode_enabled", false).putLong("fetch_timeout_in_seconds", 60L)
                    .putLong("minimum_fetch_interval_in_seconds", minimumFetchInterval).apply();
        }
    }


    public boolean isEnabled() {
        f_2.c(remoteConfig);
        // Returns the boolean stored under "key_17".
        return remoteConfig.a(key17);
    }


    public String getFormattedText() {
        f_2.c(remoteConfig);
        String text = remoteConfig.c(key02);
        f_2.d(text, "firebaseRemoteConfig!!.getString(KEY_02)");
        // Each "<br>" becomes a newline, so "one<br>two" gives "one\ntwo". Text without "<br>"
        // comes back unchanged.
        return text.replace("<br>", "\n");
    }
}
