/*
 * The jobs, through the MIDlet in the headless MicroEmulator.
 */
package bridano;

import static org.junit.Assert.*;
import java.util.function.Predicate;
import javax.microedition.lcdui.*;
import org.junit.*;

/**
 * The tests share one running MIDlet and display and run in name order.
 */
@FixMethodOrder( org.junit.runners.MethodSorters.NAME_ASCENDING )
public class JobsTest
{
	/**
	 * The service name that makes Session register a new account first.
	 */
	static final String NEW = "Register new Adventure account";

	@BeforeClass
	public static void start() throws Exception
	{
		// Runs the MIDlet in the headless emulator with the properties from stubs/local.jad and
		// waits for the account form startApp shows when no session is stored.
		org.microemu.app.Headless.main( new String[] { "--appclassloader", "system", "bridano.Launcher", "--propertiesjad", "stubs/local.jad" } );
		await( d -> d instanceof AccountForm );
	}

	/**
	 * Polls the current screen up to 400 times 25 ms, then asserts it matches and returns it.
	 */
	static Object await( Predicate<Object> shown ) throws Exception
	{
		Display display = Launcher.instance.screens.display;
		for( int i = 0; i < 400 && ! shown.test( display.getCurrent() ); i++ )
			Thread.sleep( 25 );
		assertTrue( shown.test( display.getCurrent() ) );
		return display.getCurrent();
	}

	/**
	 * Sets service, login, password and phone in Settings, in that order, before building the
	 * form, then waits until it is shown over the launcher menu.
	 */
	static AccountForm open( boolean firstTime, String... account ) throws Exception
	{
		Settings.service = account[0];
		Settings.login = account[1];
		Settings.password = account[2];
		Settings.phone = account[3];
		AccountForm form = new AccountForm( Launcher.instance.screens, "", firstTime );
		form.show( Launcher.instance.menu );
		return (AccountForm) await( d -> d == form );
	}

	/**
	 * Code -6 is the left soft key, which opens the form's menu; the entry is selected and
	 * SELECT_COMMAND is delivered directly.
	 */
	static Object choose( BaseForm form, int entry, Predicate<Object> shown ) throws Exception
	{
		form.keyPressed( -6 );
		List menu = (List) await( d -> d instanceof List );
		menu.setSelectedIndex( entry, true );
		form.menu.commandAction( List.SELECT_COMMAND, menu );
		return await( shown );
	}

	static InputItem item( BaseForm form, int index )
	{
		return (InputItem) form.items.elementAt( index );
	}

	/**
	 * Code -7, the right soft key, saves and connects; the result is either a new account form
	 * whose first text item holds the failure, or the menu titled with a JID containing "@".
	 */
	static String connect( String service, String login, String password ) throws Exception
	{
		AccountForm form = open( false, service, login, password, "+44123" );
		form.keyPressed( -7 );
		Object shown = await( d -> d != form && d instanceof AccountForm || d instanceof List && ( (List) d ).getTitle().contains( "@" ) );
		return shown instanceof List ? ( (List) shown ).getTitle() : ( (TextItem) ( (BaseForm) shown ).items.elementAt( 0 ) ).getText();
	}

	@Test
	public void aboutShowsThePhoneAndScrolls() throws Exception
	{
		// Menu entry 2 opens the about form, whose second item includes the platform name; DOWN
		// scrolls it and the right soft key returns.
		AboutForm about = (AboutForm) choose( open( false, "", "", "", "" ), 2, d -> d instanceof AboutForm );
		assertTrue( ( (TextItem) about.items.elementAt( 1 ) ).getText().contains( Platform.getDescription() ) );
		about.keyPressed( about.getKeyCode( Canvas.DOWN ) );
		assertTrue( about.scroll > 0 );
		about.keyPressed( -7 );
		await( d -> d instanceof AccountForm );
	}

