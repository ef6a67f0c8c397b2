/*
 * Pairs a character with its possible Pronounciation values and a pinyin list stored apart from
 * them; hit reports whether a guess equals any one of those values.
 */
package com.talvarex.banana01.model

data class Heteronym(
    val char: String,
    val pronounciations: List<Pronounciation>
) {
    /** start at index0 */
    fun hit(guess:Pronounciation):Boolean{
        pronounciations.forEach {
            if (guess == it)
                return true
        }
        return false
    }
    val pronCount get() = pronounciations.size
    /**
     * Throws when pronounciations is empty.
     */
    val pronounciation0:Pronounciation get() = pronounciations[0]
    var pinyinList = listOf<String>()
        private set

    fun setPinyin(value: List<String>) {
        pinyinList = value
    }

    companion object
}
