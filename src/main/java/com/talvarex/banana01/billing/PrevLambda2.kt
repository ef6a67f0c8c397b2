/*
 * Holds a no-argument lambda, private to this file, whose empty body just returns Unit.
 */
package com.talvarex.banana01.billing

private val PrevLambda2 = { }
