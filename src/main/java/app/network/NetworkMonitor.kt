package app.network

import android.app.Application

/** Watches the device's network for the app; built once from the Application. */
class NetworkMonitor(val application: Application)
