/*
 * Fixed configuration values plus one shared mutable instance, whose testServer flag starts as
 * false.
 */
package com.norritro.hqsc.config

class ProConfigs {

    var testServer = false

    fun isTestServer() = testServer

    companion object {
        val instance = ProConfigs()
        fun commonKey() = "hqsc"
        fun commonSecret() = "hqsc-secret"
        fun ksPlusChannels() = listOf("ksplus")
        fun ksProChannels() = listOf("kspro")
    }
}
