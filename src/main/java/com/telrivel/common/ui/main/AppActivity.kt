package com.telrivel.common.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telrivel.common.R

/**
 * Common activity base: owns the [Backstack] over R.id.container. Subclasses call setContentView
 * with a layout holding that container.
 */
abstract class AppActivity : AppCompatActivity() {

    var mBackstack: Backstack? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBackstack = Backstack(supportFragmentManager, R.id.container)
    }

    /** Results of activities started on this activity for a screen (photo pickers) go to the screen shown. */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.container)?.onActivityResult(requestCode, resultCode, data)
    }
}
