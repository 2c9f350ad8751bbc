/*
 * Carries UserModel's generic Type, so getCurrentUser can parse the stored user JSON.
 */
package com.quavoro.deonline.base;

import com.quavoro.deonline.bean.UserModel;
import com.google.gson.reflect.TypeToken;

class UserModelTypeToken extends TypeToken<UserModel> {}
