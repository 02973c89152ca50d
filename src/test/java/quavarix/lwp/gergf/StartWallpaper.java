package quavarix.lwp.gergf;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import stubs.ShadowGLThread;
import stubs.StubGL;

/**
 * The start: runs the wallpaper as Android does, under Robolectric, and prints what each frame drew.
 * mvn test -Dtest=StartWallpaper [-Dframes=N]
 */
@RunWith(RobolectricTestRunner.class)
public class StartWallpaper {
    private static Sensor accelerometer;

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** Android's part: the service created, an engine made, given a 1080x1920 surface and shown. */
    static WallpaperService.Engine start() {
        // Registered before the service is set up, so tilt() has a sensor whose listeners it can
        // reach.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors()).addSensor(accelerometer);
        LiveWallpaper service = Robolectric.setupService(LiveWallpaper.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 1080, 1920);
        // Android marks the engine visible before it tells it so.
        ReflectionHelpers.setField(engine, "mReportedVisible", true);
        engine.onVisibilityChanged(true);
        return engine;
    }

    /** The device tilted: an accelerometer reading in m/s^2. */
    static void tilt(float x, float y) {
        shadowOf(sensors()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, 9.8f}).build());
    }

    static void touch(WallpaperService.Engine engine, int action, float x, float y) {
        // The arguments are down time 0, event time 0, the action, x, y and meta state 0.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** One frame drawn by the GL thread; returns the sprites that reached GL. */
    static int drawFrame() {
        ShadowGLThread.drawFrame();
        // takeSprites() resets the count, so each call returns the sprites of this frame only.
        return StubGL.takeSprites();
    }

    /** The screen that libGDX shows. */
    static LiveWallpaperScreen screen() {
        // Gdx.app is static, so this gives the screen of the wallpaper started last.
        return (LiveWallpaperScreen) ((Game) ReflectionHelpers.getField(Gdx.app, "listener")).getScreen();
    }

    @Test
    public void run() {
        WallpaperService.Engine engine = start();
        // Set with -Dframes; the default of 12 covers every event below, and fewer frames skip the
        // later ones.
        int frames = Integer.getInteger("frames", 12);
        for (int i = 1; i <= frames; i++) {
            String event = "";
            // Events land before their frame is drawn: tilts on frames 4 and 7, a touch on 9, a
            // release on 11.
            if (i == 4) { tilt(5, 0); event = ", tilted right"; }
            if (i == 7) { tilt(-5, 0); event = ", tilted left"; }
            if (i == 9) { touch(engine, MotionEvent.ACTION_DOWN, 540, 960); event = ", touched"; }
            if (i == 11) { touch(engine, MotionEvent.ACTION_UP, 540, 960); event = ", released"; }
            int sprites = drawFrame();
            System.out.println("frame " + i + ": " + sprites + " sprites drawn, emblem at frame "
                    + ReflectionHelpers.getField(screen(), "frame") + event);
        }
    }
}
