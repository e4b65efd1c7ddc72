/*
 * start registers for the default accelerometer at the UI rate, and stop unregisters. The first
 * reading above the threshold on any axis unregisters the listener and then runs onShake, so each
 * start gives at most one callback.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer once started; a shake stops the watching and runs onShake.
 */
public final class ShakeListener implements SensorEventListener {
	/**
	 * Measured in m/s² and compared with each axis's absolute value, so -16 on the x axis counts
	 * as much as 16.
	 */
	private static final float THRESHOLD = 15;
	private SensorManager sensorManager;
	private Runnable onShake;

	public ShakeListener(Context context, Runnable onShake) {
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		this.onShake = onShake;
	}

	public void start() {
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
	}

	public void stop() {
		sensorManager.unregisterListener(this);
	}

	/**
	 * More than about 1.5 g along any axis counts as a shake; at rest the z axis shows 1 g.
	 */
	public void onSensorChanged(SensorEvent event) {
		if (Math.abs(event.values[0]) > THRESHOLD || Math.abs(event.values[1]) > THRESHOLD
				|| Math.abs(event.values[2]) > THRESHOLD) {
			// Stopping before the callback keeps a long shake from firing it again and again.
			stop();
			onShake.run();
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
