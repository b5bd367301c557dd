/*
 * Holds a text label and its position, converted from window percentages to whole pixels: with
 * WY()=600, y=10 gives 60.
 */
package com.jalvonor.trestorres.Core;

public class Texto {
    
    private int id;
    private int x,y;
    private String txt;
    
    public Texto( Core core,int id,float x,float y,String txt ) {
        this.id=id;
        y=core.WY()*y/100.0f;
        x=core.WX()*x/100.0f;
        this.y=(int)y;
        this.x=(int)x;
        this.txt=txt;
    }
    
    public int Id() { return id; }
    public int X() { return x; }
    public int Y() { return y; }
    public String Txt() { return txt; }
    
}
