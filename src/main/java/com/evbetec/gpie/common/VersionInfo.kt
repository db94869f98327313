package com.evbetec.gpie.common

/**
 * The latest app version that Remote Config (KEY_10) announces.
 */
object VersionInfo {
    var latestVersion: Long = 0L

    fun update(version: Long) {
        latestVersion = version
    }
}
