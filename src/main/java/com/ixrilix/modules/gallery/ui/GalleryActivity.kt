/*
 * Shows a GalleryFragment that gets this activity's intent extras as its arguments. Back press and
 * toolbar up both go through hideKeyboardAndGoBack. It first hides the soft keyboard using the
 * focused view's window token, then either finishes the activity or uses the default back
 * handling, depending on the fragment back-stack depth.
 */
package com.ixrilix.modules.gallery.ui

import android.content.Context
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.ixrilix.cpp.R
import garteto.BaseActivity
import garteto.GalleryFragment

class GalleryActivity : BaseActivity() {

    override fun getToolbarTitle(): String? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.gallery_activity
    }

    override fun initViews() {
        val galleryFragment = GalleryFragment()
        galleryFragment.arguments = intent?.extras
        // Added with a back-stack entry, so while the gallery shows alone the stack count is 1.
        supportFragmentManager.beginTransaction().add(R.id.home_frag_container, galleryFragment, GalleryFragment::class.java.name).addToBackStack(GalleryFragment::class.java.name).commit()
    }

    override fun initData() {
    }

    override fun onBackPressed() {
        hideKeyboardAndGoBack()
    }

    fun hideKeyboardAndGoBack() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(this)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        // A count of 1 means only the gallery entry is left; finishing avoids popping it and
        // leaving home_frag_container empty.
        if (supportFragmentManager.backStackEntryCount == 1)
            finish()
        else super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menu?.findItem(R.id.action_share)?.isVisible = false
        menu?.findItem(R.id.action_cart)?.isVisible = false
        menu?.findItem(R.id.action_notification)?.isVisible = false
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        hideKeyboardAndGoBack()
        return super.onSupportNavigateUp()
    }

}
