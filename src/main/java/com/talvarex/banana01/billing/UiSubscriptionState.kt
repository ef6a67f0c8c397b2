package com.talvarex.banana01.billing

/**
 * Whether the billing client holds an annual / a weekly subscription (null: not known yet).
 */
data class UiSubscriptionState(val hasAnnual: Boolean? = false, val hasWeekly: Boolean? = false)
