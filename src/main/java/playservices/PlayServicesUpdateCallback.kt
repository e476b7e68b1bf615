package playservices

/** Told once when the Google Play services package has changed on the device. */
fun interface PlayServicesUpdateCallback {
    fun onUpdated()
}
