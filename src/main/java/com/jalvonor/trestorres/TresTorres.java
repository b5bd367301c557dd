/*
 * Runs the game's application lifecycle: it sets up a shared Core, restores saved settings,
 * records and achievement counters from the "4torres" preference store, and then drives one screen
 * object per zone. Each frame, render measures the elapsed time, updates core, draws the current
 * screen and swaps screens when core asks for a new zone. The static helpers read and write single
 * preference keys and flush after every write. GrabarDatos copies core's state back into the
 * store; it is called when leaving play, after login and at shutdown.
 */
package com.jalvonor.trestorres;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalvonor.trestorres.Core.Core;
import com.jalvonor.trestorres.Core.Zona;
import com.jalvonor.trestorres.Core.ZonaFin;
import com.jalvonor.trestorres.Core.ZonaIntro;
import com.jalvonor.trestorres.Core.ZonaJuego;
import com.jalvonor.trestorres.Core.ZonaLogin;
import com.jalvonor.trestorres.Core.ZonaLogro;
import com.jalvonor.trestorres.Core.ZonaMenu;
import com.jalvonor.trestorres.Core.ZonaOpciones;
import com.jalvonor.trestorres.Core.ZonaRecord;
import com.jalvonor.trestorres.Core.ZonaReglas;

import java.util.Locale;

