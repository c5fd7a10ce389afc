/*
 * Shows a loading indicator as an optionally titled dialog that outside touches never close. One
 * constructor takes a cancel flag and an ICancelDownload callback. The other takes only a title
 * and leaves the dialog non-cancelable. onBackPressed closes the dialog and then notifies the
 * callback, if one was given.
 */
package com.ralvirio.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ralvirio.R
import com.ralvirio.util.StringUtil

class LoadingDialogFragment : BaseDialog {
    override val layoutId: Int
        get() = R.layout.dialog_loading
    private var mTitle: String? = null
    private var mIsCancelLoading = false
    private var mICancelDownload: ICancelDownload? = null

    constructor(context: Context, isCancelLoading: Boolean, cancelDownload: ICancelDownload?) : super(context) {
        mIsCancelLoading = isCancelLoading
        mICancelDownload = cancelDownload
    }

    constructor(context: Context, title: String?) : super(context) {
        mTitle = title
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {}
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener) : super(context, cancelable, cancelListener) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(mIsCancelLoading)
        setCanceledOnTouchOutside(false)
        // With no title, the title view keeps the visibility its layout declares.
        if (mTitle != null && !StringUtil.isEmpty(mTitle)) {
            findViewById<View>(R.id.loading_title_tv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.loading_title_tv).text = mTitle
        }
    }

    /**
     * This dismisses without checking the flag passed to setCancelable, so back closes even a
     * non-cancelable loading dialog.
     */
    override fun onBackPressed() {
        dismiss()
        if (mICancelDownload != null) {
            mICancelDownload!!.cancelDownload()
        }
    }

    interface ICancelDownload {
        fun cancelDownload()
    }
}
