/*
 * Declares a file-private tag string, visible only within this file.
 */
package unnamed

private val TAG = "Tone4.Data"
