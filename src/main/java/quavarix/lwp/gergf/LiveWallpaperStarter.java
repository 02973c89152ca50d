/*
 * libGDX entry point that shows a single LiveWallpaperScreen on create.
 */
package quavarix.lwp.gergf;

import com.badlogic.gdx.Game;

public class LiveWallpaperStarter extends Game
{
 @Override
 public void create() 
 {
  setScreen(new LiveWallpaperScreen(this));
 }
}
