// Stand-in for the MibeFen SDK, which no registry serves.
package com.mibefen.sdk.engine.listeners

fun interface OnMibeFenInitializationCompleteListener {
    fun onInitializationComplete(success: Boolean)
}
