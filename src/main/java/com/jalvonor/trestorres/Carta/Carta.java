package com.jalvonor.trestorres.Carta;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalvonor.trestorres.Core.Core;

import java.util.ArrayList;

/**
 * A single playing card, with its place in the game (zona, padre), its face state and selection,
 * and its drawing: the sprite, the icons shown face up and its timed movement.
 */
public class Carta
{
    //Definicion de las variables para el objeto "Carta"
        private Core core; //Puntero al nucleo del juego

        //Variables para el espacio logico del juego
        private int id; //Id de la carta
        /**
         * Draw skips only zona 0, and Update deselects the card whenever zona is outside 1..2.
         */
        private int zona; //Zona en la que se encuentra la carta: 0. Ninguna (la carta no se dibuja); 1. En las torres; 2. Flotante
        /**
         * Two slots, indexes 0 and 1 only. A card in zona 1 counts as free, and so is clickable
         * and turns face up, only while both hold negative values.
         */
        private int[] padre; //Identificacion de sus "objetos padre". Si ambos son negativos y la carta esta en las torres,
                             //la carta queda libre y se pone boca arriba

        //Variables para indicar el estado de la carta
        private int palo; //El palo de la carta
        /**
         * Always follows palo: palo 0 or 1 gives 0, any other palo gives 1.
         */
        private int color; //El color de la carta, rojo o negro
        private int numero; //El numero de la carta
        private boolean seleccionada; //Indica si esta carta esta seleccionada o no

        //Variables para el efecto visual de la carta
        private float[] col; //Color con el que se dibuja el numero
        private Sprite spr; //Sprite de la carta
        private ArrayList<IconoCarta> icono; //Iconos de la carta
        private boolean bocaarriba; //Indica si la carta esta boca arriba
        private float tiempovel; //Tiempo que durara el desplazamiento
        private float vx,vy; //Velocidad de desplazamiento
        private float dx,dy; //Coordenadas de desplazamiento

        //Constructor de la carta
        public Carta(Core iniciacore,int iniid,int inipalo,int inicount)
        {
            //Iniciamos las variables que salen con los parametros que llegan
                core = iniciacore;
                id = iniid;
                // New cards start floating, so Seleccionada accepts them whatever padre holds.
                zona = 2;
                // Java fills both slots with 0, which is not negative. A card moved to zona 1
                // stays blocked and face down until SetPadre stores negatives in both.
                padre = new int[2];
                palo = inipalo;
                numero = inicount;
                seleccionada = false;
                col = new float[3];
                col[0] = 1.0f;
                col[1] = 1.0f;
                col[2] = 1.0f;

            //Ajustamos el color segun el palo
                if (palo<=1)
                {
                    // Black tint for the number icon when palo is 0 or 1.
                    color = 0;
                    col[0] = 0.0f;
                    col[1] = 0.0f;
                    col[2] = 0.0f;
                }
                else
                {
                    // Dark red tint for the number icon for every other palo.
                    color = 1;
                    col[0] = 0.702f;
                    col[1] = 0.000f;
                    col[2] = 0.000f;
                }

            //Escogemos el diseño apropiado
                int ff = 0;
                // ff stays 0 when no game type matches, and index 0 is the same region
                // PonerBocaArriba switches to.
                if (core.TipoJuego()==core.JuegoClasico()) ff=1;
                else if (core.TipoJuego()==core.JuegoChallenge()) ff=2;
                else if (core.TipoJuego()==core.JuegoFun()) ff=3;

            //Le asignamos la textura general de la carta
    		    spr = new Sprite(core.TexturaCarta()[ff]);

            //Ajustamos el tamaño de la carta segun la resolucion de la pantalla
                icono = new ArrayList<IconoCarta>();
                bocaarriba = false;
                // The sprite must exist before this, and the icons below are laid out against the
                // size set here.
                ajustarsprite();

            //Asignamos los iconos apropiados a la carta segun el tipo de resolucion de la pantalla
                ajustarIconoGeneral();
        }

        /**
         * Order per frame: move, then turn face up if the card became free, then drop the
         * selection if the card left zones 1 and 2.
         */
        public void Update()
        {
            //Realizamos el movimiento de la carta si hay indicaciones para ello
                viajando();

            //Si la carta nadie la padre y la tenemos boca abajo, la ponemos boca arriba
                if ((padre[0]<0)&&(padre[1]<0)&&(zona==1)&&!bocaarriba)
                {
                    // Runs once, because bocaarriba never goes back to false here.
                    PonerBocaArriba();
                }

            //Si sale de los limites, la desseleccionamos
                if ((zona<1)||(zona>2)) seleccionada = false;
        }

