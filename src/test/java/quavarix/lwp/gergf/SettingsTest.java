/*
 * Robolectric tests of the Settings preference screen against a wallpaper that is already running.
 * Each test resets the static Options, starts the wallpaper engine and then builds the Settings
 * activity, in that order. Choosing a list value is expected to update the matching Options
 * fields, rewrite file.txt in local storage and set Options.settingsChanged to 2. The next drawn
 * frame rebuilds the scene from those values and sets the flag back to 1.
 */
package quavarix.lwp.gergf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.preference.ListPreference;
import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.Gdx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Settings settings;
    private WallpaperService.Engine engine;

    @Before
    public void openSettings() {
        // Options is static and outlives each test, so it is reset before the wallpaper reads it.
        new WallpaperTest().freshProcess();
        engine = StartWallpaper.start();
        settings = Robolectric.buildActivity(Settings.class).setup().get();
    }

    private void choose(String key, String value) {
        ((ListPreference) settings.findPreference(key)).setValue(value);
    }

    @Test
    public void aChoiceIsCopiedSavedAndFlagged() {
        String[] keys = {"backgroundcolor", "sizeof", "direction", "acrot", "fru", "dustq", "dustc", "dustsz", "dustr", "acc"};
        // The screen holds exactly these ten lists, and each one offers a real choice.
        assertEquals(keys.length, settings.getPreferenceScreen().getPreferenceCount());
        for (String key : keys) assertTrue(key, ((ListPreference) settings.findPreference(key)).getEntries().length > 1);

        choose("sizeof", "2");
        choose("direction", "2");
        choose("dustq", "50");
        choose("dustc", "3");
        choose("dustsz", "18");
        choose("dustr", "1");

        assertEquals(1.25f, Options.scale, 0);
        assertEquals(-1, Options.invert);
        assertEquals(50, Options.particles);
        assertEquals(3, Options.parcolor);
        assertEquals(18, Options.dustsize);
        assertEquals(1, Options.parrot);
        // Ten colon-separated values, with lists left untouched keeping 1: dust rotation (1) comes
        // eighth and dust size (18) ninth, the reverse of their order in keys.
        assertEquals("1:2:2:1:1:50:3:1:18:1", Gdx.files.local("file.txt").readString());
        assertEquals(2, Options.settingsChanged);
    }

    @Test
    public void theRunningWallpaperRebuildsOnItsNextFrame() {
        StartWallpaper.drawFrame();
        choose("dustq", "50");
        // 3 × (1 + 50 + 1 + 1) = 159, so the first frame after the choice already draws 50
        // particles.
        assertEquals(3 * (1 + 50 + 1 + 1), StartWallpaper.drawFrame());
        assertEquals(1, Options.settingsChanged);
    }

    @Test
    public void aWallpaperOnItsSideStaysTurnedAfterItRebuilds() {
        // The surface is turned to 1920x1080 before any frame, so the rebuild forced by the frame
        // choice must keep the landscape viewport.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 1920, 1080);
        StartWallpaper.drawFrame();
        choose("fru", "2");
        StartWallpaper.drawFrame();
        assertEquals(1920, StartWallpaper.screen().camera.viewportWidth, 0);
    }

    @Test
    public void aSizeOutsideZeroToThreeKeepsTheScale() {
        choose("sizeof", "3");
        SharedPreferences prefs = settings.getPreferenceManager().getSharedPreferences();
        // Written straight to shared preferences, outside the list's entries: gerbcor takes 7, but
        // scale keeps the 1.5 set by "3".
        prefs.edit().putString("sizeof", "7").commit();
        assertEquals(7, Options.gerbcor);
        assertEquals(1.5f, Options.scale, 0);
    }
}
