/*
 * Collects and validates the login, password, service choice and phone number, then writes them
 * into Settings. The constructor loads the current Settings values into the working fields and
 * calls buildItems, which fills the items and appends them. handleCommand dispatches soft-key,
 * menu and item commands. Changing the service runs readInput, clearItems and buildItems, so typed
 * values survive the rebuild while the field set and hints follow the new service. Saving checks
 * the fields in a fixed order, stops at the first failure with a red message and focus on that
 * item, and only then copies the values to Settings.
 */
package bridano;

import javax.microedition.lcdui.TextField;

/**
 * Get user's account name and password
 *
 */

final class AccountForm extends BaseForm
{
	private InputItem accountField;
	private InputItem passwordField;
	private InputItem confirmPasswordField;
	private InputItem phoneField;
	private TextItem displayNameField;
	private ChoiceItem serviceChoice;
	/**
	 * Working copies of the form values. readInput refreshes them from the items and buildItems
	 * writes them back, so they carry input across a rebuild.
	 */
	private String displayName;
	private String loginName;
	private String password;
	private String phoneNumber;
	String selectedService;
	private AboutForm aboutScreen = null;
	private PopupForm popup = null;

	public AccountForm(ScreenManager parent, String displayName, boolean firstTime)
	{
		super(parent);
		
		setCaption(Strings.get(112));
		
		// On a first run with a login already stored, the keys are 253 (finish) and 254 (save
		// without connecting). Otherwise 252 saves and connects, 255 dismisses, and the menu
		// offers the popup (247), the about screen (246) and exit (249).
		if( firstTime && Settings.login.length() != 0 )
		{
			addSoftKey(253, 4, 3);
			addSoftKey(254, 6, 1);
		}
		else
		{
			addSoftKey(252, 109, 2);
			addSoftKey(255, 43, 1);
			menu.addEntry(247, 110, false, 50);
			menu.addEntry(246, 9, false, 53);
			menu.addEntry(249, 45, false, 57);
		}

		this.displayName = displayName;
		
		this.loginName = Settings.login;
		password = Settings.password;
		phoneNumber = Util.formatPhone( Settings.phone );
		// An empty stored service falls back to the registration option, matching the selection
		// made below.
		selectedService = Settings.service.length() == 0 ? "Register new Adventure account" : Settings.service;
		
		displayNameField = new TextItem(this, "", getContentWidth(), 1);
		displayNameField.setColor(0xff0000);

		serviceChoice = new ChoiceItem(this, Strings.get(113) );
		serviceChoice.addOption("Gizmo Project", Icons.get(32));
		serviceChoice.addOption("Google Talk", Icons.get(32));
		serviceChoice.addOption("Jabber", Icons.get(32));
		serviceChoice.addOption("Adventure", Icons.get(32));
		serviceChoice.addOption("Register new Adventure account", Icons.get(32));
		// changing the service rebuilds the form (command 245)
		serviceChoice.setKeyCommand(12, 245);
		serviceChoice.select(  Settings.service.length() == 0 ?
			 	"Register new Adventure account":
			 	Settings.service );

		accountField = new InputItem(this, Strings.get(39), "", TextField.URL);
		passwordField = new InputItem(this, Strings.get(114), "", TextField.PASSWORD);
		confirmPasswordField = new InputItem(this, Strings.get(115), "", TextField.PASSWORD);
		phoneField = new InputItem(this, Strings.get(116), "", TextField.PHONENUMBER);
		
		// editing the phone number triggers its validation (command 251)
		phoneField.setKeyCommand(12, 251);

		buildItems();
	}
	
	/**
	 * Fill the form items from the current values and add them to the screen
	 */
	private void buildItems()
	{
		// Every item is appended again, so a rebuild must clear the form first (see command 245).
		displayNameField.setText( displayName );
		
		append(displayNameField);

		serviceChoice.select( selectedService );
		append(serviceChoice);

		accountField.setText( loginName );
		
		// Only the hint text depends on the service. A service matching none of these keeps
		// whatever hint was set before.
		if( selectedService.equals( "Google Talk" ) )
		{
			accountField.setHint(Strings.get(127));
		}
		else
		if( selectedService.equals( "Gizmo Project" ) )
		{
			accountField.setHint(Strings.get(39));
		}
		else
		if( selectedService.equals( "Jabber" ) )
		{
			accountField.setHint(Strings.get(106));
		}
		else
		if( selectedService.equals( "Adventure" ) || selectedService.equals( "Register new Adventure account" )  )
		{
			accountField.setHint(Strings.get(128));
		}

		passwordField.setText( password );
		confirmPasswordField.setText( password );

		phoneField.setText( phoneNumber );
		
		// Shows the country check for a prefilled number right away instead of waiting for an
		// edit.
		if( phoneNumber.length() > 0 )
			handleCommand(251);

		append(accountField);
		append(passwordField);
		
		// The confirmation field is present only for registration, which moves the phone field
		// from index 4 to 5. The focus indexes used in handleCommand rely on this order: display
		// name 0, service 1, account 2, password 3.
		if( selectedService.equals( "Register new Adventure account" ) )
			append(confirmPasswordField);
		
		append(phoneField);
	}
	