public class TresTorres implements ApplicationListener {
	/**
	 * Shared state object. Preferences are copied into it at startup and copied back out by
	 * GrabarDatos.
	 */
	private Core core; 
	private OrthographicCamera cam;
	private SpriteBatch batch;
	/**
	 * Current screen. render replaces it whenever core reports a zone change.
	 */
	private Zona zona;
	/**
	 * Static so the helpers work without an instance. It stays null until create assigns it, so
	 * calling any helper earlier throws NullPointerException.
	 */
	private static Preferences prefs;	
	/**
	 * Timestamp in milliseconds of the previous frame, used to compute each frame's delta.
	 */
	private long ttime;
	/**
	 * Stays 0 until the first frame copies the batch blend functions into core, then becomes 1.
	 */
	private int blendleido;
	@Override
	public void create() {
		// The camera is sized from core.WX and core.WY, so it is built only after core exists and
		// Inicio has run.
		core=new Core();
		core.SetYBan(false);
		batch = new SpriteBatch();
		core.Inicio();
		
		ttime=System.currentTimeMillis();
		
		cam = new OrthographicCamera();
		cam.setToOrtho(false, core.WX(), core.WY());
		
		//cargo las preferencias
		prefs = Gdx.app.getPreferences("4torres");		
		// Only the key's presence is checked, not its value. A store without "vers" is wiped and
		// stamped, and the defaults below then fill every key.
		if (prefs.contains("vers")==false){
			prefs.clear();
			prefs.putString("vers",core.GetVersion());
		}
		
		if (prefs.contains("nom")==false)prefs.putString("nom","");
		if (prefs.contains("pass")==false)prefs.putString("pass","");
		if (prefs.contains("mail")==false)prefs.putString("mail","");		
		
		// Ten record slots per game mode, keys recordcl0 to recordcl9 and likewise for ch and fu,
		// each defaulting to 0.
		for (int n=0;n<10; n++){
			if (prefs.contains("recordcl"+n)==false)prefs.putInteger("recordcl"+n, 0);	
			if (prefs.contains("recordch"+n)==false)prefs.putInteger("recordch"+n, 0);	
			if (prefs.contains("recordfu"+n)==false)prefs.putInteger("recordfu"+n, 0);	
		}

		if (prefs.contains("idioma")==false){
			// The device language becomes the default; any code longer than two letters keeps only
			// its first two.
			String ln=Locale.getDefault().getLanguage();
			if (ln.length()>2){
				ln=ln.substring(0,2);
			}
			// The value lands under "idioma" here and under "pais" through SetIdioma, and
			// GetIdioma reads "pais".
			prefs.putString("idioma", ln);
			SetIdioma(ln);
		}
		// Defaults set through a Set helper flush the store, which also writes out the pending
		// puts above.
		if (prefs.contains("sonido")==false){
			prefs.putBoolean("sonido", true);
			SetSonido(true);
		
		}
		if (prefs.contains("musica")==false) {
			prefs.putBoolean("musica", true);
			SetMusica(true);
		
		}
		
		if (prefs.contains("fx")==false){
			prefs.putBoolean("fx", true);
			SetFx(true);
		
		}

		if (prefs.contains("vibra")==false){
			prefs.putBoolean("vibra", true);
			SetVibra(true);
		}
		
		// logros
		for (int n=0;n<3;n++){
				if (prefs.contains("contapartida-"+n)==false)prefs.putInteger("contapartida-"+n, 0);
				if (prefs.contains("contafase-"+n)==false)prefs.putInteger("contafase-"+n, 0);
		}
		if (prefs.contains("contadorcombo")==false)prefs.putInteger("contadorcombo", 0);
	
		// From here every key has a stored or default value, so each getter returns something
		// meaningful.
		core.SetNombre(GetNombre());
		core.SetEmail(GetMail());
		core.SetPass(GetPass());
		
		// pasarle los records al core
		for (int i=0; i<10;i++){
			core.Record()[core.JuegoClasico()][i]=GetRecordCL(i);
			core.Record()[core.JuegoChallenge()][i]=GetRecordCH(i);
			core.Record()[core.JuegoFun()][i]=GetRecordFU(i);
		}
		
		// Only the 45 achievements saved before are copied; the rest keep core's own initial
		// values.
		for (int n=0;n<45;n++){
			if (prefs.contains("log-"+n)){
				core.Logro()[n]=GetLogro(n);
				core.LogroAviso()[n]=GetLogroAviso(n);
			};	
		}
		for (int n=0;n<3;n++){
				core.LogroContador()[n]=GetLogroContadorPartidas(n);
				core.LogroContadorFase()[n]=GetLogroContadorFases(n);				
		}
		core.SetLogroComboMaximo(GetContadorCombo());
		
		core.SetIdiomaPorString(GetIdioma());
		core.SetSonido(GetSonido());
		core.SetMusica(GetMusica());
		core.SetFx(GetFx());
		core.SetVibra(GetVibra());

		//Capturar el botón back de android
		Gdx.input.setCatchBackKey(true);
		core.SetZona(core.ZIntro());
		zona=new ZonaIntro(core);
	
	}

	
	/***
	 * Preferencias, aqui se salvan los datos basicos del juego.
	 * @param val
	 */
	public static void SetNombre(String val){
		prefs.putString("nom",val);
		prefs.flush();
	}
	
	public static String GetNombre(){
		return prefs.getString("nom");
	}
	
	public static void SetPass(String val){
		prefs.putString("pass",val);
		prefs.flush();
	}
	
	public static String GetPass(){
		return prefs.getString("pass");
	}
	
	public static void SetMail(String val){
		prefs.putString("mail",val);
		prefs.flush();
	}
	public static String GetMail(){
		return prefs.getString("mail");
	}
	
	public static void SetRecordCL(int pos, int val) {
		prefs.putInteger("recordcl"+pos, val);
		prefs.flush();
	}

	public static int GetRecordCL(int pos) {
		return prefs.getInteger("recordcl"+pos);
	}
	public static void SetRecordCH(int pos, int val) {
		prefs.putInteger("recordch"+pos, val);
		prefs.flush();
	}

	public static int GetRecordCH(int pos) {
		return prefs.getInteger("recordch"+pos);
	}
	public static void SetRecordFU(int pos, int val) {
		prefs.putInteger("recordfu"+pos, val);
		prefs.flush();
	}

