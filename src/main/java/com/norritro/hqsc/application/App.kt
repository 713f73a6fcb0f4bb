/*
 * Application that drives its own lifecycle so GlobalInstance sees create and destroy events, and
 * keeps a channel string used for the review check.
 */
package com.norritro.hqsc.application

import androidx.lifecycle.*
import com.dreamlin.base.ui.BaseApplication
import com.norritro.hqsc.global.GlobalInstance

class App : BaseApplication(), LifecycleOwner {

    override val lifecycle = LifecycleRegistry(this)

    override fun onCreate() {
        super.onCreate()
        // The observer is added before ON_CREATE is dispatched so that it receives the event.
        lifecycle.addObserver(GlobalInstance)
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onTerminate() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onTerminate()
    }

    companion object {
        private var channel = ""
        fun setChannel(channel: String) { this.channel = channel }
        /**
         * True only for channels ending in shenhe; team5shenhe gives true, kspro gives false.
         */
        fun isAppReview() = channel.endsWith("shenhe")
    }
}
