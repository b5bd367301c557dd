/*
 * End screen: fades the background to black over a ten-second countdown while drawing centred
 * contact headings and values, then requests a zone change to -1.
 */
package com.jalvonor.trestorres.Core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ZonaFin extends Zona {
    
    private float time,time2,cc;
    
    public ZonaFin(Core core) {
        super(core);
        cc=1;
        CargaGeneral("fin");
    }
    
    @Override
    public void Config() {
        // Set here, inside the superclass constructor; neither field has an initializer, so the
        // values survive.
        time2=10000;
        time=time2;
    }
    
    @Override
    public void Draw(SpriteBatch batch) {
        time-=core.Millisecs();
        // Brightness is (time-1000)/time2 clamped to 0..1: at the start 9000/10000=0.9, and at
        // time 1000 it reaches 0, so the last second stays black.
        cc=(time-1000)/time2;
        if (cc<0) cc=0;
        else if (cc>=1) cc=1;
        for (int i=0;i<3;i++) color[i]=cc;
        fondo.setColor( cc,cc,cc,1.0f );
        fondo.draw(batch);
        
        String s;
        int x,y;
        // Headings are chosen by language code and drawn yellow; the values are drawn white.
        if (core.GetIdiomaNow().Lengua().equals("es")) s="ENCUENTRANOS:";
        else s="CONTACT:";
        // Centring treats WFontScal() times 0.55 for headings, or 0.6 for values, as a character
        // width, offset from the window centre.
        x=(int)(core.WX()*0.5f-s.length()*core.WFontScal()*0.55f);
        y=(int)(core.WY()*0.5f+80*core.WScal());
        drawTexto( batch,s,x,y,1,1,0 );
        s="www.kestrelgames.example";
        x=(int)(core.WX()*0.5f-s.length()*core.WFontScal()*0.6f);
        y=(int)(core.WY()*0.5f+60*core.WScal());
        drawTexto( batch,s,x,y );
        s="FACEBOOK:";
        x=(int)(core.WX()*0.5f-s.length()*core.WFontScal()*0.55f);
        y=(int)(core.WY()*0.5f+10*core.WScal());
        drawTexto( batch,s,x,y,1,1,0 );
        s="www.facebook.com/kestrelgames";
        x=(int)(core.WX()*0.5f-s.length()*core.WFontScal()*0.6f);
        y=(int)(core.WY()*0.5f-10*core.WScal());
        drawTexto( batch,s,x,y );
        s="E-MAIL:";
        x=(int)(core.WX()*0.5f-s.length()*core.WFontScal()*0.55f);
        y=(int)(core.WY()*0.5f-60*core.WScal());
        drawTexto( batch,s,x,y,1,1,0 );
        s="contact@kestrelgames.example";
        x=(int)(core.WX()*0.5f-s.length()*core.WFontScal()*0.6f);
        y=(int)(core.WY()*0.5f-80*core.WScal());
        drawTexto( batch,s,x,y );
        
        if (time<=0) core.SetCambioZona( -1 );
    }
}
