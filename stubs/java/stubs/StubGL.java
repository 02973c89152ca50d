package stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES 1.0 (a renderer is not rebuilt): it draws nothing, hands out
 * distinct texture ids and counts the sprites that reach it (six indices each).
 */
public final class StubGL implements InvocationHandler {
    public static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, new StubGL());
    /** Sprites drawn since the last call of {@link #takeSprites()}. */
    private static int sprites;
    private static int lastTexture;

    public static int takeSprites() {
        int drawn = sprites;
        sprites = 0;
        return drawn;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getName().equals("glGenTextures")) {
            IntBuffer ids = (IntBuffer) args[1];
            for (int i = 0; i < (Integer) args[0]; i++) ids.put(ids.position() + i, ++lastTexture);
        }
        if (method.getName().equals("glDrawElements")) sprites += (Integer) args[1] / 6;
        Class<?> type = method.getReturnType();
        // Queries all give false, 0 or null, unlike real GL, which reports its state.
        return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
    }
}
