/*
 * Holds the state shared by every screen of the game: screen size and scale, the touch of the
 * current frame, the current and requested zone, cached textures, sounds and music gated by option
 * flags, languages, record tables, account fields and achievements. Inicio must run first, once
 * Gdx is up, because it reads the screen size and loads every asset the getters return. Each frame
 * Update latches a touch, which zones read through Click, ClickX and ClickY. A zone requests a
 * switch with SetCambioZona, and SetZona commits it. The achievement helpers turn scores, levels,
 * combos and game counts into flags in logro, and raise logroaviso for each id they newly earn.
 */
package com.jalvonor.trestorres.Core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Nucleo del juego: pantalla, zonas, texturas, sonidos, idiomas, records, cuenta y logros.
 * Las medidas base son 800x480.
 */
public class Core {

    /**
     * Core never assigns these, so they stay 0 unless they are set from outside.
     */
    public int DR,SR; // funciones de mezcla del batch.

    /**
     * wx and wy are the screen size, read once in Inicio; yban is 50 after SetYBan(true) and 0
     * otherwise.
     */
    private int wx,wy,yban;
    /**
     * wscal is the screen height over 480, so a 480-pixel screen gives 1.0 and a 720-pixel one
     * gives 1.5; wfontscal is the advance of glyph 0 times wscal.
     */
    private float wscal,wfontscal;
    /**
     * millisecs holds whatever SetMillisecs stored last; VelSistem stores velsistem, and this
     * class never reads it.
     */
    private long millisecs,velsistem;
    /**
     * click lasts one frame because every Update overwrites it; cambiozona stays true from
     * SetCambioZona until SetZona clears it.
     */
    private boolean click,cambiozona,pause;
    /**
     * clickx and clicky keep the last touch position after click goes false.
     */
    private int clickx,clicky,zona,zonanueva,botonback;
    /**
     * Receives the server replies from EnvioRecord; the posted runnable calls Net on it, so it
     * must be set by the time a reply arrives.
     */
    private Zona zonaobj;

    private BitmapFont fuente;
    /**
     * Cache keyed by file base name, so each image is loaded into one Texture however many callers
     * ask for it.
     */
    private HashMap<String,TextureRegion> texturas=new HashMap<String,TextureRegion>();
    /**
     * serie fills these in Inicio: index i holds the region for the name plus i, so texnumero[3]
     * is num3.
     */
    private TextureRegion texcarta[],texnumerocarta[],texiconocarta[],texnumero[],texhud[],texwin[],texfondo[];
    private TextureRegion texpausa,texcombo,texestrella;

    private Sound srisa,saplauso,scombo,scarta,scartaoff,storre,spetardo,sreloj;
    /**
     * pista is the track that SetMusica starts and stops; Inicio points it at mmenu without
     * playing it.
     */
    private Music mmenu,mfantom,pista;
    private boolean sonido=true,musica=true,fx=true,vibra=true;

    /**
     * Index 0 is the Spanish entry and index 1 the English one, which Inicio selects and
     * SetIdiomaPorString falls back to.
     */
    private ArrayList<Idioma> idioma;
    private Idioma idiomanow;

    private int tipojuego;
    /**
     * One ten-entry table per game type, indexed by the JuegoClasico, JuegoChallenge and JuegoFun
     * values; EnvioRecord sends entry 0.
     */
    private int record[][]=new int[3][10];
    private String nombre="",pass="",email="";

    // Umbrales de cada bloque de logros, del id mas bajo al mas alto.
    private static final int LOGROPUNTOS[]={20000,10000,5000,2500,1000};
    private static final int LOGROPARTIDAS[]={1000,500,100,50,10};
    private static final int LOGROFASES[]={20,15,10,5,3};
    private static final int LOGROCOMBOS[]={300,240,180,120,60};
    /**
     * The 45 ids form nine blocks of five. Points start at tipo*10 (0, 10, 20), finished games at
     * 5, 15 and 30, fun levels at 25, classic levels at 35 and combos at 40, so each id falls in
     * exactly one block. logroaviso marks an id earned since its flag was last cleared.
     */
    private boolean logro[]=new boolean[45],logroaviso[]=new boolean[45];
    /**
     * Both are indexed by game type: the first counts finished games, the second holds the highest
     * level reached.
     */
    private int logrocontador[]=new int[3],logrocontadorfase[]=new int[3];
    /**
     * Highest combo seen so far; the combo block compares this value against its thresholds.
     */
    private int logrocombomaximo;

