/*
 * Runs one of several small jobs through a single Callback0, choosing the job by the integer type
 * and reading its input from data. Each branch casts data to the type that branch expects, so a
 * type tag paired with the wrong kind of data fails with a ClassCastException. Branches return a
 * DeviceType, an estimated start time in nanoseconds, a formatted log message, an iterator or a
 * certificate list. The class keeps no state beyond its two constructor values, so invoke can be
 * repeated.
 */
package telemetry

import events.ResultUtils

import app.telemetry.ReportUploader

import timing.TimeConstants

import rum.RumAction

import tls.CertificateSource

import app.ui.UiSupport

import android.app.UiModeManager
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.m1_2
import com.launchdarkly.sdk.android.J_2

import java.security.cert.X509Certificate
import java.util.Locale

import text.StringFormatter

import sdk.SdkInstance

import device.DeviceType

import functions.Callback0

internal class SwitchLambda(val type: Int, val data: Any) : Callback0 {
    /**
     * The result is typed Any, so each caller must cast it back to whatever its own branch
     * returns.
     */
    override operator fun invoke(): Any {
        return when (type) {
            0 -> {
                val chunk = data as ChunkEntity
                // Always fails with a NullPointerException.
                throw NullPointerException()
            }
            1 -> {
                val chunk = data as ChunkEntity
                // Always fails with a NullPointerException.
                throw NullPointerException()
            }
            2 -> {
                val ctx = data as Context
                val uiModeManager = ctx.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
                // Any one of these three signals is enough for TV, and this check comes before all
                // the others.
                if (uiModeManager?.currentModeType == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION || ctx.packageManager.hasSystemFeature("android.software.leanback") || ctx.packageManager.hasSystemFeature("com.google.android.tv")) {
                    DeviceType.TV
                } else {
                    val model = Build.MODEL.lowercase(Locale.US)
                    // For example, a device whose smallestScreenWidthDp is 800 or more counts as a
                    // tablet whatever its model name is.
                    if (model.contains("tablet") || model.contains("sm-t") || ctx.resources.configuration.smallestScreenWidthDp >= 800) {
                        DeviceType.TABLET
                    } else if (!model.contains("phone")) {
                        val telephony = ctx.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                        // A missing TelephonyManager counts as a phone. So OTHER is returned only
                        // when the service exists and reports PHONE_TYPE_NONE, for example a model
                        // named "pixel" on a 600dp screen with no radio.
                        val isTelephonyPhone = telephony == null || telephony.phoneType != android.telephony.TelephonyManager.PHONE_TYPE_NONE

                        if (isTelephonyPhone) DeviceType.MOBILE else DeviceType.OTHER
                    } else {
                        DeviceType.MOBILE
                    }
                }
            }
            3 -> {
                val uploader = data as ReportUploader
                // Always fails with a NullPointerException.
                throw NullPointerException()
            }
            4 -> {
                val sdkName = (data as SdkInstance).name
                // Each message is built with Locale.US, and the count passed in matches the number
                // of %s placeholders.
                StringFormatter.format(arrayOf(sdkName), 1, Locale.US, "No RumMonitor for the SDK instance with name %s found, returning no-op implementation.", "format(locale, this, *args)")
            }
            5 -> {
                val serviceInfo = data as J_2
                // Approximates the process start time on the System.nanoTime() clock.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    val processStart = android.os.Process.getStartElapsedRealtime()
                    // This is how long the process has been running, in milliseconds. For example,
                    // if it started 2,000 ms ago, the result is nanoTime minus 2,000,000,000.
                    val nowElapsed = android.os.SystemClock.elapsedRealtime() - processStart
                    val nowNano = System.nanoTime() - (java.util.concurrent.TimeUnit.MILLISECONDS.toNanos(nowElapsed))

                    nowNano
                } else {
                    // Process.getStartElapsedRealtime needs API 24 (N), so older devices fall back
                    // to a stored start value.
                    TimeConstants.appStartNanos
                }
            }
            6 -> {
                val view = data as d_2
                StringFormatter.format(arrayOf(view), 1, Locale.US, "Attempting to start a new session on the last known view (%s) failed because that view has been disposed. ", "format(locale, this, *args)")
            }
            7 -> {
                val resourceWrapper = data as UiSupport
                StringFormatter.format(arrayOf(resourceWrapper), 1, Locale.US, "The computed duration for your resource: %s was 0 or negative. In order to keep the resource event we forced it to 1ns.", "format(locale, this, *args)")
            }
            8 -> {
                val action = data as RumAction
                StringFormatter.format(arrayOf(null, null), 2, Locale.US, "RUM Action (%s on %s) was dropped, because another action is still active for the same view", "format(locale, this, *args)")
            }
            9 -> {
                val view = data as m1_2
                StringFormatter.format(arrayOf(null), 1, Locale.US, "The computed duration for the view: %s was 0 or negative. In order to keep the view we forced it to 1ns.", "format(locale, this, *args)")
            }
            10 -> {
                val eventIdentity = data as ResultUtils
                StringFormatter.format(arrayOf(eventIdentity), 1, Locale.US, "Already seen telemetry event with identity=%s, rejecting.", "format(locale, this, *args)")
            }
            11 -> {
                val resources = data as Iterable<*>
                // Returns only a fresh iterator. It does not walk the elements.
                resources.iterator()
            }
            else -> {
                val handshake = data as CertificateSource
                // The handshake must be present, or the !! throws a NullPointerException. Each
                // certificate is cast, so one that is not an X509Certificate throws a
                // ClassCastException.
                handshake.tlsHandshake!!.certificates().map { it as X509Certificate }
            }
        }
    }
}
