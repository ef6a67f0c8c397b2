/*
 * Exposes online state as a Flow of Boolean values for collectors.
 */
package com.talvarex.banana01.util

import kotlinx.coroutines.flow.Flow

interface NetworkMonitor {
    val isOnline: Flow<Boolean>
}
