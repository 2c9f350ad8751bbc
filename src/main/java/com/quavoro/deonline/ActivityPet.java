/*
 * A bare activity that only calls the superclass onCreate and sets no layout.
 */
package com.quavoro.deonline;

import android.app.Activity;
import android.os.Bundle;

public class ActivityPet extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
