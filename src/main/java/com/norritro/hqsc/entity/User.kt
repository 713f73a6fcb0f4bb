package com.norritro.hqsc.entity

/**
 * Both fields default to null, so User() equals any other User whose fields are both null.
 */
data class User(val isAnonymous: Boolean? = null, val wxCode: String? = null)
