@file:JvmName("MainActivityKt")

package com.talvarex.banana01

private const val TAG = "Main"
/**
 * Mutable and visible to the whole app, so any caller can flip it. Starts false.
 */
var Con_DevOnly = false  // developer-only switch
