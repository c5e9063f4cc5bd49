/*
 * Turns accelerometer readings into shake events for a registered OnShakeListener, ignoring
 * readings while no listener is set. Both callbacks return early once ErrorReporter reports a
 * crash for this instance, and any throwable inside them goes to ErrorReporter.handleError instead
 * of propagating.
 */
package app.shake;

import fensatix.ErrorReporter;

import kotlin.jvm.internal.Intrinsics;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class ShakeDetector implements SensorEventListener {
  /**
   * Null means readings are discarded without any calculation.
   */
  public OnShakeListener listener;

  @Override
  public void onSensorChanged(SensorEvent event) {
    if (ErrorReporter.hasCrashed(this)) {
      return;
    }
    try {
      Intrinsics.checkNotNullParameter(event, "event");
      OnShakeListener listener = this.listener;
      if (listener != null) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Each axis is divided by standard gravity so the magnitude is in g: a device lying still
        // reads about 1. Readings x=20, y=10, z=9.81 give about 2.04, 1.02 and 1.0, a magnitude
        // near 2.49, which counts as a shake.
        double gX = x / SensorManager.GRAVITY_EARTH;
        double gY = y / SensorManager.GRAVITY_EARTH;
        double gZ = z / SensorManager.GRAVITY_EARTH;

        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);

        // a shake is reported once the total acceleration passes 2.3 g
        if (gForce > 2.3) {
          // Called for every reading above the threshold, so one shake spanning several readings
          // reports several times.
          listener.onShake();
        }
      }
    } catch (Throwable e) {
      ErrorReporter.handleError(e, this);
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int i) {
    if (ErrorReporter.hasCrashed(this)) {
      return;
    }
    try {
      Intrinsics.checkNotNullParameter(sensor, "sensor");
    } catch (Throwable e) {
      ErrorReporter.handleError(e, this);
    }
  }

  public interface OnShakeListener {
    void onShake();
  }
}
