/*
 * Intro screen: shows a centred logo with a localized caption for four seconds, then releases
 * itself and switches to the menu zone.
 */
package com.jalvonor.trestorres.Core;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ZonaIntro extends Zona {
    
    private float time;
    private Sprite sp;
    
    public ZonaIntro( Core core ) {
        super(core);
    }
    
    @Override
    public void Config() {
        time=4000;
        sp=new Sprite(core.BuscarTextura("votman"));
        float s=1.2f;
        // The logo is 1.2 times the texture size scaled by WScal(), centred and raised by
        // 10*WScal().
        sp.setSize( sp.getWidth()*core.WScal()*s,sp.getHeight()*core.WScal()*s );
        sp.setPosition(core.WX()/2-sp.getWidth()/2,core.WY()/2-sp.getHeight()/2+10*core.WScal());
        core.MMenu();
    }
    
    @Override
    public void Draw(SpriteBatch batch) {
        // No CargaGeneral call is made, so fondo stays unset and super.Draw is not used.
        time-=core.Millisecs();
        sp.draw(batch);
        String s="presents :";
        if (core.GetIdiomaNow().Lengua().equals("es")) s="presenta :";
        int x=(int)(core.WFontScal()*s.length()*0.5f);
        drawTexto( batch,s,(int)(core.WX()*0.5f)-x,(int)(60*core.WScal()) );
        if (time<=0) {
            // dispose clears sp, so this Draw must not run again after the change.
            dispose();
            core.SetCambioZona( core.ZMenu() );
        }
    }
    
    @Override
    public void dispose() {
        super.dispose();
        sp=null;
    }
}
