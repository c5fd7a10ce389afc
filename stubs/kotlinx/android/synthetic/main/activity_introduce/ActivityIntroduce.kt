/*
 * Stand-in for the Kotlin Android Extensions' synthetic view properties of layout activity_introduce,
 * which no served compiler plugin generates here: each looks its view up by the same id.
 */
package kotlinx.android.synthetic.main.activity_introduce

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralvirio.R

/**
 * Each access calls findViewById again, unlike the properties the extensions generate for an
 * Activity, which cache each view once found. The other properties here behave the same way.
 */
val Activity.tv_toolbar_main_language: TextView get() = findViewById(R.id.tv_toolbar_main_language)
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val Activity.tvDescription: TextView get() = findViewById(R.id.tvDescription)
val Activity.recyclerViewIntroduce: RecyclerView get() = findViewById(R.id.recyclerViewIntroduce)
val Activity.ln_toolbar_language: LinearLayout get() = findViewById(R.id.ln_toolbar_language)
val Activity.recyclerView_language: RecyclerView get() = findViewById(R.id.recyclerView_language)
val Activity.img_main_change_language: ImageView get() = findViewById(R.id.img_main_change_language)
val Activity.tvPlay: TextView get() = findViewById(R.id.tvPlay)
val Activity.frShare: FrameLayout get() = findViewById(R.id.frShare)
val Activity.imgNext: ImageView get() = findViewById(R.id.imgNext)
val Activity.img_toolbar_main_back: ImageView get() = findViewById(R.id.img_toolbar_main_back)
val Activity.introduce_countdown_timer: LinearLayout get() = findViewById(R.id.introduce_countdown_timer)
val Activity.introduce_new_quiz: TextView get() = findViewById(R.id.introduce_new_quiz)
val Activity.introduce_quiz_result: LinearLayout get() = findViewById(R.id.introduce_quiz_result)
val Activity.introduce_description: LinearLayout get() = findViewById(R.id.introduce_description)
val Activity.quiz_name: TextView get() = findViewById(R.id.quiz_name)
val Activity.time: TextView get() = findViewById(R.id.time)
val Activity.tvCaption: TextView get() = findViewById(R.id.tvCaption)
val Activity.tvDescriptionResult: TextView get() = findViewById(R.id.tvDescriptionResult)
val Activity.imgResultThumb: ImageView get() = findViewById(R.id.imgResultThumb)
val Activity.fl_admob_container: FrameLayout get() = findViewById(R.id.fl_admob_container)
