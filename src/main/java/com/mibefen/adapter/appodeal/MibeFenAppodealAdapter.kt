/*
 * Forwards SDK setup, ad verification, display, removal and mismatch reporting to MibeFen's
 * direct-mediation handle, which each method fetches afresh from MibeFen.useAsDirectMediation().
 * Every forwarding call uses a safe call, so when that handle is null the request is dropped
 * without error and this code invokes no listener. Readiness and ad-state queries go to static
 * MibeFen methods instead of the handle.
 */
package com.mibefen.adapter.appodeal

import android.Manifest
import android.content.Context

import androidx.annotation.RequiresPermission

import com.mibefen.sdk.adapter.AdQualityListener
import com.mibefen.sdk.adapter.AdapterMismatchListener
import com.mibefen.sdk.configuration.AHSdkConfiguration
import com.mibefen.sdk.engine.AdStateResult
import com.mibefen.sdk.engine.MibeFen
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.listeners.OnMibeFenInitializationCompleteListener

/**
 * A singleton, so all callers share the one MibeFen direct-mediation handle.
 */
object MibeFenAppodealAdapter {
    val adapterVersion = "2.10.0"
    /**
     * This flag is never read; isMibeFenReady() asks MibeFen.isInitialized() each time instead.
     */
    private var isMibeFenReady = false

    @RequiresPermission(Manifest.permission.INTERNET)
    fun initializeSDK(
        context: Context,
        mibeFenConfiguration: AHSdkConfiguration,
        listener: OnMibeFenInitializationCompleteListener? = null
    ) {
        // When useAsDirectMediation() returns null, initialization is skipped and the listener is
        // never called from here.
        MibeFen.useAsDirectMediation()?.initializeSDK(
            context, mibeFenConfiguration, listener
        )
    }

    /**
     * Reads MibeFen's state on every call rather than caching it, so it reflects an initialization
     * completed after any earlier check.
     */
    fun isMibeFenReady(): Boolean = MibeFen.isInitialized()

    fun verifyAd(
        adObject: Any, adFormat: AdFormat, adContent: String? = null,
        networkId: Int, mediationUnitId: String? = null, adNetworkUnitId: String? = null,
        mediationCid: String? = null, adNetworkCid: String? = null,
        extraData: Map<String, Any>? = null, mediationCallback: AdQualityListener
    ) {
        // A null mediationUnitId reaches verifyAd as an empty string, while onDisplayAd passes the
        // same argument on as null; every other optional argument goes through unchanged.
        MibeFen.useAsDirectMediation()?.verifyAd(
            adObject,
            adFormat,
            adContent,
            networkId,
            mediationUnitId ?: "",
            adNetworkUnitId,
            mediationCid,
            adNetworkCid,
            extraData,
            mediationCallback
        )
    }

    fun onDisplayAd(
        adObject: Any, adFormat: AdFormat, adContent: String? = null,
        networkId: Int, mediationUnitId: String? = null, adNetworkUnitId: String? = null,
        mediationCid: String? = null, adNetworkCid: String? = null,
        extraData: Map<String, Any>? = null, mediationCallback: AdQualityListener
    ) {
        MibeFen.useAsDirectMediation()?.displayingAd(
            adObject,
            adFormat,
            adContent,
            networkId,
            mediationUnitId,
            adNetworkUnitId,
            mediationCid,
            adNetworkCid,
            extraData,
            mediationCallback
        )
    }

    fun setAdapterMismatchInfoListener(
        completion: AdapterMismatchListener
    ) {
        MibeFen.useAsDirectMediation()?.setAdapterMismatchInfoListener(completion)
    }

    /**
     * Only interstitial and rewarded formats have a state lookup; any other format, including the
     * default null, yields UNKNOWN without querying MibeFen.
     */
    fun getAdState(adFormat: AdFormat? = null, instance: Any): AdStateResult = when (adFormat) {
        AdFormat.INTERSTITIAL -> MibeFen.getInterstitialState(instance)
        AdFormat.REWARDED -> MibeFen.getRewardedState(instance)
        else -> AdStateResult.UNKNOWN
    }

    fun removeAd(adObject: Any, adFormat: AdFormat) {
        // The handle's removeAd takes the format first, so the arguments are passed in the reverse
        // order from this method's parameters.
        MibeFen.useAsDirectMediation()
            ?.removeAd(adFormat, adObject)
    }
}
