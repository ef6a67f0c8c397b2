/*
 * Pairs a Pronounciation with a text, joined as "cmr.desc:t4" by desc.
 */
package unnamed

import com.talvarex.banana01.model.Pronounciation

data class T4D(val cmr: Pronounciation,val t4:String){
    val desc get() = "${ cmr.desc }:$t4"
    companion object {
        /**
         * A getter, so each read builds a new instance.
         */
        val one get() = T4D(Pronounciation("\u3127"),"\u4e00\u5b9c\u5df2\u610f")
    }
}
