/*
 * Declares a lambda, visible only in this file, that takes no arguments and returns Unit.
 */
package com.talvarex.banana01.billing

private val PrevLambda1 = { }
