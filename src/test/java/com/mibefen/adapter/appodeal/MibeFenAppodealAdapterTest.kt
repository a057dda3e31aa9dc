/*
 * Tests the Appodeal adapter object against the in-memory MibeFen stub. Each test calls adapter
 * methods, then asserts on what one shared callback reported (collected in heard) or on states
 * read back for an ad object. Verified states are kept per format and ad object pair, so the tests
 * check which formats see a verify or a removal.
 */
package com.mibefen.adapter.appodeal

import android.content.ContextWrapper
import com.mibefen.sdk.adapter.AdQualityListener
import com.mibefen.sdk.adapter.AdapterMismatchListener
import com.mibefen.sdk.configuration.AHSdkConfiguration
import com.mibefen.sdk.engine.AdStateResult.UNKNOWN
import com.mibefen.sdk.engine.AdStateResult.VERIFIED
import com.mibefen.sdk.engine.MibeFen
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.adformat.AdFormat.*
import org.junit.Assert.*
import org.junit.Test

class MibeFenAppodealAdapterTest {
    /**
     * The adapter is one object shared by all tests, but JUnit builds a new class instance, and so
     * an empty heard list, for each test.
     */
    private val adapter = MibeFenAppodealAdapter
    private val heard = mutableListOf<Any?>()
    /**
     * Each report adds three entries in order: ad, unit id, state.
     */
    private val callback = AdQualityListener { ad, unitId, state -> heard.addAll(listOf(ad, unitId, state)) }

    private fun verify(ad: Any, format: AdFormat) =
        adapter.verifyAd(ad, format, networkId = 1, mediationCallback = callback)

    @Test fun initializesOnlyWithAKey() {
        adapter.initializeSDK(ContextWrapper(null), AHSdkConfiguration(" ")) { heard.add(it) }
        assertFalse(adapter.isMibeFenReady())
        adapter.initializeSDK(ContextWrapper(null), AHSdkConfiguration("key")) { heard.add(it) }
        assertTrue(adapter.isMibeFenReady())
        assertEquals(listOf(false, true), heard)
    }

    @Test fun verifiesWithEmptyUnitIdButReportsDisplayWithNull() {
        val ad = Any()
        verify(ad, BANNER)
        adapter.onDisplayAd(ad, BANNER, networkId = 1, mediationCallback = callback)
        // Verify is expected to report an empty unit id, while display reports a null one.
        assertEquals(listOf(ad, "", VERIFIED, ad, null, VERIFIED), heard)
    }

    @Test fun readsStateOnlyForInterstitialAndRewardedUntilRemoved() {
        val ad = Any()
        verify(ad, REWARDED)
        assertEquals(listOf(VERIFIED, UNKNOWN, UNKNOWN), listOf(REWARDED, INTERSTITIAL, null).map { adapter.getAdState(it, ad) })
        verify(ad, INTERSTITIAL)
        // Removing the REWARDED pair leaves the INTERSTITIAL pair, so only INTERSTITIAL stays
        // VERIFIED.
        adapter.removeAd(ad, REWARDED)
        assertEquals(listOf(UNKNOWN, VERIFIED, UNKNOWN, UNKNOWN),
            listOf(REWARDED, INTERSTITIAL, BANNER, null).map { adapter.getAdState(it, ad) })
    }

    @Test fun registersAdapterMismatchListener() {
        val listener = object : AdapterMismatchListener {}
        adapter.setAdapterMismatchInfoListener(listener)
        assertSame(listener, MibeFen.adapterMismatchListener)
    }
}
