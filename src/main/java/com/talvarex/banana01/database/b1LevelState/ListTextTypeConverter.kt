/*
 * Converts string lists to one comma-joined column and back, so items containing commas split
 * apart on reading.
 */
package com.talvarex.banana01.database.b1LevelState

import androidx.room.TypeConverter

class ListTextTypeConverter {

    @TypeConverter
    fun fromMutableList(listText: MutableList<String>): String {
        return listText.joinToString(",")
    }

    @TypeConverter
    fun fromString(data: String): MutableList<String> {
        return data.split(",").toMutableList()
    }

}
