/*
 * Declares a public constant Coin_Purchase and two file-private values, 0 and 100.
 */
package com.talvarex.banana01.billingrepo

const val Coin_Purchase = 1
private const val Empty_Asset = 0
private const val Full_Asset = 100
