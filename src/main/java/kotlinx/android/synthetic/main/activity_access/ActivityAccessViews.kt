// The view accessors the Kotlin synthetic-views plugin (not served) would make for layout
// activity_access, written as source; used by com.sybenex.android.buff.activity.AccessActivity.
package kotlinx.android.synthetic.main.activity_access

import android.app.Activity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.sybenex.android.buff.R

val Activity.accessContainer: ConstraintLayout
    get() = findViewById(R.id.accessContainer)

val Activity.accessDescription: LinearLayout
    get() = findViewById(R.id.accessDescription)

val Activity.accessOkBtn: AppCompatButton
    get() = findViewById(R.id.accessOkBtn)
