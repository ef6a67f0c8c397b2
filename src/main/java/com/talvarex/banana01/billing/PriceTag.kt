/*
 * Carries a store price string and its currency code for display.
 */
package com.talvarex.banana01.billing

/**
 * A price as Play's product details give it, e.g. ("$3.99", "USD").
 */
data class PriceTag(val formattedPrice: String, val currencyCode: String) {
    /**
     * trim only matters when a part is empty, e.g. ("", "USD") gives USD with no leading space.
     */
    val desc: String
        get() = "$formattedPrice $currencyCode".trim()

    companion object {
        // shown until the billing client returns the product's price (without Play: always)
        val usd399 = PriceTag("\$3.99", "USD")
    }
}
