/*
 * Declares a sealed base type with no members or subclasses here.
 */
package com.talvarex.banana01.uiNia

sealed class RouteCardSetting
