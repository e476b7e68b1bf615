/*
 * Decides on each call whether to sample, using a percentage rate. The rate is clamped to 0–100
 * with a warning when out of range, then compared with a random float scaled to 0–100.
 */
package sampling

import java.security.SecureRandom
import pa.Level
import pa.Logger
import pa.Origin

class RateSampler(sampleRate: Float) : Sampler {
    private val sampleRateProvider = { sampleRate }
    /**
     * SecureRandom is created on first use, which only happens for rates strictly between 0 and
     * 100.
     */
    private val random = lazy { SecureRandom() }

    /**
     * Clamping runs on every call, so an out-of-range rate logs its warning each time shouldSample
     * is used.
     */
    fun clampedSampleRate(): Float {
        val sampleRate = sampleRateProvider()
        if (sampleRate < 0) {
            Logger.DEFAULT.log(
                Level.WARN,
                Origin.USER,
                { "Sample rate value provided $sampleRate is below 0, setting it to 0." }
            )
            return 0f
        }
        if (sampleRate > 100) {
            Logger.DEFAULT.log(
                Level.WARN,
                Origin.USER,
                { "Sample rate value provided $sampleRate is above 100, setting it to 100." }
            )
            return 100f
        }
        return sampleRate
    }

    override fun shouldSample(): Boolean {
        val clamped = clampedSampleRate()
        // Example: at rate 25, a nextFloat of 0.2 gives 20 ≤ 25, so the call samples. A nextFloat
        // of 0.3 gives 30, so it does not.
        return when (clamped) {
            0f -> false
            100f -> true
            else -> random.value.nextFloat() * 100 <= clamped
        }
    }
}