    public void Inicio() {
        wx=Gdx.graphics.getWidth();
        wy=Gdx.graphics.getHeight();
        // Sizes are scaled against the 480-pixel base height, and the font gets the same scale.
        wscal=wy/480f;
        fuente=new BitmapFont();
        fuente.getData().setScale(wscal);
        // The advance of glyph 0 times wscal.
        wfontscal=fuente.getData().getGlyph('0').xadvance*wscal;

        // serie loads numbered images, such as carta0 to carta3, and each one goes through the
        // BuscarTextura cache.
        texcarta=serie("carta",4);
        texnumerocarta=serie("numcarta",10);
        texiconocarta=serie("palo",4);
        texnumero=serie("num",11);
        texhud=serie("hud",5);
        texwin=serie("win",10);
        texfondo=serie("fondo",5);
        texpausa=BuscarTextura("pausa");
        texcombo=BuscarTextura("combo");
        texestrella=BuscarTextura("estrella");

        srisa=sonido("risa");
        saplauso=sonido("aplauso");
        scombo=sonido("combo");
        scarta=sonido("carta");
        scartaoff=sonido("cartaoff");
        storre=sonido("torre");
        spetardo=sonido("petardo");
        sreloj=sonido("reloj");
        mmenu=Gdx.audio.newMusic(Gdx.files.internal("sonidos/menu.wav"));
        mmenu.setLooping(true);
        mfantom=Gdx.audio.newMusic(Gdx.files.internal("sonidos/fantom.wav"));
        mfantom.setLooping(true);
        // The menu track is current but stays silent until MMenu or SetMusica(true) plays it.
        pista=mmenu;

        idioma=new ArrayList<Idioma>();
        idioma.add(new Idioma(0,"es","IDIOMA","ESPAÑOL","SONIDO","MÚSICA","VIBRACIÓN","es"));
        idioma.add(new Idioma(1,"en","LANGUAGE","ENGLISH","SOUND","MUSIC","VIBRATION","en"));
        // English is the language at start, until a setter changes it.
        idiomanow=idioma.get(1);
    }

    /**
     * Builds an array of total regions named nombre+0 up to nombre+(total-1); a total of 0 gives
     * an empty array.
     */
    private TextureRegion[] serie(String nombre,int total) {
        TextureRegion t[]=new TextureRegion[total];
        for (int i=0;i<total;i++) t[i]=BuscarTextura(nombre+i);
        return t;
    }

    private Sound sonido(String nombre) {
        return Gdx.audio.newSound(Gdx.files.internal("sonidos/"+nombre+".wav"));
    }

    /**
     * Una pulsacion dura un frame. Coordenadas de mundo, con la y hacia arriba.
     */
    public void Update() {
        // justTouched is true only on the frame in which a touch begins, so holding a finger down
        // yields one click.
        click=Gdx.input.justTouched();
        if (click) {
            clickx=Gdx.input.getX();
            // Screen y grows downward, so it is flipped: on a 480-high screen, a touch at y 48
            // gives a clicky of 432.
            clicky=wy-Gdx.input.getY();
        }
    }

    // Pantalla
    public int WX() { return wx; }
    public int WY() { return wy; }
    public float WScal() { return wscal; }
    public float WSpriteScal() { return wscal; }
    public float WNumeroScal() { return wscal; }
    public float WFontScal() { return wfontscal; }
    /**
     * Screens less than 400 pixels high give 0 and all others give 1, so the 480 base gives 1.
     */
    public int Resolucion() { return wy<400 ? 0 : 1; }
    public int YBan() { return yban; }
    public void SetYBan(boolean b) { yban=b ? 50 : 0; }

