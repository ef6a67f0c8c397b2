/*
 * Forwards swipe-down and swipe-up events for a Zhuyin to the two callbacks supplied at
 * construction.
 */
package com.talvarex.banana01.ui.bpmf

import com.talvarex.banana01.models.Zhuyin

class SwipeListner(val swipeDownListener: (Zhuyin) -> Unit,
                   val swipeUpListener: (Zhuyin) -> Unit) {
    fun onSwipeDown(zhuyin: Zhuyin) = swipeDownListener(zhuyin)
    fun onSwipeUp(zhuyin: Zhuyin) = swipeUpListener(zhuyin)
}
