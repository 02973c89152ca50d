package stubs;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

/**
 * Stand-in for the GL thread of android.opengl.GLSurfaceView (Robolectric has no EGL): it keeps the
 * renderer, hands the surface's calls on to it with {@link StubGL} on the caller's thread, and draws a
 * frame when asked to.
 */
@Implements(GLSurfaceView.class)
public class ShadowGLThread extends ShadowGLSurfaceView {
    private static GLSurfaceView.Renderer renderer;

    /** Draws one frame, as the GL thread does for the view whose renderer was set last. */
    public static void drawFrame() {
        renderer.onDrawFrame(StubGL.GL);
    }

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer newRenderer) {
        renderer = newRenderer;
    }

    @Implementation
    protected void surfaceCreated(SurfaceHolder holder) {
        // Null config here; Android passes the chosen EGLConfig.
        renderer.onSurfaceCreated(StubGL.GL, null);
    }

    @Implementation
    protected void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        renderer.onSurfaceChanged(StubGL.GL, width, height);
    }

    @Implementation
    protected void surfaceDestroyed(SurfaceHolder holder) {
    }

    /** Frames are drawn when {@link #drawFrame()} is called. */
    @Implementation
    protected void requestRender() {
    }
}
