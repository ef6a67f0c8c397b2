/*
 * Declares what the app reads from one holder: two progress-related repositories, the billing
 * repository and the billing client lifecycle.
 */
package com.talvarex.banana01.database

import com.talvarex.banana01.billing.BillingClientLifecycle
import com.talvarex.banana01.billing.BillingRepository
import com.talvarex.banana01.database.b1LevelState.ProgMigRepository

/**
 *  Lazy loading !!!
 */
interface AppContainer {
    val pronRepository: PronRepository
    val progMigRepository : ProgMigRepository

    val billingRepository: BillingRepository

    val billingClientLifecycle: BillingClientLifecycle
}
