/*
 * A form's item: draws itself, takes keys, and on event 12 (value changed) sends its command.
 */
package bridano;

import javax.microedition.lcdui.*;

abstract class FormItem
{
	final BaseForm form;
	Font font = Font.getDefaultFont();
	/**
	 * event -1 sends nothing; setKeyCommand sets the event and the command together.
	 */
	int event = -1, command;

	FormItem( BaseForm form )
	{
		this.form = form;
	}

	void setFont( Font font )
	{
		this.font = font;
	}

	void setKeyCommand( int key, int command )
	{
		event = key;
		this.command = command;
	}

	void changed()
	{
		// Only event 12 forwards the item's command to its form's handleCommand.
		if( event == 12 )
			form.handleCommand( command );
	}

	abstract int paint( Graphics g, int x, int y, int width, boolean focused );

	/**
	 * By default no key is consumed, so on FIRE the form falls back to its soft key 3.
	 */
	boolean keyPressed( int action )
	{
		return false;
	}

	/**
	 * Draws text wrapped to width, starting a new line at each '\n', and returns the height used;
	 * an empty text draws nothing and returns 0; anchor 1 centres each line within width.
	 */
	int drawText( Graphics g, String text, int x, int y, int width, int color, int anchor )
	{
		int top = y;

		g.setFont( font );
		g.setColor( color );
		while( text.length() > 0 )
		{
			int end = text.indexOf( '\n' ), cut = end < 0 ? text.length() : end;

			// Shortens the line to its last space before cut, or by one character when there is
			// none, until it fits; a single character is drawn even when it is wider.
			while( cut > 1 && font.substringWidth( text, 0, cut ) > width )
				cut = text.lastIndexOf( ' ', cut - 1 ) > 0 ? text.lastIndexOf( ' ', cut - 1 ) : cut - 1;
			g.drawString( text.substring( 0, cut ), anchor == 1 ? x + width / 2 : x, y, Graphics.TOP | ( anchor == 1 ? Graphics.HCENTER : Graphics.LEFT ) );
			y += font.getHeight();
			// Skips the newline or the space at the break so the next line does not begin with it.
			text = text.substring( cut == end || text.startsWith( " ", cut ) ? cut + 1 : cut );
		}
		return y - top;
	}
}
