/*
 * Robolectric tests that show dialogs on a bare Activity and then drive them through the most
 * recently shown dialog, finding its views by id and clicking them. The calls counter records
 * listener invocations. JUnit makes a new test instance for each test method, so calls starts at
 * zero in both listener tests.
 */
package com.ralvirio.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.ralvirio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DialogFactoryTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private var calls = 0

    /**
     * Always the dialog shown most recently, so after a second show, text reads the new dialog and
     * not the closed one.
     */
    private fun shown() = ShadowDialog.getLatestDialog()

    private fun text(id: Int) = shown().findViewById<TextView>(id)

    @Test
    fun alertShowsTitleAndMessageAndOkCallsTheListenerOnce() {
        DialogFactory.showCommonAlertDialog(activity, "Title", "Message", object : CommonAlertDialog.CommonAlertDialogListener {
            override fun onConfirmClicked() { calls++ }
        })
        assertEquals("Title", text(R.id.txt_Alert_Title).text.toString())
        assertEquals("Message", text(R.id.txt_Alert_Msg).text.toString())
        assertEquals(activity.getString(R.string.dialog_confirm_ok), text(R.id.txt_Confirm).text.toString())
        // Kept before clicking so the closed check targets this dialog. The second click must not
        // reach the listener again, which is why calls must stay at 1.
        val dialog = shown()
        text(R.id.txt_Confirm).performClick()
        text(R.id.txt_Confirm).performClick()
        assertEquals(1, calls)
        assertFalse(dialog.isShowing)

        // An empty title must hide the title view, the fourth argument replaces the OK label, and
        // a null listener must be accepted.
        DialogFactory.showCommonAlertDialog(activity, "", "Only a message", "Fine", null)
        assertEquals(View.GONE, text(R.id.txt_Alert_Title).visibility)
        assertEquals(View.VISIBLE, text(R.id.txt_Alert_Msg).visibility)
        assertEquals("Fine", text(R.id.txt_Confirm).text.toString())
    }

    @Test
    fun yesNoDialogCallsTheListenerOnOkOnly() {
        val listener = object : YesNoDialog.YesNoDialogListener {
            override fun onYesDialogSelected() { calls++ }
        }
        DialogFactory.showYesNoDialog(activity, "Sure?", listener)
        assertEquals("Sure?", text(R.id.txt_Alert_Title).text.toString())
        text(R.id.dialog_cancel_tv).performClick()
        assertFalse(shown().isShowing)
        assertEquals(0, calls)

        // A fresh dialog is needed because cancel closed the first one.
        DialogFactory.showYesNoDialog(activity, "Sure?", listener)
        text(R.id.dialog_ok_tv).performClick()
        assertFalse(shown().isShowing)
        assertEquals(1, calls)
    }

    @Test
    fun loadingDialogShowsItsTitleOnlyWhenGiven() {
        LoadingDialogFragment(activity, "Loading").show()
        assertEquals(View.VISIBLE, text(R.id.loading_title_tv).visibility)
        assertEquals("Loading", text(R.id.loading_title_tv).text.toString())
        LoadingDialogFragment(activity, "").show()
        assertEquals(View.GONE, text(R.id.loading_title_tv).visibility)
    }
}