	/**
	 * Save user input
	 */
	private void readInput()
	{
		displayName = displayNameField.getText();
		selectedService = serviceChoice.getSelected();
		loginName = accountField.getString();
		password = passwordField.getString();
		confirmPasswordField.getString();
		phoneNumber = phoneField.getString();
	}

	/**
	 * Check the account name, completing the default domain of the selected service
	 */
	private boolean isAccountValid()
	{
		// Splits at the first '@'. For example, 'bob' has no domain, so for a service with a
		// default domain that domain is appended before Util.isValidJid checks the full address.
		String userDomain = accountField.getString();

		int sepPos = userDomain.indexOf( "@" );

		String userName = null,
			   domainName = "";
		
		if( sepPos != -1 )
		{
			userName = accountField.getString().substring( 0, sepPos );
			domainName = accountField.getString().substring( sepPos + 1 );
		}
		else
			userName = accountField.getString();
		
		// Both Adventure options accept only their own domain. Any other explicit domain fails at
		// once, without calling Util.isValidJid.
		if( domainName.length() > 0 && ! domainName.equals("jabber.web.id") &&
			( serviceChoice.getSelected().equals( "Adventure" ) || serviceChoice.getSelected().equals( "Register new Adventure account" ) ) )
			return false;
		
		// The Jabber option gets no default domain, so its address is checked with whatever domain
		// the user typed.
		if( domainName.length() == 0 && serviceChoice.getSelected().equals( "Google Talk" ) )
			domainName = "gmail.com";
		else
		if( domainName.length() == 0 && ( serviceChoice.getSelected().equals( "Adventure" ) || serviceChoice.getSelected().equals( "Register new Adventure account" ) ) )
			domainName = "jabber.web.id";
		else
		if( domainName.length() == 0 && serviceChoice.getSelected().equals( "Gizmo Project" ) )
			domainName = "chat.gizmoproject.com";
		
		return Util.isValidJid( userName + "@" + domainName );
	}
	
