package com.talvarex.banana01.util

// 以類別物件作為 log tag
abstract class xLog private constructor (val tag: String)
{
    /**
     * The tag text matches tag_BwcHeight, so both label the same log stream.
     */
    object bwcHight : xLog("bwcHeight")
}
