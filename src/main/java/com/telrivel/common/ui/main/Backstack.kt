package com.telrivel.common.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Screen navigation inside one container view: the bottom fragment is the root (not on the back
 * stack); every push adds one back-stack entry.
 */
class Backstack(private val fragmentManager: FragmentManager, private val containerId: Int) {

    /** Shows [fragment] on top; back returns to the previous screen. A null fragment is ignored. */
    fun push(fragment: Fragment?) {
        fragment ?: return
        fragmentManager.beginTransaction()
            .replace(containerId, fragment)
            .addToBackStack(null)
            .commit()
    }

    /** Pops the top screen; false when only the root is left (nothing popped). */
    fun pop(): Boolean {
        if (fragmentManager.backStackEntryCount == 0) return false
        fragmentManager.popBackStack()
        return true
    }

    /** Clears the back stack and makes [fragment] the new root. */
    fun replace(fragment: Fragment) {
        clear()
        fragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    /** Clears the back stack down to the current root, then pushes [fragment] over it. */
    fun replaceWithReturnToRoot(fragment: Fragment) {
        clear()
        push(fragment)
    }

    private fun clear() {
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }
}
