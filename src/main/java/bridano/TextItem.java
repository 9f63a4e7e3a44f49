/*
 * Read-only text wrapped to the form's width, in a colour; anchor 1 centres each line. Only a
 * focusable text item shows a frame when it has the focus.
 */
package bridano;

import javax.microedition.lcdui.Graphics;

final class TextItem extends FormItem
{
	private String text;
	private final int anchor;
	private final boolean focusable;
	private int color;

	TextItem( BaseForm form, String text, int anchor, boolean focusable )
	{
		super( form );
		this.text = text;
		this.anchor = anchor;
		this.focusable = focusable;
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
		int height = drawText( g, text, x, y, width, color, anchor );

		if( focused && focusable )
			g.drawRect( x - 1, y, width + 1, height );
		return height;
	}
}
