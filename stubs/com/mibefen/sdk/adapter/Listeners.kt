// Stand-in for the MibeFen SDK, which no registry serves.
package com.mibefen.sdk.adapter

import com.mibefen.sdk.engine.AdStateResult

fun interface AdQualityListener {
    fun onAdState(adObject: Any, mediationUnitId: String?, state: AdStateResult)
}

interface AdapterMismatchListener
