/*
 * Room converter that stores a string list as one comma-joined string, so ["x","y"] becomes "x,y"
 * and back.
 */
package com.talvarex.banana01.database

import androidx.room.TypeConverter

class ListTextTypeConverter {
    @TypeConverter
    fun fromMutableList(listText: MutableList<String>): String = listText.joinToString(",")

    @TypeConverter
    fun fromString(data: String): MutableList<String> = data.split(",").toMutableList()
}
