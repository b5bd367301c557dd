/*
 * Starts the game in an 800 by 480 desktop window through the LWJGL backend; 800 by 480 is the
 * base size Core scales from.
 */
package com.jalvonor.trestorres.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.jalvonor.trestorres.TresTorres;

public class DesktopLauncher {
	public static void main(String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.width = 800;
		config.height = 480;
		new LwjglApplication(new TresTorres(), config);
	}
}
