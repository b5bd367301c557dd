/*
 * Drives the options screen by pressing entries of its boton list directly, with Gdx.audio mocked
 * so the sound and music it creates can be verified. Core is a Mockito spy, so calls such as
 * BuscarTextura and the state of each switch can be checked after every press. One test cycles the
 * language by the flag and the two arrows, then leaves by button 0. The other toggles sound,
 * music, effects and vibration off and back on.
 */
package com.jalvonor.trestorres.Core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ZonaOpcionesTest {

    private Core core;
    private ZonaOpciones opciones;
    private Sound sonido;
    private Music musica;

    @BeforeEach
    void iniciar() {
        Entorno.Iniciar();
        Gdx.audio=mock(Audio.class);
        sonido=mock(Sound.class);
        musica=mock(Music.class);
        when(Gdx.audio.newSound(any())).thenReturn(sonido);
        // The first newMusic call returns musica and any later one a separate mock, so the checks
        // on musica concern only the first music created.
        when(Gdx.audio.newMusic(any())).thenReturn(musica,mock(Music.class));
        core=spy(Entorno.NuevoCore());
        opciones=new ZonaOpciones(core);
    }

    private void pulsar(int indice) {
        // Indexes the boton list itself rather than going through Entorno.Boton.
        Entorno.PulsarEn(core,opciones,opciones.boton.get(indice));
    }

    @Test
    void elIdiomaCambiaEnAmbosSentidosPorLaBanderaYLasFlechas() {
        assertEquals("en",core.GetIdiomaNow().Lengua());
        // Button 3, the flag, switches to Spanish and loads the texture b-es; buttons 1 and 2 are
        // the arrows, and two presses of button 2 starting from English end back on English.
        pulsar(3);
        assertEquals("es",core.GetIdiomaNow().Lengua());
        assertEquals("ESPAÑOL",core.GetIdiomaNow().OpcionPais());
        verify(core).BuscarTextura("b-es");
        pulsar(1);
        assertEquals("en",core.GetIdiomaNow().Lengua());
        pulsar(2);
        pulsar(2);
        assertEquals("en",core.GetIdiomaNow().Lengua());
        pulsar(0);
        assertEquals(core.ZMenu(),core.GetZonaNueva());
    }

    @Test
    void losInterruptoresApaganYEncienden() {
        pulsar(4);
        assertFalse(core.Sonido());
        // Turning sound off plays nothing; turning it back on plays the sound exactly once.
        verify(sonido,never()).play();
        pulsar(4);
        assertTrue(core.Sonido());
        verify(sonido).play();

        pulsar(5);
        assertFalse(core.Musica());
        verify(musica).stop();
        pulsar(5);
        assertTrue(core.Musica());
        verify(musica).play();

        pulsar(6);
        assertFalse(core.Fx());
        pulsar(6);
        assertTrue(core.Fx());

        pulsar(7);
        assertFalse(core.Vibra());
        // vibrate(50) is expected only when vibration is switched back on.
        verify(Gdx.input,never()).vibrate(50);
        pulsar(7);
        assertTrue(core.Vibra());
        verify(Gdx.input).vibrate(50);
    }
}
