// Stand-in for the MibeFen SDK, which no registry serves: state in memory, no server.
package com.mibefen.sdk.engine

import android.content.Context
import com.mibefen.sdk.adapter.AdQualityListener
import com.mibefen.sdk.adapter.AdapterMismatchListener
import com.mibefen.sdk.configuration.AHSdkConfiguration
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.listeners.OnMibeFenInitializationCompleteListener

enum class AdStateResult { UNKNOWN, VERIFIED }

object MibeFen {
    private var initialized = false
    private val verified = mutableSetOf<Pair<AdFormat, Any>>()
    var adapterMismatchListener: AdapterMismatchListener? = null

    fun useAsDirectMediation(): MibeFen? = this

    fun isInitialized() = initialized

    fun initializeSDK(
        context: Context, configuration: AHSdkConfiguration,
        listener: OnMibeFenInitializationCompleteListener?
    ) {
        val success = configuration.apiKey.isNotBlank()
        if (success) initialized = true
        listener?.onInitializationComplete(success)
    }

    fun verifyAd(
        adObject: Any, adFormat: AdFormat, adContent: String?, networkId: Int,
        mediationUnitId: String, adNetworkUnitId: String?, mediationCid: String?,
        adNetworkCid: String?, extraData: Map<String, Any>?, mediationCallback: AdQualityListener
    ) {
        verified += adFormat to adObject
        mediationCallback.onAdState(adObject, mediationUnitId, state(adFormat, adObject))
    }

    fun displayingAd(
        adObject: Any, adFormat: AdFormat, adContent: String?, networkId: Int,
        mediationUnitId: String?, adNetworkUnitId: String?, mediationCid: String?,
        adNetworkCid: String?, extraData: Map<String, Any>?, mediationCallback: AdQualityListener
    ) = mediationCallback.onAdState(adObject, mediationUnitId, state(adFormat, adObject))

    fun setAdapterMismatchInfoListener(listener: AdapterMismatchListener) {
        adapterMismatchListener = listener
    }

    fun removeAd(adFormat: AdFormat, adObject: Any) {
        verified -= adFormat to adObject
    }

    fun getInterstitialState(adObject: Any) = state(AdFormat.INTERSTITIAL, adObject)

    fun getRewardedState(adObject: Any) = state(AdFormat.REWARDED, adObject)

    private fun state(adFormat: AdFormat, adObject: Any) =
        if (adFormat to adObject in verified) AdStateResult.VERIFIED else AdStateResult.UNKNOWN
}
