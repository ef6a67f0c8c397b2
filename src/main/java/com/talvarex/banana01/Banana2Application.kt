/*
 * Creates the app-wide dependency container once, when the process starts, so activities can read
 * it through this application instance.
 */
package com.talvarex.banana01

import android.app.Application
import android.util.Log
import com.talvarex.banana01.database.AppContainer
import com.talvarex.banana01.database.AppDataContainer

class Banana2Application : Application() {

    companion object {
        const val TAG = "Banana2App"
    }
    lateinit var container: AppContainer

    override fun onCreate() {
        super.onCreate()

        Log.d(TAG,"container") // To see the message on logcat

        // Runs before any activity starts; because the property is lateinit, reading container
        // before this assignment throws.
        container = AppDataContainer(this)
    }
}
