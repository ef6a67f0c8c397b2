/*
 * Declares an enum with exactly two constants, Cn and Tw.
 */
package com.talvarex.banana01.model.textdata

enum class CnTw {
    /**
     * Declaration order sets ordinals: Cn is 0, Tw is 1.
     */
    Cn,
    Tw
}
