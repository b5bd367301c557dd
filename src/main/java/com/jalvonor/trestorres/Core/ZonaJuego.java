/*
 * Runs one solitaire game session: cards are dealt onto table slots, and the player clears them by
 * moving face-up cards onto a discard pile whose top differs by one in value. Draw is called each
 * frame and steps a phase machine: deal (1), play (2), level cleared (3), game over (5), results
 * (6) and exit to the menu (7). The three card lists carta (table), mazo (stock) and poza
 * (discard) share one set of Carta objects, and cards move between them as they are dealt and
 * played. The time, time2, torre and combo fields are reused with a different meaning in each
 * phase. Config must run before the first Draw.
 */
package com.jalvonor.trestorres.Core;

import FX.Fx;
import FX.FxCombo;
import FX.FxEstrella;
import FX.FxFin;
import FX.FxInicio;
import FX.FxPuntos;
import FX.FxWin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;
import com.jalvonor.trestorres.Carta.Carta;

import java.util.ArrayList;
import java.util.Iterator;

public class ZonaJuego extends Zona{
	
	/**
	 * Cards on the table (zone 1), cards in the stock, and the discard pile, whose last element is
	 * the top card that escompatible compares against.
	 */
	private ArrayList<Carta> carta;
	private ArrayList<Carta> mazo;
	private ArrayList<Carta> poza;
	/**
	 * Current phase: 1 deal, 2 play, 3 level cleared, 5 game over, 6 results, 7 leave. No phase 4
	 * is used.
	 */
	private int fase;
	private int barajanum[], barajapalo[];
	/**
	 * Screen positions indexed by card id; the slot at index totjuego is the discard pile
	 * position.
	 */
	private float ix[], iy[];
	private float baseix, baseiy;
	private int lvl;
	private int totcartas;
	/**
	 * Number of table slots read from the XML. It is also the id of the card dealt straight onto
	 * the discard pile.
	 */
	private int totjuego;
	/**
	 * Counts tower-top cards cleared in this level during play. In phase 6 it holds the record
	 * rank returned by puntos(), or -1.
	 */
	private int torre;
	private int combo, combomax;
	private int puntos;
	private float timepetardo;
	
	private ArrayList<Fx> fx;
	private ArrayList<Fx> fxluz;
	
	private ArrayList<Sprite> hud;
	private ArrayList<Sprite> hbarra;
	private ArrayList<Sprite> hpuntos;
	private ArrayList<Sprite> hrecord;
	private Sprite hcopa[];
	/**
	 * Index of the best record already beaten, shown as the trophy hcopa[recor]. The value 10
	 * means none.
	 */
	private int recor;
	
	private boolean nosuma=false;
	
	public ZonaJuego(Core core){
		super(core);
		CargaGeneral("juego"+core.TipoJuego());
	}
	
	public void Config(){
		lvl=0;
		puntos=0;
		// 10 is past the last trophy index, so no trophy is drawn until the score beats the tenth
		// record.
		recor=10;
		torre=0;
		totcartas=60;
		barajanum= new int[totcartas];
		barajapalo= new int[totcartas];
		ix= new float[totcartas];
		iy= new float[totcartas];
		carta=new ArrayList<Carta>();
		mazo=new ArrayList<Carta>();
		poza=new ArrayList<Carta>();
		hud=new ArrayList<Sprite>();
		hbarra=new ArrayList<Sprite>();
		hrecord=new ArrayList<Sprite>();
		hpuntos=new ArrayList<Sprite>();
		fx=new ArrayList<Fx>();
		fxluz=new ArrayList<Fx>();
		int ff=0;
		
		// Background texture index per game type. Any other type keeps index 0.
		if(core.TipoJuego()==core.JuegoClasico()){
			ff=2;
		}else if(core.TipoJuego()==core.JuegoChallenge()){
			ff=3;
		}else if(core.TipoJuego()==core.JuegoFun()){
			ff=4;
		}
		
		fondo=new Sprite(core.TexturaFondo()[ff]);
		fondo.setSize(core.WX(), core.WY());
		crearhud();
		core.MFantom();
		Inicio();
	}
	
