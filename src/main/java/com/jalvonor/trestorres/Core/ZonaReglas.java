/*
 * Shows the rules pages: Inicio reads one Regla per page from the XML file for the current
 * language. Draw shows a page counter and the current page's title, subtitle and lines, with
 * buttons for back to the menu, previous and next. Paging only changes fase; the wrap into 0 to
 * totfase-1 happens at the start of the next Draw, before drawRegla reads the list.
 */
package com.jalvonor.trestorres.Core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;

public class ZonaReglas extends Zona{
    private int fase,totfase;
    private ArrayList<Regla>  reglas;

    public ZonaReglas(Core core) {
        super(core);
    }

    @Override
    public void Config() {
        CargaGeneral("reglas");
        Inicio();
    }

    void Inicio(){
        reglas = new ArrayList<Regla>();

        XmlReader xml=new XmlReader();
        try {
            // Each <fase> becomes a Regla holding titulo, subtitulo and the texto of every frases
            // child. A subtitulo of "_" stands for an empty line. If parsing throws SerializationException
            // the list stays empty and totfase is 0.
            Array<XmlReader.Element> fases = xml.parse(Gdx.files.internal("idioma/reglas-"+ core.GetIdiomaNow().Lengua()+".xml")).getChildrenByName("fase");
            for (XmlReader.Element elFase : fases) {
                Regla r = new Regla();
                r.SetTitulo(elFase.get("titulo"));
                String s = elFase.get("subtitulo");
                if (s.equals("_")) s="";
                r.SetSubTitulo(s);
                Array<XmlReader.Element> frases = elFase.getChildrenByName("frases");
                for (XmlReader.Element elFrase : frases) {
                    r.Frases().add(elFrase.get("texto"));
                }
                reglas.add(r);
            }
        } catch (SerializationException ignored) {
        }
        fase = 0;
        totfase = reglas.size();
    }

    @Override
    public void Draw(SpriteBatch batch) {
        super.Draw(batch);

        // Previous from page 0 gives -1, shown as the last page; next from the last gives totfase,
        // shown as page 0. With 5 pages, fase 4 plus one is 5 and becomes 0 here.
        if (fase < 0) fase = totfase - 1;
        if (fase >= totfase) fase = 0;

        String s = (fase + 1) + "|" + totfase;
            // The counter sits near the top right, pulled left by its length plus 2 times
            // WFontScal: "3|5" with WX 800 and WFontScal 20 starts at 700.
            int x = (int) (core.WX() - (s.length() + 2) * core.WFontScal());
            int y = (int) (core.WY() - 15 * core.WScal());
            drawTexto(batch, s, x, y, 1f, 1f, 1f);
        drawRegla(batch);

        boolean cl =  core.Click();

            for (Spr b:boton) {
                if(cl && b.Seleccionado(core.ClickX(),core.ClickY())) {
                    switch (b.Id()){
                        case 0:
                            core.SetCambioZona(core.ZMenu());
                            break;
                        case 1:
                            fase--;
                            break;
                        case 2:
                            fase++;
                            break;
                    }
                    cl=false;
                }
                b.Draw(batch);
            }
        core.SetClick(cl);
    }

    void drawRegla(SpriteBatch batch){
        int ty0 = (int) (40 * core.WScal());
        int ty1 = (int) (25 * core.WScal());
        int ty2 = (int) (15 * core.WScal());
        Regla r = reglas.get(fase);
            String s = r.GetTitulo();

            // The title is roughly centred in yellow. The subtitle goes in red at a 25*WScal
            // margin, 40*WScal below WY, and each line follows in white, the first 25*WScal lower
            // and each next one 15*WScal lower.
            int x = (int) (core.WX() * 0.5f - s.length() * core.WFontScal() * 0.55f);
            int y = (int) (core.WY() - 15 * core.WScal());
            drawTexto(batch, s, x, y, 1f, 1f, 0f);

            s = r.GetSubTitulo();


        x = (int) (25 * core.WScal());
        y = (int) (core.WY() - ty0);
        drawTexto(batch, s, x, y, 1f, 0f, 0f);
        y-=ty1;
            for (String f : r.Frases()) {
                drawTexto(batch, f, x, y, 1f, 1f, 1f);
                y-=ty2;
            }
    }

    @Override
    public void dispose (){
        super.dispose();
        // Calls delete on each page before emptying the list.
        for (Regla r:reglas){
            r.delete();
        }
        reglas.clear();
    }
}
