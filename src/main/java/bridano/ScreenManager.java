/*
 * Puts screens on the display; a Screen takes the theme first.
 */
package bridano;

import javax.microedition.lcdui.*;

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
