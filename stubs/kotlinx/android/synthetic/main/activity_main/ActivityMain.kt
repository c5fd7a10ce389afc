/*
 * Stand-in for the Kotlin Android Extensions' synthetic view properties of layout activity_main,
 * which no served compiler plugin generates here: each looks its view up by the same id.
 */
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.ralvirio.R

/**
 * Looked up anew on every access, whereas the generated properties cache found views per activity;
 * the same holds for the properties below.
 */
val Activity.recyclerView_language: RecyclerView get() = findViewById(R.id.recyclerView_language)
val Activity.img_main_change_language: ImageView get() = findViewById(R.id.img_main_change_language)
val Activity.refresh_top_quiz: SwipeRefreshLayout get() = findViewById(R.id.refresh_top_quiz)
val Activity.edtSeach: EditText get() = findViewById(R.id.edtSeach)
val Activity.recyclerView_top_quiz: RecyclerView get() = findViewById(R.id.recyclerView_top_quiz)
val Activity.progress_top_quiz_load_more: ProgressBar get() = findViewById(R.id.progress_top_quiz_load_more)
val Activity.imgSearch: ImageView get() = findViewById(R.id.imgSearch)
val Activity.img_toolbar_main_back: ImageView get() = findViewById(R.id.img_toolbar_main_back)
val Activity.frSearch: FrameLayout get() = findViewById(R.id.frSearch)
val Activity.ln_toolbar_language: LinearLayout get() = findViewById(R.id.ln_toolbar_language)
val Activity.tv_toolbar_main_language: TextView get() = findViewById(R.id.tv_toolbar_main_language)
val Activity.tv_top_quiz_empty: TextView get() = findViewById(R.id.tv_top_quiz_empty)
