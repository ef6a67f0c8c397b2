/*
 * Finds the first section for a symbol; an unmatched symbol gets the last section.
 */
package com.talvarex.banana01.models

object SectionTextRepo {
    fun getSection(zhuyin: Zhuyin): SectionText {
        return textSections.firstOrNull { it.zy == zhuyin } ?: textSections.last()
    }
}
