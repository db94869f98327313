package app.util;

import b.f.f_2;

public final class CacheHolder {
    /**
     * The cache field is static, so one instance is shared by every caller in the process.
     */
    public static final CacheHolder INSTANCE = new CacheHolder();
    public static final f_2<String, Object> cache = new f_2<>(60);
}
