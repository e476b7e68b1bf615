package config

/**
 * A section feature's configuration. app.ui.UiSupport only names the type; the lookup by feature
 * name and the icon that fenranex.FenraNexAdapter reads are not written yet.
 */
class FeatureConfig
