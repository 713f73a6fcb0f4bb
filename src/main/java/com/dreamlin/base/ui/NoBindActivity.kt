/*
 * Activity base that shows one fragment at a time, full-screen in the content view, chosen by tag.
 */
package com.dreamlin.base.ui

import android.app.Activity
import android.app.Fragment

open class NoBindActivity : Activity() {

    /**
     * A fragment already registered under tag is reused, so factory runs only when none is found;
     * each swap goes on the back stack.
     */
    fun navigateFragment(tag: String, factory: () -> Fragment) {
        fragmentManager.beginTransaction()
            .replace(android.R.id.content, fragmentManager.findFragmentByTag(tag) ?: factory(), tag)
            .addToBackStack(tag).commit()
    }
}
