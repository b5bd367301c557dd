/*
 * A star particle with random tint, size, spin and speed that falls under gravity and fades out
 * over its random 1 to 2.5 s life.
 */
package FX;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.jalvonor.trestorres.Core.Core;

public class FxEstrella extends Fx {

	Sprite icono;
	float vx;
	float vy;
	float vv;
	/**
	 * Integer countdown that hides the inherited float time.
	 */
	int time;

	public FxEstrella(Core core, float x, float y, boolean peque) {
		this.core = core;
		time = MathUtils.random(1000, 2500);

		vx = MathUtils.random(-3.6f, 3.6f) * core.WSpriteScal();
		vy = MathUtils.random(1.8f, 6.4f) * core.WScal();
		float sca = 0.25f * MathUtils.random(0.75f, 2.1f);

		icono = new Sprite(core.TexturaEstrella());
		icono.setSize(icono.getWidth() * core.WScal(), icono.getHeight()
				* core.WScal());
		icono.setScale(sca);
		icono.setPosition(x, y);
		icono.setColor(MathUtils.random(0.5f, 1f), MathUtils.random(0.5f, 1f),
				MathUtils.random(0.5f, 1f), 1);
		icono.setRotation(MathUtils.random(0, 90));
	}

	@Override
	public boolean Draw(SpriteBatch batch) {

		time -= core.Millisecs();

		// Gravity: the vertical speed drops 0.012 per elapsed millisecond.
		vy -= core.Millisecs() * 0.012f;
		icono.translate(vx, vy);

		// Fades over the last 100 ms: at time 50 the alpha is 0.5.
		if (time <= 100) {
			icono.setAlpha(time * 0.01f);
		}

		if (time <= 0)
			return false;

		else {
			icono.draw(batch);
		}

		return true;
	}
}
