/*
 * Offers exactly two choices, EMOJI or STICKER, with no neutral value.
 */
package com.talvarex.banana01.views

enum class EmojiStickerSelector {
    EMOJI, STICKER
}
