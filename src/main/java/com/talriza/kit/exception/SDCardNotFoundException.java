/*
 * A checked exception with no message, so callers must catch or declare it.
 */
package com.talriza.kit.exception;

/**
 * Thrown when external storage is not mounted.
 */
public class SDCardNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;
}
