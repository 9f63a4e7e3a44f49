/*
 * Dialog 3: leave the account setup without saving? Either soft key closes it with its command.
 */
package bridano;

final class PopupForm extends BaseForm
{
	PopupForm( ScreenManager parent )
	{
		super( parent );
		dialogId = 3;
		setCaption( Strings.get( 110 ) );
		append( new TextItem( this, Strings.get( 111 ), 1, false ) );
		addSoftKey( 253, 4, 1 );
		addSoftKey( 242, 1, 2 );
	}

	public void handleCommand( int command )
	{
		dismiss( true, command );
	}
}
