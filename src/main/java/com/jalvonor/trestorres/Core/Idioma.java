/*
 * Holds one language's data: an id, the language code that other screens compare with values such
 * as "es" and with the XML idioma attribute, and the labels for the option entries. All values are
 * set once in the constructor and only read afterwards.
 */
package com.jalvonor.trestorres.Core;

public class Idioma {
    private int id;
    private String pais; // idioma a usar.
    private String op_idi,op_pai,op_son,op_mus,op_vib; // frases para opciones.
    private String otroidioma; // frase para cambiar a otro idioma.
    
    public Idioma( int i,String pa,String ii,String ip,String is,String im,String iv,String ot ) {
        id=i;
        pais=pa;
        op_idi=ii;
        op_pai=ip;
        op_son=is;
        op_mus=im;
        op_vib=iv;
        otroidioma=ot;
    }

    public int Id() { return id; }
    public String Lengua() { return pais; }
    public String OpcionIdioma() { return op_idi; }
    public String OpcionPais() { return op_pai; }
    public String OpcionSonido() { return op_son; }
    public String OpcionMusica() { return op_mus; }
    public String OpcionVibracion() { return op_vib; }
    public String OtraLengua() { return otroidioma; }
}