	@Test
	public void connectRegistersLogsInOrTellsWhyNot() throws Exception
	{
		new java.io.File( "target/xmpp" ).mkdirs();
		// Starts a local prosody server from stubs/prosody.cfg.lua and retries a login until the
		// answer no longer starts with "Conn", at most 50 times 200 ms.
		Process prosody = new ProcessBuilder( "prosody", "--config", "stubs/prosody.cfg.lua" ).start();
		String user = "u" + System.currentTimeMillis(), jid = user + "@jabber.web.id/";
		for( int i = 0; i < 50 && connect( "Jabber", "a@gmail.com", "secret" ).startsWith( "Conn" ); i++ )
			Thread.sleep( 200 );
		assertTrue( connect( NEW, user, "secret" ).startsWith( jid ) );
		assertEquals( "Adventure", Settings.service );
		// Registering the same user again fails with text 8, and a wrong password with text 10.
		assertEquals( Strings.get( 8 ), connect( NEW, user, "secret" ) );
		assertEquals( Strings.get( 10 ), connect( "Adventure", user, "wrong1" ) );
		// A login with "@" is split into user and domain and logs in as the same JID.
		assertTrue( connect( "Jabber", user + "@jabber.web.id", "secret" ).startsWith( jid ) );
		prosody.destroy();
		prosody.waitFor();
		// With the server stopped, the socket error message is shown.
		assertEquals( "Connection refused", connect( "Adventure", user, "secret" ) );
	}

	@Test
	public void editingChangesTheServiceAndChecksThePhone() throws Exception
	{
		AccountForm form = open( false, "Adventure", "bob", "", "" );
		// LEFT on the service choice at index 1 changes the service; the login text in item 2
		// stays while its hint becomes text 106.
		form.setFocus( 1 );
		form.keyPressed( form.getKeyCode( Canvas.LEFT ) );
		assertEquals( "bob", item( form, 2 ).text );
		assertEquals( Strings.get( 106 ), item( form, 2 ).hint );
		form.setFocus( 4 );
		form.keyPressed( form.getKeyCode( Canvas.FIRE ) );
		TextBox box = (TextBox) await( d -> d instanceof TextBox );
		// The phone is typed into the TextBox and OK is delivered directly; the item's message
		// then names the country.
		box.setString( "+7 (916) 123-45-67" );
		item( form, 4 ).commandAction( new Command( "", Command.OK, 1 ), box );
		assertEquals( "Country (+7) Russia", item( form, 4 ).message );
	}

	@Test
	public void theMenuSkipsSetupAfterAskingCancelsAndExits() throws Exception
	{
		// Menu entry 1 opens a popup: its right soft key returns to the form, its left key goes to
		// the launcher menu; entry 0 also goes to the menu, and entry 3 exits the MIDlet.
		AccountForm form = open( false, "", "", "", "" );
		( (BaseForm) choose( form, 1, d -> d instanceof PopupForm ) ).keyPressed( -7 );
		( (BaseForm) choose( (BaseForm) await( d -> d == form ), 1, d -> d instanceof PopupForm ) ).keyPressed( -6 );
		await( d -> d == Launcher.instance.menu );
		choose( open( false, "", "", "", "" ), 0, d -> d == Launcher.instance.menu );
		choose( open( false, "", "", "", "" ), 3, d -> true );
		assertNotSame( Launcher.instance, org.microemu.MIDletBridge.getCurrentMIDlet() );
	}

	@Test
	public void saveChecksEachFieldInTurn() throws Exception
	{
		// Each row: service, login, password, phone, the text id of the expected message, and the
		// index of the item that shows it.
		for( String row : new String[] { "Adventure,b@gmail.com,,,120,2", "Google Talk,bob,12345,,123,3",
			NEW + ",b,secret,,124,4", "Gizmo Project,bob,secret,,125,4", "Jabber,b@c.de,secret,+999,126,4" } )
		{
			String[] c = row.split( ",", -1 );
			AccountForm form = open( false, c );
			item( form, 4 ).setText( c[3] );
			form.keyPressed( -7 );
			assertEquals( row, Strings.get( Integer.parseInt( c[4] ) ), item( form, Integer.parseInt( c[5] ) ).message );
		}
	}

	@Test
	public void saveStoresTheAccountAndSwitchesToRussian() throws Exception
	{
		// A first-time form with a Russian number; its left soft key saves, after which text 112
		// must be the Russian one.
		item( open( true, "Adventure", "bob", "secret", "" ), 4 ).setText( "+7 (916) 123-45-67" );
		( (BaseForm) await( d -> true ) ).keyPressed( -6 );
		assertEquals( "Аккаунт", Strings.get( 112 ) );
		// Clearing login and phone before load proves they come back from the record store.
		Settings.login = Settings.phone = "";
		Settings.load();
		Strings.setLanguage( "en" );
		AccountForm form = open( true, Settings.service, Settings.login, "", Settings.phone );
		// The stored phone comes back normalised and shown with a space after its country code.
		assertEquals( "+7 9161234567", item( form, 4 ).text );
		form.keyPressed( form.getKeyCode( Canvas.FIRE ) );
		// FIRE on the focused item leads to a List screen.
		await( d -> d instanceof List );
	}
}