	/**
	 * Starts the next level. The timer limit in Fase1 and drawHUDTime depends on lvl, so lvl is
	 * incremented before anything else.
	 */
	void Inicio(){
		lvl++;
		core.LogrosAjusteFase(lvl,core.TipoJuego());
		torre=0;
		combo=0;
		crearbaraja();
		ajustarposicion();
		String ss="fase-"+core.GetIdiomaNow().OtraLengua();
		fx.add(new FxInicio(core, lvl, core.BuscarTextura(ss)));
		
		fase=1;
		time=0;
		time2=0;
	}
	
	/**
	 * Values run 0-9 per suit, and the suit index wraps from 3 back to 1. For the 60 cards this
	 * gives suit 0 on ids 0-9, suit 1 on 10-19 and 40-49, suit 2 on 20-29 and 50-59, and suit 3 on
	 * 30-39. Each Carta's id is its shuffled position, and that id selects its table slot.
	 */
	void crearbaraja(){
		int a,num,pal;
		num=0;
		pal=0;
		
		for(a=0;a<totcartas;a++){
			if(num>9){
				num=0;
				pal++;
			}
			if(pal>3) pal=1; 
			
			barajanum[a]=num;
			barajapalo[a]=pal;
			
			num++;
		}
		barajar();
		
		for(a=0;a<totcartas;a++) mazo.add(new Carta(core,a,barajapalo[a],barajanum[a]));
	}
	
	/**
	 * Six passes, each swapping every position with a random one. The number and suit arrays are
	 * swapped together, so each card keeps its value and suit.
	 */
	void barajar(){
		int a,r,n,p;
		
		for(int b=0;b<6;b++){
			for(a=0;a<totcartas;a++){
				r=MathUtils.random(0,totcartas-1);
				
				n=barajanum[a];
				barajanum[a]=barajanum[r];
				barajanum[r]=n;
				
				p=barajapalo[a];
				barajapalo[a]=barajapalo[r];
				barajapalo[r]=p;
			}
		}
	}
	
	/**
	 * XML coordinates are percentages of the screen size. For example, x=50 on a 800-wide screen
	 * gives 400. Ids with no entry keep x 0, so they are given the discard-pile position instead.
	 * Every stock card then starts at the base position and takes its two parent ids.
	 */
	void ajustarposicion(){
		int padre[][]=new int[2][totcartas];
		XmlReader xml = new XmlReader();
	
		try {
			XmlReader.Element root = xml.parse(Gdx.files.internal("datos/cartapos01.xml"));
			baseix=root.getChildByName("base").getFloat("x")*core.WX()/100;
			baseiy=root.getChildByName("base").getFloat("y")*core.WY()/100;
			totjuego=root.getChildByName("base").getInt("totjuego");
			
			com.badlogic.gdx.utils.Array<XmlReader.Element> bb = root.getChildrenByName("carta");
			
			for (XmlReader.Element child : bb){
				int id = child.getInt("id");
				ix[id]=child.getFloat("x")*core.WX()/100;
				iy[id]=child.getFloat("y")*core.WY()/100;
				padre[0][id]=child.getInt("padre1");
				padre[1][id]=child.getInt("padre2");
			}
		} catch (SerializationException e){}
		
		for (int i = 0; i < totcartas; i++){
			if(ix[i]==0){
				ix[i]=ix[totjuego];
				iy[i]=iy[totjuego];
			}
		}
		
		for (Carta c :mazo){
			c.SetPadre(0, padre[0][c.Id()]);
			c.SetPadre(1, padre[1][c.Id()]);
			c.SetPosicion(baseix, baseiy);
		}
	}
	