    // Tiempo
    public long Millisecs() { return millisecs; }
    public void SetMillisecs(long ms) { millisecs=ms; }
    /**
     * Frame length in ms at 60 frames per second: 1000/60 is 16 in integer division, and it stays
     * constant whatever the real frame rate.
     */
    public int FPS() { return 1000/60; }
    public void VelSistem(long ms) { velsistem=ms; }

    // Pulsacion
    public boolean Click() { return click; }
    public void SetClick(boolean b) { click=b; }
    public int ClickX() { return clickx; }
    public int ClickY() { return clicky; }

    // Zonas
    public int ZIntro() { return 0; }
    public int ZMenu() { return 1; }
    public int ZRecord() { return 2; }
    public int ZIntrucciones() { return 3; }
    public int ZOpciones() { return 4; }
    public int ZLogro() { return 5; }
    public int ZLogin() { return 6; }
    public int ZJuego() { return 7; }
    public int ZCierre() { return 8; }
    public int Zona() { return zona; }
    /**
     * Commits the switch and clears the pending request, so CambioZona reads false until the next
     * SetCambioZona.
     */
    public void SetZona(int z) { zona=z; cambiozona=false; }
    /**
     * Only records the request; the current zone stays in place until SetZona.
     */
    public void SetCambioZona(int z) { zonanueva=z; cambiozona=true; }
    public boolean CambioZona() { return cambiozona; }
    public int GetZonaNueva() { return zonanueva; }
    public void SetZonaObj(Zona z) { zonaobj=z; }
    public boolean Pause() { return pause; }
    public void SetPause(boolean b) { pause=b; }
    public int BotonBack() { return botonback; }
    public void SetBotonBack(int n) { botonback=n; }

    // Graficos
    public TextureRegion BuscarTextura(String nombre) {
        TextureRegion t=texturas.get(nombre);
        if (t==null) {
            t=new TextureRegion(new Texture(Gdx.files.internal("graficos/"+nombre+".png")));
            texturas.put(nombre,t);
        }
        return t;
    }
    public TextureRegion[] TexturaCarta() { return texcarta; }
    public TextureRegion[] TexturaNumeroCarta() { return texnumerocarta; }
    public TextureRegion[] TexturaIconoCarta() { return texiconocarta; }
    public TextureRegion[] TexturaNumero() { return texnumero; }
    public TextureRegion[] TexturaHUD() { return texhud; }
    public TextureRegion[] TexturaWin() { return texwin; }
    public TextureRegion[] TexturaFondo() { return texfondo; }
    public TextureRegion TexturaPausa() { return texpausa; }
    public TextureRegion TexturaCombo() { return texcombo; }
    public TextureRegion TexturaEstrella() { return texestrella; }
    public BitmapFont Fuente() { return fuente; }

    /**
     * Dibuja n con las cifras de TexturaNumero, centrado en x o empezando en x.
     */
    public void DrawNumero(SpriteBatch batch,int n,float x,float y,float escala,boolean centrado,float r,float g,float b) {
        // Each character of the decimal form selects texnumero[c-'0'], so n is expected to be
        // non-negative.
        String s=Integer.toString(n);
        // Every digit takes the size of digit 0, scaled by wscal and escala.
        float w=texnumero[0].getRegionWidth()*WNumeroScal()*escala;
        float h=texnumero[0].getRegionHeight()*WNumeroScal()*escala;
        // Centering shifts x left by half the total width: 305 drawn with 20-pixel digits moves x
        // back by 30.
        if (centrado) x-=s.length()*w*0.5f;
        batch.setColor(r,g,b,1);
        for (int i=0;i<s.length();i++) batch.draw(texnumero[s.charAt(i)-'0'],x+i*w,y,w,h);
        // The tint is reset to white so later draws on the same batch are not coloured.
        batch.setColor(1,1,1,1);
    }

