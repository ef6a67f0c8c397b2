@file:JvmName("MyPaletteKt")

package com.talvarex.banana01.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The top byte FF makes each color fully opaque; the remaining bytes are RGB.
 */
val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

val Purple200 = Color(0xFF0F9D58)
val Purple500 = Color(0xFF0F9D58)
val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)

/**
 * The families MyColors reads (Quiz, then custom colours 2 to 7), each a hue of its own. Prime
 * is a middle tone that dark text (light theme) or light text (dark theme) reads on; each on*
 * colour is readable on the colour it names.
 */
val light_Quiz = Color(0xFF3E9B4F)
val light_onQuiz = Color(0xFF1B1B1B)
val light_QuizContainer = Color(0xFFD6F5DA)
val light_onQuizContainer = Color(0xFF0B3814)
val dark_Quiz = Color(0xFF2A6F37)
val dark_onQuiz = Color(0xFFF5F5F5)
val dark_QuizContainer = Color(0xFF1E4D27)
val dark_onQuizContainer = Color(0xFFD6F5DA)

val light_CustomColor2 = Color(0xFF4A7FD0)
val light_onCustomColor2 = Color(0xFF1B1B1B)
val light_CustomColor2Container = Color(0xFFD9E5FA)
val light_onCustomColor2Container = Color(0xFF0E2A55)
val dark_CustomColor2 = Color(0xFF2F5FA8)
val dark_onCustomColor2 = Color(0xFFF5F5F5)
val dark_CustomColor2Container = Color(0xFF1F3C6B)
val dark_onCustomColor2Container = Color(0xFFD9E5FA)

val light_CustomColor3 = Color(0xFFE0534A)
val light_onCustomColor3 = Color(0xFF1B1B1B)
val light_CustomColor3Container = Color(0xFFFADBD8)
val light_onCustomColor3Container = Color(0xFF4A100C)
val dark_CustomColor3 = Color(0xFFB03A33)
val dark_onCustomColor3 = Color(0xFFF5F5F5)
val dark_CustomColor3Container = Color(0xFF6E211C)
val dark_onCustomColor3Container = Color(0xFFFADBD8)

val light_CustomColor4 = Color(0xFF9A6AD6)
val light_onCustomColor4 = Color(0xFF1B1B1B)
val light_CustomColor4Container = Color(0xFFEADDFB)
val light_onCustomColor4Container = Color(0xFF2C1254)
val dark_CustomColor4 = Color(0xFF7446AE)
val dark_onCustomColor4 = Color(0xFFF5F5F5)
val dark_CustomColor4Container = Color(0xFF4A2C72)
val dark_onCustomColor4Container = Color(0xFFEADDFB)

val light_CustomColor5 = Color(0xFFC9781E)
val light_onCustomColor5 = Color(0xFF1B1B1B)
val light_CustomColor5Container = Color(0xFFFBE5CC)
val light_onCustomColor5Container = Color(0xFF3D2200)
val dark_CustomColor5 = Color(0xFF9A5A12)
val dark_onCustomColor5 = Color(0xFFF5F5F5)
val dark_CustomColor5Container = Color(0xFF5C3708)
val dark_onCustomColor5Container = Color(0xFFFBE5CC)

val light_CustomColor6 = Color(0xFF1E9A94)
val light_onCustomColor6 = Color(0xFF1B1B1B)
val light_CustomColor6Container = Color(0xFFD0F2EF)
val light_onCustomColor6Container = Color(0xFF00332F)
val dark_CustomColor6 = Color(0xFF14736E)
val dark_onCustomColor6 = Color(0xFFF5F5F5)
val dark_CustomColor6Container = Color(0xFF0E4A46)
val dark_onCustomColor6Container = Color(0xFFD0F2EF)

val light_CustomColor7 = Color(0xFFD9579A)
val light_onCustomColor7 = Color(0xFF1B1B1B)
val light_CustomColor7Container = Color(0xFFFADCEB)
val light_onCustomColor7Container = Color(0xFF46102D)
val dark_CustomColor7 = Color(0xFFA83D74)
val dark_onCustomColor7 = Color(0xFFF5F5F5)
val dark_CustomColor7Container = Color(0xFF6A2549)
val dark_onCustomColor7Container = Color(0xFFFADCEB)