        //Realiza el desplazamiento de la carta
        void viajando()
        {
            // vx and vy are cleared on arrival, so a later SetPosicion sticks.
            if (vx!=0.0f||vy!=0.0f) //Solo vamos a hacer algo si hay que mover la carta
            {
                //Conseguimos la diferencia de tiempo
                    float tt = core.Millisecs();

                //Movemos la carta
                    if (tiempovel<=tt) //Si es el ultimo movimiento (o se ha pasado un poco), nos vamos al finl directamente
                    {
                        // Jumping straight to (dx,dy) on the last step keeps float rounding or a
                        // long frame from overshooting the target.
                        tiempovel = 0.0f;
                        vx = 0.0f;
                        vy = 0.0f;
                        spr.setPosition(dx,dy);
                    }
                    else //Si no es el movimiento, hacemos la operacion normal
                    {
                        // Velocities are in pixels per ms. A 350 px trip over 175 ms gives vx = 2,
                        // so a 16 ms frame moves 32 px and leaves 159 ms.
                        tiempovel -= tt;
                        spr.translate(vx*tt,vy*tt);
                    }
             }
        }

        //Dibujo en pantalla
        public void Draw(SpriteBatch batch)
        {
            //Dibujamos la carta en pantalla, pero solo si esta en pantalla
                if (zona!=0)
                {
                    if (seleccionada)
                    {
                        // The tint is set on every draw because the sprite keeps the last colour.
                        // Selected cards are drawn at 80% brightness.
                        spr.setColor(0.8f,0.8f,0.8f,1.0f);
                    }
                    else {spr.setColor(1.0f, 1.0f, 1.0f, 1.0f);}
                    spr.draw(batch);

        		//Dibujar los iconos si la carta esta boca arriba
        			if (bocaarriba) for (IconoCarta i: icono)
                    {
                        // Icon offsets are measured from the sprite's lower-left corner, so the
                        // icons follow the card while it moves.
                        if (i!=null) i.Draw(batch,spr.getX(),spr.getY());
                    }
                }
        }

        //Borra todo para que la memoria quede libre
        public void Delete()
        {
            // With zona 0 the card is no longer drawn or clickable, and the next Update drops its
            // selection.
            zona = 0;
            icono.clear();
        }

        //
        //Funciones para meter los datos relevantes a la carta
        //

        //Donde se ajusta la carta segun la resolucion de la pantalla
            void ajustarsprite()
            {
        		float res = core.WScal();
        		// This multiplies the current size, so a second call would scale the card twice.
        		spr.setSize(spr.getWidth() * res,spr.getHeight() * res);
        		spr.setOriginCenter();
            }

        //Se llama a la funcion que ajusta el icono y los iconos de la carta segun la resolucion
            void ajustarIconoGeneral()
            {
                // Resolution 0 gets the simple layout of one number and one large suit icon. Every
                // other value gets the full pip layout.
                if (core.Resolucion()==0) ajustariconosLow();
        		else ajustariconosMedio();
            }

