package com.sybenex.android.buff.core.ui.parallax

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import java.util.WeakHashMap

/**
 * Turns the gyroscope into tilt for the home banner's ParallaxLayouts. The home screen registers
 * it while shown and unregisters it when paused; banners recycled by the list drop out by
 * themselves (weak references).
 */
class SensorTranslationUpdater(context: Context) : SensorEventListener, ParallaxLayout.TranslationUpdater {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    private val layouts = WeakHashMap<ParallaxLayout, Int>()
    private var lastInfo: ParallaxLayout.TranslationInfo? = null
    private var tiltX = 0f
    private var tiltY = 0f
    private var lastTimestamp = 0L

    override fun subscribe(position: Int, layout: ParallaxLayout) {
        layouts[layout] = position
    }

    fun getLastTranslationInfo() = lastInfo

    fun registerSensorManager() {
        val gyroscope = sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE) ?: return
        lastTimestamp = 0L
        sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME)
    }

    fun unregisterSensorManager() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (lastTimestamp != 0L) {
            // The gyroscope gives angular speed (rad/s); summed over time it is the tilt.
            val seconds = (event.timestamp - lastTimestamp) / 1_000_000_000f
            tiltX = (tiltX + event.values[1] * seconds).coerceIn(-MAX_TILT, MAX_TILT)
            tiltY = (tiltY + event.values[0] * seconds).coerceIn(-MAX_TILT, MAX_TILT)
            val info = ParallaxLayout.TranslationInfo(tiltX / MAX_TILT, tiltY / MAX_TILT)
            lastInfo = info
            layouts.keys.toList().forEach { it.updateTranslations(info) }
        }
        lastTimestamp = event.timestamp
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        // Radians of tilt that move a layer by its full shift.
        private const val MAX_TILT = 0.5f
    }
}
