/*
 * Holds the one required navigation argument of the vocabulary screen, a non-null Zhuyin, and
 * moves it to and from a Bundle under the key "zhuyin". toBundle stores it as a Parcelable or
 * Serializable, checking Parcelable first. fromBundle reads it back and throws
 * IllegalArgumentException when the key is missing or the value is null. Both throw
 * UnsupportedOperationException if Zhuyin implements neither interface.
 */
package com.talvarex.banana01.ui.bpmf

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talvarex.banana01.models.Zhuyin
import java.io.Serializable

data class VocabularyFragmentArgs(
    val zhuyin: Zhuyin
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The put method is chosen at runtime from the interfaces Zhuyin's class implements.
        if (Parcelable::class.java.isAssignableFrom(Zhuyin::class.java)) {
            result.putParcelable("zhuyin", this.zhuyin as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Zhuyin::class.java)) {
            result.putSerializable("zhuyin", this.zhuyin as Serializable)
        } else {
            throw UnsupportedOperationException(Zhuyin::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VocabularyFragmentArgs {
            // Sets the class loader so that Zhuyin can be unmarshalled from the bundle.
            bundle.classLoader = VocabularyFragmentArgs::class.java.classLoader
            val __zhuyin : Zhuyin?
            if (bundle.containsKey("zhuyin")) {
                if (Parcelable::class.java.isAssignableFrom(Zhuyin::class.java) ||
                        Serializable::class.java.isAssignableFrom(Zhuyin::class.java)) {
                    // bundle.get returns the value stored by either put call in toBundle.
                    __zhuyin = bundle.get("zhuyin") as Zhuyin?
                } else {
                    throw UnsupportedOperationException(Zhuyin::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key present with a null value is rejected just like a missing key, but with a
                // different message.
                if (__zhuyin == null) {
                    throw IllegalArgumentException("Argument \"zhuyin\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"zhuyin\" is missing and does not have an android:defaultValue")
            }
            return VocabularyFragmentArgs(__zhuyin)
        }
    }
}
