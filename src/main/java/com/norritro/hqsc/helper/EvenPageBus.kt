/*
 * Opens the invite-money fragment from an activity, unless that activity is null, destroyed or
 * finishing.
 */
package com.norritro.hqsc.helper

import com.dreamlin.base.ui.NoBindActivity
import com.norritro.hqsc.business.invite.InviteMoneyFragment

/**
 * @desc 获取需要使用Fragment跳转的对象，统一管理
 */
object EvenPageBus {

    fun goInviteMoneyFragment(activity: NoBindActivity?) {
        if (activity?.isDestroyed == true || activity?.isFinishing == true) {
            return
        }
        activity?.let {
            // Passes the fragment's class name and a lambda that creates a new instance.
            it.navigateFragment(InviteMoneyFragment::class.java.name, {
                InviteMoneyFragment()
            })
        }
    }


}
