// Stand-in for the MibeFen SDK, which no registry serves.
package com.mibefen.sdk.configuration

class AHSdkConfiguration(val apiKey: String)
