package com.talvarex.banana01.ui.shared

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Every constructor ends in the three-argument one: the one-argument one with null attrs and
 * default style 0, the two-argument one used by inflation with the default edit-text style.
 */
class ZyCompatEditText : AppCompatEditText {

    constructor(context: Context): this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, androidx.appcompat.R.attr.editTextStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

}
