/*
 * One callback is bound to each report file that is sent.
 */
package com.quavoro.deonline.utils;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Deletes a crash report once the error log service took it, so that the next crash does not
 * send it again; a report that failed stays for the next one.
 */
class ErrorReportCallback extends AjaxCallBack<String> {

	private final File report;

	ErrorReportCallback(File report) {
		this.report = report;
	}

	/**
	 * Only success is overridden; a failure falls to AjaxCallBack's own onFailure, and the file is
	 * kept.
	 */
	@Override
	public void onSuccess(String t) {
		report.delete();
	}
}
