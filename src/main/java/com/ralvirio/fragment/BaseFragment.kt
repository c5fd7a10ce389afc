/*
 * Base class for the app's fragments: it keeps a single inflated root view across view
 * re-creation, runs subclass hooks in a fixed lifecycle order, and offers loading and alert
 * dialogs, toasts, keyboard hiding and fragment transactions. onCreateView inflates setLayout()
 * only once and sets reloadView so subclasses can tell a reused view from a fresh one.
 * onViewCreated then calls initView, and onActivityCreated calls initProperties before
 * addListeners. onDestroyView detaches the kept root so it can be attached again. One field holds
 * the loading dialog: it is created on first show and cleared on hide.
 */
package com.ralvirio.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.ralvirio.BaseContainerImpl
import com.ralvirio.BaseView
import com.ralvirio.R
import com.ralvirio.api.core.ApiError
import com.ralvirio.dialog.CommonAlertDialog
import com.ralvirio.dialog.DialogFactory
import com.ralvirio.dialog.LoadingDialogFragment

import retrofit.RetrofitError

abstract class BaseFragment : Fragment(), BaseContainerImpl, BaseView {
    protected var rootView: View? = null
    protected var reloadView: Boolean = false
    private var loadingDialogFragment: LoadingDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The !! means this throws if the fragment is not attached to an activity when
            // onCreate runs.
            activity!!.window
                    .setStatusBarColor(ContextCompat.getColor(activity!!, R.color.colorPrimary))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The first call inflates with attachToRoot false, so the container adds the view itself.
        // When the fragment returns from the back stack, rootView is still set, so the same view
        // and its state are returned and reloadView becomes true.
        if (rootView == null) {
            rootView = inflater.inflate(setLayout(), container, false)
            reloadView = false
        } else {
            reloadView = true
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initProperties()
        addListeners()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        try {
            // A view can have only one parent, so the kept root must leave its old container
            // before onCreateView hands it out again. The catch covers the case where rootView was
            // never set.
            if (rootView!!.parent != null)
                (rootView!!.parent as ViewGroup).removeView(rootView)
        } catch (ex: NullPointerException) {
        }

        super.onDestroyView()
    }


    override fun onLoadingError(retrofitError: RetrofitError, apiError: ApiError) {
        if (retrofitError.kind == RetrofitError.Kind.HTTP) {
        } else if (retrofitError.kind == RetrofitError.Kind.NETWORK) {
        }
    }

    protected fun replaceFragment(containerViewId: Int, fragment: Fragment, isAddToStack: Boolean, isAnimation: Boolean) {
        val fragmentManager = activity!!.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        if (isAnimation) {
            transaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit)
        }
        // The simple class name is used as both the tag and the back stack name, so two fragments
        // of the same class share one tag.
        transaction.replace(containerViewId, fragment, fragment.javaClass.simpleName)
        if (isAddToStack) {
            transaction.addToBackStack(fragment.javaClass.simpleName)
        }
        transaction.commit()
    }

    fun showLoadingDialog(title: String?) {
        // The title is used only when the dialog is built. A second show while the dialog exists
        // keeps the old title until hideLoadingDialog clears the field.
        if (loadingDialogFragment == null)
            loadingDialogFragment = LoadingDialogFragment(context!!, title)
        loadingDialogFragment?.show()
    }

    fun hideLoadingDialog() {
        if (loadingDialogFragment != null) {
            loadingDialogFragment?.dismiss()
            loadingDialogFragment = null
        }
    }

    /**
     * Show dialog while the activity is still alive

     * @param title
     * @param msg
     * @param listener
     */
    protected fun showDialog(title: String?, msg: String, listener: CommonAlertDialog.CommonAlertDialogListener?) {
        // Skipping the dialog when the activity is gone or finishing avoids showing a window on a
        // dead activity.
        if (activity != null && !activity!!.isFinishing) {
            DialogFactory.showCommonAlertDialog(context!!, title, msg, listener)
        }
    }

    override fun onShowLoading(title: String?) {
        showLoadingDialog(title)
    }

    override fun onHideLoading() {
        hideLoadingDialog()
    }

    fun hideSoftKeyBoard() {
        try {
            // If nothing has focus, currentFocus!! throws and the outer catch swallows it. The
            // posted block reads currentFocus again when it runs, so focus may have changed by
            // then.
            activity!!.currentFocus!!.post {
                try {
                    val inputManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(activity!!.currentFocus!!.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
                } catch (e: IllegalStateException) {
                    // view is not active anymore
                } catch (excep: Exception) {
                    //avoid crash when view is really not active
                }
            }
        } catch (e: IllegalStateException) {
            // view is not active anymore
        } catch (excep: Exception) {
            //avoid crash when view is really not active
        }

    }

    fun addFragment(rootId: Int, fragment: Fragment) {
        // This uses the child fragment manager and add rather than replace, so the previous child
        // stays underneath. The unnamed back stack entry lets Back pop it.
        childFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.animation_fade_in_right_to_left,
                        R.anim.animation_fade_in_right_to_left,
                        R.anim.animation_fade_out_left_to_right,
                        R.anim.animation_fade_out_left_to_right)
                .add(rootId, fragment)
                .addToBackStack(null)
                .commit()
    }

    /**
     * The error and success variants behave the same; each shows a short toast.
     */
    fun showToastError(message: Int) {
        Toast.makeText(context, getString(message), Toast.LENGTH_SHORT).show()
    }

    fun showToastSuccess(message: Int) {
        Toast.makeText(context, getString(message), Toast.LENGTH_SHORT).show()
    }

    fun showToastError(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showToastSuccess(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }


}
