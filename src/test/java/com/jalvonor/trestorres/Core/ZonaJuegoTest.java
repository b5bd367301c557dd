/*
 * Drives the play zone frame by frame: each frame sets the elapsed time, polls the mocked input
 * and draws. Private fields such as fase, carta, mazo, poza, puntos, lvl and time are read through
 * reflection, and a fixed random seed makes the deal repeatable. The tests cover dealing and play
 * in classic mode, the penalty, pause and time-out in challenge, and levels and surrender in fun.
 * They also cover the fit rule, tower payouts, insertion into the record table, the end of the
 * limited version and a settled card staying where it is put.
 */
package com.jalvonor.trestorres.Core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.MathUtils;
import com.jalvonor.trestorres.Carta.Carta;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ZonaJuegoTest {

    private Core core;
    private ZonaJuego z;

    @BeforeEach
    void iniciar() {
        Entorno.Iniciar();
        core=Entorno.NuevoCore();
        // A fixed seed gives the same deal on every run.
        MathUtils.random.setSeed(7);
    }

    @SuppressWarnings("unchecked")
    private <T> T campo(String nombre) throws Exception {
        Field f=ZonaJuego.class.getDeclaredField(nombre);
        f.setAccessible(true);
        return (T)f.get(z);
    }

    private void frame(long ms) {
        // The time and the click are both set before Draw runs, so the zone sees them in this
        // frame.
        core.SetMillisecs(ms);
        core.Update();
        z.Draw(Entorno.batch);
    }

    private void repartir(int tipo) throws Exception {
        core.SetTipoJuego(tipo);
        z=new ZonaJuego(core);
        // Forty 100 ms frames give the deal four seconds, and fase 2 is expected once the deal
        // ends.
        for (int i=0;i<40;i++) frame(100);
        assertEquals(2,(int)campo("fase"));
    }

    private void pulsar(Carta c) {
        // Presses a point offset inside the card from its position, for one 16 ms frame.
        Entorno.Pulsar(c.PosicionX()+23,c.PosicionY()+32);
        frame(16);
        Entorno.Soltar();
    }

    private Carta buscar(boolean encaja) throws Exception {
        List<Carta> carta=campo("carta");
        for (Carta c : carta) {
            // Only free cards count: a card must be face up with both Padre entries negative.
            if (c.Padre()[0]<0&&c.Padre()[1]<0&&c.BocaArriba()&&z.escompatible(c)==encaja) return c;
        }
        return null;
    }

    /** Juega una carta que encaje, o la del mazo; false cuando no queda jugada. */
    private boolean jugada() throws Exception {
        List<Carta> mazo=campo("mazo");
        Carta c=buscar(true);
        // Returns false only when nothing fits and the deck is empty; otherwise it presses a
        // fitting card, or else the top of the deck.
        if (c==null&&mazo.isEmpty()) return false;
        pulsar(c!=null ? c : mazo.get(0));
        frame(200);
        return true;
    }

    private void hastaElMenu() {
        // Waits at most 100 frames for a zone change request, and expects that request to be the
        // menu.
        for (int i=0;i<100&&!core.CambioZona();i++) frame(100);
        assertEquals(core.ZMenu(),core.GetZonaNueva());
    }

    @Test
    void clasicoRepartirJugarYEntrarEnLosRecords() throws Exception {
        repartir(core.JuegoClasico());
        List<Carta> carta=campo("carta"),mazo=campo("mazo"),poza=campo("poza");
        // 28 + 1 + 31 = 60 cards after the deal.
        assertEquals(28,carta.size());
        assertEquals(1,poza.size());
        assertEquals(31,mazo.size());
        // Exactly the cards with an Id above 17 start face up.
        for (Carta c : carta) assertEquals(c.Id()>17,c.BocaArriba());

        while (buscar(true)==null) jugada();
        Carta c=buscar(true);
        int puntos=campo("puntos");
        pulsar(c);
        assertEquals(c,poza.get(poza.size()-1));
        // A fitting card goes on top of the pile and scores 20.
        assertEquals(puntos+20,(int)campo("puntos"));

        Carta otra=mazo.get(0);
        pulsar(otra);
        // A card from the deck goes onto the pile face up.
        assertEquals(otra,poza.get(poza.size()-1));
        assertTrue(otra.BocaArriba());

        // Play continues while fase is 2; in other phases, time passes until fase 5.
        while ((int)campo("fase")<5) {
            if ((int)campo("fase")!=2||!jugada()) frame(100);
        }
        puntos=campo("puntos");
        hastaElMenu();
        // With an empty table, the score lands in slot 0.
        assertEquals(puntos,core.Record()[core.JuegoClasico()][0]);
        assertEquals(1,core.LogroContador()[core.JuegoClasico()]);
        // Id 4 is the classic 1000-point achievement.
        assertEquals(puntos>=1000,core.Logro()[4]);
    }

    @Test
    void challengeFalloPausaYFinDelTiempo() throws Exception {
        repartir(core.JuegoChallenge());
        List<Carta> carta=campo("carta");
        Carta mala=buscar(false);
        float time=campo("time");
        pulsar(mala);
        // A card that does not fit stays in the tableau, and time drops by 5016 over one 16 ms
        // frame.
        assertTrue(carta.contains(mala));
        assertEquals(time-5016,(float)campo("time"),0.01f);

        // With P held over two frames, pause ends up on, so the held key is not read as a second
        // toggle.
        when(Entorno.input.isKeyPressed(Keys.P)).thenReturn(true);
        frame(0);
        frame(0);
        when(Entorno.input.isKeyPressed(Keys.P)).thenReturn(false);
        assertTrue(core.Pause());
        time=campo("time");
        frame(0);
        // While the game is paused, a frame leaves time unchanged.
        assertEquals(time,(float)campo("time"));
        when(Entorno.input.isKeyPressed(Keys.P)).thenReturn(true);
        // A fresh press of P turns pause off.
        frame(0);
        when(Entorno.input.isKeyPressed(Keys.P)).thenReturn(false);
        assertFalse(core.Pause());

        // One 130 s frame runs out the clock and ends the game in fase 5.
        frame(130000);
        assertEquals(5,(int)campo("fase"));
        int puntos=campo("puntos");
        // A higher top score pushes this result down into slot 1.
        core.Record()[core.JuegoChallenge()][0]=puntos+1;
        hastaElMenu();
        assertEquals(puntos,core.Record()[core.JuegoChallenge()][1]);
        // A game that ends on time counts as finished.
        assertEquals(1,core.LogroContador()[core.JuegoChallenge()]);
    }

    @Test
    void funNivelSuperadoReparteElSiguienteYRendirseNoCuenta() throws Exception {
        repartir(core.JuegoFun());
        List<Carta> carta=campo("carta");
        // An empty tableau counts as a cleared level: fase becomes 3, and then lvl 2 is dealt.
        carta.clear();
        frame(16);
        assertEquals(3,(int)campo("fase"));
        for (int i=0;i<200&&(int)campo("lvl")==1;i++) frame(100);
        assertEquals(2,(int)campo("lvl"));
        for (int i=0;i<40;i++) frame(100);
        assertEquals(28,((List<Carta>)campo("carta")).size());

        // Button 0 ends the game in fase 5, and the finished-game counter stays at 0 for a
        // surrender.
        Entorno.PulsarEn(core,z,Entorno.Boton(z,0));
        assertEquals(5,(int)campo("fase"));
        hastaElMenu();
        assertEquals(0,core.LogroContador()[core.JuegoFun()]);
    }

    @Test
    void encajaUnaArribaOAbajoSinDarLaVueltaYSoloBocaArriba() throws Exception {
        repartir(core.JuegoClasico());
        List<Carta> poza=campo("poza");
        // pozo, carta, encaja; el 0 cuenta como 10
        int casos[][]={{5,4,1},{5,6,1},{5,5,0},{5,7,0},{0,9,1},{0,1,0},{1,0,0},{1,2,1}};
        for (int caso[] : casos) {
            poza.add(new Carta(core,99,0,caso[0]));
            Carta c=new Carta(core,98,0,caso[1]);
            c.PonerBocaArriba();
            assertEquals(caso[2]==1,z.escompatible(c),caso[0]+" sobre "+caso[1]);
        }
        // A face-down card fits nothing.
        assertFalse(z.escompatible(new Carta(core,98,0,3)));
    }

    @Test
    void lasTorresPaganQuinientosMilYDosMil() throws Exception {
        repartir(core.JuegoClasico());
        // The payout depends on the card's Id: 3 pays 0, 2 pays 500, 0 pays 1000 and 1 pays 2000.
        assertEquals(0,z.buscadotorre(new Carta(core,3,0,1)));
        assertEquals(500,z.buscadotorre(new Carta(core,2,0,1)));
        assertEquals(1000,z.buscadotorre(new Carta(core,0,0,1)));
        assertEquals(2000,z.buscadotorre(new Carta(core,1,0,1)));
    }

    @Test
    void laClasificacionDesplazaHaciaAbajoYElEmpateNoSupera() throws Exception {
        repartir(core.JuegoFun());
        int tabla[]=core.Record()[core.JuegoFun()];
        int inicial[]={5000,3000,3000,1000,900,800,700,600,500,400};
        System.arraycopy(inicial,0,tabla,0,10);
        Field puntos=ZonaJuego.class.getDeclaredField("puntos");
        puntos.setAccessible(true);

        puntos.setInt(z,3000);
        assertEquals(3,z.puntos());
        // 3000 ties two entries and goes in below them, at index 3; the entries below shift down
        // and 400 falls off.
        assertEquals("[5000, 3000, 3000, 3000, 1000, 900, 800, 700, 600, 500]",java.util.Arrays.toString(tabla));
        puntos.setInt(z,6000);
        // 6000 tops the table: every entry shifts down one place, which leaves 600 last.
        assertEquals(0,z.puntos());
        assertEquals(6000,tabla[0]);
        assertEquals(600,tabla[9]);
        puntos.setInt(z,600);
        // 600 only ties the last entry, so it is not placed and -1 comes back.
        assertEquals(-1,z.puntos());
    }

    @Test
    void laVersionLiteTerminaTrasElNivelCuatro() throws Exception {
        core=spy(core);
        repartir(core.JuegoFun());
        Field lvl=ZonaJuego.class.getDeclaredField("lvl");
        lvl.setAccessible(true);
        // Starting at lvl 3 means the next cleared level is 4.
        lvl.setInt(z,3);
        ((List<Carta>)campo("carta")).clear();
        for (int i=0;i<200&&(int)campo("fase")!=1;i++) frame(100);
        assertEquals(4,(int)campo("lvl"));

        for (int i=0;i<40;i++) frame(100);
        ((List<Carta>)campo("carta")).clear();
        for (int i=0;i<200&&(int)campo("fase")<6;i++) frame(100);
        // Clearing level 4 ends in fase 6 without dealing a level 5.
        assertEquals(6,(int)campo("fase"));
        assertEquals(4,(int)campo("lvl"));
        verify(core,never()).BuscarTextura("finlite");
        frame(16);
        // The finlite image is requested on the frame after fase 6 is reached, not before.
        verify(core).BuscarTextura("finlite");
    }

    @Test
    void unaCartaQueLlegoASuDestinoSeQuedaDondeSeLaPone() {
        Carta c=new Carta(core,0,0,5);
        // One 200 ms update is expected to bring the card to its destination.
        c.SetDestino(300,200);
        core.SetMillisecs(200);
        c.Update();
        c.SetPosicion(100,100);
        float x=c.PosicionX(),y=c.PosicionY();
        // Once a card has arrived, moving it by hand does not pull it back toward its old
        // destination.
        c.Update();
        assertEquals(x,c.PosicionX());
        assertEquals(y,c.PosicionY());
    }
}
