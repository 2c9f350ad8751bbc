/*
 * TypeToken subclass that keeps ResponseEntity<NewsModel> as a runtime type for parsing collected
 * articles.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class MyCollectNewsTypeToken  extends
TypeToken<ResponseEntity<NewsModel>>{

	MyCollectNewsTypeToken(MyCollectNewsCallback callback){
		
	}
	}
