/*
 * Adapts a click callback so each click hands its zhuyin to the lambda.
 */
package com.talvarex.banana01.ui.bpmf

import com.talvarex.banana01.models.Zhuyin

class ZhuyinListener(val clickListener: (zhuyin: Zhuyin) -> Unit) {
    fun onClick(zhuyin: Zhuyin) = clickListener(zhuyin)
}
