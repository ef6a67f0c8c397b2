package com.talvarex.banana01.model

/**
 * Log tag for pronunciation messages.
 */
private val TAG = "ZyPronounce"
