/*
 * Wraps a content URL that may be null; dummy0 holds a null URL.
 */
package com.talvarex.banana01.billing.network

data class ContentResource(val url: String?){
  companion object {
    val dummy0 = ContentResource(null)
  }
}