	void crearhud(){
		Sprite s=new Sprite(core.TexturaHUD()[3]);
		// The width is negative, so the timer bar extends left from its x position. drawHUDTime
		// scales it by the time remaining.
		s.setSize(-100*core.WScal(), s.getHeight()*core.WScal());
		float yy=core.WY()-s.getHeight()-7*core.WScal();
		float  xx=core.WX()-s.getWidth()-123*core.WScal();
		s.setPosition(xx, yy);
		hud.add(s);
		
		s=new Sprite(core.TexturaHUD()[0]);
		s.setSize(s.getWidth()*core.WScal(), s.getHeight()*core.WScal());
		yy=core.WY()-s.getHeight()-core.WScal()*4;
		xx=core.WX()-s.getWidth()-120*core.WScal();
		s.setPosition(xx, yy);
		hud.add(s);
	
		s=new Sprite(core.TexturaHUD()[1]);
		s.setSize(100*core.WScal(), s.getHeight()*core.WScal());
		yy=core.WY()-s.getHeight()-core.WScal()*4;
		xx=core.WX()-s.getWidth()-20*core.WScal();
		s.setPosition(xx, yy);
		hud.add(s);
		
		s=new Sprite(core.TexturaHUD()[4]);
		s.setSize(s.getWidth()*core.WScal(), s.getHeight()*core.WScal());
		yy=core.WY()-s.getHeight()-core.WScal()*4;
		xx=core.WX()-s.getWidth()-core.WScal()*5;
		s.setPosition(xx, yy);
		hud.add(s);
		
		s=new Sprite(core.BuscarTextura("g0"));
		s.setSize(s.getWidth()*core.WScal(), s.getHeight()*core.WScal());
		yy=core.WY()-s.getHeight()-core.WScal()*4;
		xx=5*core.WScal();
		s.setPosition(xx, yy);
		hud.add(s);
		
		
		s=new Sprite(core.TexturaPausa());
		s.setSize(s.getWidth()*core.WScal()*3, s.getHeight()*core.WScal()*3);
		yy=core.WY()*0.5f-s.getHeight()*0.5f;
		xx=core.WX()*0.5f-s.getWidth()*0.5f;
		s.setPosition(xx, yy);
		hud.add(s);
				
		
		// Ten trophy sprites g0..g9 at 70 percent scale, one per record rank. drawhud picks one
		// with recor.
		hcopa=new Sprite[10];
		float sc=0.7f*core.WScal();
		for(int a=0;a<10;a++){
			hcopa[a]=new Sprite(core.BuscarTextura("g"+a));
			hcopa[a].setSize(hcopa[a].getWidth()*sc, hcopa[a].getHeight()*sc);
			hcopa[a].setCenter(hcopa[a].getWidth()*0.5f, hcopa[a].getHeight()*0.5f);
		}
		
	
	}
	
	private float time,time2;
	
	/**
	 * Each 70 ms tick deals the card whose id equals the tick count n. The leftover time is kept,
	 * so at most one card is dealt per frame. At most one card has id n, so only one card is moved
	 * per tick. Table cards with id above 17 start face up.
	 */
	void Fase1(){
		time+=core.Millisecs();
		float ff=70f;
		if(time<=ff)return;
		time-=ff;
		int n=(int) time2;
		time2++;
		
		for(int i=0;i<mazo.size();i++){
			Carta c=mazo.get(i);
			
			if(c.Id()<totjuego && n==c.Id()){
				c.SetDestino(ix[n], iy[n]);
					
				if(c.Id()>17) c.PonerBocaArriba();
				c.SetZona(1);
				carta.add(c);
				mazo.remove(c);
				i++;
			
			}else if(c.Id()==totjuego && n==c.Id()){	
				c.SetDestino(ix[n], iy[n]);
				c.PonerBocaArriba();
				c.SetZona(3);
				poza.add(c);
				mazo.remove(c);
				i++;
			}
		}
	
		// After 32 ticks, play starts with a time limit of 120 s minus 5 s per level past the
		// first, never below 30 s. Level 3 gets 110000 ms, and level 20 would give 25000 ms, which
		// is raised to 30000.
		if(time2>=32){
			fase=2;
			time=120000-((lvl-1)*5000);
			if(time<30000)time=30000;
			
			if(core.TipoJuego()!=core.JuegoClasico()){
				core.SReloj();
			}
		}
	}
	
	
	/**
	 * The game ends when no move is left or, outside classic mode, when time runs out. Table
	 * clicks are handled first, and a click that hits a table card is not passed on to the stock.
	 * In classic mode combo is reset every frame, so the combo bonus in usarjuego never triggers.
	 */
	void Fase2(){
		time-=core.Millisecs();
		boolean cl=core.Click();

		if(sincartasbaraja() || (time<=0 && core.TipoJuego() != core.JuegoClasico())){
			fase=5;
			time=0;
		}else{
			cl=usarjuego(cl);
			usarbaraja(cl);
			
			if(core.TipoJuego()==core.JuegoClasico()){
				combo=0;
			}
			
			if(carta.size()<=0){
				fase=3;
				time2=0;
			}
		}
	}
	
	
	boolean usarjuego(boolean click){

		if(click){
			// The loop breaks after the first card that is hit. Continuing after carta.remove
			// would make the for-each iterator throw ConcurrentModificationException.
			for(Carta c:carta){
				if(!c.Seleccionada(core.ClickX(), core.ClickY()) || !click) continue;
			
				if(escompatible(c)){
					core.SCartaOff();
					ajustarpadres(c.Id());
					c.SetDestino(ix[totjuego], iy[totjuego]);
					c.PonerBocaArriba();
					c.SetZona(3);
					poza.add(c);
					carta.remove(c);
					
					crearFxPuntos(20, c.PosicionX()+23*core.WScal(), c.PosicionY()+20*core.WScal(), 1, 50);

					puntos+=buscadotorre(c);					
					puntos+=20;
					
					combo++;
					// The bonus starts with the fourth play in a row: (combo-3)*30, so 30, then
					// 60, then 90.
					if(combo>3){
						
						int pp=(combo-3)*30;
						core.LogrosAjusteCombo(pp);
						if(combomax<pp) combomax=pp;
						
						puntos+=pp;
						crearFxChispas(core.WX()*0.5f,core.WY()*0.5f);
						fx.add(new FxCombo(core, pp));
					}
				
				}else{
					// A miss also covers a selected card that is face down, because escompatible
					// rejects it. The miss costs 5 s and breaks the combo.
					combo=0;
					click=false;
					
					time-=5000;
		
					core.Vibrar(75);
				}
				
				click=false;
				break;
			}
		}
		return click;
	}

