/*
 * Win banner picked from the win textures by pos: it plays applause, drops from above the screen
 * to the centre, then falls away during the last 300 ms of its 4 s life.
 */
package FX;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalvonor.trestorres.Core.Core;

public class FxWin extends Fx {

	private Sprite icono;
	private float y;

	public FxWin(Core core, int pos) {
		this.core = core;
		time = 4000;
		inicio(pos);
	}

	void inicio(int pos) {

		float sca = 3.5f;
		
		// pos must be a valid index into the win texture array.
		icono = new Sprite(core.TexturaWin()[pos]);

		icono.setSize(icono.getWidth() * core.WScal() * sca, icono.getHeight()
				* core.WScal() * sca);
		icono.setOriginCenter();
		float x = core.WX() * 0.5f - icono.getWidth() * 0.5f;
		icono.setPosition(x, core.WY() + 100 * core.WScal());
		core.SAplauso();
		y = core.WY() * 0.5f - icono.getHeight() * 0.5f;
	}

	@Override
	public boolean Draw(SpriteBatch batch) {

		time -= core.Millisecs();
		float vel = -core.WScal() * core.Millisecs() * 0.75f;

		// The icon moves until it reaches the centre y, then moves again once fewer than 300 ms
		// remain.
		if (time < 300 || icono.getY() > y)
			icono.translateY(vel);

		if (time <= 0)
			return false;

		else {
			icono.draw(batch);
		}

		return true;
	}

}
