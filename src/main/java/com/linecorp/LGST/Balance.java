/*
 * Plain holder for a total amount and four charge amounts, each a nullable Long read and written
 * through its own getter and setter, with no checks.
 */
package com.linecorp.LGST;

public class Balance {

	/**
	 * Starts null; nothing here ties this total to the sum of the four charge fields.
	 */
	private Long TOTAMT;
	private Long CHRG1AMT;
	private Long CHRG2AMT;
	private Long CHRG3AMT;
	private Long CHRG4AMT;
	
	public Long getTOTAMT() {
		return TOTAMT;
	}
	public void setTOTAMT(Long tOTAMT) {
		TOTAMT = tOTAMT;
	}
	public Long getCHRG1AMT() {
		return CHRG1AMT;
	}
	public void setCHRG1AMT(Long cHRG1AMT) {
		CHRG1AMT = cHRG1AMT;
	}
	public Long getCHRG2AMT() {
		return CHRG2AMT;
	}
	public void setCHRG2AMT(Long cHRG2AMT) {
		CHRG2AMT = cHRG2AMT;
	}
	public Long getCHRG3AMT() {
		return CHRG3AMT;
	}
	public void setCHRG3AMT(Long cHRG3AMT) {
		CHRG3AMT = cHRG3AMT;
	}
	public Long getCHRG4AMT() {
		return CHRG4AMT;
	}
	public void setCHRG4AMT(Long cHRG4AMT) {
		CHRG4AMT = cHRG4AMT;
	}
}