	public static int GetRecordFU(int pos) {
		return prefs.getInteger("recordfu"+pos);
	}
	
	public static void SetIdioma(String value) {
		prefs.putString("pais",value);
		prefs.flush();
	}

	public static String GetIdioma() {
		return prefs.getString("pais");
	}
	
	public static void SetSonido(boolean value) {
		prefs.putBoolean("sonido",value);
		prefs.flush();
	}

	public static boolean GetSonido() {
		return prefs.getBoolean("sonido");
	}
	
	public static void SetMusica(boolean value) {
		prefs.putBoolean("musica",value);
		prefs.flush();
	}

	public static boolean GetMusica() {
		return prefs.getBoolean("musica");
	}
	
	public static void SetFx(boolean value) {
		prefs.putBoolean("fx",value);
		prefs.flush();
	}

	public static boolean GetFx() {
		return prefs.getBoolean("fx");
	}
	public static void SetVibra(boolean value) {
		prefs.putBoolean("vibra",value);
		prefs.flush();
	}

	public static boolean GetVibra() {
		return prefs.getBoolean("vibra");
	}

	public static void SetVersion(String value) {
		prefs.putString("version",value);
		prefs.flush();
	}

	public static String GetVersion() {
		return prefs.getString("version");
	}

	
	// logros logro logros 
	public static void SetLogro(int log,boolean val){
		prefs.putBoolean("log-"+log, val);
		prefs.flush();
	}
	public static boolean GetLogro(int log){
		return prefs.getBoolean("log-"+log);
	}

	public static void SetLogroAviso(int log,boolean val){
		prefs.putBoolean("logaviso-"+log, val);
		prefs.flush();
	}
	public static boolean GetLogroAviso(int log){
		return prefs.getBoolean("logaviso-"+log);
	}

	public static void SetLogroContadorPartidas(int log,int val){
		prefs.putInteger("contapartida-"+log, val);
		prefs.flush();		
	}
	public static int GetLogroContadorPartidas(int log){
		return prefs.getInteger("contapartida-"+log);
	}
	public static void SetLogroContadorFases(int log,int val){
		prefs.putInteger("contafase-"+log, val);
		prefs.flush();		
	}
	public static int GetLogroContadorFases(int log){
		return prefs.getInteger("contafase-"+log);
	}
	public static void SetContadorCombo(int val){
		prefs.putInteger("contadorcombo",val);
		prefs.flush();	
	}
	public static int GetContadorCombo(){
		return prefs.getInteger("contadorcombo");
	}
	
	
	/**
	 * Every setter flushes, so one call performs 135 writes: 3 credentials, 30 records, 5
	 * settings, 6 counters, 90 achievement flags and 1 combo.
	 */
	public void GrabarDatos(){
		SetNombre(core.GetNombre());
		SetPass(core.GetPass());
		SetMail(core.GetEmail());
		
		for (int i=0; i<10;i++){
			SetRecordCL(i,core.Record()[core.JuegoClasico()][i]);
			SetRecordCH(i,core.Record()[core.JuegoChallenge()][i]);
			SetRecordFU(i,core.Record()[core.JuegoFun()][i]);
		}
		SetIdioma(core.GetIdiomaNow().Lengua());
		SetSonido(core.Sonido());
		SetMusica(core.Musica());
		SetFx(core.Fx());
		SetVibra(core.Vibra());
		for (int i=0; i<3;i++){
			SetLogroContadorPartidas(i,core.LogroContador()[i]);
			SetLogroContadorFases(i,core.LogroContadorFase()[i]);
		}
		for (int i=0; i<45;i++){
			SetLogro(i,core.Logro()[i]);
			SetLogroAviso(i,core.LogroAviso()[i]);
		}
		SetContadorCombo(core.GetLogroComboMaximo());
	}

	
	@Override
	public void dispose() {
		// Data is saved before the batch is released.
		GrabarDatos();
		batch.dispose();
		Gdx.input.setCatchBackKey(false);
	}

