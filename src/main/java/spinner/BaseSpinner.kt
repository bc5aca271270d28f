package spinner

import android.content.Context
import android.util.AttributeSet
import com.weiwangcn.betterspinner.library.BetterSpinner

/**
 * A dropdown text field (BetterSpinner) whose subclasses say whether the form requires it.
 */
abstract class BaseSpinner(context: Context, attrs: AttributeSet) : BetterSpinner(context, attrs) {

    abstract fun setMandatory(mandatory: Boolean)
}
