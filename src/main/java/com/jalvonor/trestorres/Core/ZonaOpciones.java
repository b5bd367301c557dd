/*
 * Runs the options screen: it loads the "opciones" layout, shows a flag for the current language,
 * and lets taps step the language and toggle sound, music, effects and vibration through core.
 * Each Draw frame first writes the labels and ON/OFF texts next to their buttons, then lets at
 * most one tapped button act. It then draws every button, dimming toggles that are off, and stores
 * the click flag back into core.
 */
package com.jalvonor.trestorres.Core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ZonaOpciones extends Zona{

    public ZonaOpciones(Core core) {
        super(core);
    }

    @Override
    public void Config() {
        CargaGeneral("opciones");
        Inicio();
    }

    void Inicio() {
        // List position 1 holds the flag; it is fetched by index, not by Id, here, in Draw and in
        // drawOpciones.
        Spr b=boton.get(1);
        b.CambioTextura("b-" + core.GetIdiomaNow().Lengua());
    }

    @Override
    public void Draw(SpriteBatch batch) {
        super.Draw(batch);

        boolean cl =  core.Click();

        drawOpciones(batch);

        Spr bandera = boton.get(1);
        for (Spr b:boton) {
            // The first button containing the click takes it and cl turns false, so one tap fires
            // one action.
            if (cl && b.Seleccionado(core.ClickX(), core.ClickY())) {
                switch (b.Id()) {
                    case 0:
                        core.SetCambioZona(core.ZMenu());
                    break;
                    case 1:
                        // Buttons 1 and 2 step the language id down or up by one; this code passes
                        // the new id unchecked to SetIdiomaPorId and then reloads the flag texture
                        // "b-" plus the new Lengua().
                        core.SetIdiomaPorId(core.GetIdiomaNowId()-1);
                        bandera.CambioTextura("b-" + core.GetIdiomaNow().Lengua());
                    break;
                    case 2:
                        core.SetIdiomaPorId(core.GetIdiomaNowId()+1);
                        bandera.CambioTextura("b-" + core.GetIdiomaNow().Lengua());
                    break;
                    case 3:
                        if (core.Sonido()) {
                            core.SetSonido(false);
                        } else {
                            core.SetSonido(true);
                            // Switching sound on also plays SCombo, and switching vibration on
                            // calls Vibrar(50).
                            core.SCombo();
                        }
                    break;
                    case 4:
                        if (core.Musica()) {
                            core.SetMusica(false);
                        } else {
                            core.SetMusica(true);
                        }
                    break;
                    case 5:
                        if (core.Fx()) {
                            core.SetFx(false);
                        } else {
                            core.SetFx(true);
                        }
                    break;
                    case 6:
                        if (core.Vibra()) {
                            core.SetVibra(false);
                        } else {
                            core.SetVibra(true);
                            core.Vibrar(50);
                        }
                    break;
                }
                cl = false;
            }
            // The action above runs before this draw, so a toggle's tint shows its new state in
            // the same frame: full colour when on, 0.4 grey when off.
            switch (b.Id()){
                case 3:
                    if (core.Sonido()) {
                        b.Draw(batch, 1.0f, 1.0f, 1.0f);
                    } else {
                        b.Draw(batch, 0.4f, 0.4f, 0.4f);
                    }
                    break;
                case 4:
                    if (core.Musica()) {
                        b.Draw(batch, 1.0f, 1.0f, 1.0f);
                    } else {
                        b.Draw(batch, 0.4f, 0.4f, 0.4f);
                    }
                break;
                case 5:
                    if (core.Fx()) {
                        b.Draw(batch, 1.0f, 1.0f, 1.0f);
                    } else {
                        b.Draw(batch, 0.4f, 0.4f, 0.4f);
                    }
                break;
                case 6:
                    if (core.Vibra()) {
                        b.Draw(batch, 1.0f, 1.0f, 1.0f);
                    } else {
                        b.Draw(batch, 0.4f, 0.4f, 0.4f);
                    }
                break;
                default:
                    b.Draw(batch);
                    break;
            }

        }
        core.SetClick(cl);
    }

    void drawOpciones(SpriteBatch batch){
        // Even slots hold labels and odd slots the matching second line; slots 0 and 1 are the
        // language label and country name, the rest pair a label with ON or OFF.
        String[] textos = new String[10];
        textos[0] = core.GetIdiomaNow().OpcionIdioma();
        textos[1] = core.GetIdiomaNow().OpcionPais();
        textos[2] = core.GetIdiomaNow().OpcionSonido();
        textos[4] = core.GetIdiomaNow().OpcionMusica();
        textos[6] = "FX";
        textos[8] = core.GetIdiomaNow().OpcionVibracion();

        if (core.Sonido()){
            textos[3] = "ON";
        } else {
            textos[3] = "OFF";
        }
        if (core.Musica()){
            textos[5] = "ON";
        } else {
            textos[5] = "OFF";
        }
        if (core.Fx()){
            textos[7] = "ON";
        } else {
            textos[7] = "OFF";
        }
        if (core.Vibra()){
            textos[9] = "ON";
        } else {
            textos[9] = "OFF";
        }

        /** Idioma**/
        Spr b = boton.get(1);
        int x = (int) (b.XRef() * core.WX() / 100 - textos[0].length() * 0.6f * core.WFontScal());
        int y = (int) ((b.YRef()+10f) * core.WY() / 100);
        drawTexto(batch, textos[0], x, y, 1f, 1f, 0f);
        x = (int) (b.XRef() * core.WX() / 100 - textos[1].length() * 0.55f * core.WFontScal());
        y = (int) ((b.YRef()-6f) * core.WY() / 100);
        drawTexto(batch, textos[1], x, y, 1f, 1f, 1f);

        /** Sonido **/
        Spr b1 = boton.get(4);
        // Buttons at list positions 4 to 7 anchor the sound, music, FX and vibration texts; with
        // XRef 50, WX 800 and WFontScal 20, "OFF" lands at x = 400 - 3*0.7*20 = 358.
        x = (int) (b1.XRef() * core.WX() / 100 - textos[2].length() * 0.7f * core.WFontScal());
        y = (int) ((b1.YRef()+10f) * core.WY() / 100);
        drawTexto(batch, textos[2], x, y, 1f, 1f, 0f);
        x = (int) (b1.XRef() * core.WX() / 100 - textos[3].length() * 0.7f * core.WFontScal());
        y = (int) ((b1.YRef()-6f) * core.WY() / 100);
        drawTexto(batch, textos[3], x, y, 1f, 1f, 1f);
        /** Musica **/
        Spr b2 = boton.get(5);
        x = (int) (b2.XRef() * core.WX() / 100 - textos[4].length() * 0.7f * core.WFontScal());
        y = (int) ((b2.YRef()+10f) * core.WY() / 100);
        drawTexto(batch, textos[4], x, y, 1f, 1f, 0f);
        x = (int) (b2.XRef() * core.WX() / 100 - textos[5].length() * 0.7f * core.WFontScal());
        y = (int) ((b2.YRef()-6f) * core.WY() / 100);
        drawTexto(batch, textos[5], x, y, 1f, 1f, 1f);
        /** Fx**/
        Spr b3 = boton.get(6);
        x = (int) (b3.XRef() * core.WX() / 100 - textos[6].length() * 0.7f * core.WFontScal());
        y = (int) ((b3.YRef()+10f) * core.WY() / 100);
        drawTexto(batch, textos[6], x, y, 1f, 1f, 0f);
        x = (int) (b3.XRef() * core.WX() / 100 - textos[7].length() * 0.7f * core.WFontScal());
        y = (int) ((b3.YRef()-6f) * core.WY() / 100);
       drawTexto(batch, textos[7], x, y, 1f, 1f, 1f);

        /** Vibracion **/
        Spr b4 = boton.get(7);
        x = (int) (b4.XRef() * core.WX() / 100 - textos[8].length() * 0.7f * core.WFontScal());
        y = (int) ((b4.YRef()+10f) * core.WY() / 100);
        drawTexto(batch, textos[8], x, y, 1f, 1f, 0f);
        x = (int) (b4.XRef() * core.WX() / 100 - textos[9].length() * 0.7f * core.WFontScal());
        y = (int) ((b4.YRef()-6f) * core.WY() / 100);
        drawTexto(batch, textos[9], x, y, 1f, 1f, 1f);
    }
}
