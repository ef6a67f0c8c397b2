/*
 * Supplies the navigation directions that leave the Zhuyin screen. One carries a Zhuyin argument
 * to the vocabulary screen, and the other goes to the purchase screen with no arguments. Callers
 * get NavDirections only through the companion functions, because the class has a private
 * constructor.
 */
package com.talvarex.banana01.ui.bpmf

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talvarex.banana01.R
import com.talvarex.banana01.models.Zhuyin
import java.io.Serializable

class BpmfFragmentDirections private constructor() {
  private data class ActionBpmfFragmentToVocabularyFragment(
    val zhuyin: Zhuyin
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_bpmf_fragment_to_vocabulary_fragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The argument goes under the key "zhuyin". The Parcelable check comes first, so a class
      // implementing both interfaces is stored as Parcelable.
      if (Parcelable::class.java.isAssignableFrom(Zhuyin::class.java)) {
        result.putParcelable("zhuyin", this.zhuyin as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Zhuyin::class.java)) {
        result.putSerializable("zhuyin", this.zhuyin as Serializable)
      } else {
        // This is thrown when the arguments are read, not when the direction object is created.
        throw UnsupportedOperationException(Zhuyin::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionBpmfFragmentToVocabularyFragment(zhuyin: Zhuyin): NavDirections =
        ActionBpmfFragmentToVocabularyFragment(zhuyin)

    fun actionBpmfFragmentToUserPurchaseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_bpmf_fragment_to_userPurchaseFragment)
  }
}
