package com.jalvonor.trestorres.Carta;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A sprite drawn at a fixed offset from a card corner, used for a card's number and suit pips.
 */
public class IconoCarta
{
    //Definiendo las variables utiles del programa
    	private Sprite spr; //Sprite del icono
    	private float x,y; //Su posicion relativa a la esquina de la carta
    	private float[] color; //Color con el que se va a pintar el icono
    //Funciones generales de la clase
    	//Inicia el icono con su origen en el centro del sprite
    	public IconoCarta(TextureRegion iniTextura,float inix,float iniy,float escalamiento,float wscal,float rot)
    	{
    		//Asignando las variables
    			spr = new Sprite(iniTextura);
    			// Final size is texture size × wscal × escalamiento. A 40 px texture with wscal
    			// 1.5 and scale 0.4 gives 24 px.
    			spr.setSize(spr.getWidth() * wscal * escalamiento,spr.getHeight() * wscal * escalamiento);
    			// The origin is centred so that rot turns the icon about its middle.
    			spr.setOrigin(spr.getWidth() * 0.5f,spr.getHeight() * 0.5f);
    			x = inix;
    			y = iniy;
			//Rotando el icono
				spr.rotate(rot);
            //Poniendo su color de base en blanco, como el icono
                color = new float[3];
                color[0] = 1.0f;
                color[1] = 1.0f;
                color[2] = 1.0f;
                // White leaves the texture colours as they are.
                spr.setColor(color[0],color[1],color[2],1.0f);
    	}
    	public IconoCarta(TextureRegion iniTextura,float inix,float iniy,float escalamiento,float wscal,float rot,float cr,float cg,float cb)
    	{
    		//Asignando las variables
    			spr = new Sprite(iniTextura);
    			spr.setSize(spr.getWidth() * wscal * escalamiento,spr.getHeight() * wscal * escalamiento);
    			spr.setOrigin(spr.getWidth() * 0.5f,spr.getHeight() * 0.5f);
    			x = inix;
    			y = iniy;
			//Rotando el icono
				spr.rotate(rot);
            //Poniendo el color indicado
                color = new float[3];
                color[0] = cr;
                color[1] = cg;
                color[2] = cb;
                // The tint multiplies the texture colours, which is how the card number is drawn
                // black or red.
                spr.setColor(color[0],color[1],color[2],1.0f);
    	}
    //Dibujar el icono en pantalla
    	public void Draw(SpriteBatch batch,float rx,float ry)
    	{
    		// The position is recomputed from the card corner on every draw.
    		spr.setPosition(x+rx,y+ry);
    		spr.draw(batch);
    	}
}
