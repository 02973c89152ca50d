package quavarix.lwp.gergf;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
