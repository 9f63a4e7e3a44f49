/*
 * The base of a form's items: each draws itself at a place and width and says how tall it was,
 * may take keys, and sends a command to its form when a chosen event happens (12: the user
 * changed the value).
 */
package bridano;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

abstract class FormItem
{
	final BaseForm form;
	Font font = Font.getDefaultFont();
	private int event = -1, command;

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

	void raise( int key )
	{
		if( key == event )
			form.handleCommand( command );
	}

	abstract int paint( Graphics g, int x, int y, int width, boolean focused );

	boolean keyPressed( int action )
	{
		return false;
	}

	/**
	 * Draws text wrapped at spaces to the width, each line centred when anchor is 1; gives the
	 * height it took.
	 */
	int drawText( Graphics g, String text, int x, int y, int width, int color, int anchor )
	{
		int top = y;

		g.setFont( font );
		g.setColor( color );
		while( text.length() > 0 )
		{
			int end = text.indexOf( '\n' ), cut = end < 0 ? text.length() : end;

			while( cut > 1 && font.substringWidth( text, 0, cut ) > width )
			{
				int space = text.lastIndexOf( ' ', cut - 1 );
				cut = space > 0 ? space : cut - 1;
			}
			g.drawString( text.substring( 0, cut ), anchor == 1 ? x + width / 2 : x, y,
				Graphics.TOP | ( anchor == 1 ? Graphics.HCENTER : Graphics.LEFT ) );
			y += font.getHeight();
			text = text.substring( cut == end || ( cut < text.length() && text.charAt( cut ) == ' ' ) ? cut + 1 : cut );
		}
		return y - top;
	}
}
