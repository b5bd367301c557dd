/*
 * Floating points label: a glyph followed by the digits of a number, centred on a given point,
 * shown for 1 s and faded near the end.
 */
package FX;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalvonor.trestorres.Core.Core;

import java.util.ArrayList;

public class FxPuntos extends Fx {

	private ArrayList<Sprite> icono = new ArrayList<Sprite>();

	private float x;
	private float y;
	private float scal;

	public FxPuntos(Core core, int numero, float x, float y, float scal,
			int time) {

		this.core = core;
		this.x = x;
		this.y = y;
		this.scal = scal;
		this.time = 1000;
		inicio(numero);
	}

	void inicio(int numero) {

		String s = Integer.toString(numero);
		Sprite sp = new Sprite(core.TexturaNumero()[10]);
		sp.setSize(sp.getWidth() * core.WScal(), sp.getHeight() * core.WScal());
		sp.setScale(scal);

		float xx = sp.getWidth() * scal;
		float yy = sp.getHeight() * scal;

		// Shifts x left by half the row: for 50 there are three sprites, so x moves 1.5 scaled
		// widths left.
		x -= (s.length() + 1) * xx * 0.5f;
		sp.setPosition(x, y);
		icono.add(sp);
		x += xx;

		for (int i = 0; i < s.length(); i++) {
			String ss = String.valueOf(s.charAt(i));
			sp = new Sprite(core.TexturaNumero()[Integer.parseInt(ss)]);
			// The scaled glyph size is divided back by scal, so setScale gives each digit the same
			// drawn size as the glyph.
			sp.setSize(xx / scal, yy / scal);
			sp.setScale(scal);
			sp.setPosition(x, y);
			icono.add(sp);
			x += xx;
		}

	}

	@Override
	public boolean Draw(SpriteBatch batch) {

		time -= core.Millisecs();

		// The fade begins within ten frames of the end: with 16 ms frames, at time 150 the alpha
		// is 0.15, and it falls toward zero.
		if (time < core.Millisecs() * 10) {
			float tt = time / 10;
			for (Sprite s : icono)
				s.setAlpha(0.01f * tt);
		}

		if (time <= 0) {
			icono.clear();
			return false;
		} else {
			for (Sprite s : icono)
				s.draw(batch);
		}

		return true;
	}

}
