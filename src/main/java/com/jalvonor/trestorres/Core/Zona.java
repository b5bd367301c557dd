/*
 * Base screen: loads a background, buttons, sprites and language-filtered texts from an XML file,
 * then draws the background with a version line and a credit line. It also offers outlined text
 * drawing and lookups by id. Subclasses fill the shared lists through CargaGeneral, override
 * Config and Draw, and read the lists in their own Draw.
 */
package com.jalvonor.trestorres.Core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;

public class Zona implements Disposable {
    
    protected Core core;
    protected Sprite fondo;
    protected float color[];
    /**
     * boton holds the clickable buttons and spr the other sprites; SprGetPorId searches only spr.
     */
    protected ArrayList<Spr> boton,spr; // botones y botones de fondo.
    protected ArrayList<Texto> txt;
    
    public Zona( Core core ) {
        this.core=core;
        boton=new ArrayList<Spr>();
        spr=new ArrayList<Spr>();
        txt=new ArrayList<Texto>();
        // Config is overridable and runs here, inside the superclass constructor, so a subclass
        // field initializer would run after it and overwrite what it sets.
        Config();
    }
    
    /**
     * Al comenzar a cargar.
     * Abrir XML, Cargar fondo, color r,g,b, botones.
     * @param nombre de archivo xml a cargar.
     */
    void CargaGeneral( String nombre ) {
        XmlReader xml=new XmlReader();
        try {
            XmlReader.Element root=xml.parse(Gdx.files.internal("botones/"+nombre+".xml"));
            color=new float[3];
            
            fondo=new Sprite(core.BuscarTextura(root.getChildByName("fondo").get("textura")));
            color[0]=root.getChildByName("fondo").getFloat("r");
            color[1]=root.getChildByName("fondo").getFloat("g");
            color[2]=root.getChildByName("fondo").getFloat("b");
            fondo.setColor( color[0],color[1],color[2],1.0f );
            fondo.setSize(core.WX(),core.WY());
            
            Array<XmlReader.Element> bb=root.getChildrenByName("Boton");
            for (XmlReader.Element child: bb) {
                boton.add(new Spr( core,
                                    child.getInt("id"),
                                    child.get("textura"),
                                    child.getFloat("x"),
                                    child.getFloat("y"),
                                    child.getChildByName("scal").getFloat("x"),
                                    child.getChildByName("scal").getFloat("y")
                                    ));
            }
            Array<XmlReader.Element> ss=root.getChildrenByName("Spr");
            for (XmlReader.Element child: ss) {
                spr.add(new Spr( core,
                                    child.getInt("id"),
                                    child.get("textura"),
                                    child.getFloat("x"),
                                    child.getFloat("y"),
                                    child.getChildByName("scal").getFloat("x"),
                                    child.getChildByName("scal").getFloat("y")
                                    ));
            }
            Array<XmlReader.Element> tt=root.getChildrenByName("Texto");
            for (XmlReader.Element child: tt) {
                // Only texts whose idioma attribute equals the current language code are kept, so
                // the same id can appear once per language without clashing.
                if (child.get("idioma").equals( core.GetIdiomaNow().Lengua() )) {
                    txt.add(new Texto( core,
                                        child.getInt("id"),
                                        child.getFloat("x"),
                                        child.getFloat("y"),
                                        child.get("txt")
                                        ));
                }
            }
        } catch (SerializationException e) {
            // On a SerializationException the lists keep whatever was added before the failure,
            // and fondo or color may stay unset.
            e.printStackTrace();
        }
    }
    
    /**
     * Empty hook called from the constructor; subclasses override it for their setup.
     */
    public void Config() {
        
    }

    /**
     * Dibujar por cada refresco.
     * Fondo, versión y créditos.
     * @param batch SpriteBatch Draw
     */
    public void Draw( SpriteBatch batch ) {
        fondo.draw(batch);
        String s;
        float fsc=core.WFontScal();
        int f,x,y;
        s="ver "+core.GetVersion();
        // Both lines share a baseline 1.3 font-scale units up. The second is right-aligned by
        // treating fsc as a character width plus three spare characters: a 19-character string
        // with fsc=20 and WX()=800 starts at 800-22*20=360.
        x=(int)(5*core.WScal());
        y=(int)(1.3f*fsc);
        drawTexto( batch,s,x,y );
        s="2015 kestrel games.";
        f=s.length()+3;
        x=(int)(core.WX()-f*fsc);
        drawTexto( batch,s,x,y );
    }
    
    /**
     * Texto blanco con contorno negro.
     */
    void drawTexto( SpriteBatch batch,String s,int x,int y ) {
        // Four black copies offset diagonally by one pixel form the outline before the text is
        // drawn on top; the font is left white, so later font draws inherit that colour.
        core.Fuente().setColor(0,0,0,1);
        core.Fuente().draw(batch,s,x-1,y+1);
        core.Fuente().draw(batch,s,x-1,y-1);
        core.Fuente().draw(batch,s,x+1,y-1);
        core.Fuente().draw(batch,s,x+1,y+1);
        core.Fuente().setColor(1,1,1,1);
        core.Fuente().draw(batch,s,x,y);
    }
    
    /**
     * Texto de color r,g,b con contorno negro.
     */
    void drawTexto( SpriteBatch batch,String s,int x,int y,float r,float g,float b ) {
        // Same outline as above, but the font stays set to r,g,b afterwards.
        core.Fuente().setColor(0,0,0,1);
        core.Fuente().draw(batch,s,x-1,y+1);
        core.Fuente().draw(batch,s,x-1,y-1);
        core.Fuente().draw(batch,s,x+1,y-1);
        core.Fuente().draw(batch,s,x+1,y+1);
        core.Fuente().setColor(r,g,b,1);
        core.Fuente().draw(batch,s,x,y);
    }

    /**
     * Borrar memoria.
     */
    @Override
    public void dispose() {
        // Only references are dropped; textures obtained from core are not released here. Draw
        // needs fondo, so it must not run after this.
        fondo=null;
        boton.clear();
        spr.clear();
        txt.clear();
    }
    
    /**
     * devuelve el objeto texto.
     * @return el texto con ese id, o null.
     */
    public Texto TextoGetPorId( int id ) {
        // Linear scan that returns the first match, or null when no text has that id.
        Texto t=null;
        for (Texto tt : txt) {
            if (tt.Id()==id) {
                t=tt;
                break;
            }
        }
        return t;
    }
    
    /**
     * Empty hook taking a string; none of the screens here override it.
     */
    public void Net( String s ) {
        
    }

    public Spr SprGetPorId( int id ) {
        // Searches only spr, not boton; returns the first match or null.
        Spr t=null;
        for (Spr tt : spr) {
            if (tt.Id()==id) {
                t=tt;
                break;
            }
        }
        return t;
    }
    
}
