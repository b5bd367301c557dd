/*
 * Shows a combo banner made of a label, a glyph and the digits of a count. The sprites start right
 * of the screen's right edge, slide left each frame, then lock into a row near the centre. inicio
 * builds the sprites once, and Draw moves them, draws them and counts down the 1500 ms lifetime.
 */
package FX;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalvonor.trestorres.Core.Core;

import java.util.ArrayList;

public class FxCombo extends Fx {

	private ArrayList<Sprite> fx;
	private float timetot;

	public FxCombo(Core core, int num) {

		this.core = core;
		fx = new ArrayList<Sprite>();
		timetot = 1500;
		time = timetot;
		inicio(num);
	}

	/**
	 * For num 25 the list holds four sprites: the label, glyph 10, then digits 2 and 5, each
	 * placed after the previous one.
	 */
	void inicio(int num) {

		float sc = 1.5f;
		Sprite sp = new Sprite(core.TexturaCombo());
		sp.setSize(sp.getWidth() * core.WScal() * sc, sp.getHeight()
				* core.WScal() * sc);
		float x = core.WX() + core.WScal() * 10;
		float y = (core.YBan() + 10) * core.WScal();
		sp.setOriginCenter();
		sp.setPosition(x, y);
		x = x + sp.getWidth() + core.WScal() * 10;
		fx.add(sp);

		y += 2 * core.WScal();

		String s = Integer.toString(num);
		sp = new Sprite(core.TexturaNumero()[10]);
		sp.setSize(sp.getWidth() * core.WScal() * sc, sp.getHeight()
				* core.WScal() * sc);
		sp.setOriginCenter();
		sp.setPosition(x, y);
		fx.add(sp);

		x += sp.getWidth() + 3 * core.WScal();

		for (int i = 0; i < s.length(); i++) {
			String ss = String.valueOf(s.charAt(i));
			sp = new Sprite(core.TexturaNumero()[Integer.parseInt(ss)]);
			sp.setSize(sp.getWidth() * core.WScal() * sc, sp.getHeight()
					* core.WScal() * sc);
			sp.setOriginCenter();
			sp.setPosition(x, y);
			fx.add(sp);
			x += sp.getWidth();
		}
	}

	@Override
	public boolean Draw(SpriteBatch batch) {

		// Leftward step per frame: for example, 1500 / a 16 ms frame = 93.75 units.
		float tt = timetot / core.Millisecs();
		time -= core.Millisecs();
		float x = core.WX() * 0.5f - 50 * core.WScal();
		boolean mover = false;
		for (int i = 0; i < fx.size(); i++) {

			// While the label is right of the threshold, every sprite slides left; once it has
			// passed, the row is re-laid from x with the same gaps as inicio.
			if (fx.get(0).getX() > core.WX() * 0.5f - 20 * core.WScal())
				mover = true;

			if (mover == true)
				fx.get(i).translateX(-tt);

			if (mover == false) {
				fx.get(i).setX(x);
				x = x + fx.get(i).getWidth();
				switch (i) {
				case 0:
					x += 10 * core.WScal();
					break;
				case 1:
					x += 3 * core.WScal();
					break;
				}
			}

			fx.get(i).draw(batch);
		}

		if (time <= core.Millisecs())
			return false;

		return true;
	}
}
