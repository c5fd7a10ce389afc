/*
 * Template for typed preference stores. A subclass assigns context and calls init, which opens a
 * private SharedPreferences file under the subclass's name and passes it to getData to fill
 * fields. write later rebuilds an editor, lets setData put the fields, and commits. init must run
 * before write.
 */
package com.ralvirio.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressWarnings("WeakerAccess")
public abstract class BasePreference {

    protected Context context;

    private SharedPreferences preference;
    private SharedPreferences.Editor editor;

    protected abstract void getData(SharedPreferences preference);

    protected abstract void setData(SharedPreferences.Editor editor);

    protected abstract String getPreferenceName();

    @SuppressLint("ApplySharedPref")
    public synchronized void write() {
        // A fresh editor per write, so each commit carries only this call's values.
        editor = preference.edit();
        setData(editor);
        // commit stores synchronously and blocks the calling thread; its boolean result is
        // ignored.
        editor.commit();
    }

    @SuppressLint("CommitPrefEdits")
    synchronized void init() {
        preference = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
        editor = preference.edit();
        getData(preference);
    }

}
