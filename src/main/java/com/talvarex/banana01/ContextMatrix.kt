/*
 * Reads the device's display metrics once into a single shared instance and offers helpers that
 * turn them into pixel sizes. The first getInstance call builds it from its context; later calls
 * return that object whatever context they pass, so every field stays as first read.
 */
package com.talvarex.banana01

import android.content.Context
import android.util.Log

data class ContextMatrix private constructor(private val context: Context) {

    // Lazily created, thread-safe single instance
    companion object {
        const val LOG_TAG = "ContextMatrix"

        @Volatile
        private var instance: ContextMatrix? = null

        /**
         * Double-checked locking: the volatile read skips the lock once built, and the second null
         * check inside stops two racing threads from each constructing one.
         */
        fun getInstance(context: Context): ContextMatrix {
            return instance
                ?: synchronized(this) {
                instance
                    ?: ContextMatrix(context)
                        .also { instance = it }
            }
        }
    }


    val density: Float
    val scale_density: Float
    val widthPixel: Int
    val heightPixel: Int
    val xdpi: Float
    val ydpi: Float
    val dpi: Int
    val widthDp: Int
    val heightDp: Int


    init {
        Log.d("ListenAdapter", "init")
        val metrics = context.resources.displayMetrics
        density = metrics.density
        scale_density = metrics.scaledDensity
        widthPixel = metrics.widthPixels
        heightPixel = metrics.heightPixels
        xdpi = metrics.xdpi
        ydpi = metrics.ydpi
        dpi = metrics.densityDpi
        Log.d(
            LOG_TAG,
            "contextFun: d:" + density + ", dpi:" + dpi +
                    " sd:" + scale_density + ", wp:" + widthPixel + ", hp:" + heightPixel +
                    " xdpi " + xdpi
        )

        // Pixels divided by physical dots per inch on each axis, truncated, e.g. 1080 / 420.0
        // gives 2.
        widthDp = (widthPixel.toDouble() / xdpi).toInt()
        heightDp = (heightPixel / ydpi).toInt()
        Log.d(LOG_TAG, "wsp: $widthDp ,hsp: $heightDp")
    }


    fun getWidthPixel2(factor: Double): Int {
        return (widthPixel.toDouble() * factor).toInt()
    }


    fun getHeightPixel2(factor: Double): Int {
        return (heightPixel.toDouble() * factor).toInt()
    }

    /**
     * Integer share of the width minus a dp margin in pixels, e.g. 1080 / 3 - (8 * 2.625).toInt()
     * = 360 - 21 = 339; a divide of 0 throws.
     */
    fun getWidthPixel(divide: Int, minusDp: Int): Int {
        return widthPixel / divide - (minusDp * density).toInt()
    }


    fun getHeightPixel(divide: Int, minusDp: Int): Int {
        return heightPixel / divide - (minusDp * density).toInt()
    }


}
