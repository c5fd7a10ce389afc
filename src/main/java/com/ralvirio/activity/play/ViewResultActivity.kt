/*
 * Shows a quiz result screen over a transparent window, taking a ResultDto and a quiz id from the
 * launching intent. Tapping the result text opens a ResultDialogFragment that carries that result
 * and uses this activity as its listener. The dialog's share action posts the result image to
 * Facebook. Its back action, like the system back button, finishes with RESULT_OK and an empty
 * intent.
 */
package com.ralvirio.activity.play

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.ralvirio.R
import com.ralvirio.TopQuizConstant
import com.ralvirio.activity.BaseActivity
import com.ralvirio.dialog.ResultDialogFragment
import com.ralvirio.dto.ResultDto
import com.ralvirio.preference.QuizInfoPreference

class ViewResultActivity : BaseActivity(), ResultDialogFragment.ResultListener {

    // data variable
    private var mResultDto: ResultDto? = null
    /**
     * Read from EXTRA_QUIZ_ID, falling back to 0 when the extra is absent.
     */
    private var mPid: Int? = null
    private var mPreference: QuizInfoPreference? = null

    override fun setLayout(): Int = R.layout.activity_view_result

    override fun initView() {
        // The window itself draws no background.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mPreference = QuizInfoPreference(applicationContext)
        // The launching intent must carry a ResultDto under EXTRA_RESULT_QUIZ: a missing extra
        // yields null, and the non-null cast then throws.
        mResultDto = intent?.getSerializableExtra(TopQuizConstant.EXTRA_RESULT_QUIZ) as ResultDto
        mPid = intent?.getIntExtra(TopQuizConstant.EXTRA_QUIZ_ID, 0)
    }

    override fun addListeners() {
        findViewById<TextView>(R.id.tvViewResult).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                showResultDetail()
            }
        })
    }

    private fun showResultDetail() {
        val dialogFragment = ResultDialogFragment.newInstance()
        dialogFragment.apply {
            // Relies on initView having already loaded the result from the intent.
            setData(mResultDto!!)
            setListener(this@ViewResultActivity)
        }
        dialogFragment.show(supportFragmentManager, "GamePlayActivity")
    }

    override fun initProperties() {}

    override fun onShareFb() {
        val url = mResultDto?.image
        // Requires the result to have an image URL; a null image throws at the !!.
        shareFacebook(url!!)
    }

    /**
     * Deliberately does nothing, so this dialog action leaves the screen open.
     */
    override fun onNextNewQuiz() {}

    override fun onDialogBack() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    /**
     * Reports the same RESULT_OK as onDialogBack, so the caller cannot tell the two exits apart.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }
}
