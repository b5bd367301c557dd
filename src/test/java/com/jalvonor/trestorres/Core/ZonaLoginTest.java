/*
 * Checks the login screen and record upload against a local HttpServer, whose loopback address
 * reaches the game through the system property trestorres.servidor, set before the Core is built.
 * The server's handler logs each request URI in peticiones, waits on the soltar latch and then
 * replies with whatever respuesta holds at that moment. escribir fills a field by making the
 * mocked getTextInput hand the text straight to the screen's listener, and crear presses the send
 * button. Replies land on another thread, so the tests poll for a zone change or a notice before
 * asserting.
 */
package com.jalvonor.trestorres.Core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;

import com.badlogic.gdx.Input;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ZonaLoginTest {

    private HttpServer servidor;
    /**
     * Synchronized because the server's handler thread adds URIs while the test thread reads the
     * list.
     */
    private List<String> peticiones=Collections.synchronizedList(new ArrayList<String>());
    private String respuesta;
    /**
     * With a count of zero, await returns at once; one test swaps in a latch of one to hold the
     * reply back.
     */
    private CountDownLatch soltar=new CountDownLatch(0);
    private Core core;
    private ZonaLogin login;

    @BeforeEach
    void iniciar() throws Exception {
        Entorno.Iniciar();
        // Port 0 lets the system pick a free port, which is read back when the property is built.
        servidor=HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),0),0);
        servidor.createContext("/",x -> {
            peticiones.add(x.getRequestURI().toString());
            try {
                // The wait is bounded at five seconds, and an interrupt is swallowed, so a held
                // reply cannot block the handler forever.
                soltar.await(5,TimeUnit.SECONDS);
            } catch (InterruptedException e) {}
            byte b[]=respuesta.getBytes();
            x.sendResponseHeaders(200,b.length);
            try (OutputStream o=x.getResponseBody()) {
                o.write(b);
            }
        });
        servidor.start();
        System.setProperty("trestorres.servidor","http://localhost:"+servidor.getAddress().getPort());
        core=Entorno.NuevoCore();
        login=new ZonaLogin(core);
    }

    @AfterEach
    void parar() {
        servidor.stop(0);
        // Cleared so that a later test does not pick up the address of this stopped server.
        System.clearProperty("trestorres.servidor");
    }

    private void escribir(int campo,String texto) {
        // Every later getTextInput call delivers texto to the listener as if typed and confirmed,
        // until the next escribir replaces the stub; buttons 1, 2 and 3 are name, password and
        // mail, as the URL in the first test shows.
        doAnswer(a -> {
            a.<Input.TextInputListener>getArgument(0).input(texto);
            return null;
        }).when(Entorno.input).getTextInput(any(),anyString(),any(),anyString());
        Entorno.PulsarEn(core,login,Entorno.Boton(login,campo));
    }

    private void crear() {
        // Button 4 sends the request.
        Entorno.PulsarEn(core,login,Entorno.Boton(login,4));
    }

    /** La respuesta llega en otro hilo y se aplica en el bucle de la aplicacion. */
    private void esperar(BooleanSupplier condicion) throws Exception {
        // Up to 500 tries of 10 ms, about five seconds; on timeout it returns quietly and the
        // caller's assertions fail instead.
        for (int i=0;i<500&&!condicion.getAsBoolean();i++) Thread.sleep(10);
    }

    private String aviso() throws Exception {
        // fra[3] holds " " until a notice is shown, so a change there means the reply has been
        // handled.
        esperar(() -> !login.fra[3].equals(" "));
        return login.fra[3];
    }

    @Test
    void crearLaCuentaConLosCamposEscritosVuelveAlMenu() throws Exception {
        respuesta="cuenok";
        escribir(1,"jugador 1");
        escribir(2,"clave1");
        escribir(3,"j1@correo.example");
        crear();
        esperar(core::CambioZona);
        // The space in the name is sent as + and the @ in the mail as %40.
        assertEquals("/login.php?vr=1.0&nom=jugador+1&pas=clave1&mai=j1%40correo.example",peticiones.get(0));
        assertEquals("jugador 1",core.GetNombre());
        assertEquals("clave1",core.GetPass());
        assertEquals("j1@correo.example",core.GetEmail());
        assertEquals(core.ZMenu(),core.GetZonaNueva());
    }

    @Test
    void lasNegativasDelServidorSeMuestranEnElIdioma() throws Exception {
        respuesta="#passno";
        // Only the password is typed, so the name stays empty after the rejection.
        escribir(2,"abc");
        crear();
        assertEquals("wrong pass",aviso());
        assertEquals("",core.GetNombre());
        assertFalse(core.CambioZona());

        core.SetIdiomaPorString("es");
        // The screen is rebuilt after the language change, and the next notice comes out in
        // Spanish.
        login=new ZonaLogin(core);
        respuesta="#nameno";
        crear();
        assertEquals("nombre erroneo o en uso",aviso());
    }

    @Test
    void sinServidorSeAvisaYNoCambiaNada() throws Exception {
        // With the server stopped, the request fails and the English connection notice is shown,
        // leaving the name and zone untouched.
        servidor.stop(0);
        escribir(1,"jugador1");
        crear();
        assertEquals("Connection error",aviso());
        assertEquals("",core.GetNombre());
        assertFalse(core.CambioZona());
    }

    @Test
    void elJuegoSigueMientrasElServidorContesta() throws Exception {
        soltar=new CountDownLatch(1);
        respuesta="#cuenok";
        escribir(1,"jugador1");
        long t=System.currentTimeMillis();
        crear();
        // The reply is held by the latch, so crear returning in under a second and no zone change
        // yet prove the request does not block the game loop.
        assertTrue(System.currentTimeMillis()-t<1000);
        assertFalse(core.CambioZona());
        soltar.countDown();
        esperar(core::CambioZona);
        assertEquals("jugador1",core.GetNombre());
    }

    @Test
    void elRecordSeEnviaSoloConCuentaYLaRespuestaVaALaZonaActiva() throws Exception {
        respuesta="#recok";
        // Sent before any name or password is set; the final check on peticiones shows that this
        // call made no request.
        core.EnvioRecord(60,core.JuegoFun(),3);
        core.SetNombre("jugador1");
        core.SetPass("clave1");
        // Slot 0 of the fun mode record becomes the pun value: EnvioRecord(120, fun, 4) gives
        // com=120, fas=4, pun=19300, and tip=2 in the URL.
        core.Record()[core.JuegoFun()][0]=19300;
        CompletableFuture<String> recibido=new CompletableFuture<String>();
        // The active zone receives the raw reply through Net, which completes the future for the
        // test thread.
        core.SetZonaObj(new Zona(core) {
            @Override
            public void Net(String s) {
                recibido.complete(s);
            }
        });
        core.EnvioRecord(120,core.JuegoFun(),4);
        assertEquals("#recok",recibido.get(5,TimeUnit.SECONDS));
        assertEquals(List.of("/record.php?vr=1.0&nom=jugador1&pas=clave1&tip=2&pun=19300&com=120&fas=4"),peticiones);
    }
}
