/*
 * Cycles through the given colors in order, wrapping to the first; an empty list makes nextColor
 * throw.
 */
package com.talvarex.banana01

class Palette(private val colorList : List<Int>) {

    private var index = 0

    fun nextColor(): Int {
        val i = index
        index++
        if (index >= colorList.size) {
            index = 0
        }
        return colorList[i]
    }


    companion object {
        const val LOG_TAG = "Palette"
    }

}
