package com.jalvonor.trestorres.Core;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.io.File;

/**
 * libGDX sin pantalla para las pruebas: GL y SpriteBatch simulados, pantalla de 800x480,
 * pulsaciones por un Input simulado y preferencias en una carpeta aparte.
 */
public class Entorno {

    public static final String PREFS=".prefs-trestorres-test/";
    public static Input input;
    public static SpriteBatch batch;

    public static void Iniciar() {
        Arrancar();
        Gdx.app.getPreferences("4torres").clear();
        Gdx.app.getPreferences("4torres").flush();
    }

    /** Una aplicacion nueva, que lee las preferencias del disco. */
    public static void Arrancar() {
        if (Gdx.app!=null) Gdx.app.exit();
        HeadlessApplicationConfiguration config=new HeadlessApplicationConfiguration();
        config.preferencesDirectory=PREFS;
        new HeadlessApplication(new ApplicationAdapter() {},config);
        Gdx.gl=Gdx.gl20=mock(GL20.class);
        Gdx.graphics=mock(Graphics.class);
        when(Gdx.graphics.getWidth()).thenReturn(800);
        when(Gdx.graphics.getHeight()).thenReturn(480);
        Gdx.input=input=mock(Input.class);
        batch=mock(SpriteBatch.class);
    }

    public static File FicheroPrefs() {
        return new File(System.getProperty("user.home"),PREFS+"4torres");
    }

    public static Core NuevoCore() {
        Core core=new Core();
        core.Inicio();
        return core;
    }

    /** Deja pulsado (x,y), en coordenadas de mundo, para el siguiente Update. */
    public static void Pulsar(float x,float y) {
        when(input.justTouched()).thenReturn(true);
        when(input.getX()).thenReturn((int)x);
        when(input.getY()).thenReturn(480-(int)y);
    }

    public static void Soltar() {
        when(input.justTouched()).thenReturn(false);
    }

    /** Un frame de la zona con una pulsacion en el centro de s. */
    public static void PulsarEn(Core core,Zona zona,Spr s) {
        Pulsar(s.X()+s.Width()/2,s.Y()+s.Height()/2);
        core.Update();
        Soltar();
        zona.Draw(batch);
    }

    public static Spr Boton(Zona zona,int id) {
        for (Spr b : zona.boton) if (b.Id()==id) return b;
        return null;
    }
}