	/**
	 * Clears every parent link to the removed card by setting it to -1, on both parent slots.
	 */
	void ajustarpadres(int padreid){
		
		for(int a=0;a<carta.size(); a++){
			if(carta.get(a).Padre()[0]==padreid) carta.get(a).SetPadre(0, -1);
			if(carta.get(a).Padre()[1]==padreid) carta.get(a).SetPadre(1, -1);
		}
	}
	
	/**
	 * Moves the first clicked stock card onto the discard pile and breaks the combo. Fase2 ignores
	 * the return value.
	 */
	boolean usarbaraja(boolean click){

		if(click){
			for(Carta c:mazo){
				if(!c.Seleccionada(core.ClickX(), core.ClickY()) || !click) continue;
					
				combo=0;
				c.SetDestino(ix[totjuego], iy[totjuego]);
				c.PonerBocaArriba();
				c.SetZona(3);
				poza.add(c);
				mazo.remove(c);
				
				click=false;
				
				core.SCarta();
				
				break;
			}
		}
		
		return click;
	}
	
	/**
	 * Value 0 counts as 10, so values run 1..10 with no wrap. With 0 on top of the pile, a 9 can
	 * be played but a 1 cannot. The pile is assumed non-empty, and Fase1 places its first card
	 * before play begins.
	 */
	boolean escompatible(Carta c1){

		if(!c1.BocaArriba()) return false;
		
		int n1=c1.Numero();
		if(n1==0) n1=10;
		
		int n2=poza.get(poza.size()-1).Numero();
		if(n2==0) n2=10;
		
		return n1==n2+1 || n1==n2-1;
	}
	
	/**
	 * True only when the stock is empty and no face-up table card fits the pile top.
	 */
	boolean sincartasbaraja(){
		
		for(Carta c:carta){
			if(c.BocaArriba() && escompatible(c)) return false;
		}
		
		return mazo.size()<=0;
	}

	/**
	 * Only ids 0-2 count as tower tops. Clearing them pays 500, then 1000, then 2000, with as many
	 * spark bursts as towers cleared so far.
	 */
	int buscadotorre(Carta c){
		if(c.Id()>=3 || torre>3) return 0;
		
		torre++;
		int p=500;
		
		if(torre==2) p=1000;
		else if(torre==3) p=2000;
		
		crearFxPuntos(p, c.PosicionX()+23*core.WScal(), c.PosicionY()+40*core.WScal(), 2, 100);
		
		for(int a=1;a<=torre;a++) crearFxChispas(c.PosicionX()+23*core.WScal(),c.PosicionY()+20*core.WScal());
		
		core.STorre();
		
		return p;
	}
	
	void crearFxPuntos(int numero, float x, float y, float scal, int tiempo){
		fx.add(new FxPuntos(core, numero, x, y, scal, tiempo));
	}
	
