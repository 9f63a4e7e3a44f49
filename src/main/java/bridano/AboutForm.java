/*
 * Builds a scrollable, read-only screen: version and credits text, followed by platform and memory
 * details, with one soft key that sends the caller's back command.
 */
package bridano;

import javax.microedition.lcdui.Graphics;

final class AboutForm
       extends BaseForm
{
	private TextItem creditsText, infoText;

	/**
	 * rootScreen becomes the parent screen, and backcmd is the command the soft key issues.
	 * AccountForm passes 242, which closes the screen.
	 */
	public AboutForm( ScreenManager parent, Screen rootScreen, int backcmd )
	{
		super( parent );

		setParentScreen( rootScreen );

		setScrollable(true);
		setLayoutMode( Graphics.HCENTER );
		setCaption( Strings.get(9) );

		addSoftKey( backcmd, 1, 2);

		String about_text = "Adventure version 0.10.11" +
						    "\nJava edition" +
						    "\n\u00A9 2010-2011, Example Software.\n" +
						    "All Rights Reserved\n";
		
				// The credits are appended to the version text, so both appear in a single text
				// item.
				about_text += " \n" +
				"Thanks to:\n";
				about_text += "Alex Miller & Sam Carter - german and ukrainian translation\n";
				about_text += "Chris Young - testing\n";
				about_text += "Dana Brooks & Lee Parker - spanish translation\n";
				about_text += "Morgan Hill - polish translation\n";
				about_text += "Jordan Blake  & Casey - arabic translation\n";
				about_text += "Taylor Reed - testing\n";
				about_text += "Jamie Young - testing\n";
				about_text += "Robin Gray - french translation\n";
				about_text += "Avery Stone  - arabic translation\n";
				
		creditsText = new TextItem( this, about_text, 1, false );
		append( creditsText );

		// Memory is shown in whole KB by integer division. For example, 1,500,000 bytes gives 1464
		// KB.
		String info = " \n" +
					  Platform.getDescription() + "\n" +
					  Strings.get(370) + " " + Platform.getTotalMemory() / 1024L + " KB\n" +
					  Strings.get(369) + " " + Platform.getFreeMemory() / 1024L + " KB\n";
		infoText = new TextItem( this, info, 1, false );

		append( infoText );

		// Focus starts on the first item, the version and credits text.
		setFocus(0);
	}
}
