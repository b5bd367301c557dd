/*
 * Groups a rule's title, subtitle and ordered list of sentences.
 */
package com.jalvonor.trestorres.Core;

import java.util.ArrayList;

public class Regla {
    private String subtitulo;
    private String titulo;
    private ArrayList<String> frase;
    
    public Regla() {
        frase=new ArrayList<String>();
    }

    /**
     * Returns the live list, so callers fill it by adding to it directly.
     */
    public ArrayList<String> Frases() { return frase; }
    
    public void SetTitulo( String txt ) { titulo=txt; }
    public String GetTitulo() { return titulo; }
    public void SetSubTitulo( String txt ) { subtitulo=txt; }
    public String GetSubTitulo() { return subtitulo; }
    
    /**
     * Only the sentences are removed; the title and subtitle keep their values.
     */
    public void delete() {
        frase.clear();
    }
}
