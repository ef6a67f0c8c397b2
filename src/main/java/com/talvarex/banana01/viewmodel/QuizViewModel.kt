package com.talvarex.banana01.viewmodel

import com.talvarex.banana01.database.Progress
import com.talvarex.banana01.database.ProgressStateAndProns
import com.talvarex.banana01.model.textdata.E12Data
import com.talvarex.banana01.util.isEmulator

private const val TAG = "QuizViewModel"

fun Progress.progState() = E12Data.incarnateProgressState(this)

/**
 * Without an explicit choice, whether to jump to the end follows isEmulator().
 */
fun ProgressStateAndProns.next(jumpToEndOpt: Boolean? = null) =
    E12Data.getNextQuiz(
        this,
        jumpToEndOpt ?: isEmulator()
    )