    /**
     * Igual, con la copa justo a la izquierda del numero.
     */
    public void DrawNumero(SpriteBatch batch,int n,float x,float y,float escala,boolean centrado,float r,float g,float b,Sprite copa) {
        // Total width of the number, worked out the same way as in the other overload.
        float w=Integer.toString(n).length()*texnumero[0].getRegionWidth()*WNumeroScal()*escala;
        // The cup's right edge meets the number's left edge: 305 centered at x 400 with 20-pixel
        // digits starts at 370, so the cup ends at 370.
        copa.setPosition((centrado ? x-w*0.5f : x)-copa.getWidth(),y);
        copa.draw(batch);
        DrawNumero(batch,n,x,y,escala,centrado,r,g,b);
    }

    // Sonido
    private void sonar(Sound s) { if (sonido) s.play(); }
    public void SRisa() { sonar(srisa); }
    public void SAplauso() { sonar(saplauso); }
    public void SCombo() { sonar(scombo); }
    public void SCarta() { sonar(scarta); }
    public void SCartaOff() { sonar(scartaoff); }
    public void STorre() { sonar(storre); }
    public void SPetardo() { sonar(spetardo); }
    /**
     * Loops until SRelojStop is called; only the start is gated by sonido.
     */
    public void SReloj() { if (sonido) sreloj.loop(); }
    /**
     * The stop is not gated, so a loop started earlier can still be silenced after sound is turned
     * off.
     */
    public void SRelojStop() { sreloj.stop(); }
    public boolean Sonido() { return sonido; }
    public void SetSonido(boolean b) { sonido=b; }

    // Musica
    private void pistaSonar(Music nueva,Music vieja) {
        // The other track is stopped first so only one track plays; the isPlaying check leaves a
        // track that is already playing alone.
        vieja.stop();
        pista=nueva;
        if (musica&&!pista.isPlaying()) pista.play();
    }
    public void MMenu() { pistaSonar(mmenu,mfantom); }
    public void MFantom() { pistaSonar(mfantom,mmenu); }
    public boolean Musica() { return musica; }
    public void SetMusica(boolean b) {
        // Turning music off stops the current track; turning it on resumes the track only if it is
        // not already playing.
        musica=b;
        if (!musica) pista.stop();
        else if (!pista.isPlaying()) pista.play();
    }

    public boolean Fx() { return fx; }
    public void SetFx(boolean b) { fx=b; }
    public boolean Vibra() { return vibra; }
    public void SetVibra(boolean b) { vibra=b; }
    public void Vibrar(int ms) { if (vibra) Gdx.input.vibrate(ms); }

    // Idiomas
    public Idioma GetIdiomaNow() { return idiomanow; }
    public int GetIdiomaNowId() { return idiomanow.Id(); }
    public void SetIdiomaPorId(int i) {
        // Out-of-range ids wrap to the other end, so -1 gives the last entry and 2 gives entry 0,
        // which lets a caller cycle past either end.
        if (i<0) i=idioma.size()-1;
        if (i>=idioma.size()) i=0;
        idiomanow=idioma.get(i);
    }
    public void SetIdiomaPorString(String lengua) {
        // Falls back to English when no entry matches lengua; a matching entry overrides the
        // fallback.
        idiomanow=idioma.get(1);
        for (Idioma i : idioma) {
            if (i.Lengua().equals(lengua)) idiomanow=i;
        }
    }

    // Juego
    public int JuegoClasico() { return 0; }
    public int JuegoChallenge() { return 1; }
    public int JuegoFun() { return 2; }
    public int TipoJuego() { return tipojuego; }
    public void SetTipoJuego(int t) { tipojuego=t; }
    public boolean Full() { return false; }
    public String GetVersion() { return "1.0"; }
    /**
     * Returns the live array, so callers write the tables in place and this class sees those
     * writes.
     */
    public int[][] Record() { return record; }

    // Cuenta
    public String GetNombre() { return nombre; }
    public void SetNombre(String s) { nombre=s; }
    public String GetPass() { return pass; }
    public void SetPass(String s) { pass=s; }
    public String GetEmail() { return email; }
    public void SetEmail(String s) { email=s; }

