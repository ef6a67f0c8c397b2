package com.talvarex.banana01.viewParts

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import com.talvarex.banana01.model.Pronounciation
import com.talvarex.banana01.viewParts.cmrtower.t2Draw
import com.talvarex.banana01.viewParts.cmrtower.t3Draw
import com.talvarex.banana01.viewParts.cmrtower.t4Draw

/**
 * Each lambda is created once when this object initializes, so every reference returns the same
 * instance rather than a new one per recomposition.
 */
internal object ComposableSingletonsZyCmrTowerKt {
  val lambda1: @Composable () -> Unit = {
    ZyCmrTower(Pronounciation.Nai3)
  }

  val lambda2: @Composable () -> Unit = {
    t2Draw()
  }


  val lambda3: @Composable () -> Unit = {
    ZyCmrTower(Pronounciation.z5)
  }


  /**
   * lambda4 to lambda6 show towers of tones 3, 4 and 5.
   */
  val lambda4: @Composable () -> Unit = {
    ZyCmrTower(Pronounciation.Wu3)
  }

  val lambda5: @Composable () -> Unit = {
    ZyCmrTower(Pronounciation.Ching4)
  }

  val lambda6: @Composable () -> Unit = {
    ZyCmrTower(Pronounciation.z5)
  }

  val lambda7: @Composable () -> Unit = {
    t2Draw()
  }

  val lambda8: @Composable () -> Unit = {
    t3Draw()
  }
  val lambda9: @Composable () -> Unit = {
    t4Draw()
  }
  val lambda10: @Composable () -> Unit = {
    t2Draw()
  }
  val lambda11: @Composable () -> Unit= {
    ZyCmrTower4Prev(pronounciation = Pronounciation.Wu3)
  }
  val lambda12: @Composable () -> Unit= {
    ZyCmrTower4Prev(pronounciation = Pronounciation.Nai3)
  }
  /**
   * maxWidth comes from the BoxWithConstraintsScope receiver, so this lambda can only run as
   * BoxWithConstraints content.
   */
  val lambda13: @Composable() BoxWithConstraintsScope.() -> Unit = {
    CharCard2(width = maxWidth)
  }
  val lambda14: @Composable () -> Unit = {
    MpsCharCard()
  }
  val lambda15: @Composable () -> Unit = {
    CharCard()
  }
  val lambda16: @Composable () -> Unit = {
    Dummy()
  }
}
