/*
 * Items one under another, between a caption bar and a bar of soft key labels. UP and DOWN move
 * the focus (kept in view) or scroll a scrollable form.
 */
package bridano;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

class BaseForm extends Screen
{
	/**
	 * Items in display order; the item at index focus is painted as focused and receives non-arrow
	 * keys.
	 */
	final Vector items = new Vector();
	final Menu menu = new Menu( this );
	/**
	 * focus is -1 until the first item is appended or after clearItems; scroll is how many pixels
	 * the items are shifted up under the caption bar.
	 */
	int focus = -1, scroll;
	/**
	 * When true, UP and DOWN scroll the content by one font line instead of moving the focus.
	 */
	boolean scrollable;

	BaseForm( ScreenManager screens )
	{
		super( screens );
	}

	void append( FormItem item )
	{
		items.addElement( item );
		// The first appended item takes the focus, and later appends leave the current focus where
		// it is.
		focus = Math.max( focus, 0 );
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

	/**
	 * With at least one menu command, the left soft key opens the menu instead of sending the left
	 * key's own command.
	 */
	void softKey( int position )
	{
		if( position == 1 && menu.commands.size() > 0 )
			menu.show();
		else
			super.softKey( position );
	}

	protected void keyPressed( int key )
	{
		// Key codes -6 and -7 are taken as the left and right soft keys and get action -1; step is
		// -1 for UP, 1 for DOWN and 0 otherwise.
		int action = key == -6 || key == -7 ? -1 : getGameAction( key ), step = action == UP ? -1 : action == DOWN ? 1 : 0;

		// Soft keys go to softKey; UP or DOWN scrolls a scrollable form by one font height (never
		// above 0) or else moves the focus, held to the first and last item; any other action goes
		// to the focused item, and a FIRE the item does not consume sends soft key 3.
		if( action < 0 )
			softKey( key == -6 ? 1 : 2 );
		else
		if( step != 0 && scrollable )
			scroll = Math.max( 0, scroll + step * font.getHeight() );
		else
		if( step != 0 )
			focus = Math.max( 0, Math.min( items.size() - 1, focus + step ) );
		else
		if( ( focus < 0 || ! ( (FormItem) items.elementAt( focus ) ).keyPressed( action ) ) && action == FIRE )
			softKey( 3 );
		// Every key repaints, because paint is what pulls a newly focused item into view.
		repaint();
	}

	protected void paint( Graphics g )
	{
		// bar is the height of both the caption bar and the soft key bar; the first item is drawn
		// just under the caption, moved up by scroll, and old keeps the scroll this frame started
		// with.
		int w = getWidth(), h = getHeight(), bar = font.getHeight() + 2, y = bar - scroll, old = scroll;

		g.setColor( 0xffffff );
		g.fillRect( 0, 0, w, h );
		for( int i = 0; i < items.size(); i++ )
		{
			int top = y;

			// Each item's paint returns the height it used, so y walks down the column.
			y += ( (FormItem) items.elementAt( i ) ).paint( g, 2, y, getContentWidth(), i == focus );
			// For the focused item, scroll grows by how far its bottom passes the soft key bar,
			// but no more than its top lies below the caption, and shrinks when its top is above
			// the caption; e.g. h=200, bar=16, top 150, bottom 210 gives min(26, 134) = 26.
			if( i == focus && ! scrollable )
				scroll += Math.min( Math.max( 0, y - h + bar ), top - bar );
		}
		// y + old - h + bar is the content height plus both bars minus the screen height, so
		// scroll never shows blank space past the last item and never goes below 0.
		scroll = Math.max( 0, Math.min( scroll, y + old - h + bar ) );
		// This frame used the old offset, so a changed scroll needs one more paint to show it.
		if( scroll != old )
			repaint();
		// The bars are filled after the items so that items scrolled under them are hidden.
		g.setColor( 0x305080 );
		g.fillRect( 0, 0, w, bar );
		g.fillRect( 0, h - bar, w, bar );
		g.setColor( 0xffffff );
		g.setFont( font );
		g.drawString( caption, layout == Graphics.HCENTER ? w / 2 : 2, 1, Graphics.TOP | layout );
		g.drawString( Strings.get( labels[1] ), 2, h - bar + 1, Graphics.TOP | Graphics.LEFT );
		g.drawString( Strings.get( labels[2] ), w - 2, h - bar + 1, Graphics.TOP | Graphics.RIGHT );
		g.drawString( Strings.get( labels[3] ), w / 2, h - bar + 1, Graphics.TOP | Graphics.HCENTER );
	}
}
