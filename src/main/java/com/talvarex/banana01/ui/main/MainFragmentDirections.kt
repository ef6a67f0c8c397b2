/*
 * Builds NavDirections for each action that leaves the main fragment. Only the vocabulary action
 * carries an argument, a Zhuyin placed in a Bundle under the key "zhuyin". The other actions are
 * plain action IDs.
 */
package com.talvarex.banana01.ui.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talvarex.banana01.R
import com.talvarex.banana01.models.Zhuyin
import java.io.Serializable

/**
 * The private constructor means callers use only the companion factory functions.
 */
class MainFragmentDirections private constructor() {
  /**
   * As a data class, two instances are equal when their zhuyin values are equal.
   */
  private data class ActionMainFragmentToVocabularyFragment(
    val zhuyin: Zhuyin
  ) : NavDirections {
    override val actionId: Int = R.id.action_mainFragment_to_vocabulary_fragment

    /**
     * A new Bundle is built on each access. Parcelable is checked before Serializable, and a Java
     * enum is Serializable, so an enum Zhuyin takes the putSerializable path.
     */
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Zhuyin::class.java)) {
          result.putParcelable("zhuyin", this.zhuyin as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Zhuyin::class.java)) {
          result.putSerializable("zhuyin", this.zhuyin as Serializable)
        } else {
          // A Zhuyin type that is neither Parcelable nor Serializable fails here, when the
          // arguments are read.
          throw UnsupportedOperationException(Zhuyin::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Each ActionOnlyNavDirections below carries only its action ID and no arguments.
     */
    fun actionMainFragmentToPurchase(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_purchase)

    fun actionMainFragmentToBpmfFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_bpmfFragment)

    fun actionMainFragmentToListenFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_listen_fragment)

    fun actionMainFragmentToToneFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_tone_fragment)

    fun actionMainFragmentToVocabularyFragment(zhuyin: Zhuyin): NavDirections =
        ActionMainFragmentToVocabularyFragment(zhuyin)

    fun actionMainFragmentToQuizFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_quiz_fragment)

    fun actionMainFragmentToUserPurchaseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_userPurchaseFragment)

    fun actionMainFragmentToInputFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_inputFragment)
  }
}
