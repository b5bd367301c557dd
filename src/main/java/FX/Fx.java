/*
 * Base for timed sprite effects, holding the shared core and the remaining milliseconds.
 */
package FX;

import com.jalvonor.trestorres.Core.Core;

public abstract class Fx implements IDibujable {

	protected Core core;

	public float time;

}
