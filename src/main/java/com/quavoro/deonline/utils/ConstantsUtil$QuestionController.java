package com.quavoro.deonline.utils;
