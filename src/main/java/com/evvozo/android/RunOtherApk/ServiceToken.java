/*
 * Carries the ContextWrapper a bind used, so unbindGameService can find and release that
 * connection.
 */
package com.evvozo.android.RunOtherApk;

import android.content.ContextWrapper;

public final class ServiceToken
{

	ContextWrapper context;

	ServiceToken(ContextWrapper context)
	{
		this.context = context;
	}
}
