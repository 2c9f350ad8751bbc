/*
 * Subclassing TypeToken keeps the full ResponseEntity<UserAnimalModel> type at runtime, so Gson
 * can parse the pets reply.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserAnimalModel;
import com.google.gson.reflect.TypeToken;

class HisPetsLoadTypeToken extends
		TypeToken<ResponseEntity<UserAnimalModel>> {
	HisPetsLoadTypeToken(HisPetsLoadCallback callback) {}
}
