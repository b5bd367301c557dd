/*
 * Makes the spied Core hand out a mocked BitmapFont so the text drawn by the rules screen can be
 * checked string by string. muestra clears earlier font calls, draws once, and requires the exact
 * string among the draws. The tests page through the five pages with wraparound and check that the
 * text follows the language.
 */
package com.jalvonor.trestorres.Core;

import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ZonaReglasTest {

    private Core core;
    private BitmapFont fuente;

    @BeforeEach
    void iniciar() {
        Entorno.Iniciar();
        core=spy(Entorno.NuevoCore());
        fuente=mock(BitmapFont.class);
        when(core.Fuente()).thenReturn(fuente);
    }

    private void muestra(ZonaReglas reglas,String texto) {
        // Clearing first means a match can only come from this Draw.
        clearInvocations(fuente);
        reglas.Draw(Entorno.batch);
        verify(fuente,atLeastOnce()).draw(eq(Entorno.batch),eq(texto),anyFloat(),anyFloat());
    }

    @Test
    void lasPaginasAvanzanRetrocedenYDanLaVuelta() {
        ZonaReglas reglas=new ZonaReglas(core);
        muestra(reglas,"1|5");
        muestra(reglas,"THE THREE TOWERS");
        // Button 1 steps back from page 1 and wraps to 5, and button 2 steps forward from 5 and
        // wraps to 1, then moves on to 2.
        Entorno.PulsarEn(core,reglas,Entorno.Boton(reglas,1));
        muestra(reglas,"5|5");
        Entorno.PulsarEn(core,reglas,Entorno.Boton(reglas,2));
        muestra(reglas,"1|5");
        Entorno.PulsarEn(core,reglas,Entorno.Boton(reglas,2));
        muestra(reglas,"2|5");
        muestra(reglas,"HOW TO PLAY");
    }

    @Test
    void elTextoSigueAlIdioma() {
        // Set before the screen is built; the Spanish title is then drawn.
        core.SetIdiomaPorString("es");
        muestra(new ZonaReglas(core),"LAS TRES TORRES");
    }
}
