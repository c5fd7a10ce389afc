/*
 * Stores three app settings (base URL, language, an install flag) in a private preference file.
 * Constructing it loads the stored values into the public fields at once; callers change the
 * fields and call write to persist them. Defaults fill any key never written.
 */
package com.ralvirio.preference;

import android.content.Context;
import android.content.SharedPreferences;

@SuppressWarnings({"NullableProblems", "unused","WeakerAccess"})
public class QuizInfoPreference extends BasePreference {

    private static final String PREFERENCE_NAME = "quiz_info_preference";
    private static final String KEY_BASE_URL = "base_url";
    private static final String KEY_LOCAL_LANGUAGE = "local_language";
    private static final String KEY_FIRST_INSTALL_APP = "is_first_install_app";

    public String base_url;
    public String local_language;
    public Boolean is_install_app;

    public QuizInfoPreference(Context context) {
        super();
        // Assigned before init, which reads context to open the file.
        this.context = context;
        init();
    }


    @Override
    protected String getPreferenceName() {
        return PREFERENCE_NAME;
    }

    @Override
    protected void setData(SharedPreferences.Editor editor) {
        editor.putString(KEY_BASE_URL, base_url);
        editor.putString(KEY_LOCAL_LANGUAGE, local_language);
        // The Boolean is unboxed here, so it must be non-null when write runs.
        editor.putBoolean(KEY_FIRST_INSTALL_APP, is_install_app);
    }

    @Override
    protected void getData(SharedPreferences preference) {
        // With an empty file the fields become the example host URL, "en" and false.
        base_url = preference.getString(KEY_BASE_URL, "http://host.example");
        local_language = preference.getString(KEY_LOCAL_LANGUAGE, "en");
        is_install_app = preference.getBoolean(KEY_FIRST_INSTALL_APP, false);
    }
}