        /**
         * Rebuilds the icons from scratch: the number in the corner, then one pip per point of
         * numero. Positions are base units times WScal, measured from the card corner.
         */
        void ajustariconosMedio()
        {
            //Borramos los iconos que hubiera
                icono.clear();

            //Vamos a poner el numero de la carta en su esquina
        		float x = 3.0f * core.WScal();
        		float y = 45.0f * core.WScal();
        		// numero is used directly as an index into the number textures, so it must be a
        		// valid index there.
        		icono.add(new IconoCarta(core.TexturaNumeroCarta()[numero],x,y,1.0f,core.WScal(),0.0f,col[0],col[1],col[2]));

    		//Y los iconos
                switch (numero)
                {
                    case 1: icono1(); break;
                    case 2: icono2(); break;
                    case 3: icono3(); break;
                    case 4: icono4(); break;
                    case 5: icono5(); break;
                    case 6: icono6(); break;
                    case 7: icono7(); break;
                    case 8: icono8(); break;
                    case 9: icono9(); break;
                    // Any numero outside 1..9, 0 included, falls back to the ten-pip layout.
                    default: icono10(); break;
                }
        }
		/**
		 * One large pip. The scale sc shrinks as the pip count grows (0.8 for one pip, 0.3 for
		 * nine or ten) so the pips fit the card.
		 */
		void icono1()
		{
    		float x = 10.0f * core.WScal();
    		float y = 12.0f * core.WScal();
    		float sc = 0.8f;
    		icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
		}
        void icono2()
        {
            // With WScal 2, this first pip sits 30 px right and 52 px up from the card corner.
            float x = 15.0f * core.WScal();
            float y = 26.0f * core.WScal();
            float sc = 0.55f;
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            y = 4.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
        }
        void icono3()
        {
            float x = 16.0f * core.WScal();
            float y = 32.0f * core.WScal();
            float sc = 0.4f;
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            y = 18.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            y = 4.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
        }
        void icono4()
        {
            float x = 6.0f * core.WScal();
            float y = 32.0f * core.WScal();
            float sc = 0.4f;
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 28.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 6.0f * core.WScal();
            y = 4.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 28.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
        }
        void icono5()
        {
            float x = 6.0f * core.WScal();
            float y = 32.0f * core.WScal();
            float sc = 0.4f;
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 28.0f * core.WScal();
            y = 32.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 16.5f * core.WScal();
            y = 18.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 6.0f * core.WScal();
            y = 4.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 28.0f * core.WScal();
            y = 4.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
        }
        void icono6()
        {
            float x = 6.0f * core.WScal();
            float y = 32.0f * core.WScal();
            float sc = 0.4f;
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 28.0f * core.WScal();
            y = 32.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 6.0f * core.WScal();
            y = 18.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 28.0f * core.WScal();
            y = 18.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 6.0f * core.WScal();
            y = 4.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 28.0f * core.WScal();
            y = 4.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
        }
        void icono7()
        {
            float x = 6.0f * core.WScal();
            float y = 32.0f * core.WScal();
            float sc = 0.38f;
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 28.0f * core.WScal();
            y = 32.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 6.0f * core.WScal();
            y = 18.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 16.5f * core.WScal();
            y = 25.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 28.0f * core.WScal();
            y = 18.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 6.0f * core.WScal();
            y = 4.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 28.0f * core.WScal();
            y = 4.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
        }
        void icono8()
        {
            float x = 6.0f * core.WScal();
            float y = 32.0f * core.WScal();
            float sc = 0.38f;
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 28.0f * core.WScal();
            y = 32.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 16.5f * core.WScal();
            y = 25.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 6.0f * core.WScal();
            y = 18.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 28.0f * core.WScal();
            y = 18.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 16.5f * core.WScal();
            y = 11.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 6.0f * core.WScal();
            y = 4.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 28.0f * core.WScal();
            y = 4.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
        }
        void icono9()
        {
            float x = 6.0f * core.WScal();
            float y = 34.0f * core.WScal();
            float sc = 0.3f;
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 31.0f * core.WScal();
            y = 34.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 6.0f * core.WScal();
            y = 24.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 31.0f * core.WScal();
            y = 24.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 18.5f * core.WScal();
            y = 19.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 6.0f * core.WScal();
            y = 14.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 31.0f * core.WScal();
            y = 14.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 6.0f * core.WScal();
            y = 4.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 31.0f * core.WScal();
            y = 4.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
        }
        void icono10()
        {
            float x = 6.0f * core.WScal();
            float y = 34.0f * core.WScal();
            float sc = 0.3f;
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 31.0f * core.WScal();
            y = 34.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 18.5f * core.WScal();
            y = 29.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 6.0f * core.WScal();
            y = 24.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 31.0f * core.WScal();
            y = 24.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 6.0f * core.WScal();
            y = 14.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 31.0f * core.WScal();
            y = 14.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 18.5f * core.WScal();
            y = 9.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 6.0f * core.WScal();
            y = 4.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
            x = 31.0f * core.WScal();
            y = 4.0f * core.WScal();
            icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,sc,core.WScal(),0.0f));
        }

        void ajustariconosLow()
        {
            //Borramos los iconos que hubiera
                icono.clear();

            //Vamos a poner el numero de la carta en su esquina
        		float x = 3.0f * core.WScal();
        		float y = 38.0f * core.WScal();
        		// Only the position is scaled here, because the number icon gets wscal 1.0 where
        		// the other layout uses WScal.
        		icono.add(new IconoCarta(core.TexturaNumeroCarta()[numero],x,y,1.0f,1.0f,0.0f,col[0],col[1],col[2]));

    		//Y el unico icono
        		x = 10.0f * core.WScal();
        		y = 10.0f * core.WScal();
        		icono.add(new IconoCarta(core.TexturaIconoCarta()[palo],x,y,0.8f,core.WScal(),0.0f));
        }

        //
        //Funciones relevantes para el juego
        //

        //Devuelve si el touch esta cayendo dentro de la carta o no
            public boolean Seleccionada(int x,int y)
            {
                // Cards in the towers can be picked only when free. Floating cards can always be
                // picked. The edges are excluded, and the touch coordinates must be in the same
                // space as the sprite.
                return ((((zona==1)&&(padre[0]<0)&&(padre[1]<0))||(zona==2))&&
                        (x>spr.getX())&&(x<spr.getX()+spr.getWidth())&&
                        (y>spr.getY())&&(y<spr.getY()+spr.getHeight()));
            }

        //Cuando se necesite se entrega el Id de la carta
			public int Id() {return id;}
            public void SetId(int id) {this.id = id;}

        //Cuando se necesita un palo de la carta se hacen estos
            //Devuelve el palo
            	public int Palo() {return palo;}
            //Devuelve el color del palo ( 0: negro, 1: rojo)
            	public int Color() {return color;}
            //Cambia el palo de la carta
                public void SetPalo(int palo)
                {
                    this.palo = palo;
                    // Only color is recomputed. The tint in col and the suit icons keep the old
                    // palo until the icons are rebuilt.
                    if (palo<=1) color = 0;
                    else color = 1;
                }

        //Cuando se necesita el numero de la carta
            public int Numero() {return numero;}
            /**
             * The icons are not rebuilt, so the drawn number and pips stay as before.
             */
            public void SetNumero(int numero) {this.numero = numero;}

        //Cuando se conoce la zona en la que se encuentra la carta
            public int Zona() {return zona;}
            public void SetZona(int zona) {this.zona = zona;}

		//Da su posicion en el juego
            public float PosicionX() {return spr.getX();}
            public float PosicionY() {return spr.getY();}
            /**
             * Takes the card centre. A 60 px wide card centred at x=100 gets its left edge at 70.
             */
            public void SetPosicion(float x,float y) {spr.setPosition(x-spr.getWidth()*0.5f,y-spr.getHeight()*0.5f);}
            public void SetDestino(float x,float y)
            {
                // The destination is given as a centre and turned into a corner position, matching
                // SetPosicion.
                dx = x-spr.getWidth()*0.5f;
                dy = y-spr.getHeight()*0.5f;
                // A fixed 175 ms trip, whatever the distance.
                tiempovel = 175.0f;
                vx = (dx-spr.getX())/tiempovel;
                vy = (dy-spr.getY())/tiempovel;
            }
            public void SetDestino(float x,float y,float vel)
            {
                dx = x-spr.getWidth()*0.5f;
                dy = y-spr.getHeight()*0.5f;
                // vel scales the trip time: vel 1 gives 250 ms and vel 0.5 gives 125 ms. vel must
                // be positive because the time divides the distance.
                tiempovel = 250.0f*vel;
                vx = (dx-spr.getX())/tiempovel;
                vy = (dy-spr.getY())/tiempovel;
            }
            public void SetDestinoY(float y,float vel)
            {
                dy = y-spr.getHeight()*0.5f;
                dx = spr.getX();
                // The x coordinate is frozen. If the target y equals the current y, both
                // velocities are zero and viajando does nothing.
                vx = 0.0f;
                tiempovel = 250.0f*vel;
                vy = (dy-spr.getY())/tiempovel;
            }

		//Da su perimetro dentro del juego
		    public float TamX() {return spr.getRegionWidth();}
            public float TamY() {return spr.getRegionHeight();}

		//Cuando se necesita la correspondencia por padre, se tienen estas funciones
            public int[] Padre() {return padre;}
            /**
             * rr must be 0 or 1.
             */
            public void SetPadre(int rr,int idd) {padre[rr] = idd;}

        //En caso de que la carta vaya boca arriba
            public boolean BocaArriba() {return bocaarriba;}
            public void PonerBocaArriba()
            {
                // The back is replaced by region 0 of the card textures, and the icons start being
                // drawn.
                spr.setRegion(core.TexturaCarta()[0]);
                bocaarriba = true;
            }

        //Para seleccionar/deseleccionar cartas
            public boolean GetSeleccionada() {return seleccionada;}
            public void SetSeleccionada(boolean s) {seleccionada = s;}
}
