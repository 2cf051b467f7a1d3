/*
 * Shows the About dialog: an alert with a title from resources and a message formatted with the
 * app name and the build's version name.
 */
package com.galviria.crypto.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import com.galviria.crypto.BuildConfig
import com.galviria.crypto.R

class AboutDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): AboutDialogFragment {
            return AboutDialogFragment()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = getString(R.string.about_dialog_message, getString(R.string.app_name), BuildConfig.VERSION_NAME)
        // The OK button's null listener still closes the dialog, because alert buttons dismiss it
        // by default.
        return AlertDialog.Builder(requireContext())
                .setTitle(R.string.about_dialog_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create()
    }
}
