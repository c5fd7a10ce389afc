/*
 * Gives its subclasses a window with no title and a transparent background, filled with the layout
 * each subclass names in layoutId. It implements BaseView so loading and error callbacks can be
 * routed to a dialog. It keeps at most one loading dialog, which is created lazily and cleared
 * when hidden, and it shows loading or alert dialogs only while this dialog is itself on screen.
 */
package com.ralvirio.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import com.ralvirio.BaseView
import com.ralvirio.api.core.ApiError
import com.ralvirio.dialog.CommonAlertDialog.CommonAlertDialogListener
import retrofit.RetrofitError

abstract class BaseDialog : Dialog, BaseView {
    private var loadingDialogFragment: LoadingDialogFragment? = null

    constructor(context: Context) : super(context) {}
    constructor(context: Context, themeResId: Int) : super(context, themeResId) {}
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener)
            : super(context, cancelable, cancelListener) {
    }

    protected abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView, because the window throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (getWindow() != null) {
            getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        setContentView(layoutId)
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * The loading dialog is created even when this dialog is not showing, and later calls reuse
     * it. A new title is therefore ignored until hideLoadingDialog clears the field.
     */
    fun showLoadingDialog(title: String?) {
        if (loadingDialogFragment == null) {
            loadingDialogFragment = LoadingDialogFragment(context, title)
        }
        if (isShowing) {
            if (loadingDialogFragment != null) {
                loadingDialogFragment!!.show()
            }
        }
    }

    fun hideLoadingDialog() {
        if (loadingDialogFragment != null) {
            loadingDialogFragment!!.dismiss()
            loadingDialogFragment = null
        }
    }

    protected fun showDialog(title: String?, msg: String,
                             listener: CommonAlertDialogListener?) {
        if (isShowing) {
            DialogFactory.showCommonAlertDialog(context, title, msg, listener)
        }
    }

    override fun onShowLoading(title: String?) {
        showLoadingDialog(title)
    }

    override fun onHideLoading() {
        hideLoadingDialog()
    }

    override fun onLoadingError(retrofitError: RetrofitError, apiError: ApiError) {
        // Neither error kind is handled here.
        if (retrofitError.kind === RetrofitError.Kind.HTTP) {
        } else if (retrofitError.kind === RetrofitError.Kind.NETWORK) {
        }
    }
}
