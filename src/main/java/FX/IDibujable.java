/*
 * Per-frame drawing contract; effects return false once they have finished.
 */
package FX;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

interface IDibujable {

	boolean Draw(SpriteBatch batch);

}
