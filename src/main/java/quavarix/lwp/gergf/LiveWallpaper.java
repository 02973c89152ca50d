/*
 * Android live wallpaper service that starts LiveWallpaperStarter as the libGDX application, with
 * GL20 off and touch events passed to it.
 */
package quavarix.lwp.gergf;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

public class LiveWallpaper extends AndroidLiveWallpaperService
{
 @Override
 public void onCreateApplication()
 {
  super.onCreateApplication();
  AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
  // The screen draws through GL10 and reads touches.
  config.useGL20 = false;
  config.getTouchEventsForLiveWallpaper = true;
  // Called only after the config is filled in, since initialize reads it.
  initialize(new LiveWallpaperStarter(), config);
 }
}
