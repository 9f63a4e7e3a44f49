/*
 * Logs in to the XMPP server (registering a new account first) and reads answers up to markers.
 */
package bridano;

import java.io.*;
import javax.microedition.io.*;

final class Session implements Runnable
{
	InputStream in;
	OutputStream out;

	public void run()
	{
		// The domain follows the service name unless the login holds "@"; a "Server" application
		// property replaces the host the socket opens, while the stream still names the domain.
		String user = Settings.login, domain = Settings.service.equals( "Google Talk" ) ? "gmail.com" :
			Settings.service.equals( "Gizmo Project" ) ? "chat.gizmoproject.com" : "jabber.web.id",
			server = Launcher.instance.getAppProperty( "Server" );
		boolean register = Settings.service.equals( "Register new Adventure account" );

		// A login "name@host" is split into the user name and the domain.
		if( user.indexOf( '@' ) >= 0 )
		{
			domain = user.substring( user.indexOf( '@' ) + 1 );
			user = user.substring( 0, user.indexOf( '@' ) );
		}
		try
		{
			StreamConnection connection = (StreamConnection) Connector.open( "socket://" + ( server == null ? domain : server ) + ":5222" );

			in = connection.openInputStream();
			out = connection.openOutputStream();
			// The XMPP stream is opened before any stanza and again after SASL success, as the
			// protocol needs a stream restart.
			open( domain );
			// A new account is registered in-band before logging in; an 'error' answer ends with
			// text 8.
			if( register )
				send( "<iq type='set' id='reg'><query xmlns='jabber:iq:register'><username>" + user +
					"</username><password>" + Settings.password + "</password></query></iq>", "'result'", "'error'", 8 );
			// SASL PLAIN: base64 of a NUL, the user, a NUL and the password; a failure answer ends
			// with text 10.
			send( "<auth xmlns='urn:ietf:params:xml:ns:xmpp-sasl' mechanism='PLAIN'>" +
				Util.base64( ( "\0" + user + "\0" + Settings.password ).getBytes( "UTF-8" ) ) + "</auth>", "<success", "<failure", 10 );
			open( domain );

			// Resource binding; the answer holds the full JID between <jid> and </jid>.
			String answer = send( "<iq type='set' id='bind'><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/></iq>", "</jid>", "'error'", 10 );

			// An empty marker is found at once, so nothing is read back.
			send( "<presence/>", "", "", 0 );
			// The bound JID becomes the session state, which startApp checks and the menu shows as
			// its title.
			Settings.sessionState = answer.substring( answer.indexOf( "<jid>" ) + 5, answer.indexOf( "</jid>" ) );
			// After registering, the account is saved under the service "Adventure" so later runs
			// log in without registering.
			if( register )
				Settings.service = "Adventure";
			Settings.save();
			Launcher.instance.showState( Settings.sessionState, null );
		}
		catch( Exception e )
		{
			// Any failure shows text 7 as the title and passes the exception's message to the
			// account form.
			Launcher.instance.showState( Strings.get( 7 ), "" + e.getMessage() );
		}
	}

	void open( String domain ) throws IOException
	{
		send( "<stream:stream to='" + domain + "' xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' version='1.0'>",
			"</stream:features>", "</stream:stream>", 10 );
	}

	/**
	 * Writes xml, then reads single bytes as characters until marker appears; when refusal appears
	 * first, or the stream ends, it throws an IOException with text failId.
	 */
	String send( String xml, String marker, String refusal, int failId ) throws IOException
	{
		String answer = "";

		out.write( xml.getBytes( "UTF-8" ) );
		out.flush();
		while( answer.indexOf( marker ) < 0 )
		{
			// The refusal check comes before each read, so a refused answer stops at once instead
			// of waiting for more bytes.
			int c = answer.indexOf( refusal ) < 0 ? in.read() : -1;

			if( c < 0 )
				throw new IOException( Strings.get( failId ) );
			answer += (char) c;
		}
		return answer;
	}
}
