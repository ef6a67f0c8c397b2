/*
 * Declares only a file-private TAG constant holding the string QuizE12.
 */
package com.talvarex.banana01.model.textdata

private const val TAG = "QuizE12"
