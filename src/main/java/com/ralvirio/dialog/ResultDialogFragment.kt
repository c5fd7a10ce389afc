/*
 * Shows a quiz result as a full-screen dialog with a transparent background. The caller creates it
 * with newInstance, then calls setData and setListener before showing it, because findView reads
 * both fields when the view is inflated. onCreateDialog builds a window with no title that fills
 * the screen. onCreateView inflates the result layout and binds the stored ResultDto to it. Back
 * presses and the next, share and cancel icons are all passed on to the ResultListener.
 */
package com.ralvirio.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralvirio.R
import com.ralvirio.dto.ResultDto
import com.ralvirio.loader.GlideLoader

class ResultDialogFragment : DialogFragment() {

    /**
     * Set by setData; while null, the caption is hidden and the description shows no text.
     */
    private var mResultDto: ResultDto? = null
    private var mListener: ResultListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mainContainer = RelativeLayout(activity)
        mainContainer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Back press is reported to the listener and super is not called, so back does not cancel
        // the dialog; closing is left to the listener.
        val dialog = object : Dialog(activity, theme) {
            override fun onBackPressed() {
                mListener?.onDialogBack()
            }
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(mainContainer)
        val w = dialog.window
        // The transparent window background lets the inflated layout draw its own look; setLayout
        // then stretches the window to full width and height.
        w?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        w?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_result_quiz, container, false)
        findView(view)
        return view
    }

    /**
     * Binds the DTO to the views and wires the icon clicks; e.g. a caption of null or "" leaves
     * tvCaption GONE, while "Great!" makes it VISIBLE with that text.
     */
    private fun findView(view: View) {
        //set caption
        if (mResultDto?.caption != null) {
            if (mResultDto?.caption == "") {
                view.findViewById<TextView>(R.id.tvCaption).visibility = View.GONE
            } else {
                view.findViewById<TextView>(R.id.tvCaption).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvCaption).text = mResultDto?.caption
            }
        } else {
            view.findViewById<TextView>(R.id.tvCaption).visibility = View.GONE
        }
        //set description
        view.findViewById<TextView>(R.id.tvDescription).text = mResultDto?.description
        //set Thumb
        GlideLoader.loadImage(context, mResultDto?.image, view.findViewById(R.id.imgResultThumb))
        //events
        view.findViewById<ImageView>(R.id.imgNext).setOnClickListener {
            // dismiss runs before the callback, so the listener acts once the dialog is already
            // closing.
            dismiss()
            mListener?.onNextNewQuiz()
        }

        view.findViewById<ImageView>(R.id.imgShare).setOnClickListener {
            // Share leaves the dialog open, unlike next and cancel.
            mListener?.onShareFb()
        }
        view.findViewById<ImageView>(R.id.imgCancel).setOnClickListener {
            dismiss()
            mListener?.onDialogBack()
        }
    }

    fun setData(resultDto: ResultDto) {
        mResultDto = resultDto
    }

    fun setListener(resultListener: ResultListener) {
        mListener = resultListener
    }

    interface ResultListener {
        fun onShareFb()
        fun onNextNewQuiz()
        fun onDialogBack()
    }

    companion object {
        fun newInstance(): ResultDialogFragment {
            return ResultDialogFragment()
        }
    }
}
