/*
 * Builds a dialog from the given texts and listener and shows it at once. No reference is kept, so
 * each call opens a separate dialog and the caller gets no handle to dismiss it.
 */
package com.ralvirio.dialog

import android.content.Context
import com.ralvirio.dialog.CommonAlertDialog.CommonAlertDialogListener
import com.ralvirio.dialog.YesNoDialog.YesNoDialogListener

object DialogFactory {
    fun showCommonAlertDialog(context: Context, title: String?, msg: String?,
                              listener: CommonAlertDialogListener?) {
        CommonAlertDialog(context, title, msg, listener).show()
    }

    /**
     * Same as the overload above, with msgConfirm as the confirm button text.
     */
    fun showCommonAlertDialog(context: Context, title: String?, msg: String?, msgConfirm: String?,
                              listener: CommonAlertDialogListener?) {
        CommonAlertDialog(context, title, msg, msgConfirm, listener).show()
    }

    fun showYesNoDialog(context: Context, msg: String?,
                        listener: YesNoDialogListener?) {
        YesNoDialog(context, msg, listener).show()
    }
}
