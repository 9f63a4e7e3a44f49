/*
 * A screen of items drawn one under another. UP and DOWN move the focus, or scroll the content
 * by a line on a scrollable form; other keys go to the focused item, and fire that the item does
 * not take goes to the fire soft key. With menu entries the left soft key opens the menu.
 */
package bridano;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

class BaseForm extends Screen
{
	final Vector items = new Vector();
	final Menu menu;
	private int focus = -1, scroll;
	private boolean scrollable;

	BaseForm( ScreenManager screens )
	{
		super( screens );
		menu = new Menu( this );
	}

	void append( FormItem item )
	{
		items.addElement( item );
		if( focus < 0 )
			focus = 0;
	}

	void clearItems()
	{
		items.removeAllElements();
		focus = -1;
		scroll = 0;
	}

	void setFocus( int index )
	{
		focus = index;
		repaint();
	}

	int getFocusIndex()
	{
		return focus;
	}

	int getContentWidth()
	{
		return getWidth() - 4;
	}

	void setScrollable( boolean scrollable )
	{
		this.scrollable = scrollable;
	}

	void softKey( int position )
	{
		if( position == 1 && menu.size() > 0 )
			menu.show();
		else
			super.softKey( position );
	}

	void keyEvent( int key )
	{
		int action = getGameAction( key ), step = action == UP ? -1 : action == DOWN ? 1 : 0;

		if( step != 0 && scrollable )
			scroll = Math.max( 0, scroll + step * font.getHeight() );
		else
		if( step != 0 )
			focus = Math.max( 0, Math.min( items.size() - 1, focus + step ) );
		else
		if( focus < 0 || ! ( (FormItem) items.elementAt( focus ) ).keyPressed( action ) )
			super.keyEvent( key );
	}

	void paintContent( Graphics g, int top, int height )
	{
		int y = top - scroll, focusTop = 0, focusBottom = 0;

		for( int i = 0; i < items.size(); i++ )
		{
			if( i == focus )
				focusTop = y;
			y += ( (FormItem) items.elementAt( i ) ).paint( g, 2, y, getContentWidth(), i == focus );
			if( i == focus )
				focusBottom = y;
		}

		int end = y + scroll - top, old = scroll;

		if( ! scrollable && focusBottom > top + height )
			scroll += Math.min( focusBottom - top - height, focusTop - top );
		if( ! scrollable && focusTop < top )
			scroll -= top - focusTop;
		scroll = Math.max( 0, Math.min( scroll, end - height ) );
		if( scroll != old )
			repaint();
	}
}
