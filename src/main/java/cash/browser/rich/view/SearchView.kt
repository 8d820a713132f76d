/*
 * Times each touch on the field from ACTION_DOWN to ACTION_UP. If the press was not cancelled and
 * was shorter than the system long-press timeout, it calls the registered listener before normal
 * text-field handling. The superclass still receives every event.
 */
package cash.browser.rich.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

import com.applovin.sdk.R

import java.util.concurrent.TimeUnit

/**
 * Auto-complete text field that informs an [OnPreFocusListener] when a tap shorter than the
 * long-press timeout ends on it.
 */
class SearchView : AppCompatAutoCompleteTextView {
    /**
     * This comes from System.nanoTime, a monotonic clock, so the measured duration is unaffected
     * by wall-clock changes.
     */
    private var touchDownNanos: Long = 0
    /**
     * This guards ACTION_UP: an up event after a cancel is ignored, so a gesture the system
     * aborted never counts as a tap.
     */
    private var touchStarted: Boolean = false

    constructor(context: Context, attributeSet: AttributeSet?) :
            this(context, attributeSet, R.attr.autoCompleteTextViewStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    var onPreFocusListener: OnPreFocusListener? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownNanos = System.nanoTime()
                touchStarted = true
            }
            MotionEvent.ACTION_CANCEL -> {
                touchStarted = false
            }
            MotionEvent.ACTION_UP -> {
                if (touchStarted) {
                    // Example: a down at 1,000,000,000 ns and an up at 1,250,000,000 ns give 250
                    // ms, so with a 500 ms timeout the listener fires.
                    val touchTimeMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - touchDownNanos)
                    if (touchTimeMillis < ViewConfiguration.getLongPressTimeout()) {
                        onPreFocusListener?.onPreFocus()
                    }
                }
            }
        }
        // The listener call above runs before the superclass handles the same up event.
        return super.onTouchEvent(event)
    }

    interface OnPreFocusListener {
        fun onPreFocus()
    }
}
