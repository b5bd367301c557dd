/*
 * Runs the main menu screen: it loads the "menu" layout, builds a title sprite that drops in from
 * above and bobs, and routes taps on buttons to other zones or game types. Each Draw frame steps
 * the title's state machine in moviendoTitulo and lets at most one button take a click. It then
 * writes the click flag back to core, and pulses the sprite with Id 2 while any of the first 40
 * entries of core.LogroAviso() is set.
 */
package com.jalvonor.trestorres.Core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * zona inicial del menu
 */

public class ZonaMenu extends Zona {
    /**
     * Title animation state: 0, 1 and 2 are the entry drop, 3 is rest, and -3, -2 and -1 replay a
     * smaller bounce; it starts at 0 as an int field's default.
     */
    int estado;
    float rep,time,scaatencion;
    private Sprite ttorres;

    public ZonaMenu(Core core) {
        super(core);
    }

    @Override
    public void Config(){
        CargaGeneral("menu");
        Inicio();
    }

    void Inicio(){
        String s = "titulo-" + core.GetIdiomaNow().OtraLengua();
        // The title texture key ends in OtraLengua(), and the sprite is scaled by 3 times WScal,
        // or by 2.7 times when that returns "en".
        float st= core.WScal()*3;
        if (core.GetIdiomaNow().OtraLengua().equals("en")){
            st = core.WScal()*2.7f;
        }
        ttorres  = new Sprite(core.BuscarTextura(s));
        ttorres.setSize(ttorres.getWidth()*st , ttorres.getHeight()*st);
        ttorres.setOriginCenter();
        // Centred horizontally and placed 200*WScal above WY, the height the state 0 drop starts
        // from.
        ttorres.setPosition(core.WX()*0.5f - ttorres.getWidth()*0.5f ,
                            core.WY()+200*core.WScal());
        time=0f;
        scaatencion = 1.0f;

        core.MMenu();
    }

    @Override
    public void Draw(SpriteBatch batch) {
        super.Draw(batch);
        boolean cl =  core.Click();

        moviendoTitulo();

        // Time only builds up at rest; past 10000 the bounce starts over from state -3 and time
        // resets to 0.
        if (estado >=3)
            time += core.Millisecs();
        if (time >10000) {
            estado = -3;
            time = 0;
        }

        ttorres.draw(batch);

        // The first button containing the click takes it and cl turns false, so one tap fires at
        // most one action.
        for (Spr bo:boton) {
            if (cl && bo.Seleccionado(core.ClickX(), core.ClickY())) {
                switch (bo.Id()) {
                    case -1:
                        core.SetCambioZona(core.ZOpciones());
                        break;
                    case 0:
                        core.SetCambioZona(core.ZIntrucciones());
                        break;
                    case 1:
                        core.SetCambioZona(core.ZRecord());
                        break;
                    case 2:
                        core.SetCambioZona(core.ZLogro());
                        break;
                    case 3:
                        core.SetCambioZona(core.ZCierre());
                        break;
                    case 4:
                        core.SetTipoJuego(core.JuegoClasico());
                        core.SetCambioZona(core.ZJuego());
                        break;
                    case 5:
                        core.SetTipoJuego(core.JuegoChallenge());
                        core.SetCambioZona(core.ZJuego());
                        break;
                    case 6:
                        core.SetTipoJuego(core.JuegoFun());
                        core.SetCambioZona(core.ZJuego());
                        break;
                    case 7:
                        // Button 7 only acts, and further down is only drawn, while the stored
                        // name has fewer than 3 characters.
                        if (core.GetNombre().length()<3) {
                            core.SetCambioZona(core.ZLogin());
                        }
                        break;
                    case 8:
                        Gdx.net.openURI("http://scores.example/hof.php");
                        break;
                }
                cl = false;
            }
            switch (bo.Id()){
                case 7:
                    if (core.GetNombre().length()<3) bo.Draw(batch);
                    break;
                default:
                    bo.Draw(batch);
                    break;
            }
        }
        core.SetClick(cl);

        boolean atencion=false;
        // Any true flag among the first 40 of core.LogroAviso() makes the Id 2 sprite pulse and
        // draw; otherwise that sprite is not drawn.
        for (int i =0 ;i<40;i++){
            if (core.LogroAviso()[i]) {
                atencion =true;
                break;
            }
        }
        for (Spr s:spr) {
            if (s.Id() ==2) {
                if (atencion) {
                    // Scale grows by 0.0012 per Millisecs unit and wraps from above 1.5 back to
                    // 0.8; at 16 per frame it rises about 0.019 per frame, about 26 frames from
                    // 1.0 to 1.5.
                    scaatencion += core.Millisecs() * 0.0012f;
                    if (scaatencion > 1.5f)
                        scaatencion = 0.8f;
                    s.SetScale(scaatencion);
                    s.Draw(batch);
                }
            }
        }
    }

    void moviendoTitulo(){
        final float ty=95f;
        // Step is Millisecs*0.15 times WScal, doubled for fast drops; with WScal 1, WY 800 and 16
        // elapsed, state 0 moves down 4.8 per frame and clamps at 675, state 1 rises to 705, and
        // state 2 settles at 690 before state 3.
        float vt = core.Millisecs()*0.15f;
        switch (estado){
            case -3 :
                ttorres.translateY(core.WScal()*-2*vt);
                if (ttorres.getY() <= core.WY() - (ty+15)*core.WScal()){
                    estado = -2;
                    ttorres.setY(core.WY() - (ty+15)*core.WScal());
                }
            break;
            case -2 :
                ttorres.translateY(core.WScal()*1*vt);
                if (ttorres.getY() >= core.WY() - core.WScal()*ty){
                    estado = -1;
                    ttorres.setY(core.WY() - core.WScal()*ty);
                }
                break;
            case -1 :
                ttorres.translateY(core.WScal()*-1*vt);
                if (ttorres.getY() <= core.WY() - (ty+15)*core.WScal()){
                    estado = 3;
                    ttorres.setY(core.WY() - (ty+15)*core.WScal());
                }
            break;
            case 0 :
                ttorres.translateY(core.WScal()*-2*vt);
                if (ttorres.getY() <= core.WY() - (ty+30)*core.WScal()){
                    estado = 1;
                    ttorres.setY(core.WY() - (ty+30)*core.WScal());
                }
            break;
            case 1 :
                ttorres.translateY(core.WScal()*1*vt);
                if (ttorres.getY() >= core.WY() - core.WScal()*ty){
                    estado = 2;
                    ttorres.setY(core.WY() - core.WScal()*ty);
                }
            break;
            case 2 :
                ttorres.translateY(core.WScal()*-1*vt);
                if (ttorres.getY() <= core.WY() - (ty+15)*core.WScal()){
                    estado = 3;
                    ttorres.setY(core.WY() - (ty+15)*core.WScal());
                }
            break;
        }
    }

}
