/*
 * Stores the text typed in a libGDX input dialog into the login screen's fra slot chosen by id;
 * cancelling changes nothing.
 */
package com.jalvonor.trestorres.Core;

class Teclado implements com.badlogic.gdx.Input.TextInputListener {
    
    private int id;
    ZonaLogin z;
    public Teclado( ZonaLogin z,int id ) {
        this.id=id;
        this.z=z;
    }
    
    @Override
    public void input( String texto ) {
        z.fra[id]=texto;
    }

    @Override
    public void canceled() {
        
    }
    
}
