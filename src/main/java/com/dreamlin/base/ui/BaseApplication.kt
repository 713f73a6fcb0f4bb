/*
 * Stores the running Application at onCreate so code without a Context can reach it; getContext
 * throws before onCreate runs.
 */
package com.dreamlin.base.ui

import android.app.Application

open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: BaseApplication
        fun getContext() = instance
    }
}
