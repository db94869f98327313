package com.evbetec.gpie.ob

/**
 * The app's hidden strings, served by its native library (not part of this source tree).
 */
object LoadLib {
    init {
        System.loadLibrary("native-lib")
    }

    external fun arg2(): String

    external fun arg13(): String

    external fun arg14(): String

    external fun wdc1(): String
}
