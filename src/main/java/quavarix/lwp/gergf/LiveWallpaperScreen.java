/*
 * Runs a libGDX live wallpaper scene in a fixed 1080 by 1920 world: a 44-frame animated emblem
 * over a background, a swarm of bouncing dust particles and an optional frame overlay. Settings
 * come from colon-separated integers in a local file.txt and are stored in the static Options
 * fields. applySettings turns those settings into textures, regions and particle arrays. Each
 * render call reads the accelerometer and touch, then runs three sleep, particle-update and draw
 * passes on the same emblem frame before stepping the frame. pause and hide dispose the textures,
 * and firstLoad makes the next applySettings load them again.
 */
package quavarix.lwp.gergf;

import android.os.SystemClock;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class LiveWallpaperScreen implements Screen {
	OrthographicCamera camera;
	SpriteBatch batcher;	
		
	/**
	 * Seven texture slots: 0, 2, 4 and 5 hold the emblem sheets, 1 the background, 3 the dust and
	 * 6 the frame overlay.
	 */
	private int textureCount = 7;
	private int screenAngle = 0;
	private boolean rotated = false;
	private int sense = 10;
	private int senseFactor = 13;
	private int layerShift = 5;
	private int tiltFactor = 6;
	/**
	 * Multiplies the touch offset in draw, so the background and emblem shift against the finger's
	 * direction.
	 */
	private int moveDirection = -1;
	private int j = 0;
	private float accelX;
	private float yOffset = 0;
	private float accelY = 0;
	private float frameDelta = 0;
	private int index = 0;
	private int spare = 0;
	private float touchDivisor = 8.2f;
	private float touchDivisor2 = 7.7f;
	private float touchOffsetX;
	private float touchOffsetY;
	private float touchX = 0;
	private float touchY = 0;
	private float touchReaction = 0;
	private boolean wasTouched;
	private boolean released;
	private int dampX = 8;
	private int dampY = 12;
	private int stepCounter = 0;
	private float swapTemp = 0;
	private float friction = .96f;
	/**
	 * swipeFlags[0] is set while the last strong tilt was to the right, [1] counts renders since
	 * that tilt began, and [2] marks a completed right-to-left swing.
	 */
	private int[] swipeFlags = new int[3];
	private int[] swipeFlags2 = new int[2];
	private int touchCounter = 0;
	private boolean touched = false;
	private boolean countingTouches = false;
	private boolean firstLoad = true;
	private boolean introPending = true;
	private int nextDir = 1;
	private int tiltDirection = 0;
	private int frame = 1;
	private Texture[] textures = new Texture[textureCount];
	/**
	 * 44 regions, eleven cut from each of the four emblem sheets, indexed by frame.
	 */
	private TextureRegion[] gerbFrames = new TextureRegion[44];
	/**
	 * These are world units, not pixels; touches are unprojected into them and particles bounce
	 * inside them.
	 */
	private int camWidth = 1080;
	private int camHeight = 1920;
	private TextureRegion frameTexture;
	private TextureRegion backTexture;
	private TextureRegion dustTexture;
	private int screenWidth;
	private int screenHeight;
	private float[] particleX;
	private float[] particleY;
	private float[] particleAngle;
	private int[] particleSize;
	private float[] velX;
	private float[] velY;
	/**
	 * Emblem anchor for each Options.gerbcor value from 0 to 3, filled in initParticles.
	 */
	private int[] gerbX;
	private int[] gerbY;
	Random rand = new Random();
	Game game;
	
	public LiveWallpaperScreen (Game gam)
	{
		batcher = new SpriteBatch();
		game = gam;
		setup();
		applySettings();
	}
	/**
	 * Reads file.txt only if it exists, and it must then hold at least ten integer fields or
	 * parseInt or the array index throws. Field 1 sets both gerbcor and the emblem scale, e.g. 2
	 * gives 1.25; a value outside 0 to 3 keeps the scale already in Options. Field 2 equal to 1
	 * gives invert 1, and any other value gives -1, which reverses the frame step.
	 */
	private void setup()
	{
		FileHandle file = Gdx.files.local("file.txt");
		if(file.exists())
		{
			String[] fields = file.readString().split(":");
			Options.acel = Integer.parseInt(fields[9]);
			Options.background = Integer.parseInt(fields[0]);
			Options.gerbcor = Integer.parseInt(fields[1]);
			if(Integer.parseInt(fields[1]) == 0)
			{
				Options.scale = 1f;
			}
			if(Integer.parseInt(fields[1]) == 1)
			{
				Options.scale = 1.15f;
			}
			if(Integer.parseInt(fields[1]) == 2)
			{
				Options.scale = 1.25f;
			}
			if(Integer.parseInt(fields[1]) == 3)
			{
				Options.scale = 1.5f;
			}
			if(Integer.parseInt(fields[2]) == 1)
			{
				Options.invert = 1;
			}
			else
			{
				Options.invert = -1;
			}
			Options.roton = Integer.parseInt(fields[3]);
			Options.framuga = Integer.parseInt(fields[4]);
			Options.particles = Integer.parseInt(fields[5]);
			Options.parcolor = Integer.parseInt(fields[6]);
			Options.parrot = Integer.parseInt(fields[7]);
			Options.dustsize = Integer.parseInt(fields[8]);
		}
		
	}
	
	/**
	 * Rebuilds every particle array at the current Options.particles length, so a changed count
	 * takes effect on the next applySettings. Sizes fall in dustsize+6 to 2*dustsize+5, e.g. 16 to
	 * 25 for dustsize 10. Random.nextInt needs dustsize above zero whenever particles exist.
	 */
	private void initParticles()
	{
		particleX = new float[Options.particles];
		particleY = new float[Options.particles];
		particleAngle = new float[Options.particles];
		particleSize = new int[Options.particles];
		velX = new float[Options.particles];
		velY = new float[Options.particles];
		gerbX = new int[4];
		gerbY = new int[4];
		gerbX[0] = 36;
		gerbY[0] = 456;
		gerbX[1] = -32;
		gerbY[1] = 316;
		gerbX[2] = -65;
		gerbY[2] = 280;
		gerbX[3] = -220;
		gerbY[3] = 200;
		for(int i = 0; i <Options.particles; i++)
		{
			particleX[i] = rand.nextInt(camWidth);
			particleY[i] = rand.nextInt(camHeight);
			particleAngle[i] = rand.nextInt(359);
			particleSize[i] = rand.nextInt(Options.dustsize) + Options.dustsize +6;
			// The integer part -i/2 truncates toward zero: particles 0 and 1 start still, 2 and 3
			// get a factor of -1, and 4 and 5 get -2, each scaled by a random 0 to 0.15.
			velX[i] = (rand.nextFloat() * .15f) * (i * -1/2);
			velY[i] = (rand.nextFloat() * .15f) * (i * -1/2);
		}
	}
	
	/**
	 * Moves each particle one step: touch pulls it toward the finger, a release reverses and damps
	 * its velocity once, tilt pushes it, overlapping pairs swap velocities, and walls bounce it
	 * back in at 90 percent speed.
	 */
	private void updateParticles()
	{
		for(j = 0; j < Options.particles; j++)
		{
			if(wasTouched)
			{
				// The pull grows with distance; a touch 540 units right of a particle adds 0.5 to
				// its x velocity on each pass while the finger stays down.
				velX[j] += (touchX - particleX[j])/camWidth;
				velY[j] += (touchY - particleY[j])/camHeight;
			}
			if(released)
			{
				velX[j] *= (-0.82f);
				velY[j] *= (-0.82f);
			}
			// The net move is 0.6 of the velocity minus the tilt share; with velX 1 and accelX 4
			// the particle moves 0.6 - 0.5 = 0.1 units.
			particleX[j] += velX[j] - (accelX/dampX) + velX[j] *(-1.0f)/2.5f;
			particleY[j] += velY[j] + (-accelY/dampY) + velY[j] *(-1.0f)/2.5f;		
			float pushDivisor = 1.5f;
			float backDivisor = 1.4f;
			// Each pair is checked once, with i always after j, so only j backs off and only i is
			// pushed.
			for(int i = j + 1; i < Options.particles; i++)
			{
			    // Two particles count as overlapping when the distance between their positions is
			    // at most half their summed sizes, using integer division, e.g. sizes 16 and 21
			    // give 18.
			    if(Math.sqrt((particleX[j] - particleX[i])*(particleX[j] - particleX[i])+(particleY[j] - particleY[i])*(particleY[j] - particleY[i]))<= (particleSize[j] + particleSize[i])/2)
			    {
			    	particleX[j] -= (velX[j] - (accelX/dampX))/backDivisor;
					particleY[j] -=  (velY[j] + (-accelY/dampY))/backDivisor;
			    	swapTemp = velX[j];
			    	velX[j] = velX[i];
			    	velX[i] = swapTemp;
			    	swapTemp = velY[j];
			    	velY[j] = velY[i];
			    	velY[i] = swapTemp;
			    	particleX[i] += velX[i]/pushDivisor;
					particleY[i] += velY[i]/pushDivisor;
			    }
			}
			// Each clamp puts the particle just inside the wall after its velocity flips.
			if (particleX[j] + particleSize[j] > camWidth)
			{
				velX[j] *= -.9f;
				particleX[j] = camWidth - 3 - particleSize[j];
			}
			if (particleX[j] < 0)
			{
				velX[j] *= -.9f;
			    particleX[j] = 2;
			}
			if (particleY[j] + particleSize[j] > camHeight)
			{
			    velY[j] *= -.9f;
			    particleY[j] = camHeight - 3 - particleSize[j];
			}
			if (particleY[j] < 0) 
			{
			    velY[j] *= -.9f;
			    particleY[j] = 2;
			}
			// The counter advances per particle, not per pass, so friction hits whichever particle
			// takes the hundredth step; with 50 particles, one particle in every two passes is
			// slowed by 4 percent.
			stepCounter++;
			if(stepCounter >= 100)
			{
				velX[j] *= friction;
				velY[j] *= friction;
				stepCounter = 0;
			}
		}
		// Cleared after the loop, so the release reversal applies to every particle exactly once.
		released = false;
	}
	
	/**
	 * Always rebuilds the particles and a new upright camera, then reloads only the texture slots
	 * whose setting matches a listed value; a slot matching none keeps its current texture, which
	 * after a first load is icon.jpg.
	 */
	public void applySettings()
	{
		initParticles();
		// Textures and frame regions are built on the first call and again after pause released
		// them; later calls from render rebuild the particles and only the slots the settings choose.
		if(firstLoad == true)
		{
			// Every slot first gets icon.jpg, so the dispose calls below and the filter loop
			// always find a texture, even in slots that no setting replaces.
			index = 0;
			while(index < textureCount){
				textures[index] = new Texture("icon.jpg");
				index++;
			}
			textures[0].dispose();
		    textures[0] = new Texture("auf01.png");
			textures[2].dispose();
		    textures[2] = new Texture("auf02.png");
			textures[4].dispose();
		    textures[4] = new Texture("auf03.png");
			textures[5].dispose();
		    textures[5] = new Texture("auf04.png");
			index = 0;
			// Each sheet is a row of eleven 372 by 1024 cells, so the k-th sheet fills frames 11k
			// to 11k+10 in play order.
			while(index<11)
			{
				gerbFrames[index]= new TextureRegion(textures[0],index*372,0,372,1024);
				index++;
			}
			index = 0;
			while(index<11)
			{
				gerbFrames[index + 11]= new TextureRegion(textures[2],index*372,0,372,1024);
				index++;
			}
			index = 0;
			while(index<11)
			{
				gerbFrames[index + 22]= new TextureRegion(textures[4],index*372,0,372,1024);
				index++;
			}
			index = 0;
			while(index<11)
			{
				gerbFrames[index + 33]= new TextureRegion(textures[5],index*372,0,372,1024);
				index++;
			}
			firstLoad = false;
		}
		if(Options.framuga == 1)
		{
			textures[6].dispose();
			textures[6] = new Texture("frame2.png");
		}
		if(Options.framuga == 2)
		{
			textures[6].dispose();
			textures[6] = new Texture("frame2a.png");
		}
		if(Options.framuga == 3)
		{
			textures[6].dispose();
			textures[6] = new Texture("frame2b.png");
		}
		if(Options.background == 1)
		{
			textures[1].dispose();
			textures[1] = new Texture("backg.jpg");
		}
		if(Options.background == 5)
		{
			textures[1].dispose();
			textures[1] = new Texture("backg05.jpg");
		}
		if(Options.background == 3)
		{
			textures[1].dispose();
			textures[1] = new Texture("backg03.jpg");
		}
		if(Options.parcolor == 1)
		{
			textures[3].dispose();
			textures[3] = new Texture("grt.png");
		}
		if(Options.parcolor == 2)
		{
			textures[3].dispose();
			textures[3] = new Texture("grtb.png");
		}
		if(Options.parcolor == 3)
		{
			textures[3].dispose();
			textures[3] = new Texture("grtg.png");
		}
		if(Options.parcolor == 4)
		{
			textures[3].dispose();
			textures[3] = new Texture("grtp.png");
		}
		if(Options.parcolor == 5)
		{
			textures[3].dispose();
			textures[3] = new Texture("grtr.png");
		}
		if(Options.parcolor == 6)
		{
			textures[3].dispose();
			textures[3] = new Texture("grty.png");
		}
		if(Options.parcolor == 7)
		{
			textures[3].dispose();
			textures[3] = new Texture("grtbl.png");
		}
		if(Options.parcolor == 8)
		{
			textures[3].dispose();
			textures[3] = new Texture("grtflag.png");
		}
		if(Options.parcolor == 9)
		{
			textures[3].dispose();
			textures[3] = new Texture("grtflag2.png");
		}
		// Gets Current Window size
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		camera = new OrthographicCamera(camWidth,camHeight);
		camera.position.set(camWidth / 2, camHeight / 2, 0);
		// The new camera is upright, so draw turns it again if the screen is on its side.
		rotated = false;
		
		index = 0;
		while(index < textureCount){
			textures[index].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			index++;
		}
		
		dustTexture = new TextureRegion(textures[3],0,0,512,512);
		backTexture = new TextureRegion(textures[1],0,0,2048,2048);
		frameTexture = new TextureRegion(textures[6],0,0,1024,1024);
	}
		
	@Override
	public void dispose() 
	{
		// Frees all seven textures and the SpriteBatch.
		index = 0;
		while(index < textureCount)
		{
			textures[index].dispose();
			index++;
		}
		batcher.dispose();
	}
	
	@Override
	public void hide() 
	{
		index = 0;
		while(index < textureCount)
		{
			textures[index].dispose();
			index++;
		}
	}
	@Override
	public void pause() 
	{
		index = 0;
		while(index < textureCount)
		{
			textures[index].dispose();
			index++;
		}
		// The textures are gone, so the next applySettings() loads them all again.
		firstLoad = true;
	}

	/**
	 * Clears to black, then draws one full picture from the current state: background, particles,
	 * optional frame overlay, and then emblem frame frameIndex (0 to 43). The camera is swapped
	 * for a 1920 by 1080 one turned -90 degrees when the screen becomes wider than tall, and back
	 * when it becomes taller. rotated keeps each swap to a single change.
	 */
	private void draw(int frameIndex)
	{
	    GLCommon gl = Gdx.gl;
	    
	    gl.glClearColor(0,0,0,1);
	    gl.glClear(GL10.GL_COLOR_BUFFER_BIT);          	    
	    camera.update();
	    screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		if(screenHeight < screenWidth && rotated == false)
		{
			camera = new OrthographicCamera(camHeight,camWidth);
			camera.rotate(-90);
			camera.position.set(camWidth / 2, camHeight / 2, 0);
			rotated = true;
		}
		if(screenHeight > screenWidth && rotated == true)
		{
			camera = new OrthographicCamera(camWidth,camHeight);
			camera.position.set(camWidth / 2, camHeight / 2, 0);
			rotated = false;
		}
	    batcher.setProjectionMatrix(camera.combined);	   
	    batcher.begin(); 
	    
	    screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();		
		// After the two checks below, portrait always ends at 0 and landscape at 270; only a
		// square screen keeps a value taken from the rotation, with 90 mapped to 270 and 180 to 0.
		screenAngle = Gdx.input.getRotation();
	    //correction to display orientation
		if(screenAngle == 90||screenWidth > screenHeight)
		{
			screenAngle = 270;
		}
		if(screenAngle == 180||screenHeight > screenWidth)
		{
			screenAngle = 0;
		}

	    
	    if(Options.acel == 1){
			// The background moves with tilt and touch and grows with sideways tilt; with accelX 5
			// it shifts 57.5 units right and is drawn 2078 units wide around its 1024, 1024
			// origin.
			batcher.draw(backTexture,-385 + (touchOffsetX / touchDivisor)*moveDirection + accelX * layerShift * 2.3f, -65 + (touchOffsetY / touchDivisor)*moveDirection + accelY * layerShift * 1.3f ,1024,1024, 2048 + Math.abs(accelX * tiltFactor), 2048 + Math.abs(accelX * tiltFactor) * 1.0f , 1, 1, -screenAngle);
		}
	    if(Options.acel == 2){
	    	// acel 2 draws the background fixed; any acel value other than 1 or 2 draws neither
	    	// the background nor the emblem.
	    	batcher.draw(backTexture,-385,-65,1024,1024,2048,2048,1,1,-screenAngle);
		}
	    
	    //draw particles
	    if(Options.particles > 0 && Options.parrot == 2)
	    {
	    	for(j = 0; j <Options.particles; j++)
	    	{
	    		batcher.draw(dustTexture,(particleX[j]),(particleY[j]),0,0,particleSize[j],particleSize[j],1,1,-screenAngle);
	    	}
	    }
	    if(Options.particles > 0 && Options.parrot == 1)
	    {
	    	for(j = 0; j <Options.particles; j++)
	    	{
	    		// Each particle spins 0.45 degrees per draw, so three times per render, and wraps
	    		// to 0 past 360.
	    		batcher.draw(dustTexture,(particleX[j]),(particleY[j]),0,0,particleSize[j],particleSize[j],1,1,(particleAngle[j]));
	    		particleAngle[j] = particleAngle[j] + .45f;
	    		if(particleAngle[j] > 360){
	    			particleAngle[j] = 0;
	    		}
	    	}
	    }

		
			if(Options.framuga > 0)
			{
				// The overlay stretches over the whole 1080 by 1920 world, above the particles and
				// below the emblem.
				batcher.draw(frameTexture,0,0,camWidth,camHeight);
			}
			// frameShift is 0, so the frame-dependent offset terms in the emblem position always add
			// nothing.
			int frameShift = 0;
			if(Options.acel == 1)
			{
				if(screenAngle == 0||screenAngle == 180)
				{
					// The emblem moves sideways by half the touch and tilt shift and vertically by
					// all of it. Its size grows with sideways tilt and Options.scale, e.g. accelX
					// 5 and scale 1.25 give (1024 + 30) * 1.25 = 1317.5 units.
					batcher.draw(gerbFrames[frameIndex],gerbX[Options.gerbcor] - Options.scale * frameShift * (frameIndex + 2)/3 + ((touchOffsetX / touchDivisor)*moveDirection + accelX * layerShift)/2f,gerbY[Options.gerbcor] + (touchOffsetY / touchDivisor)*moveDirection + accelY * layerShift,(512+ Math.abs(accelX * tiltFactor)) * Options.scale,(512+ Math.abs(accelX * tiltFactor)) * Options.scale,(1024+ Math.abs(accelX * tiltFactor)) * Options.scale,(1024+ Math.abs(accelX * tiltFactor)) * Options.scale,1,1,-screenAngle);
				}
				if(screenAngle == 90||screenAngle == 270)
				{
					batcher.draw(gerbFrames[frameIndex],gerbX[Options.gerbcor] + ((touchOffsetX / touchDivisor)*moveDirection + accelX * layerShift)/2f,gerbY[Options.gerbcor] - Options.scale * frameShift * (frameIndex + 2)/3 + (touchOffsetY / touchDivisor)*moveDirection + accelY * layerShift,(512+ Math.abs(accelX * tiltFactor)) * Options.scale,(512+ Math.abs(accelX * tiltFactor))* Options.scale,(1024+ Math.abs(accelX * tiltFactor))* Options.scale,(1024+ Math.abs(accelX * tiltFactor))* Options.scale,1,1,-screenAngle);
				}
			}	
			if(Options.acel == 2)
			{
				if(screenAngle == 0||screenAngle == 180)
				{
					// With acel 2, both angle cases draw the same fixed emblem, turned only by
					// -screenAngle.
					batcher.draw(gerbFrames[frameIndex],gerbX[Options.gerbcor],gerbY[Options.gerbcor],512* Options.scale,512* Options.scale,1024* Options.scale,1024* Options.scale,1,1,-screenAngle);
				}
				if(screenAngle == 90||screenAngle == 270)
				{
					batcher.draw(gerbFrames[frameIndex],gerbX[Options.gerbcor],gerbY[Options.gerbcor],512* Options.scale,512* Options.scale,1024* Options.scale,1024* Options.scale,1,1,-screenAngle);
				}
			}
		batcher.end();
	}

	/**
	 * One render advances the scene by three passes about 31 ms apart, each updating particles
	 * when there are any and drawing the same emblem frame. The emblem therefore steps once per
	 * render while the particles step three times.
	 */
	@Override
	public void render(float deltaTime) {
		accelX = Gdx.input.getAccelerometerX();
		accelY = Gdx.input.getAccelerometerY();
		// tiltDirection ends at 3, 2 or 1 by that priority, since the accelX checks come last.
		if(accelY > (2.5 * Options.sensitivity)){
			tiltDirection = 1;
		}else{
			tiltDirection = 0;
		}
		if(accelX > (2 * Options.sensitivity) )
		{
			tiltDirection = 2;
		}
		if(accelX < (-2 * Options.sensitivity))
		{
			tiltDirection = 3;
		}
	    // With roton 1, a strong sideways tilt sets the play direction, which stays until the
	    // opposite tilt; e.g. with sensitivity 1, accelX 2.5 sets 1 and -2.5 sets -1.
	    if(accelX > (2 * Options.sensitivity) && Options.roton == 1){
			nextDir = 1;
		}
		if(accelX < (-2 * Options.sensitivity) && Options.roton == 1){
			nextDir = -1;
		}
	    if (Gdx.input.isTouched()) {
			Vector3 touchPos = new Vector3();
	    	touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
	    	// unproject turns the screen position into world units of the current camera, the same
	    	// space the particles live in.
	    	camera.unproject(touchPos);
	    	if(touchOffsetX > 400){
	    		touchOffsetX = touchPos.x - 400;
	    	}
	    	touchOffsetX = touchPos.x;
	    	touchY = touchPos.y;
	    	touchX = touchPos.x;
	    	wasTouched = true;
	    }
	    // Holds for one render after the finger lifts; the first updateParticles after it reverses
	    // the velocities and clears the flag.
	    if(!Gdx.input.isTouched() && wasTouched == true)
	    {
	    	wasTouched = false;
	    	released = true;
	    }
	    if(!Gdx.input.isTouched()){
	    	touched = false;
	    }
	
		if(Gdx.input.isTouched() && touched == false && touchCounter == 0)
		{
			touched = true;
			countingTouches = true;
		}
		if(countingTouches == true){
			touchCounter++;
		}
		if (Gdx.input.isTouched()) {
			Vector3 touchPos = new Vector3();
	    	touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
	    	camera.unproject(touchPos);
	    	// Offsets are measured from world point 400, 600 and divided by Options.moveintense.
	    	// For example, a touch at x 800 with moveintense 2 gives 200, which draw turns into
	    	// about 24.4 units of leftward shift.
	    	touchOffsetX = (touchPos.x - 400)/Options.moveintense;
	    	touchOffsetY = (touchPos.y - 600)/Options.moveintense;

		}
		// Value 2 asks for a reload, and setting it to 1 makes the reload happen once per change.
		if(Options.settingsChanged == 2)
		{
			
		    applySettings();
		    Options.settingsChanged = 1;
		}
		
		//flags tracking a tilt swing from right to left
		
		if (accelX >= 4f) {
			if (swipeFlags[0] == 0)
			{
				swipeFlags[0] = 1;
				swipeFlags[1] = 1;
			}
		}
		if (accelX < -4.0f) {
			if(swipeFlags[0] == 1)
			{
				swipeFlags[2] = 1;
				swipeFlags[0] = 0;
			}
		}
		if (accelX >= 4f) {
			if (swipeFlags2[0] == 0)
			{
				swipeFlags2[0] = 1;
				swipeFlags2[1] = 1;
			}
		}
		if (accelX < -4.0f) {
			if(swipeFlags2[0] == 1)
			{
				swipeFlags[2] = 1;
				swipeFlags2[0] = 0;
			}
		}
		// introPending clears only if swipeFlags[1] is still 4 or less when a completed swing is
		// seen. It starts at 1 at the right tilt and grows by one per render, so the left tilt
		// must come within three renders after it.
		if (introPending == true) {
			if (swipeFlags[2] == 1) {
				if(swipeFlags[1] <= 4){
					introPending = false;
					swipeFlags[2] = 0;
					swipeFlags[1] = 0;
				}
			}
		}
		
	// The three sleeps hold the render call for about 93 ms in total, which paces the animation.
	SystemClock.sleep(31);
	if(Options.particles > 0)
	{
		updateParticles();
	}
	draw(frame);
	SystemClock.sleep(31);
	if(Options.particles > 0)
	{
		updateParticles();
	}
	draw(frame);
	SystemClock.sleep(31);
	if(Options.particles > 0)
	{
		updateParticles();
	}
	draw(frame);
	
		swipeFlags[1]++;
		// The frame wraps within 0 to 43: with invert 1 and nextDir 1, frame 43 becomes 44 and
		// then 0; with invert -1, frame 0 becomes -1 and then 43.
		frame = frame + (nextDir*Options.invert);
		if(touchCounter > 5)
		{
			touchCounter = 0;
		}
		if(frame > 43)
		{
			frame = 0;
		}
		if(frame < 0)
		{
			frame = 43;
		}
	}
	@Override
	public void resize(int width, int height) 
	{
	
	}
	@Override
	public void resume() {
		// Everything is reloaded only after pause has set firstLoad; the camera is recentred
		// either way.
		if(firstLoad == true)
		{
			applySettings();
		}
		camera.position.set(camWidth / 2, camHeight / 2, 0);
	}
	@Override
	public void show() {
	}
}
