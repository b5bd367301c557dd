/*
 * Account-creation screen: three buttons open text dialogs that fill the name, password and email
 * slots, and another sends them to a server on a background thread. The reply is handled on the
 * render thread and either stores the credentials and returns to the menu or sets a localized
 * status message. fra holds the three inputs and, in slot 3, that message, which is drawn in red.
 */
package com.jalvonor.trestorres.Core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class ZonaLogin extends Zona {
    
    String fra[];
    
    public ZonaLogin(Core core) {
        super(core);
    }

    @Override
    public void Config() {
        CargaGeneral("login");
        Inicio();
    }
    
    void Inicio() {
        // Allocated in Config, inside the superclass constructor; the field has no initializer, so
        // it is not reset afterwards.
        fra=new String[4];
        fra[0]=" ";
        fra[1]=" ";
        fra[2]=" ";
        fra[3]=" ";
    }
    
    @Override
    public void Draw(SpriteBatch batch) {
        super.Draw(batch);
        // A click is consumed by the first button it hits, and the updated flag is written back to
        // core, so later handlers see it as used.
        boolean cl=core.Click();
        for (Texto t : txt) {
            drawTexto( batch,t.Txt(),t.X(),t.Y() );
        }
        int x,y;
        Texto tt;
        for (Spr b : boton) {
            if (cl&&b.Seleccionado(core.ClickX(),core.ClickY())) {
                switch (b.Id()) {
                    case 0:
                        core.SetCambioZona( core.ZMenu() );
                        break;
                    case 1:
                        entradaTexto( b.Id() );
                        break;
                    case 2:
                        entradaTexto( b.Id() );
                        break;
                    case 3:
                        entradaTexto( b.Id() );
                        break;
                    case 4:
                        new Thread(this::crearcuenta).start();
                        break;
                }
                cl=false;
            }
            b.Draw(batch);
            // Buttons 1-3 show their current value 80*WScal() to the right of the text with the
            // same id, which must exist for the current language.
            if (b.Id()>0&&b.Id()<4) {
                tt=TextoGetPorId( b.Id() );
                x=tt.X()+(int)(80*core.WScal());
                y=tt.Y();
                drawTexto( batch,fra[b.Id()-1],x,y );
            }
        }
        drawTexto( batch,fra[3],(int)(50*core.WScal()),(int)(37*core.WScal()),1,0,0 );
        core.SetClick(cl);
    }

    void entradaTexto( int id ) {
        Texto tt=TextoGetPorId( id );
        // The label must contain a colon: the part before it becomes the dialog title, and the
        // whole label becomes the hint.
        int pp=tt.Txt().indexOf(":");
        // Button 1 writes fra[0], button 2 writes fra[1] and button 3 writes fra[2].
        Teclado tcl=new Teclado( this,id-1 );
        Gdx.input.getTextInput(tcl,tt.Txt().substring(0,pp),null,tt.Txt());
    }

    void crearcuenta() {
        try {
            // Runs off the render thread, so results go back through postRunnable rather than
            // touching screen state directly.
            String ss=core.GetDireccionLogin();
            ss+="?vr="+core.GetVersion();
            // Values are URL-encoded as UTF-8; an untouched slot still sends a single space.
            ss+="&nom="+URLEncoder.encode(fra[0],"UTF-8");
            ss+="&pas="+URLEncoder.encode(fra[1],"UTF-8");
            ss+="&mai="+URLEncoder.encode(fra[2],"UTF-8");
            
            URL url=new URL(ss);
            URLConnection conexion=url.openConnection();
            conexion.connect();

            InputStream is=conexion.getInputStream();
            BufferedReader br=new BufferedReader(new InputStreamReader(is));
            char[] buffer=new char[1000];
            // A single read of up to 1000 characters is taken as the whole reply.
            int nn=br.read(buffer);
            br.close();
            final String rr=new String(buffer,0,nn);
            Gdx.app.postRunnable(() -> claves(rr));
        } catch (Exception e) {
            // Any exception in the request or the read ends here, and the localized connection
            // message is posted to slot 3.
            final String rr=core.GetIdiomaNow().Lengua().equals("es")?"Error de conexión":"Connection error";
            Gdx.app.postRunnable(() -> fra[3]=rr);
        }
    }

    void claves( String nn ) {
        String ss="";
        // Markers are checked in order and the first found wins: a reply containing "nameno" but
        // neither "cuenok" nor "verno" shows the wrong-name message. A reply with none of the
        // markers clears the message to an empty string.
        if (nn.indexOf("cuenok")>=0) {
            core.SetNombre(fra[0]);
            core.SetPass(fra[1]);
            core.SetEmail(fra[2]);
            core.SetCambioZona( core.ZMenu() );
        } else {
            if (nn.indexOf("verno")>=0) {
                if (core.GetIdiomaNow().Lengua().equals("es")) ss="Actualiza el juego";
                else ss="Update new version";
            } else if (nn.indexOf("nameno")>=0) {
                if (core.GetIdiomaNow().Lengua().equals("es")) ss="nombre erroneo o en uso";
                else ss="wrong name";
            } else if (nn.indexOf("passno")>=0) {
                if (core.GetIdiomaNow().Lengua().equals("es")) ss="pass 4 - 10 caracteres";
                else ss="wrong pass";
            } else if (nn.indexOf("mailno")>=0) {
                if (core.GetIdiomaNow().Lengua().equals("es")) ss="email erróneo o en uso";
                else ss="wrong email";
            }
            fra[3]=ss;
        }
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
