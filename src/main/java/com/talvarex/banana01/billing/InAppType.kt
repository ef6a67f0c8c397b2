package com.talvarex.banana01.billing

/**
 * The in-app products: OneTime is taro_silver (entitles), Consumable is taro_copper.
 */
enum class InAppType { OneTime, Consumable }
