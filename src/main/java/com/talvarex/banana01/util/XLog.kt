package com.talvarex.banana01.util

const val tag_SizeAdapt = "charSizeAdapt0"
const val tag_BwcHeight = "bwcHeight"
const val tag_Purchase = "purchase0"

/**
 * Index 0 is getStackTrace and 1 is this function, so 2 is the line of the direct caller.
 */
fun getLineNumber(): Int {
    return Thread.currentThread().stackTrace[2].lineNumber
}
fun getLineNumber2s(): String {
    return getLineNumber().toString()
}
