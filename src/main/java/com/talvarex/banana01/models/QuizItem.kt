/*
 * Plain holder for one quiz step's level, sequence and following-step values.
 */
package com.talvarex.banana01.models

class QuizItem(val level: Int, val charSeq: Int, var charString: String,
               val remainCurrentLevel: Int, val nextlevel: Int, val nextCharSeq: Int, val endOfE12: Boolean) {

}
