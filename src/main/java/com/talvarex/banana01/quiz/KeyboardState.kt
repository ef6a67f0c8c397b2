/*
 * Holds keyboard UI state as two strings, both empty by default.
 */
package com.talvarex.banana01.quiz

data class KeyboardState(
	val hover: String = "",
	val cliked: String = ""
)
