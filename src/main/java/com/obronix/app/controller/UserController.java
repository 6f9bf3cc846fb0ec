/*
 * Keeps the current user's table in a lazily created singleton. Readiness is judged by that table
 * together with the session string saved in shared preferences, and signout clears both, the
 * protocol token and the singleton.
 */
package com.obronix.app.controller;

import android.content.Context;
import android.text.TextUtils;

import com.obronix.btc.protocol.SESSION;
import com.obronix.tframework.TFrameworkApp;
import com.obronix.tframework.utils.SharedPrefsUtil;
import com.zenvinia.api.data.PublicSettingsData;
import com.zenvinia.api.table.UserTable;

public class UserController {
	private static UserController mInstance;
	private UserTable userTable;
	public PublicSettingsData settings;

	public static UserController getInstance() {
		if (mInstance == null) {
			mInstance = new UserController(TFrameworkApp.getInstance());
		}
		return mInstance;
	}

	public UserTable getUser() {
		return userTable;
	}

	public void setUserTable(UserTable aUserTable) {
		this.userTable = aUserTable;
	}

	protected UserController(Context context) {
		super();
	}

	/**
	 * False when the table is unset or the saved session is null or empty.
	 */
	public boolean isUserReady() {
		return userTable != null && !TextUtils.isEmpty(SharedPrefsUtil.getInstance(TFrameworkApp.getInstance()).getSession());
	}

	public void signout() {
		this.userTable = null;
		// Dropping the instance makes the next getInstance build a new controller with no user
		// table or settings.
		mInstance = null;
		SharedPrefsUtil.getInstance(TFrameworkApp.getInstance()).setSession(null);
		SESSION.getInstance().token = null;

	}

}
