/*
 * Option values live here as mutable static fields with defaults, shared across the process with
 * no synchronization; Settings overwrites most of them whenever any stored preference changes.
 */
package quavarix.lwp.gergf;

public class Options {
    public static final String SHARED_PREFS_NAME = "gerbogerf";
    public static boolean fuck = true;
    
    public static int background = 1;
    public static int roton = 1;
    public static int particles = 25;
    public static int dustsize = 15;
    public static int parcolor = 5;
    public static int parrot = 2;
    
    public static float scale = 1.0f;
    public static int gerbcor = 0;
    public static int framuga = 1;
    public static int moveintense = 10;
    public static int color = 2;
    /**
     * Settings sets this to either 1 or -1, so it can serve as a sign multiplier.
     */
    public static int invert = 1;
    public static int sensitivity = 1;
    public static int acel = 1;
    
    /**
     * Starts at 1; Settings sets it to 2 after every refresh.
     */
    public static int settingsChanged = 1;
    
}
