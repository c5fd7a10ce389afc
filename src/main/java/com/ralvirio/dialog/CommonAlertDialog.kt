/*
 * Shows a non-cancelable alert with an optional title, an optional message and one confirm button,
 * whose click notifies the listener and then closes the dialog. The constructors only store the
 * texts and the listener. onCreate, which runs when the dialog is first shown, hides the title or
 * message view when its text is empty and fills in the confirm text.
 */
package com.ralvirio.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ralvirio.R
import com.ralvirio.util.StringUtil

class CommonAlertDialog : BaseDialog {
    private var mTitle: String? = null
    private var mMessage: String? = null
    private var mMsgConfirm: String? = null
    /**
     * mContext is set only by the two constructors that take texts; onCreate reads it for the
     * default confirm text.
     */
    private var mContext: Context? = null
    private var listener: CommonAlertDialogListener? = null

    constructor(context: Context, title: String?, msg: String?, listener: CommonAlertDialogListener?) : super(context) {
        mContext = context
        mTitle = title
        mMessage = msg
        this.listener = listener
    }

    constructor(context: Context, title: String?, msg: String?, msgConfirm: String?, listener: CommonAlertDialogListener?) : super(context) {
        mContext = context
        mTitle = title
        mMessage = msg
        this.listener = listener
        mMsgConfirm = msgConfirm
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {}
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener) : super(context, cancelable, cancelListener) {}

    override val layoutId: Int
        get() = R.layout.dialog_common_alert

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With cancelable set to false, back presses and outside touches do not close the dialog,
        // so the confirm button is the way out.
        setCancelable(false)
        if (!StringUtil.isEmpty(mTitle)) {
            findViewById<View>(R.id.txt_Alert_Title).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_Alert_Title).text = mTitle
        } else {
            findViewById<View>(R.id.txt_Alert_Title).visibility = View.GONE
        }
        if (!StringUtil.isEmpty(mMessage)) {
            findViewById<View>(R.id.txt_Alert_Msg).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_Alert_Msg).text = mMessage
        } else {
            findViewById<View>(R.id.txt_Alert_Msg).visibility = View.GONE
        }
        // Confirm text, the caller's or else the default, is set only when there is a title or
        // message; with both empty the button keeps whatever its layout declares.
        if (!StringUtil.isEmpty(mTitle) || !StringUtil.isEmpty(mMessage)) {
            findViewById<View>(R.id.txt_Confirm).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_Confirm).text =
                if (StringUtil.isEmpty(mMsgConfirm)) mContext!!.getString(R.string.dialog_confirm_ok) else mMsgConfirm
        }
        // The listener runs before dismiss because dismiss nulls it; a second click after that
        // finds no listener and only dismisses again.
        findViewById<View>(R.id.txt_Confirm).setOnClickListener {
            if (listener != null) {
                listener!!.onConfirmClicked()
            }
            dismiss()
        }
    }

    /**
     * Dropping the listener on dismiss keeps the closed dialog from calling back into the caller.
     */
    override fun dismiss() {
        listener = null
        super.dismiss()
    }

    interface CommonAlertDialogListener {
        fun onConfirmClicked()
    }
}
