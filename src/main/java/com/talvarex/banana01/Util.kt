/*
 * Helpers for fragment action bars, screen-fraction sizes and text-to-speech output that pick the
 * call available on the running Android version.
 */
package com.talvarex.banana01

import android.app.Activity
import android.os.Build
import android.speech.tts.TextToSpeech
import android.util.DisplayMetrics
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.talvarex.banana01.models.Zhuyin

/**
 * Throws if the fragment is detached or its host activity is not an AppCompatActivity.
 */
fun Fragment.getActionBar(): ActionBar? {
    return (activity as AppCompatActivity).supportActionBar
}

/**
 * Reads the display metrics afresh on each call and truncates, e.g. 1920 * 0.4 gives 768.
 */
fun getHeightPixel(activity: Activity, factor: Double): Int {
    val metrics = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(metrics)
    return (metrics.heightPixels.toDouble() * factor).toInt()
}

fun getWidthPixel(activity: Activity, factor: Double): Int {
    val metrics = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(metrics)
    return (metrics.widthPixels.toDouble() * factor).toInt()
}


fun TextToSpeech.speakZy(zhuyin: Zhuyin) {
    val txt = zhuyin.txt
    // The four-argument speak exists from API 21; older versions use the three-argument form, and
    // QUEUE_FLUSH drops any speech still queued.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        speak(txt, TextToSpeech.QUEUE_FLUSH, null, null)
    } else {
        speak(txt, TextToSpeech.QUEUE_FLUSH, null)
    }
}

fun TextToSpeech.speakText(txt: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        speak(txt, TextToSpeech.QUEUE_FLUSH, null, null)
    } else {
        speak(txt, TextToSpeech.QUEUE_FLUSH, null)
    }
}


const val Ad_Timer_Tick = 30000L
const val Ad_Timer_Finish = 60000L