	/**
	 * The sound plays even when effects are off. Each burst adds 31 stars to the light layer and
	 * 31 to the normal layer.
	 */
	void crearFxChispas(float x, float y){
		core.SCombo();
		if(!core.Fx())return;
		for(int a=0;a<=30;a++) fxluz.add(new FxEstrella(core, x-20*core.WScal(), y, false));
		for(int a=0;a<=30;a++) fx.add(new FxEstrella(core, x-20*core.WScal(), y, true));
	}
	
	void crearFxChispas(float x, float y, int tipochispa){
		
		if(tipochispa==0){
			core.SCombo();
		}else{
			core.SPetardo();
		}
		
		if(!core.Fx())return;
		for(int a=0;a<=30;a++) fxluz.add(new FxEstrella(core, x-20*core.WScal(), y, false));
		for(int a=0;a<=30;a++) fx.add(new FxEstrella(core, x-20*core.WScal(), y, true));
	}
	
	void crearFxWin(int pos){
		fx.add(new FxWin(core, pos));
	}
	
	/**
	 * Fireworks go off every 200 ms. The remaining time drains at 20 times real speed, and outside
	 * classic mode each frame that time is left adds 3 points.
	 */
	void Fase3(){
		if(core.TipoJuego()!=core.JuegoClasico()){
			core.SRelojStop();
		}
		time2+=core.Millisecs();
		
		if(time2>=200){
			time2-=200;
			crearFxChispas(MathUtils.random(core.WScal()*75,core.WX()-core.WScal()*75), MathUtils.random(80*core.WScal(),core.WY()-core.WScal()*75));
		}
		
		time-=core.Millisecs()*20;

		if(core.TipoJuego()!=core.JuegoClasico() && time>0) puntos+=3;
		
		if(time<-core.Millisecs()){
			
			if(core.TipoJuego()==core.JuegoChallenge()){
				fase=6;
				time=0;
				combo=0;
			}else if(core.TipoJuego()!=core.JuegoChallenge() && core.Full() || lvl<4){
				BorradoMesa();
				Inicio();
				time2=0;
			}else{
				fase=6;
				time=0;
				combo=0;
			}
		}
	}
	
	/**
	 * Moves straight on to phase 6 with time 0, which Fase6 needs to run its first-frame setup.
	 * Every card is sent to y -100 with a random value from 8.001 to 15.5 as the second argument.
	 */
	void Fase5(){

		if(core.TipoJuego()!=core.JuegoClasico()){
			core.SRelojStop();
		}
		
		fase=6;
		time=0;
		combo=0;
		
		 for(Carta c:carta) c.SetDestinoY(-100, MathUtils.random(8.001f,15.5f));
		 for(Carta c:mazo) c.SetDestinoY(-100, MathUtils.random(8.001f, 15.5f));
		 for(Carta c:poza) c.SetDestinoY(-100, MathUtils.random(8.001f, 15.5f));
	}
	
	/**
	 * Inserts the score into the ten-entry record table for this game type, shifting lower entries
	 * down and dropping the last one. The comparison is strict, so a tie ranks below. Example:
	 * with [900,500,300,...] and 600, the score goes in at index 1 and 500 moves to index 2.
	 * Returns -1 if the score is not ranked.
	 */
	int puntos(){
		
		boolean asignado = false;
		int tempo1 = 0;
		int num = -1;

		for(int i = 0; i < 10; i++){

			if(asignado){
				int tempo2 = tempo1;
				tempo1 = core.Record()[core.TipoJuego()][i];
				core.Record()[core.TipoJuego()][i] = tempo2;
			}else{

				if(puntos > core.Record()[core.TipoJuego()][i] && !asignado){
					tempo1 = core.Record()[core.TipoJuego()][i];
					core.Record()[core.TipoJuego()][i] = puntos;
					num = i;
					asignado = true;
				}
			}
		}

		return num;
	}
	
	void Fase6(){
		float ms=core.Millisecs();
		
		// time is 0 only on the first frame after phase 5 or 3 set it, so ranking and the end
		// effect happen once.
		if(time==0){
			time2=0;
			
			torre =puntos();
		
			if(torre>=0 && torre<=9){
				
				if(lvl>=4 && !core.Full()){
					fx.add(new FxFin(core,true));
				}else{
					crearFxWin(torre);
				}
			}else{
				fx.add(new FxFin(core,false));
				timepetardo=250;
			}
		}
								
		if(time>4000) fase=7;
		time+=ms;
		combo++;
		
		time2+=ms;
		
		// Ranks 0-2 get repeated fireworks at random gaps of 80-175 ms.
		if(time2>=timepetardo && torre>=0 && torre<=2){
			time2=0;
			timepetardo=MathUtils.random(80,175);
			crearFxChispas(MathUtils.random(core.WScal()*75,core.WX()-core.WScal()*75), MathUtils.random(80*core.WScal(),core.WY()-core.WScal()*75), 1);
		}
	}
	
