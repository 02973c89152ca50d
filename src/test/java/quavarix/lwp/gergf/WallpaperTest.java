/*
 * Robolectric tests that run the wallpaper through StartWallpaper and check what each frame draws
 * and how the screen's private state moves. Before every test, Options is reset to the values a
 * new process has. Tests that need other settings change them either before start() or between
 * frames. Screen fields are read and written by reflection on whichever screen libGDX shows at
 * that moment, so those helpers work only after start(). Each drawFrame() returns the number of
 * sprites the GL stub counted for that frame.
 */
package quavarix.lwp.gergf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static quavarix.lwp.gergf.StartWallpaper.drawFrame;
import static quavarix.lwp.gergf.StartWallpaper.screen;
import static quavarix.lwp.gergf.StartWallpaper.start;
import static quavarix.lwp.gergf.StartWallpaper.tilt;
import static quavarix.lwp.gergf.StartWallpaper.touch;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /** The settings as a new process has them: the wallpaper's state is static. */
    @Before
    public void freshProcess() {
        Options.background = 1;
        Options.roton = 1;
        Options.particles = 25;
        Options.dustsize = 15;
        Options.parcolor = 5;
        Options.parrot = 2;
        Options.scale = 1.0f;
        Options.gerbcor = 0;
        Options.framuga = 1;
        Options.invert = 1;
        Options.acel = 1;
        // 1 is the value a drawn frame leaves behind, so no rebuild is pending at start.
        Options.settingsChanged = 1;
    }

    /**
     * T comes from the assignment, so a wrong target type fails with a ClassCastException there.
     */
    private static <T> T field(String name) {
        return ReflectionHelpers.getField(screen(), name);
    }

    private static void setField(String name, Object value) {
        ReflectionHelpers.setField(screen(), name, value);
    }

    @Test
    public void eachFrameDrawsTheSceneThreeTimesAndStepsTheEmblem() {
        start();
        // background, 25 dust particles (no file.txt: the defaults), frame and emblem, three times
        assertEquals(3 * (1 + 25 + 1 + 1), drawFrame());
        // Compare the 0 that a leftward tilt gives in a later test: from the same start, the
        // emblem steps one frame either way.
        assertEquals(2, (int) field("frame"));
    }

    @Test
    public void theImagesAreLoadedAgainWhenAPausedWallpaperResumes() {
        start();
        Game game = ReflectionHelpers.getField(Gdx.app, "listener");
        game.pause();
        game.resume();
        // StubGL hands out texture ids from 1 upward, so a handle of 0 marks a texture that was
        // not loaded again on resume.
        for (Texture texture : (Texture[]) field("textures")) assertTrue(texture.getTextureObjectHandle() != 0);
        assertEquals(3 * (1 + 25 + 1 + 1), drawFrame());
    }

    @Test
    public void theEmblemFrameWrapsOverZeroAndFortyThree() {
        start();
        // The emblem runs over frames 0 to 43: stepping forward from 43 wraps to 0, and with
        // invert -1 stepping back from 0 wraps to 43.
        setField("frame", 43);
        drawFrame();
        assertEquals(0, (int) field("frame"));
        Options.invert = -1;
        drawFrame();
        assertEquals(43, (int) field("frame"));
    }

    @Test
    public void aTiltSetsTheEmblemsWayWhenRotateOnTiltIsOnAndDirectionReversesIt() {
        start();
        // A leftward reading with rotate-on-tilt on (roton 1) turns the emblem backward.
        tilt(-3, 0);
        drawFrame();
        assertEquals(0, (int) field("frame"));
        // The direction setting flips that way, so the emblem goes from 0 to 1.
        Options.invert = -1;
        drawFrame();
        assertEquals(1, (int) field("frame"));
        // With roton 2, the rightward tilt is ignored and the emblem keeps stepping forward, from
        // 1 to 2.
        Options.roton = 2;
        tilt(3, 0);
        drawFrame();
        assertEquals(2, (int) field("frame"));
        Options.roton = 1;
        // With roton 1 again, a right tilt under invert -1 turns it backward: 2 to 1.
        drawFrame();
        assertEquals(1, (int) field("frame"));
    }

    @Test
    public void theTiltShiftsTheEmblemInAccelerometerModeOneOnly() {
        start();
        tilt(1, 0);
        drawFrame();
        // The array is kept by reference and is read again after the second frame.
        float[] vertices = ReflectionHelpers.getField(screen().batcher, "vertices");
        // A tilt of 1 shifts the first vertex by 1 × 5 / 2 = 2.5, from 36 to 38.5.
        assertEquals(36 + 1 * 5 / 2f, vertices[0], 0.01f);
        Options.acel = 2;
        drawFrame();
        assertEquals(36, vertices[0], 0.01f);
    }

    @Test
    public void aTouchPullsTheDustAndAReleasePushesItBack() {
        // Set before start() so that the screen builds a single particle.
        Options.particles = 1;
        WallpaperService.Engine engine = start();
        drawFrame();
        ((float[]) field("particleX"))[0] = 100;
        ((float[]) field("particleY"))[0] = 100;
        float[] velX = field("velX");
        float[] velY = field("velY");
        velX[0] = velY[0] = 0;
        // The touch is at the centre of the 1080x1920 surface, which lies above and to the right
        // of (100, 100) whether y counts from the top or the bottom, so both speeds turn positive.
        touch(engine, MotionEvent.ACTION_DOWN, 540, 960);
        drawFrame();
        assertTrue(velX[0] > 0 && velY[0] > 0);
        float pulled = velX[0];
        touch(engine, MotionEvent.ACTION_UP, 540, 960);
        drawFrame();
        // The release reverses the speed and keeps 0.82 of it: a pull of 2 becomes -1.64.
        assertEquals(-0.82f * pulled, velX[0], 0.001f);
    }

    @Test
    public void theDustBouncesOffTheEdgesAndOffEachOther() {
        Options.particles = 2;
        start();
        float[] x = field("particleX");
        float[] y = field("particleY");
        float[] velX = field("velX");
        float[] velY = field("velY");
        int[] size = field("particleSize");
        // Particle 0 moves 20 past the right edge, while particle 1 sits still.
        x[0] = 1070; y[0] = 500; velX[0] = 20; velY[0] = 0;
        x[1] = 300; y[1] = 1000; velX[1] = 0; velY[1] = 0;
        // Called directly, so this is one update step with no frame drawn.
        ReflectionHelpers.callInstanceMethod(screen(), "updateParticles");
        // The particle is placed back inside the edge, at 1080 − 3 − its size, and its speed
        // reverses at 0.9 of its value: 20 becomes -18.
        assertEquals(1080 - 3 - size[0], x[0], 0);
        assertEquals(-18, velX[0], 0.001f);
        // Placed on top of particle 1, the two exchange vertical speeds, 7 and 0.
        x[0] = 300; y[0] = 1000; velY[0] = 7;
        ReflectionHelpers.callInstanceMethod(screen(), "updateParticles");
        assertEquals(0, velY[0], 0.001f);
        assertEquals(7, velY[1], 0.001f);
    }

    @Test
    public void dustSpinsOnlyWhenDustRotationIsOne() {
        Options.parrot = 1;
        start();
        float[] angle = field("particleAngle");
        // The fourth of the 25 particles. One frame turns it 3 × 0.45 = 1.35, and with parrot 2 it
        // does not turn.
        float before = angle[3];
        drawFrame();
        assertEquals(before + 3 * 0.45f, angle[3], 0.001f);
        Options.parrot = 2;
        drawFrame();
        assertEquals(before + 3 * 0.45f, angle[3], 0.001f);
    }

    @Test
    public void theSavedSettingsAreInForceFromTheFirstFrame() throws Exception {
        // Written to the app's files directory before start(), so the first frame already uses
        // these values.
        Files.writeString(new File(RuntimeEnvironment.getApplication().getFilesDir(), "file.txt").toPath(),
                "3:2:1:1:3:40:7:2:9:1");
        start();
        // The sixth value gives 40 particles: 3 × 43 = 129 sprites. The first value gives the
        // background, the second gives scale 1.25, the fifth gives framuga and the seventh gives
        // parcolor.
        assertEquals(3 * (1 + 40 + 1 + 1), drawFrame());
        assertEquals(3, Options.background);
        assertEquals(1.25f, Options.scale, 0);
        assertEquals(3, Options.framuga);
        assertEquals(7, Options.parcolor);
        // A dust size of 9 (the ninth value) keeps each particle between 9 + 6 = 15 and 2 × 9 + 5
        // = 23.
        for (int size : (int[]) field("particleSize")) assertTrue(size >= 9 + 6 && size <= 2 * 9 + 5);
    }
}
