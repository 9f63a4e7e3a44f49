/*
 * Read-only wrapped text in a colour; anchor 1 centres each line.
 */
package bridano;

import javax.microedition.lcdui.Graphics;

final class TextItem extends FormItem
{
	String text;
	final int anchor;
	/**
	 * 0, black, until setColor.
	 */
	int color;

	/**
	 * focusable is not stored.
	 */
	TextItem( BaseForm form, String text, int anchor, boolean focusable )
	{
		super( form );
		this.text = text;
		this.anchor = anchor;
	}

	TextItem( BaseForm form, String text, int width, int anchor )
	{
		this( form, text, anchor, false );
	}

	void setText( String text )
	{
		this.text = text;
	}

	String getText()
	{
		return text;
	}

	void setColor( int color )
	{
		this.color = color;
	}

	int paint( Graphics g, int x, int y, int width, boolean focused )
	{
		// The height comes from the wrapped drawing.
		return drawText( g, text, x, y, width, color, anchor );
	}
}
