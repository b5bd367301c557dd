/*
 * End-of-game banner that plays a laugh, drops from above the screen to its centre, holds there,
 * and falls away in the last 300 ms of its 4 s life.
 */
package FX;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalvonor.trestorres.Core.Core;

public class FxFin extends Fx {

	private Sprite icono;
	private float y;

	public FxFin(Core core, boolean alternativo) {
		this.core = core;
		time = 4000;
		inicio(alternativo);
	}

	void inicio(boolean alternativo) {

		String ss = "";
		if (!core.Full() && alternativo)
			ss = "finlite";
		else if(!alternativo)
			ss = "fin";

		icono = new Sprite(core.BuscarTextura(ss));

		icono.setSize(icono.getWidth() * core.WScal() * 3, icono.getHeight()
				* core.WScal() * 3);
		icono.setOriginCenter();
		float x = core.WX() * 0.5f - icono.getWidth() * 0.5f;
		icono.setPosition(x, core.WY() + 100 * core.WScal());

		core.SRisa();

		// The resting y centres the icon vertically; Draw stops moving it once its y reaches this
		// value.
		y = core.WY() * 0.5f - icono.getHeight() * 0.5f;
	}

	@Override
	public boolean Draw(SpriteBatch batch) {

		time -= core.Millisecs();
		// The icon moves downward at 0.75 scaled units per elapsed millisecond.
		float vel = -core.WScal() * core.Millisecs() * 0.75f;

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
