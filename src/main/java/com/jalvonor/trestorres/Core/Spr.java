/*
 * Wraps a libGDX Sprite placed by percentages of the window size and scaled to the screen, with
 * hit-testing for clicks and texture swapping that keeps the same centre. Core supplies the window
 * size, the scale factor and the textures.
 */
package com.jalvonor.trestorres.Core;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Control de textura.
 */
public class Spr {
    
    private int id;
    private Core core;
    private float xref,yref,x,y,scalx,scaly; // posición o coordenadas
    private Sprite spr;
    
    /**
     * x and y are percentages of the window: with WX()=800, x=50 gives a centre at 400 pixels; the
     * raw percentages stay in xref and yref.
     */
    public Spr( Core core,int id,String textura,float x,float y,float scalx,float scaly ) {
        this.id=id;
        this.core=core;
        float res=core.WScal();
        xref=x;
        yref=y;
        y=core.WY()*y/100.0f;
        x=core.WX()*x/100.0f;
        this.x=x;
        this.y=y;
        this.scalx=scalx;
        this.scaly=scaly;
        if (core.Resolucion()==0) res=0.9f;
        spr=new Sprite( core.BuscarTextura(textura) );
        spr.setSize(spr.getWidth()*res*scalx,spr.getHeight()*res*scaly);
        spr.setOriginCenter();
        // Placement is by centre, and the corner is truncated to whole pixels.
        spr.setPosition((int)(x-spr.getWidth()/2),(int)(y-spr.getHeight()/2));
    }
    
    public void Draw( SpriteBatch batch ) {
        spr.draw( batch );
    }
    
    public void Draw( SpriteBatch batch,float r,float g,float b ) {
        spr.setColor( r,g,b,1.0f );
        spr.draw( batch );
    }
    
    public int Id() { return id; }
    
    public float Width() { return spr.getWidth(); }
    
    public float Height() { return spr.getHeight(); }
    
    public int X() { return (int)spr.getX(); }
    
    public int Y() { return (int)spr.getY(); }
    
    /**
     * A new Sprite is built, so any colour or SetScale factor set on the old one is lost; size and
     * centre are recomputed as in the constructor.
     */
    public void CambioTextura( String textura ) {
        float res=core.WScal();
        if (core.Resolucion()==0) res=0.9f;
        spr=new Sprite( core.BuscarTextura(textura) );
        spr.setSize(spr.getWidth()*res*scalx,spr.getHeight()*res*scaly);
        spr.setOriginCenter();
        spr.setPosition((int)(x-spr.getWidth()/2),(int)(y-spr.getHeight()/2));
    }
    
    /**
     * Strict comparisons exclude the edges, and the box uses the size from setSize, not any
     * SetScale factor.
     */
    public boolean Seleccionado( float x,float y ) {
        return x>spr.getX() && x<spr.getX()+spr.getWidth() && y>spr.getY() && y<spr.getY()+spr.getHeight();
    }
    
    public float XRef() {
        return xref;
    }
    
    public float YRef() {
        return yref;
    }
    
    public void SetScale( float sca ) {
        spr.setScale(sca);
    }
}
