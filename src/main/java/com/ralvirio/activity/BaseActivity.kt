/*
 * Base screen that runs the BaseContainerImpl hooks from onCreate and implements BaseView's
 * loading callbacks with one reusable loading dialog. onCreate creates the QuizInfoPreference
 * first, and the language methods use it through safe calls, so before onCreate they change
 * nothing. A language change updates the Resources locale, stores the language and its matching
 * base URL, then reinitialises the ApiClient instance with that URL.
 */
package com.ralvirio.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.widget.TextView
import android.widget.Toast

import com.ralvirio.BaseContainerImpl
import com.ralvirio.BaseView
import com.ralvirio.R
import com.ralvirio.TopQuizConstant
import com.ralvirio.api.core.ApiClient
import com.ralvirio.api.core.ApiConfig
import com.ralvirio.api.core.ApiError
import com.ralvirio.dialog.CommonAlertDialog
import com.ralvirio.dialog.DialogFactory
import com.ralvirio.dialog.LoadingDialogFragment
import com.ralvirio.dto.Language
import com.ralvirio.preference.QuizInfoPreference

import java.util.Locale

import retrofit.RetrofitError

abstract class BaseActivity : AppCompatActivity(), BaseContainerImpl, BaseView {

    /**
     * Holds the single loading dialog while it is shown; null otherwise.
     */
    private var loadingDialogFragment: LoadingDialogFragment? = null

    /**
     * Created in onCreate from the application context; the language methods skip their reads and
     * writes while it is null.
     */
    private var mPreference : QuizInfoPreference? = null

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPreference = QuizInfoPreference(this.getApplicationContext())
        // Runtime permission checks only apply from API 23 upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //check permission
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Asks for camera and external storage write together under request code 0.
                    ActivityCompat.requestPermissions(this,
                        arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
                }
            }
        }
        // A setLayout result of 0 skips setContentView; initView, addListeners and initProperties
        // still run, in that order.
        val layoutId = setLayout()
        if (layoutId != 0) {
            setContentView(layoutId)
        }
        initView()
        addListeners()
        initProperties()
    }

    override fun onLoadingError(retrofitError: RetrofitError, apiError: ApiError) {
        when (retrofitError.kind) {
            RetrofitError.Kind.HTTP -> {
            }
            RetrofitError.Kind.CONVERSION -> {
            }
            RetrofitError.Kind.NETWORK -> {
            }
            RetrofitError.Kind.UNEXPECTED -> {
            }
            else -> {
            }
        }
    }

    fun showLoadingDialog(title: String?) {
        // An existing dialog is reused, so a second call while it shows keeps the first title.
        if (loadingDialogFragment == null) {
            loadingDialogFragment = LoadingDialogFragment(this, title)
        }
        loadingDialogFragment?.show()
    }

    fun hideLoadingDialog() {
        if (loadingDialogFragment != null) {
            loadingDialogFragment?.dismiss()
            // Clearing the reference makes the next showLoadingDialog build a new dialog with its
            // own title.
            loadingDialogFragment = null
        }
    }

    protected fun showDialog(title: String?, msg: String, listener: CommonAlertDialog.CommonAlertDialogListener?) {
        DialogFactory.showCommonAlertDialog(this, title, msg, listener)
    }

    override fun onShowLoading(title: String?) {
        showLoadingDialog(title)
    }

    override fun onHideLoading() {
        hideLoadingDialog()
    }

    fun showToastError(message: Int) {
        Toast.makeText(this, this.getString(message), Toast.LENGTH_SHORT).show()
    }

    fun showToastSuccess(message: Int) {
        Toast.makeText(this, this.getString(message), Toast.LENGTH_SHORT).show()
    }

    fun showToastError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showToastSuccess(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun shareFacebook(urlToShare: String) {
        var intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT,urlToShare)

        var facebookAppFound = false
        // Lists every activity that accepts a plain-text share and pins the intent to the first
        // whose package starts with com.facebook.katana.
        val matches : List<ResolveInfo> = packageManager.queryIntentActivities(intent,0)
        for (info in matches) {
            if(info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                intent.`package` = info.activityInfo.packageName
                facebookAppFound = true
                break
            }
        }

        // Fall back to the web sharer when the Facebook app is not installed
        if (!facebookAppFound) {
            // The send intent is replaced entirely; the shared URL becomes the u query parameter
            // of the web sharer.
            var sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=$urlToShare"
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl))
        }
        startActivity(intent)
    }

    fun setTextLanguage(textView: TextView) {
        // A stored base URL matching neither constant, or a null preference, leaves the text
        // unchanged.
        if(mPreference?.base_url.equals(TopQuizConstant.BaseUrl.ENGLISH_URL)) {
            textView.text = getString(R.string.english)
        } else if (mPreference?.base_url.equals(TopQuizConstant.BaseUrl.VIETNAM_URL)) {
            textView.text = getString(R.string.vietnam)
        }
    }

    fun setLanguage(language: Language) {
        val myLocale = Locale(language.local)
        val res = resources
        val dm =res.displayMetrics
        val conf = res.configuration
        // Later getString calls use the new locale; text already set on views keeps the old
        // language.
        conf.locale = myLocale
        res.updateConfiguration(conf,dm)
        mPreference?.local_language = language.local
        var apiConfig = ApiConfig()
        apiConfig.context = this.applicationContext
        // For code "vi" the stored URL becomes VIETNAM_URL; any other code keeps the previously
        // stored URL.
        if(language.local.equals(TopQuizConstant.Language.ENGLISH)) {
            mPreference?.base_url = TopQuizConstant.BaseUrl.ENGLISH_URL
        } else if(language.local.equals(TopQuizConstant.Language.VIETNAM)) {
            mPreference?.base_url = TopQuizConstant.BaseUrl.VIETNAM_URL
        }
        mPreference?.write()
        // The client gets whatever base URL the preference now holds.
        apiConfig.baseUrl = mPreference?.base_url
        ApiClient.getInstance().init(apiConfig)
    }

    fun setLocalLanguage() {
        // Reapplies the stored language without touching the base URL or ApiClient; needs a stored
        // language, since Locale rejects a null code.
        val myLocale = Locale(mPreference?.local_language)
        val res = resources
        val dm =res.displayMetrics
        val conf = res.configuration
        conf.locale = myLocale
        res.updateConfiguration(conf,dm)
    }
}
