/*
 * Puts screens on the MIDlet's display; a Screen takes the current theme before it is shown.
 */
package bridano;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

final class ScreenManager
{
	final Display display;

	ScreenManager( Display display )
	{
		this.display = display;
	}

	void show( Displayable screen )
	{
		if( screen instanceof Screen )
			( (Screen) screen ).applyTheme();

		display.setCurrent( screen );
	}
}
