/*
 * A confirmation dialog that shows a title and calls the listener only when the OK text is tapped,
 * then closes; cancel just closes. Overriding dismiss clears the listener, so no click after
 * closing can reach it.
 */
package com.ralvirio.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.ralvirio.R

class YesNoDialog(context: Context, private val mTitle: String?, private var mListener: YesNoDialogListener?) : BaseDialog(context) {


    override val layoutId: Int get() {
        return R.layout.dialog_common_yes_no
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back and outside touches are ignored, so only the two buttons can close the dialog.
        setCancelable(false)
        findViewById<TextView>(R.id.txt_Alert_Title).text = mTitle
        registerEvent()
    }

    private fun registerEvent() {
        findViewById<TextView>(R.id.dialog_cancel_tv).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.dialog_ok_tv).setOnClickListener {
            if (mListener != null) {
                mListener?.onYesDialogSelected()
            }
            dismiss()
        }
    }

    override fun dismiss() {
        // Any dismiss drops the listener reference before the dialog closes.
        mListener = null
        super.dismiss()
    }


    interface YesNoDialogListener {
        fun onYesDialogSelected()
    }
}
