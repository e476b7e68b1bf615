/*
 * Answers whether the device runs Android 13 (API 33) or a pre-release build of it. On first use,
 * the object also runs SdkVersionSettings checks for several SDK levels.
 */
package app.version

import android.os.Build
import java.util.Locale

object VersionCheck {
	val isAtLeastTiramisu: Boolean
		get() {
			return if (Build.VERSION.SDK_INT >= 33) {
				true
			} else if (Build.VERSION.SDK_INT < 32) {
				false
			// On API 32 a pre-release build counts if its codename is Tiramisu or later
			} else if (Build.VERSION.CODENAME != "REL" && Build.VERSION.CODENAME.uppercase(Locale.ROOT) >= "Tiramisu".uppercase()) {
				true
			} else {
				false
			}
		}

 	/**
 	 * Runs once, when the object is first touched, so reading isAtLeastTiramisu also triggers
 	 * these checks.
 	 */
 	init {
        val sdk = Build.VERSION.SDK_INT
        SdkVersionSettings.apply {
            if (sdk >= Build.VERSION_CODES.R) check(Build.VERSION_CODES.R)
            if (sdk >= Build.VERSION_CODES.R) check(Build.VERSION_CODES.S)
            if (sdk >= Build.VERSION_CODES.R) check(Build.VERSION_CODES.TIRAMISU)
            if (sdk >= Build.VERSION_CODES.R) check(1000000)
        }
	}
}
