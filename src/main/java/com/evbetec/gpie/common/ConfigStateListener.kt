package com.evbetec.gpie.common

/**
 * Steps MainActivity runs once a Remote Config fetch has succeeded.
 */
interface ConfigStateListener {
    fun loadAds()
    fun showUpdatePopup()
    fun onConfigReady()
    fun updateHomeBanner()
    fun markConfigLoaded()
    fun checkVersion()
}
