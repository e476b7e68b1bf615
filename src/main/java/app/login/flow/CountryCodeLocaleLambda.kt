/*
 * One-argument function that only checks its argument's type by casting: kind 0 expects a nullable
 * CountryCode, any other kind a Locale.
 */
package app.login.flow

import com.branelor.auth.login.ui.adapters.CountryCode
import java.util.Locale

class CountryCodeLocaleLambda(
    private val kind: Int,
) : (Any?) -> Unit {
    override operator fun invoke(arg: Any?) {
        when (kind) {
            0 -> arg as CountryCode?
            1 -> arg as Locale
            else -> arg as Locale
        }
    }

    companion object {
        val FIRST = CountryCodeLocaleLambda(kind = 0)
        val SECOND = CountryCodeLocaleLambda(kind = 2)
    }
}
