/*
 * Shows a preference screen backed by the preferences file named in Options. After any key
 * changes, it rereads ten string values, parses them into the static fields of Options and writes
 * them as one colon-separated line to a local file. It then flags the change through
 * Options.settingsChanged. The listener is registered in onCreate and removed in onDestroy.
 */
package quavarix.lwp.gergf;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * Preference screen that copies every stored option into the static fields of Options whenever
 * any single key changes, and mirrors them to a local file.
 */
public class Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the XML is loaded, so the screen's preferences are read from and saved
        // to this named file.
        getPreferenceManager().setSharedPreferencesName(Options.SHARED_PREFS_NAME);
        addPreferencesFromResource(R.xml.setting_xml);
        SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * The changed key is ignored and every value is reread, so Options always reflects the whole
     * stored set.
     */
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

    	// These defaults apply when a key is absent; a non-numeric stored string makes parseInt
    	// throw.
    	String bg = prefs.getString("backgroundcolor", "1");
    	String gerb = prefs.getString("sizeof", "0");
    	String inv = prefs.getString("direction", "1");
    	String rot = prefs.getString("acrot", "1");
    	String fru = prefs.getString("fru", "1");
    	String dustq = prefs.getString("dustq", "25");
    	String dustc = prefs.getString("dustc", "5");
    	String dustsz = prefs.getString("dustsz", "12");
    	String dustr = prefs.getString("dustr", "2");
    	String acc = prefs.getString("acc", "1");
    	
    	Options.background = Integer.parseInt(bg);
    	Options.framuga = Integer.parseInt(fru);
    	Options.gerbcor = Integer.parseInt(gerb);
    	
    	// For example, "sizeof" = "2" gives a scale of 1.25f; a value outside 0 to 3 leaves scale
    	// as it was, while gerbcor still takes it.
    	if(Integer.parseInt(gerb) == 0) Options.scale = 1.0f;
    	if(Integer.parseInt(gerb) == 1) Options.scale = 1.15f;
    	if(Integer.parseInt(gerb) == 2) Options.scale = 1.25f;
    	if(Integer.parseInt(gerb) == 3) Options.scale = 1.5f;
    	
    	// Any "direction" other than "1" yields -1.
    	if(Integer.parseInt(inv) == 1) Options.invert = 1;
    	else Options.invert = -1;
    	
    	Options.roton = Integer.parseInt(rot);
    	Options.acel = Integer.parseInt(acc);
    	Options.particles = Integer.parseInt(dustq);
    	Options.parcolor = Integer.parseInt(dustc);
    	Options.parrot = Integer.parseInt(dustr);
    	Options.dustsize = Integer.parseInt(dustsz);
    	
    	// Persist the current settings as a colon-separated line
    	FileHandle fh = Gdx.files.local("file.txt");
		if (fh.exists()) {
			fh.delete();
		}
		
		// With all defaults this is "1:0:1:1:1:25:5:2:12:1"; note that dustr precedes dustsz here.
		String line = bg + ":" + gerb + ":" + inv + ":" + rot + ":" + fru + ":" + dustq + ":" + dustc + ":" + dustr + ":"  + dustsz + ":" + acc;
		
		fh.writeString(line, false);
		
    	// Set only after the file write, so it follows a completed update.
    	Options.settingsChanged = 2;
    	
    }
    
    @Override
    protected void onResume() {
      super.onResume();
    }
    
    @Override
    protected void onDestroy() {
        // Unregistering stops callbacks into this activity after it is destroyed.
        getPreferenceManager().getSharedPreferences()
         .unregisterOnSharedPreferenceChangeListener(this);
     
        super.onDestroy();
    }

}
