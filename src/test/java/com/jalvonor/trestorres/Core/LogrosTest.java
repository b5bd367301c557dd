/*
 * Checks how Core turns points, levels, combos and finished games into achievement ids, and how
 * the menu and the achievements screen use those ids. Each test starts from cleared preferences
 * and a fresh Core from Entorno. ganados lists the earned ids, so each case can compare the whole
 * set at once.
 */
package com.jalvonor.trestorres.Core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LogrosTest {

    private Core core;

    @BeforeEach
    void iniciar() {
        Entorno.Iniciar();
        core=Entorno.NuevoCore();
    }

    /**
     * Earned ids in ascending order, separated by spaces; an empty string when none are earned.
     */
    private String ganados() {
        StringBuilder s=new StringBuilder();
        for (int i=0;i<45;i++) if (core.Logro()[i]) s.append(i).append(' ');
        return s.toString().trim();
    }

    @Test
    void puntosDeCadaModoDesdeSuUmbral() {
        // 999 is below the lowest points threshold, 1000.
        core.LogrosAjustePuntos(999,core.JuegoChallenge());
        assertEquals("",ganados());
        core.LogrosAjustePuntos(1000,core.JuegoChallenge());
        // Challenge is type 1, so its base is 10, and 1000 is the fifth threshold, which gives id
        // 14.
        assertEquals("14",ganados());
        // A newly earned achievement also raises its aviso flag.
        assertTrue(core.LogroAviso()[14]);
        core.LogrosAjustePuntos(20000,core.JuegoFun());
        core.LogrosAjustePuntos(4999,core.JuegoClasico());
        // Fun with 20000 meets all five thresholds, giving ids 20-24; classic with 4999 meets 2500
        // and 1000, giving ids 3 and 4.
        assertEquals("3 4 14 20 21 22 23 24",ganados());
    }

    @Test
    void nivelAlcanzadoSoloEnClasicoYFun() {
        // Level 2 is below the lowest level threshold, 3.
        core.LogrosAjusteFase(2,core.JuegoFun());
        core.LogrosAjusteFase(20,core.JuegoChallenge());
        assertEquals("",ganados());
        // Challenge still records its best level, even though it earns nothing from it.
        assertEquals(20,core.LogroContadorFase()[core.JuegoChallenge()]);
        core.LogrosAjusteFase(3,core.JuegoFun());
        core.LogrosAjusteFase(5,core.JuegoClasico());
        core.LogrosAjusteFase(1,core.JuegoClasico());
        // Fun level 3 gives id 29, and classic level 5 gives ids 38 and 39; the later level 1
        // lowers nothing.
        assertEquals("29 38 39",ganados());
        assertEquals(5,core.LogroContadorFase()[core.JuegoClasico()]);
    }

    @Test
    void partidasTerminadasPorModo() {
        // Nine games are one short of the first threshold, 10.
        for (int i=0;i<9;i++) core.LogrosAjusteContadorPartida(core.JuegoClasico());
        assertEquals("",ganados());
        core.LogrosAjusteContadorPartida(core.JuegoClasico());
        for (int i=0;i<10;i++) core.LogrosAjusteContadorPartida(core.JuegoFun());
        // The tenth classic game gives 5+4 = 9, and ten fun games give 30+4 = 34.
        assertEquals("9 34",ganados());
        assertEquals(10,core.LogroContador()[core.JuegoClasico()]);
    }

    @Test
    void elComboMaximoSeGuardaYGanaDesdeSesenta() {
        core.LogrosAjusteCombo(30);
        // 59 is just below the lowest combo threshold, 60.
        core.LogrosAjusteCombo(59);
        assertEquals("",ganados());
        core.LogrosAjusteCombo(120);
        core.LogrosAjusteCombo(60);
        // 120 meets the 120 and 60 thresholds, giving ids 43 and 44; the later 60 leaves the
        // maximum at 120.
        assertEquals("43 44",ganados());
        assertEquals(120,core.GetLogroComboMaximo());
    }

    @Test
    void unLogroNuevoEnciendeElAvisoDelMenuHastaSalirDeLogros() {
        // BuscarTextura caches, so this is the same Texture that the menu draws, and matching by
        // identity works.
        Texture aviso=core.BuscarTextura("aviso").getTexture();
        ZonaMenu menu=new ZonaMenu(core);
        menu.Draw(Entorno.batch);
        // Matches the vertex-array draw overload, which is the one Sprite.draw calls on a batch.
        verify(Entorno.batch,never()).draw(eq(aviso),any(float[].class),anyInt(),anyInt());

        // 1000 classic points earn id 4 and raise its aviso.
        core.LogrosAjustePuntos(1000,core.JuegoClasico());
        menu.Draw(Entorno.batch);
        verify(Entorno.batch).draw(eq(aviso),any(float[].class),anyInt(),anyInt());

        ZonaLogro logro=new ZonaLogro(core);
        logro.Draw(Entorno.batch);
        logro.dispose();
        // Drawing and then leaving the achievements screen clears the aviso.
        assertFalse(core.LogroAviso()[4]);
        // Earlier draws are cleared so that never() only sees the new menu.
        clearInvocations(Entorno.batch);
        new ZonaMenu(core).Draw(Entorno.batch);
        verify(Entorno.batch,never()).draw(eq(aviso),any(float[].class),anyInt(),anyInt());
    }

    @Test
    void laPantallaMuestraElElegidoConSuContador() {
        // A spy lets Fuente return a mock font and records the BuscarTextura calls.
        core=spy(core);
        BitmapFont fuente=mock(BitmapFont.class);
        when(core.Fuente()).thenReturn(fuente);
        // One finished classic game puts the counter at 1 toward the ten-game achievement, id 9.
        core.LogrosAjusteContadorPartida(core.JuegoClasico());
        ZonaLogro logro=new ZonaLogro(core);
        clearInvocations(core);
        // Presses the centre of sprite 9 and draws one frame so the selection takes effect.
        Entorno.PulsarEn(core,logro,logro.SprGetPorId(9));
        logro.Draw(Entorno.batch);
        verify(core).BuscarTextura("lg-9");
        // The text is in English, the language at start, with the counter shown as 1/10.
        verify(fuente,atLeastOnce()).draw(eq(Entorno.batch),eq("Classic: 10 games finished  1/10"),anyFloat(),anyFloat());
    }
}