	public void Draw(SpriteBatch batch){
		super.Draw(batch);
		 
		// BotonBack counts the frames the key is held, and pause toggles only on the first one, so
		// holding the key does not flicker.
		if(Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.P)){
			core.SetBotonBack(core.BotonBack()+1);
			if(core.BotonBack()==1){
				if(!core.Pause()){
					core.SetPause(true);
				}else{
					core.SetPause(false);
				}
			}
		}else{
			core.SetBotonBack(0);
		}
		
		
		drawHudNumeroFase(batch);
        

		if(!core.Pause()){

			core.LogrosAjustePuntos(puntos,core.TipoJuego());


			switch(fase){
				case 1:
					Fase1();
					break;
					
				case 2:
					Fase2();
					break;
					
				case 3:
					Fase3();
					break;
					
				case 5:
					Fase5();
					break;
					
				case 6:
					Fase6();
					break;
					
				case 7:
					// Returns at once after dispose, because the HUD lists are cleared and the
					// trophy sprites are set to null.
					dispose();
					core.SetCambioZona(core.ZMenu());

					if(!nosuma){
						core.LogrosAjusteContadorPartida(core.TipoJuego());
					}
					core.EnvioRecord(combomax,core.TipoJuego(),lvl);
					return;
			}

			
			//Cartas
			for(Carta c:carta){
		 		c.Update();
		 		c.Draw(batch);
		 	}
		
		 	for(Carta c:mazo){
		 		c.Update();
		 		c.Draw(batch);
	 		}
		
		 	// The pile is drawn last, so cards moving onto it appear above the table and stock.
		 	for(Carta c:poza){
		 		c.Update();
		 		c.Draw(batch);
		 	}
		
		 	int totb=mazo.size();
		 	if(totb>0 && (fase<5 || fase>7)){
		 		core.DrawNumero(batch, totb, 84*core.WScal(),(core.YBan()+28)*core.WSpriteScal() , 1f, true, 1,1,1);
		 	}

		 	drawfx(batch);
		 	// Any button clicked during play ends the game. nosuma keeps that game out of the
		 	// played-games counter.
		 	for(Spr b:boton){
		 		if(core.Click() && b.Seleccionado(core.ClickX(), core.ClickY())){
		 			if(fase==2){
		 				fase=5;
		 				time=0;

						nosuma=true;
		 			}
		 		}
		 		b.Draw(batch);
		 	}
		}
	 	drawhud(batch);
	}
	
	/**
	 * Drawn even while paused, but not in challenge mode. The label is scaled to 0.8 when the
	 * language is "en".
	 */
	void drawHudNumeroFase(SpriteBatch batch){
        if(core.TipoJuego()!=core.JuegoChallenge()){
        	if(fase<5 || fase>7){

				String ss="fase-";
				float escala=1;

				if(core.GetIdiomaNow().OtraLengua().equals("en")){
					escala=0.8f;
				}

        		ss+=core.GetIdiomaNow().OtraLengua();

        		int x=(int)(4*core.WScal());
        		int y=(int)((core.YBan()+33)*core.WSpriteScal());

        		Sprite s =new Sprite(core.BuscarTextura(ss));

        		s.setSize(s.getWidth()*core.WScal()*escala, s.getHeight()*core.WScal()*escala);
        		s.setPosition(x,y);
        		s.draw(batch);

        		core.DrawNumero(batch, lvl, 30*core.WScal()+x, y-17*core.WSpriteScal() , 1f, true, 1,1,1);
        	}
        }
	}
	
	void drawhud(SpriteBatch batch){

		// Each frame recor moves up at most one place, when the score passes the next-higher
		// record. From 10, beating Record[9] sets 9, and the next frame tests Record[8].
		switch(recor){
			case 1: if(puntos>core.Record()[core.TipoJuego()][0]) recor=0;break;
			case 2: if(puntos>core.Record()[core.TipoJuego()][1]) recor=1;break;
			case 3: if(puntos>core.Record()[core.TipoJuego()][2]) recor=2;break;
			case 4: if(puntos>core.Record()[core.TipoJuego()][3]) recor=3;break;
			case 5: if(puntos>core.Record()[core.TipoJuego()][4]) recor=4;break;
			case 6: if(puntos>core.Record()[core.TipoJuego()][5]) recor=5;break;
			case 7: if(puntos>core.Record()[core.TipoJuego()][6]) recor=6;break;
			case 8: if(puntos>core.Record()[core.TipoJuego()][7]) recor=7;break;
			case 9: if(puntos>core.Record()[core.TipoJuego()][8]) recor=8;break;
			case 10: if(puntos>core.Record()[core.TipoJuego()][9]) recor=9;break;
		}
		
		// Entry 0 is the timer bar and entry 5 is the pause overlay, shown only while paused.
		for(Sprite s:hud){
			if(s.equals(hud.get(0))){
				drawHUDTime(batch, s);
			}else if(s.equals(hud.get(5))){
				if(core.Pause()){
					s.draw(batch);
				}
			}else{
				s.draw(batch);
			}
		}
		
		float sy=core.WNumeroScal();
		//record
        core.DrawNumero(batch,core.Record()[core.TipoJuego()][0], 35*sy, core.WY()-22*sy, 1f, false, 1, .55f, .55f);
      
        //puntos
        if(recor>9){
        	core.DrawNumero(batch,puntos, 0.5f*core.WX(), core.WY()-18*sy, 1.15f, true, 1,1,1);
        }else{
        	core.DrawNumero(batch,puntos, 0.5f*core.WX(), core.WY()-18*sy, 1.15f, true, 1,1,1,hcopa[recor]);
        }
	}
	
	/**
	 * Outside classic mode, during play and level clear, the bar scale is remaining time over the
	 * level limit, computed as in Fase1. At level 1 with 60000 ms left, the scale is 0.5. The
	 * seconds text is shifted left by half its length to centre it.
	 */
	void drawHUDTime(SpriteBatch batch, Sprite sp){
		 if(core.TipoJuego()!=core.JuegoClasico()){
			 if(fase>=2 && fase<=3){

				 float tt=120000-((lvl-1)*5000);
					if(tt<30000)tt=30000;

					float sc=(time/tt);
					if(sc<=0)sc=0;

					if(core.TipoJuego()==core.JuegoClasico()){
						hud.get(0).setScale(0, 1);
					}else{
						sp.setScale(sc,1);
					}
				
					sp.draw(batch);
					int y=(int)(core.WY()-12*core.WScal());
					int x=(int)(core.WX()-74*core.WScal());
					
					int segundos=(int)time/1000;
					if(segundos<=0) segundos=0;
					
				String s=Integer.toString(segundos);
				x-=(int)((s.length()*.5f)*core.WFontScal());
				drawTexto(batch, s, x, y);
			 }
		 }
	}
	
	void drawfx(SpriteBatch batch){
		// The light layer is drawn additively before the normal blend comes back for fx.
		batch.setBlendFunction(GL20.GL_SRC_ALPHA,GL20.GL_ONE);
		// Fx.Draw returns false when an effect has finished. Removing it through the iterator is
		// allowed while looping.
		Iterator<Fx> itl=fxluz.iterator();
		while(itl.hasNext()){
			Fx f=itl.next();
			if(f.Draw(batch) == false) itl.remove();
		}
		
		batch.setBlendFunction(core.SR,core.DR);
		Iterator<Fx> itx=fx.iterator();
		while(itx.hasNext()){
			Fx f=itx.next();
			if(f.Draw(batch) == false) itx.remove();
		}
	}
	
	/**
	 * Empties all card lists and effects before Inicio deals a new level.
	 */
	void BorradoMesa(){
		for(Carta c:carta) c.Delete();
		carta.clear();
		
		for(Carta c:mazo)c.Delete();
		mazo.clear();
		
		for(Carta c:poza) c.Delete();
		poza.clear();

		fx.clear();
		fxluz.clear();
	}
	
	public void dispose(){
		super.dispose();
		for(int i=0;i<10;i++){
			hcopa[i]=null;
		}
		hud.clear();
		hbarra.clear();
		hrecord.clear();
		hpuntos.clear();
	}
	

}
