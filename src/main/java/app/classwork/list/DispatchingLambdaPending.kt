package app.classwork.list

// DispatchingLambda's kinds 20, 24 and 26 and kind 20's branch of transformKey (lines unchanged),
// library bodies that stay out of the build (README, 'Pieces of files moved beside their file').
import filters.KeyFilter
import sdk.DefaultSdkInstance
import sdkconfig.InstanceConfigurator
      20 -> {
        transformKey(p1 as String)
      }
      24 -> {
        val instance = p1 as DefaultSdkInstance
        (captured as InstanceConfigurator).configure(instance)
        Unit
      }
      26 -> {
        (p1 as MutableMap<Any?, Any?>).putAll((captured as com.bumptech.glide.c_2).m().a())
        Unit
      }

  fun transformKey(str: String): String? {
    return when (kind) {
      20 -> {
        // Drops "key:value" entries whose key is excluded
        val separatorIndex = str.indexOf(':')
        // An index of 0 (a leading colon) or -1 (no colon) keeps the string; only a non-empty key
        // before the first colon is checked, so "token:abc" becomes null when "token" is excluded.
        if (separatorIndex > 0 && str.substring(0, separatorIndex) in KeyFilter.excludedKeys) null else str
      }
