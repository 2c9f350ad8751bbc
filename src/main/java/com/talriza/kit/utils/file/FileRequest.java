/*
 * WebRequest subtype that adds only its own serialization version number.
 */
package com.talriza.kit.utils.file;

import com.talriza.kit.utils.http.WebRequest;

import java.io.Serializable;

public class FileRequest extends WebRequest implements Serializable {

	private static final long serialVersionUID = 7534119350500830991L;
}
