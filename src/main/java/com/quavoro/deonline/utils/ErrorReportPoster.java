/*
 * The kit passes post the saved report files. Each file gets its own FinalHttp, request and
 * ErrorReportCallback, and post returns without waiting for any reply.
 */
package com.quavoro.deonline.utils;

import com.talriza.kit.exception.CrashReportPoster;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * Posts the crash reports that the kit's CrashHandler saved to the error log service
 * (URL_ERRORREPORT), each file as the upload "file" of its own request.
 */
public class ErrorReportPoster implements CrashReportPoster {

	@Override
	public void post(List<File> reportFiles) {
		// An empty list sends nothing.
		for (File file : reportFiles) {
			AjaxParams params = new AjaxParams();
			try {
				params.put("file", file);
			} catch (FileNotFoundException e) {
				// A file that vanished before the upload is skipped, and the rest are still sent.
				continue;
			}
			new FinalHttp().post(ConstantsUtil.URL_ERRORREPORT, params, new ErrorReportCallback(file));
		}
	}
}
