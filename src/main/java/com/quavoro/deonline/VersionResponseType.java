/*
 * Gson TypeToken that keeps the generic type ResponseEntity<VersionModel>, which erasure would
 * drop from a plain Class.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.VersionModel;
import com.google.gson.reflect.TypeToken;

class VersionResponseType extends TypeToken<ResponseEntity<VersionModel>>
{
	final VersionResponseCallback parent;
	VersionResponseType(VersionResponseCallback parent)
	{
		this.parent=parent;
	}

}
