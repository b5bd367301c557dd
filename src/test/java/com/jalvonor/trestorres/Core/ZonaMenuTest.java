/*
 * Presses each ZonaMenu button through the Entorno helpers and checks the zone Core was told to
 * move to. Each row of zonas pairs a button index with its expected zone. tipos holds the game
 * mode each of buttons 4 to 6 must also set, and -1 where no mode is checked. A second test covers
 * the hall-of-fame link and the login button once an account exists.
 */
package com.jalvonor.trestorres.Core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ZonaMenuTest {

    private Core core;

    @BeforeEach
    void iniciar() {
        Entorno.Iniciar();
        core=Entorno.NuevoCore();
    }

    @Test
    void cadaBotonLlevaASuPantalla() {
        int zonas[][]={{-1,core.ZOpciones()},{0,core.ZIntrucciones()},{1,core.ZRecord()},{2,core.ZLogro()},
                {3,core.ZCierre()},{4,core.ZJuego()},{5,core.ZJuego()},{6,core.ZJuego()},{7,core.ZLogin()}};
        int tipos[]={-1,-1,-1,-1,-1,core.JuegoClasico(),core.JuegoChallenge(),core.JuegoFun(),-1};
        for (int i=0;i<zonas.length;i++) {
            // A fresh menu and a reset zone for each button keep one press from affecting the
            // next.
            ZonaMenu menu=new ZonaMenu(core);
            core.SetZona(core.ZMenu());
            Entorno.PulsarEn(core,menu,Entorno.Boton(menu,zonas[i][0]));
            assertEquals(zonas[i][1],core.GetZonaNueva(),"boton "+zonas[i][0]);
            if (tipos[i]>=0) assertEquals(tipos[i],core.TipoJuego());
        }
    }

    @Test
    void elSalonDeLaFamaAbreSuPaginaYElLoginSeOcultaConCuenta() {
        // Net is mocked so that openURI is only recorded and no browser opens.
        Gdx.net=mock(Net.class);
        ZonaMenu menu=new ZonaMenu(core);
        Entorno.PulsarEn(core,menu,Entorno.Boton(menu,8));
        verify(Gdx.net).openURI("http://scores.example/hof.php");
        assertFalse(core.CambioZona());

        // With a name set, button 7 (login) no longer changes zone.
        core.SetNombre("pepe1");
        Entorno.PulsarEn(core,menu,Entorno.Boton(menu,7));
        assertFalse(core.CambioZona());
    }
}