	public final void handleCommand( int command )
	{
		if( command == 255 )
		{
			dismiss( true, 0 );
		}
		else
		if( command == 242 )
		{
			closeScreen();
		}
		else
		if( command == 247 )
		{
			popup = new PopupForm( getScreenManager() );
			popup.show( this );
		}
		else
		if( command == 246 )
		{
			System.gc();

			 aboutScreen = new AboutForm( getScreenManager(), this, 242 );
			aboutScreen.show( this );
		}
		else
		// 252 saves and connects, 254 only saves
		if( command == 252 || command == 254 )
		{
			// Old messages are cleared first, so only the current failure is shown.
			accountField.setMessage("");
			passwordField.setMessage("");
			confirmPasswordField.setMessage("");
			
			// For the Jabber option an empty account gets its own message. Other services fall
			// through to the generic empty-account message below.
			if( serviceChoice.getSelected().equals( "Jabber" ) && accountField.getString().length() == 0)
			{
				accountField.setMessage(Strings.get(117));
				accountField.setMessageColor(0xff0000);
				setFocus(2);
				return;
			}

			if( accountField.getString().length() == 0 )
			{
				accountField.setMessage(Strings.get(118));
				accountField.setMessageColor(0xff0000);
				setFocus(2);
				return;
			}

			if( serviceChoice.getSelected().equals( "Jabber" ) && ! isAccountValid() )
			{
				accountField.setMessage(Strings.get(119));
				accountField.setMessageColor(0xff0000);
				setFocus(2);
				return;
			}

			// For the Adventure options an invalid account skips all further checks and goes to
			// the else branch with message 120. Other services continue to their own checks.
			if( ( ! serviceChoice.getSelected().equals( "Adventure" ) && ! serviceChoice.getSelected().equals( "Register new Adventure account" ) ) ||
				  isAccountValid() )
			{
				if( serviceChoice.getSelected().equals( "Google Talk" ) && ! isAccountValid() )
				{
					accountField.setMessage(Strings.get(121));
					accountField.setMessageColor(0xff0000);
					setFocus(2);
					return;
				}

				if( serviceChoice.getSelected().equals( "Gizmo Project" ) && ! isAccountValid() )
				{
					accountField.setMessage(Strings.get(260));
					accountField.setMessageColor(0xff0000);
					setFocus(2);
					return;
				}
				
				if( passwordField.getString().length() == 0 )
				{
					passwordField.setMessage( Strings.get(122) );
					passwordField.setMessageColor(0xff0000);
					setFocus(3);
					return;
				}
				
				if(  ! Util.isValidPassword(passwordField.getString()) )
				{
					passwordField.setMessage( Strings.get(123) );
					passwordField.setMessageColor(0xff0000);
					setFocus(3);
					return;
				}
				
				// The passwords are compared only for registration, the one case where the
				// confirmation field is on the form.
				if( ( serviceChoice.getSelected().equals( "Register new Adventure account" ) ) &&
						( ! passwordField.getString().equals( confirmPasswordField.getString() ) ) )
				{
					confirmPasswordField.setMessage( Strings.get(124) );
					confirmPasswordField.setMessageColor(0xff0000);
					setFocus(4);
					return;
				}

				if( phoneField.getString().length() == 0 )
				{
					phoneField.setMessage( Strings.get(125) );
					phoneField.setMessageColor(0xff0000);
					// The phone field is item 5 when the confirmation field is present, otherwise
					// item 4.
					setFocus( serviceChoice.getSelected().equals( "Register new Adventure account" ) ? 5 : 4 );
					return;
				}
				// A number whose normalized form maps to no country code is rejected.
				if( PhoneCodes.getCountryCode(  Util.normalizePhone( phoneField.getString() ) ).length() == 0 )
				{
					phoneField.setMessage( Strings.get(126) );
					phoneField.setMessageColor(0xff0000);
					setFocus( serviceChoice.getSelected().equals( "Register new Adventure account" ) ? 5 : 4 );
					return;
				}

				// Clearing the display name item first means readInput stores an empty
				// displayName.
				displayNameField.setText("");
				readInput();
				
				Settings.login = loginName;
				Settings.password = password;
				Settings.service = selectedService;
				// Stored normalized, while the form keeps the typed text. The constructor
				// reformats it with Util.formatPhone when loading.
				Settings.phone = Util.normalizePhone( phoneNumber );

				// With automatic language selection on, a number with country code +7 switches the
				// language to ru in both Settings and Strings.
				if( Settings.autoSelectLanguage && PhoneCodes.getCountryCode( Settings.phone ).equals( "+7" ) )
				{
					Settings.language = "ru";
					Strings.setLanguage( "ru" );
				}

				// 252 clears the session state, saves and restarts through Launcher. 254 only
				// saves and finishes the form.
				if( command == 252)
					resetAndStart();
				else
				{
					Settings.save();
					finish();
				}
			}
			else
			{
				accountField.setMessage(Strings.get(120));
				accountField.setMessageColor(0xff0000);
				setFocus(2);
				return;
			}
		}
		else
		if( command == 253 )
		{
			finish();
		}
		else
		if( command == 249 )
		{
			Platform.exit();
		}
		else
		if( command == 251 )
		{
			// An empty number leaves the previous message unchanged.
			if( phoneField.getString().length() > 0 )
			{
				String countryCode = PhoneCodes.getCountryCode( Util.normalizePhone( phoneField.getString() ) );

				int color;

				// A match gives a message of label, code in parentheses and country name, in color
				// 0. No match gives the error text in red.
				if( countryCode.length() > 0 )
				{
					String countryName = PhoneCodes.getCountryName( countryCode );

					phoneField.setMessage( Strings.get(27) + " (" + countryCode + ") " + countryName );

					color = 0;
				}
				else
				{
					phoneField.setMessage( Strings.get(126) );
					color = 0xff0000;
				}

				phoneField.setMessageColor(color);
			}
		}
		else
		if( command == 245 )
		{
			// Typed values are read before the items are cleared, because buildItems refills every
			// item from the fields.
			readInput();

			int focusIndex = getFocusIndex();
			
			clearItems();
			buildItems();
			
			// Focus is restored only if the old index still exists. For example, leaving
			// registration drops the confirmation item, so focus 5 on the remaining five items is
			// not reapplied.
			if(  focusIndex >= 0 && focusIndex < items.size() )
				setFocus(focusIndex);

		}
		else
		if( command == 244 )
		{
			// Shows the launcher menu before this screen closes.
			goBackToMenu();
			closeScreen();
		}
		else
			super.handleCommand( command );
	}

	public final void applyTheme()
	{
		// Every editable item takes the font from Settings.fontSetting before the base class
		// applies the rest of the theme.
		serviceChoice.setFont( Util.getFont( Settings.fontSetting ) );
		accountField.setFont( Util.getFont( Settings.fontSetting ) );
		passwordField.setFont( Util.getFont( Settings.fontSetting ) );
		confirmPasswordField.setFont( Util.getFont( Settings.fontSetting ) );
		phoneField.setFont( Util.getFont( Settings.fontSetting ) );

		super.applyTheme();
	}

	public final void onReturn()
	{
		// Finishes only when Dialogs.lastResult(3) is command 253. Any other result keeps the form
		// open.
		if( Dialogs.lastResult(3) == 253 )
		{
			finish();
		}
	}

	private static void goBackToMenu()
	{
		Launcher.instance.showMenu();
	}
	
	private static void resetAndStart()
	{
		// Emptied before saving, so the saved session state is empty when Launcher.start runs.
		Settings.sessionState = "";
		Settings.save();
		
		Launcher.start();
	}

}
