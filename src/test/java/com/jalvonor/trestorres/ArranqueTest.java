/*
 * Runs the whole game in the headless setup from Entorno, creating TresTorres and calling create
 * and render as the platform would, with every SpriteBatch replaced by a mock. The tests check
 * three things: the timed intro that leads to the menu; the exit path through the closing zone to
 * application exit, with data written to the preferences file; and that settings, records,
 * achievements and account data set before dispose are read back by a fresh game.
 */
package com.jalvonor.trestorres;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalvonor.trestorres.Core.Core;
import com.jalvonor.trestorres.Core.Entorno;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.MockedConstruction;

class ArranqueTest {

    @BeforeEach
    void iniciar() {
        // Each test starts with cleared preferences.
        Entorno.Iniciar();
    }

    @Test
    void laIntroDuraCuatroSegundosYLlevaAlMenu() {
        // Every SpriteBatch built inside this block is a mock, so create needs no GL context; the
        // mocking ends when the block closes.
        try (MockedConstruction<SpriteBatch> b=mockConstruction(SpriteBatch.class)) {
            TresTorres juego=new TresTorres();
            juego.create();
            Core core=juego.GetCore();
            long inicio=System.currentTimeMillis();
            while (core.Zona()==core.ZIntro()&&System.currentTimeMillis()-inicio<6000) juego.render();
            long dura=System.currentTimeMillis()-inicio;
            assertEquals(core.ZMenu(),core.Zona());
            // Time is measured on the wall clock; the range of 3900 to 5000 ms accepts a
            // four-second intro with some slack.
            assertTrue(dura>=3900&&dura<5000,"intro de "+dura+" ms");
            // One more render runs the menu's first frame; an exception there fails the test.
            juego.render();
        }
    }

    @Test
    void salirPasaPorLosCreditosCierraYGraba() throws Exception {
        // A spy keeps the headless app working while it records the exit call.
        Gdx.app=spy(Gdx.app);
        try (MockedConstruction<SpriteBatch> b=mockConstruction(SpriteBatch.class)) {
            TresTorres juego=new TresTorres();
            juego.create();
            Core core=juego.GetCore();
            // This value is expected later in the preferences file under recordfu0.
            core.Record()[core.JuegoFun()][0]=4321;
            // Requests the menu; the following render is expected to enter it.
            core.SetCambioZona(core.ZMenu());
            juego.render();
            // The world point (744,432) is pressed for the next render, which is expected to
            // switch to the closing zone.
            Entorno.Pulsar(744,432);
            juego.render();
            Entorno.Soltar();
            assertEquals(core.ZCierre(),core.Zona());
            long inicio=System.currentTimeMillis();
            while (core.Zona()>=0&&System.currentTimeMillis()-inicio<12000) juego.render();
            long dura=System.currentTimeMillis()-inicio;
            assertEquals(-1,core.Zona());
            assertTrue(dura>=9000,"creditos de "+dura+" ms");
            verify(Gdx.app).exit();
            juego.dispose();
        }
        // The data written on close is read straight from the preferences file on disk.
        String prefs=new String(Files.readAllBytes(Entorno.FicheroPrefs().toPath()));
        assertTrue(prefs.contains("<entry key=\"recordfu0\">4321</entry>"));
        // Unearned achievements are saved too, up to the last id, 44.
        assertTrue(prefs.contains("<entry key=\"log-44\">false</entry>"));
        assertTrue(prefs.contains("<entry key=\"pais\">"));
    }

    @Test
    void losDatosSobrevivenAUnReinicio() {
        try (MockedConstruction<SpriteBatch> b=mockConstruction(SpriteBatch.class)) {
            TresTorres juego=new TresTorres();
            juego.create();
            Core core=juego.GetCore();
            core.Record()[core.JuegoChallenge()][3]=777;
            core.SetIdiomaPorString("es");
            core.SetSonido(false);
            core.SetMusica(false);
            core.SetFx(false);
            core.SetVibra(false);
            core.Logro()[12]=true;
            core.LogroContador()[2]=5;
            core.LogroContadorFase()[0]=3;
            core.SetLogroComboMaximo(90);
            core.SetNombre("pepe");
            core.SetPass("clave");
            core.SetEmail("pepe@correo.example");
            // dispose is expected to save everything set above.
            juego.dispose();

            // Creates a fresh app over the same preferences, which are not cleared this time.
            Entorno.Arrancar();
            juego=new TresTorres();
            juego.create();
            core=juego.GetCore();
            assertEquals(777,core.Record()[core.JuegoChallenge()][3]);
            assertEquals("es",core.GetIdiomaNow().Lengua());
            assertFalse(core.Sonido()||core.Musica()||core.Fx()||core.Vibra());
            assertTrue(core.Logro()[12]);
            // A neighbouring id stays false, which shows that only the saved flags come back.
            assertFalse(core.Logro()[11]);
            assertEquals(5,core.LogroContador()[2]);
            assertEquals(3,core.LogroContadorFase()[0]);
            assertEquals(90,core.GetLogroComboMaximo());
            assertEquals("pepe",core.GetNombre());
            assertEquals("clave",core.GetPass());
            assertEquals("pepe@correo.example",core.GetEmail());
        }
    }
}
