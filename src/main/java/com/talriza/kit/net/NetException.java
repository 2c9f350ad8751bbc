/*
 * Checked exception that adds nothing beyond what Exception provides.
 */
package com.talriza.kit.net;

public class NetException extends Exception {
	private static final long serialVersionUID = -4180724506949546072L;
}
