package com.talriza.kit.exception;

import java.io.File;
import java.util.List;

/**
 * Interface for porting report for upload report.
 *
 */

public interface CrashReportPoster {

	/**
	 * Post Report.
	 * 
	 * @param reportFiles
	 *            List Files which need post report.
	 */
	void post(List<File> reportFiles);

}
