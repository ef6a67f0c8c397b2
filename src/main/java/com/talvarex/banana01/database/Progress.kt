package com.talvarex.banana01.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The fixtures and the secondary constructor all use uid 0, the only row ProgressDao reads.
 */
@Entity
// level = the lesson number ... with 10 set on a page
// cursorInLevel => 0 - 9
data class Progress(
    var level: Int , // the row number
    var cursorInLevel : Int  , // the cursor
    var acocmplishedE12 : Boolean, // mean at least one success in e12 is achieved
    // numberOfCharMastered :  //level * 10 + cursorInLevel
    var accomplishedCount : Int,
    @PrimaryKey val uid: Int = 0,
) {
    /**
     * Null until setRemainInCurrentLevel is called.
     */
    var remainInCurrentLevel : Int? = null
        private set

    fun setRemainInCurrentLevel(value : Int) {
        remainInCurrentLevel = value }

    /**
     * Caps level at 11; for example, Progress(15) gives level 11, cursor 0 and count 0.
     */
    constructor(level: Int):this(minOf(level,11),0,false,0 , 0)
    companion object {
        val l0c0 = Progress(0,0,false,0 , 0)
        val l0c3 = Progress(0,3,false,2 , 0)
        val l1c5 = Progress(1,5,false,15 , 0)
    }
    val desc : String get() = "progress $level:$cursorInLevel $accomplishedCount,$acocmplishedE12"

}