    private String servidor() {
        // The system property trestorres.servidor, when set, replaces the default base URL.
        return System.getProperty("trestorres.servidor","http://scores.example");
    }

    public String GetDireccionLogin() { return servidor()+"/login.php"; }

    /**
     * Envia el record del modo en segundo plano. La respuesta va al Net() de la zona activa.
     */
    public void EnvioRecord(int combomax,int tipo,int lvl) {
        // A name of three characters or fewer, including the empty default, sends nothing.
        if (nombre.length()<=3) return;
        Net.HttpRequest peticion=new Net.HttpRequest(Net.HttpMethods.GET);
        // The text fields are URL-encoded as UTF-8; pun is entry 0 of the table for tipo, read at
        // the time of the call.
        peticion.setUrl(servidor()+"/record.php?vr="+URLEncoder.encode(GetVersion(),StandardCharsets.UTF_8)
                +"&nom="+URLEncoder.encode(nombre,StandardCharsets.UTF_8)
                +"&pas="+URLEncoder.encode(pass,StandardCharsets.UTF_8)
                +"&tip="+tipo+"&pun="+record[tipo][0]+"&com="+combomax+"&fas="+lvl);
        // The request runs asynchronously, and the listener is called off the render thread.
        Gdx.net.sendHttpRequest(peticion,new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse respuesta) {
                final String s=respuesta.getResultAsString();
                // postRunnable moves the reply onto the render thread; zonaobj is read only when
                // the runnable runs, so the zone set at that moment gets the reply.
                Gdx.app.postRunnable(() -> zonaobj.Net(s));
            }
            @Override
            public void failed(Throwable t) {}
            @Override
            public void cancelled() {}
        });
    }

    // Logros
    public boolean[] Logro() { return logro; }
    public boolean[] LogroAviso() { return logroaviso; }
    public int[] LogroContador() { return logrocontador; }
    public int[] LogroContadorFase() { return logrocontadorfase; }
    public int GetLogroComboMaximo() { return logrocombomaximo; }
    public void SetLogroComboMaximo(int n) { logrocombomaximo=n; }

    /**
     * Sets every threshold in umbral that valor meets, at id base+i; the thresholds descend, so
     * higher ids are the easier ones. With base 0 and a valor of 4999 it sets ids 3 (2500) and 4
     * (1000).
     */
    private void ganarLogros(int base,int valor,int umbral[]) {
        for (int i=0;i<umbral.length;i++) {
            // Ids already earned are skipped, so their aviso is not raised again once it has been
            // cleared.
            if (valor>=umbral[i]&&!logro[base+i]) {
                logro[base+i]=true;
                logroaviso[base+i]=true;
            }
        }
    }

    public void LogrosAjustePuntos(int puntos,int tipo) {
        // The base is tipo*10, so classic gets 0-4, challenge 10-14 and fun 20-24.
        ganarLogros(tipo*10,puntos,LOGROPUNTOS);
    }

    public void LogrosAjusteFase(int lvl,int tipo) {
        // The counter only rises, so a lower level reported later leaves it unchanged.
        if (lvl>logrocontadorfase[tipo]) logrocontadorfase[tipo]=lvl;
        // Challenge keeps its counter but has no level block.
        if (tipo==JuegoFun()) ganarLogros(25,logrocontadorfase[tipo],LOGROFASES);
        else if (tipo==JuegoClasico()) ganarLogros(35,logrocontadorfase[tipo],LOGROFASES);
    }

    public void LogrosAjusteCombo(int pp) {
        // Thresholds are checked against the best combo so far, not against pp.
        if (pp>logrocombomaximo) logrocombomaximo=pp;
        ganarLogros(40,logrocombomaximo,LOGROCOMBOS);
    }

    public void LogrosAjusteContadorPartida(int tipo) {
        logrocontador[tipo]++;
        // Base of the game-count block for each tipo, which must be 0 to 2; ten classic games
        // reach id 9 (5+4).
        int base[]={5,15,30};
        ganarLogros(base[tipo],logrocontador[tipo],LOGROPARTIDAS);
    }
}