	@Override
	public void pause() {
	// Only gameplay is frozen; other screens keep running. Nothing in this class clears the flag.
	if (core.Zona()==core.ZJuego())core.SetPause(true);
	}

	@Override
	public void render() {
		long now = System.currentTimeMillis();
		
		// While paused, the timestamp is reset so the delta is 0. A 500 ms paused gap yields 0,
		// not 500.
		if (core.Pause()) {
			ttime=now;
		}
				
		// Delta since the last frame, for example 16 ms at about 60 frames per second.
		core.SetMillisecs(now-ttime);
		ttime=now;
		core.Update();
		
		int zonavieja = core.Zona();
		
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		cam.update();
		batch.setProjectionMatrix(cam.combined);
		batch.begin();
				
		// Read once on the first frame, inside begin, and stored in core.DR and core.SR.
		if (blendleido==0){blendleido=1;
			core.DR=batch.getBlendDstFunc();
			core.SR=batch.getBlendSrcFunc();
		}
		// A negative zone means the game is closing, so nothing is drawn.
		if (core.Zona()>=0)zona.Draw(batch);

		batch.end();
		
		// The switch happens after drawing. The old screen is disposed, a new one is built from
		// the zone id and registered with core. zonavieja, captured before the switch, decides
		// whether to save.
		if (core.CambioZona()){
			zona.dispose();
			zona=null;
			core.SetZona(core.GetZonaNueva());
			if (core.Zona()>=0){
				if (core.Zona()==core.ZIntro()){
					zona=new ZonaIntro(core);
					core.SetZonaObj(zona);
				}else if (core.Zona()==core.ZMenu()){
					zona=new ZonaMenu(core);
					core.SetZonaObj(zona);
				}else if (core.Zona()==core.ZRecord()){
					zona=new ZonaRecord(core);
					core.SetZonaObj(zona);
				}else if (core.Zona()==core.ZIntrucciones()){
					zona=new ZonaReglas(core);
					core.SetZonaObj(zona);
				}else if (core.Zona()==core.ZOpciones()){
					zona=new ZonaOpciones(core);
					core.SetZonaObj(zona);
				}else if (core.Zona()==core.ZLogro()){
					zona=new ZonaLogro(core);
					core.SetZonaObj(zona);
				}else if (core.Zona()==core.ZLogin()){
					zona=new ZonaLogin(core);
					core.SetZonaObj(zona);
				}else if (core.Zona()==core.ZJuego()){
					zona=new ZonaJuego(core);
					core.SetZonaObj(zona);
				}else if (core.Zona()==core.ZCierre()){
					zona=new ZonaFin(core);
					core.SetZonaObj(zona);
				}
				
				// al salir del juego o tras el login, grabar los datos.
				if (((zonavieja==core.ZJuego())&&(core.Zona()!=core.ZJuego())) ||   //va a salir del juego
				(zonavieja==core.ZLogin()&&core.GetNombre().length()>3)              //se ha logeado
				){
					GrabarDatos();
				}
				
			}else{
				// Exiting makes libGDX call dispose, which saves again.
				if (core.Zona()<0){
					// se cierra el juego
					Gdx.app.exit();
				}
			}
		}
		
		// core.FPS() is used as a frame budget in milliseconds. With 33 and 12 ms of work the
		// thread sleeps 21 ms; with 40 ms of work the result of -7 is raised to 1.
		long timeSleep = (core.FPS() - (System.currentTimeMillis() -now));
		if (timeSleep<=1)timeSleep=1;
		try {Thread.sleep(timeSleep);} catch (Exception e) {}
		// core receives the sleep actually taken for this frame.
		core.VelSistem(timeSleep);
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void resume() {
		
	}
	
	/**
	 * Gives outside code access to the shared state.
	 */
	public Core GetCore(){
		return core;
	}

}
