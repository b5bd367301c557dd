/*
 * Shows the record table: the top ten scores of the classic, challenge and fun game types in three
 * columns, with a button back to the menu. recordnormal caches column x from buttons and the first
 * three row y values from sprites, and Draw lays every row out from those.
 */
package com.jalvonor.trestorres.Core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ZonaRecord extends Zona {
   private float x1,x2,x3;
    private float y1,y2,y3;

    public ZonaRecord(Core core) {
        super(core);
    }

    @Override
    public void Config() {
        CargaGeneral("record");
        Inicio();
    }

    void Inicio(){
            recordnormal();
    }
    void recordnormal(){
        Spr b=boton.get(1);
        x1 = b.XRef()*core.WX()/100;
        Spr b1=boton.get(2);
        x2 = b1.XRef()*core.WX()/100;
        Spr b2=boton.get(3);
        x3 = b2.XRef()*core.WX()/100;

        // Rows 0 to 2 sit 2 percent of WY below the sprites with Ids 0, 1 and 2, found by Id
        // rather than by list position.
        y1 = (SprGetPorId(0).YRef()-2f)*core.WY()/100;
        y2 = (SprGetPorId(1).YRef()-2f)*core.WY()/100;
        y3 = (SprGetPorId(2).YRef()-2f)*core.WY()/100;
    }

    @Override
    public void Draw(SpriteBatch batch) {
            super.Draw(batch);

        boolean cl =  core.Click();
            for (Spr s:spr) {
                s.Draw(batch);
            }
            float sx = core.WNumeroScal();
            float sy = core.WSpriteScal();

                float y = core.WY() - 48*sx;
            for (int i=0 ;i<10;i++){
                float r=1,bl=1,g=1;
                if (i == 0) {
                    r = 1.0f;
                    g = .55f;
                    bl = .55f;
                } else {
                    r = 1.0f;
                    g = 1.0f;
                    bl = 1.0f;
                }

                // Rows 0 to 2 take cached y, and from row 3 on y keeps falling from y3: after row
                // 2 it drops 26*sy, then 18*sy per row, so with sy 1 and y3 at 300 rows 3 and 4
                // land at 274 and 256.
                if (i == 0) {
                    y =y1;
                } else if (i == 1) {
                    y =y2;
                } else if (i == 2) {
                    y =y3;
                }
                core.DrawNumero(batch, core.Record()[core.JuegoClasico()][i], x1, y,
                        1f, true,  r,  g,  bl);
                core.DrawNumero(batch, core.Record()[core.JuegoChallenge()][i], x2, y,
                        1f, true,  r,  g,  bl);
                core.DrawNumero(batch, core.Record()[core.JuegoFun()][i], x3, y,
                        1f, true,  r,  g,  bl);
                y= y-18*sy;
                if (i < 3){
                    y= y-8*sy;
                }
            }

            for (Spr b:boton) {
                if(cl && b.Seleccionado(core.ClickX(),core.ClickY())) {
                    switch (b.Id()){
                        case 0:
                            core.SetCambioZona(core.ZMenu());
                            break;
                    }
                    cl=false;
                }
            b.Draw(batch);
            }
        core.SetClick(cl);
    }

    @Override
    public void dispose ()
    {
        super.dispose();
        // Empties spr after the base class has disposed.
        spr.clear();
    }
}
