package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the device's EGL, ahead of android-all's class of this name on the test class path
 * (javax classes are never shadowed): getEGL() hands out an EGL10 that does nothing and finds nothing.
 */
public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> method.getReturnType() == boolean.class
                    ? Boolean.FALSE : method.getReturnType() == int.class ? Integer.valueOf(0) : null);

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
