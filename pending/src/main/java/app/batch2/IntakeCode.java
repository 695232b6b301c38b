/*
 * Wraps one int code that is fixed at construction, and toString renders code 7 as intake-code-7.
 */
package app.batch2;

import V5.W2_2;

public final class IntakeCode extends W2_2 {
	public IntakeCode(int code) {
		this.code = code;
	}

	public final int code;

	@Override public String toString() {
		return "intake-code-" + code;
	}
}
