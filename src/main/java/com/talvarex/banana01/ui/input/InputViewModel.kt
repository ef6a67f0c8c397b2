package com.talvarex.banana01.ui.input

/**
 * Input limits by payment state. The paid limit is 100 times the unpaid one.
 */
const val Max_Input_Paid: Int = 300
const val Max_Input_Unpaid: Int = 3
