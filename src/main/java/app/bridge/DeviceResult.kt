package app.bridge

/** An error for the screen to show: the string [id]; [mobile] is true when the device caused it. */
class DeviceResult(val id: Int, val mobile: Boolean)
