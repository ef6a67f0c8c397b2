/*
 * Six choices, visible only within this module, with NONE listed first.
 */
package com.talvarex.banana01.views

internal enum class InputSelector {
    NONE, MAP,DM, EMOJI,PHONE,PICTURE
}
