package com.talvarex.banana01.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * todo:
 * 0. any specific annotation needed??? index ??
 */

@Entity(tableName = "lookup")
// todo: save WDS format + canConverged
data class MpsData(
    @PrimaryKey val char: String,
    val tone: Int, // = getToneFromMps(mps)
    // m = consonant(optionalConsonant) + medial
    @ColumnInfo(name = "consonant") val consonant :String? = null,
    @ColumnInfo(name = "medial") val medial:String? = null, // final rhyme
    // r= finalRhyme + canConverged + tone
    @ColumnInfo(name = "rhyme") val rhyme:String? = null ,
    @ColumnInfo(name = "simp_trad") val simpTrad: Int = 0, // 0,1,2
    // same pronuncation char has priority 0,1,2 => larger priority is more important ... higher weight !
    @ColumnInfo(name = "priority") val priority : Int = 0,
    @ColumnInfo(name = "iid") val iid: Int = 0,
) {
   /**
    * Null parts print as empty. For example, consonant null, medial "i", rhyme null and tone 1
    * give "[i1] pri:0,st:0".
    */
   val desc : String get() =
        "\uD83D\uDC2D:$char [${consonant?:""}${(medial?:"")}${(rhyme?:"")}$tone] pri:$priority,st:$simpTrad"

    companion object {
        /**
         * Fixture with simpTrad, priority and iid left at their default 0.
         */
        val one = MpsData("\u4e00", 1, null, "i", null)
    }
}
