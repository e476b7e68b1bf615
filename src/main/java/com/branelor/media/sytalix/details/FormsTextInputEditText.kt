/*
 * A text field that gives up its focus when the back key is released while the soft keyboard has
 * it, then lets the usual back handling run.
 */
package com.branelor.media.sytalix.details

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputEditText

class FormsTextInputEditText : TextInputEditText {

    constructor(context: Context) : super(context, null)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null &&
            event.keyCode == KeyEvent.KEYCODE_BACK &&
            event.action == KeyEvent.ACTION_UP
        ) {
            // Acting only on the key's release clears focus once per press, and super's result is
            // still returned so the keyboard closes as before.
            clearFocus()
        }
        return super.onKeyPreIme(keyCode, event)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
