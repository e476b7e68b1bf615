package config

import androidx.annotation.DrawableRes

/**
 * A section feature's configuration: the feature name and its icon. app.ui.UiSupport only names
 * the type; fenranex.FenraNexAdapter looks one up by feature name and reads its icon.
 */
class FeatureConfig(val feature: String?, @DrawableRes val iconRes: Int) {
    companion object {
        /**
         * No table from feature names to icons stands in the tree yet, so every feature gets icon 0
         * (setImageResource(0) leaves the view without an image).
         */
        fun fromFeature(feature: String?): FeatureConfig = FeatureConfig(feature, 0)
    }
}
