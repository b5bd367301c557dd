/*
 * Achievements screen: clicking an achievement icon selects it, shows its detail image and its
 * text, and for counter achievements appends progress against a target. Icons whose achievement is
 * not held are dimmed, and the back button returns to the menu.
 */
package com.jalvonor.trestorres.Core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ZonaLogro extends Zona {
    
    private int idlog;
    
    public ZonaLogro(Core core) {
        super(core);
        // -1 means nothing is selected; it is set after the superclass constructor and before
        // CargaGeneral loads the lists.
        idlog=-1;
        CargaGeneral("logro");
    }
    
    @Override
    public void Config() {
        Inicio();
    }
    
    void Inicio() {
        
    }
    
    @Override
    public void Draw(SpriteBatch batch) {
        super.Draw(batch);
        boolean cl=core.Click();
        for (Spr s : spr) {
            // Only sprites with an id of 0 or more can be selected; the first sprite in the list
            // shows the detail image, named "lg-" plus the id.
            if (s.Id()>=0&&cl&&s.Seleccionado(core.ClickX(),core.ClickY())) {
                idlog=s.Id();
                spr.get(0).CambioTextura( "lg-"+idlog );
                cl=false;
            }
            // Icons whose entry in core.Logro() is false are drawn at 0.15 brightness, and sprites
            // with id -1 stay hidden until something is selected.
            float c=1;
            if (s.Id()>=0&&!core.Logro()[s.Id()]) c=0.15f;
            if (idlog==-1&&s.Id()==-1) continue;
            s.Draw(batch,c,c,c);
        }
        // A click still unused by the icons can reach the back button (id 0); the flag is written
        // back to core afterwards.
        for (Spr b : boton) {
            if (cl&&b.Seleccionado( core.ClickX(),core.ClickY() )) {
                switch (b.Id()) {
                    case 0:
                        core.SetCambioZona( core.ZMenu() );
                        break;
                }
                cl=false;
            }
            b.Draw(batch);
        }
        core.SetClick(cl);
        String ss;
        // Only the selected achievement's text is drawn. Ids 5-9, 15-19 and 30-34 add counter 0, 1
        // or 2 against targets 1000, 500, 100, 50 and 10: with idlog 7 and counter 0 at 42, the
        // line ends "  42/100".
        for (Texto t : txt) {
            if (t.Id()==idlog) {
                ss=t.Txt();
                switch (t.Id()) {
                    case 5:
                        ss+="  "+core.LogroContador()[0]+"/"+"1000";
                        break;
                    case 6:
                        ss+="  "+core.LogroContador()[0]+"/"+"500";
                        break;
                    case 7:
                        ss+="  "+core.LogroContador()[0]+"/"+"100";
                        break;
                    case 8:
                        ss+="  "+core.LogroContador()[0]+"/"+"50";
                        break;
                    case 9:
                        ss+="  "+core.LogroContador()[0]+"/"+"10";
                        break;
                    case 15:
                        ss+="  "+core.LogroContador()[1]+"/"+"1000";
                        break;
                    case 16:
                        ss+="  "+core.LogroContador()[1]+"/"+"500";
                        break;
                    case 17:
                        ss+="  "+core.LogroContador()[1]+"/"+"100";
                        break;
                    case 18:
                        ss+="  "+core.LogroContador()[1]+"/"+"50";
                        break;
                    case 19:
                        ss+="  "+core.LogroContador()[1]+"/"+"10";
                        break;
                    case 30:
                        ss+="  "+core.LogroContador()[2]+"/"+"1000";
                        break;
                    case 31:
                        ss+="  "+core.LogroContador()[2]+"/"+"500";
                        break;
                    case 32:
                        ss+="  "+core.LogroContador()[2]+"/"+"100";
                        break;
                    case 33:
                        ss+="  "+core.LogroContador()[2]+"/"+"50";
                        break;
                    case 34:
                        ss+="  "+core.LogroContador()[2]+"/"+"10";
                        break;
                }
                drawTexto( batch,ss,t.X(),t.Y() );
            }
        }
    }
    
    @Override
    public void dispose() {
        super.dispose();
        // Clears the first 40 entries of core.LogroAviso() on leaving, so that array must hold at
        // least 40 entries.
        for (int i=0;i<40;i++) core.LogroAviso()[i]=false;
    }
}
