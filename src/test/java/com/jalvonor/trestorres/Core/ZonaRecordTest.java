/*
 * Fills the ten best scores of three modes, draws the record screen once and checks that each
 * score reaches DrawNumero in its mode's column. Button 0 then returns to the menu.
 */
package com.jalvonor.trestorres.Core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.Test;

class ZonaRecordTest {

    @Test
    void muestraLosDiezMejoresDeCadaModoEnSuColumna() {
        Entorno.Iniciar();
        Core core=spy(Entorno.NuevoCore());
        for (int t=0;t<3;t++) {
            // Values are distinct across modes, as 1000*(t+1)-i: mode 1, slot 3 is 2000-3 = 1997,
            // so each verify matches a single cell.
            for (int i=0;i<10;i++) core.Record()[t][i]=1000*(t+1)-i;
        }
        ZonaRecord zona=new ZonaRecord(core);
        zona.Draw(Entorno.batch);
        // x positions for modes 0, 1 and 2.
        float columna[]={240,400,560};
        for (int t=0;t<3;t++) {
            for (int i=0;i<10;i++) {
                verify(core).DrawNumero(eq(Entorno.batch),eq(1000*(t+1)-i),eq(columna[t]),anyFloat(),eq(1f),eq(true),anyFloat(),anyFloat(),anyFloat());
            }
        }
        Entorno.PulsarEn(core,zona,Entorno.Boton(zona,0));
        assertEquals(core.ZMenu(),core.GetZonaNueva());
    }
}
