/*
 * Collects log tag constants, a helper reporting a caller's source line from the stack trace, and
 * a tag holder class.
 */
package com.talvarex.banana01.util

const val tag_SizeAdapt = "charSizeAdapt0"
const val tag_BwcHeight = "bwcHeight"
const val tag_Purchase = "purchase0"

fun getLineNumber(): Int {
    // Index 0 is getStackTrace and 1 is this function, so 2 is the caller's frame.
    return Thread.currentThread().stackTrace[2].lineNumber
}
fun getLineNumber2s(): String {
    return getLineNumber().toString()
}

// 以類別物件作為 log tag
abstract class xLog private constructor (val tag: String)
{
    /**
     * The private constructor lets only nested objects like this one subclass xLog.
     */
    object bwcHight : xLog("bwcHeight")
}
