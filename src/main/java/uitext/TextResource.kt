package uitext

import androidx.annotation.StringRes

/**
 * Marks [resId] as the string resource a message is shown from; callers pass the result on to
 * helpers that resolve the string themselves (for example View.showSnackbarForResource).
 */
@StringRes
fun textResource(@StringRes resId: Int): Int = resId
