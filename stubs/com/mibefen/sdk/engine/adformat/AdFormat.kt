// Stand-in for the MibeFen SDK, which no registry serves.
package com.mibefen.sdk.engine.adformat

enum class AdFormat { INTERSTITIAL, REWARDED, BANNER }
