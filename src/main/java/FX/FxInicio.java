/*
 * Stage intro: the stage icon spins and grows for 600 ms, then the stage number appears beneath
 * it. After 2 s the icon slides left and the digits slide right until the 4 s life ends. inicio
 * builds the sprites, and Draw animates them.
 */
package FX;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalvonor.trestorres.Core.Core;

import java.util.ArrayList;

public class FxInicio extends Fx {

	private Sprite icofase;
	private ArrayList<Sprite> iconum;
	private float rot;
	private float scal;

	public FxInicio(Core core, int fase, TextureRegion textu) {
		this.core = core;
		iconum = new ArrayList<Sprite>();
		time = 4000;
		inicio(fase, textu);
	}

	void inicio(int fase, TextureRegion textu) {

		icofase = new Sprite(textu);
		icofase.setSize(icofase.getWidth() * core.WScal(), icofase.getHeight()
				* core.WScal());
		float x = core.WX() * 0.5f;
		float y = core.WY() * 0.5f;
		icofase.setOriginCenter();
		icofase.setPosition(x - icofase.getWidth() * 0.5f, 30 * core.WScal()
				+ y);

		float xx = core.TexturaNumero()[0].getRegionWidth() * core.WScal() * 3;
		String s = Integer.toString(fase);
		// Centres the digit row: for fase 12, x starts one digit width left of centre.
		x -= s.length() * xx * 0.5f;
		y -= 45 * core.WScal();

		for (int i = 0; i < s.length(); i++) {
			String ss = String.valueOf(s.charAt(i));
			Sprite sp = new Sprite(core.TexturaNumero()[Integer.parseInt(ss)]);
			sp.setSize(sp.getWidth() * core.WScal() * 3.5f, sp.getHeight()
					* core.WScal() * 3.5f);
			sp.setPosition(x, y);
			iconum.add(new Sprite(sp));
			x += xx;
		}

	}

	@Override
	public boolean Draw(SpriteBatch batch) {

		float tt = core.Millisecs();
		time -= core.Millisecs();
		rot += 0.6f * tt;
		scal += 0.005f * tt;

		boolean visible = false;

		if (scal > 3)
			scal = 3;
		if (scal <= 0)
			scal = 0f;

		// After the clamp below, rot never exceeds 360, so scale and rotation are reapplied every
		// frame.
		if (rot < 720) {
			icofase.setScale(scal);
			icofase.setRotation(rot);
		}

		// Both values reach their limits at 600 ms: 0.6 × 600 = 360 degrees and 0.005 × 600 = a
		// scale of 3. From then on the digits are drawn.
		if (rot >= 360) {
			rot = 360;
			icofase.setRotation(rot);
			visible = true;
		}

		if (time < 2000)
			icofase.translateX(-core.WScal() * tt);

		if (time <= 0) {
			iconum.clear();
			return false;
		} else {
			icofase.draw(batch);

			for (Sprite s : iconum) {
				if (time < 2000)
					s.translateX(core.WScal() * tt);
				if (visible == true)
					s.draw(batch);
			}
		}

		return true;
	}

}
